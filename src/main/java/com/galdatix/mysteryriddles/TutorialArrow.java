/*
 * Draws an arrow image that bobs back and forth. update swings per between 0 and 1 in steps of
 * 0.05, reversing at each end. draw turns per into an eased offset of up to 25 pixels and a slight
 * stretch. The owning tip copies its fade into alpha before each update.
 */
package com.galdatix.mysteryriddles;

class TutorialArrow
{
  float per = 0.0f;
  float p = 0.0f;
  float angle = 0.0f;
  float ax = 0.0f;
  float ay = 0.0f;
  float alpha = 0.0f;
  float x = 0.0f;
  float y = 0.0f;
  float dPer = 0.0f;
  
  // the arrow swings back and forth along its direction
  public final int draw()
  {
    // A sine of per times 90 degrees eases the motion: per 0 gives p 0, per 0.5 gives about 0.71,
    // and per 1 gives 1.
    this.p = (float) Math.sin(((this.per * 90.0f) * bb_std_lang.D2R));
    // The offset runs along angle + 90 degrees. For angle 0, ax stays 0 and ay grows to 25·p, so
    // the arrow moves down by up to 25 pixels.
    this.ax = ((25.0f * ((float) Math.cos(((this.angle + 90.0f) * bb_std_lang.D2R)))) * this.p);
    this.ay = ((25.0f * ((float) Math.sin(((this.angle + 90.0f) * bb_std_lang.D2R)))) * this.p);
    bb_graphics.g_SetAlpha(this.alpha);
    // The image is rotated by -angle and scaled from 0.9 to 1.0 in width and from 0.7 to 1.0 in
    // height as p grows.
    bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_tutorialArrow, this.x + this.ax, this.y + this.ay, -this.angle, 0.9f + (0.1f * this.p), 0.7f + (0.3f * this.p), 0);
    bb_graphics.g_SetAlpha(1.0f);
    return 0;
  } 

  public final int update()
  {
    this.per = bb_functions.g_UpdatePer(this.per, this.dPer, 0.05f, -1.0f);
    // Flipping dPer at each end keeps per moving. Starting from per 0 and dPer 0, the first update
    // sets dPer to 1.
    if(this.per == 1.0f)
      this.dPer = 0.0f;
    if(this.per == 0.0f)
      this.dPer = 1.0f;
    return 0;
  }
 
  public final TutorialArrow init(float x, float y, float angle)
  {
    this.x = x;
    this.y = y;
    this.angle = angle;
    return this;
  }

  // points at the tile at the given board coordinates
  public final TutorialArrow init2(int[] coord, float angle)
  {
    this.angle = angle;
    // x is the tile's left edge plus half the tile size for the board, so the arrow is centred
    // horizontally. y lies 15 pixels below the tile's bottom edge.
    this.x = AppGlobals.g_picrossGame.m_board.tile[coord[0]][coord[1]].dim.x + (bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.size] / 2.0f);
    this.y = AppGlobals.g_picrossGame.m_board.tile[coord[0]][coord[1]].dim.y + bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.size] + 15.0f;
    return this;
  }

  public final TutorialArrow init3()
  {
    return this;
  }

}
