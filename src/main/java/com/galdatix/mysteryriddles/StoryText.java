/*
 * Draws a single centred block of text in a font shared by all instances, and fades it in. prepare
 * resets alpha to 0, sets the target to 1 and stores in waitTime a deadline that lies time
 * milliseconds ahead. Each later update moves alpha toward the target.
 */
package com.galdatix.mysteryriddles;

class StoryText
{
  static int font;
  float alpha = 0.0f;
  String text = "";
  int startY = 0;
  float dAlpha = 0.0f;
  int time = 0;
  int waitTime = 0;
  
  public final int draw()
  {
    bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[font]);
    bb_graphics.g_SetAlpha(alpha);
    bb_functions.g_drawSpecText(text, 50, startY, 924.0f, "CENTER", -1.0f, null, 10);
    bb_graphics.g_SetAlpha(1.0f);
    return 0;
  }

  public final int prepare()
  {
    dAlpha = 1.0f;
    alpha = 0.0f;
    waitTime = bb_functions.g_MilliSecs() + time;
    return 0;
  }

  public final int update()
  {
    alpha = bb_functions.g_UpdatePer(alpha, dAlpha, 0.02f, -1.0f);
    return 0;
  }

  public final StoryText init()
  {
    return this;
  }

}
