/*
 * Represents one tutorial tip: a text banner, arrows, an optional row-possibility set, show
 * conditions, erase conditions and actions. canShow checks the screen, the level and all show
 * conditions. show runs the actions and starts the fade-in. update fades the tip, starts hiding it
 * once it is fully shown and every erase condition holds, and reports 1 when it is fully hidden.
 * The static layout values are shared by every tip.
 */
package com.galdatix.mysteryriddles;

class TutorialTip
{
  /**
   * These layout values are static, so they are set once for all tips, not per tip.
   */
  static float textWidth;
  static float textX;
  static float tipY;
  static int lineSpaces;
  static int tipFont;
  static int textBorderTop;
  static int textBorderBottom;
  int levelId = 0;
  int id = 0;
  int tw = 0;
  String text = "";
  float th = 0.0f;
  float ty = 0.0f;
  float ry = 0.0f;
  float rh = 0.0f;
  float per = 0.0f;
  TutorialArrowList arrows = new TutorialArrowList().init();
  RowPosibilitySet rowPossibilitySet = null;
  float dPer = 0.0f;
  EraseConditionList eraseConditions = new EraseConditionList().init();
  String screenId = "";
  ShowConditionList showConditions = new ShowConditionList().init();
  TutorialActionList actions = new TutorialActionList().init();
  
  public final int draw(int gameType)
  {
    this.tw = (int) TutorialTip.textWidth;
    bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[TutorialTip.tipFont]);
    // The wrapped text height is measured on every draw at y 0, so the banner fits the text.
    this.th = bb_functions.g_countSpecText(this.text, (int) TutorialTip.textX, 0, this.tw, "CENTER", -1.0f, null, TutorialTip.lineSpaces);
    // The banner is centred on tipY. For example, with th 60 and top and bottom borders of 10, ty
    // is -30, ry is -40 and rh is 80.
    this.ty = -this.th / 2.0f;
    this.ry = this.ty - TutorialTip.textBorderTop;
    this.rh = TutorialTip.textBorderTop + this.th + TutorialTip.textBorderBottom; 
    bb_graphics.g_PushMatrix();
    bb_graphics.g_Translate(0.0f, TutorialTip.tipY);
    // The black background is drawn across the full 1024-pixel width at 60% of the current fade,
    // behind text at the full fade.
    bb_graphics.g_SetAlpha(0.6f * this.per);
    bb_graphics.g_SetColor(0.0f, 0.0f, 0.0f);
    bb_graphics.g_DrawRect(0.0f, this.ry, 1024.0f, this.rh);
    bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
    bb_graphics.g_SetAlpha(this.per);
    bb_functions.g_drawSpecText(this.text, (int) TutorialTip.textX, (int) this.ty, this.tw, "CENTER", -1.0f, null, TutorialTip.lineSpaces);
    bb_graphics.g_PopMatrix();
    bb_graphics.g_SetAlpha(1.0f);
    TutorialArrowEnumerator iter = this.arrows.objectEnumerator();
    while(iter.hasNext())
    { 
      TutorialArrow temp = iter.nextObject();
      temp.draw();
    }
    if(this.rowPossibilitySet != null)
      this.rowPossibilitySet.draw();
    return 0;
  }

  public final int canHide()
  {
    // A tip with no erase conditions returns 1, so it starts hiding as soon as it is fully shown.
    int hide = 1;
    EraseConditionEnumerator iter = this.eraseConditions.objectEnumerator();
    while(iter.hasNext())
    {
      c_TEraseCondition temp = iter.nextObject();
      if(temp.p_Satisfy() == 0)
      {
        hide = 0;
        break;
      }
    }
    return(hide);
  }

  public final int hide()
  {
    this.dPer = 0.0f;
    return 0;
  }

  // returns 1 once the tip has faded out completely
  public final int update()
  {
    this.per = bb_functions.g_UpdatePer(this.per, this.dPer, 0.05f, -1.0f);
    TutorialArrowEnumerator iter = this.arrows.objectEnumerator();
    while(iter.hasNext())
    {
      TutorialArrow temp = iter.nextObject();
      temp.alpha = this.per;
      temp.update();
    }
    if(this.rowPossibilitySet != null)
      this.rowPossibilitySet.update();
    if((this.per == 0.0f) && (this.dPer == 0.0f))
      return(1);
    // Hiding can begin only after a complete fade-in, so every tip is shown in full at least once.
    if((this.per == 1.0f) && (this.dPer == 1.0f) && (canHide() != 0))
      hide();
    return(0);
  }

  public final int canShow(int level)
  {
    // A levelId of 0 means the tip can appear on any level, as long as the screen id matches.
    if((this.screenId.compareTo(AppGlobals.g_control.screen.id) == 0) && ((this.levelId == 0) || (this.levelId == level)))
    {
      ShowConditionEnumerator iter = this.showConditions.objectEnumerator();
      while(iter.hasNext())
      {
        ShowCondition temp = iter.nextObject();
        if(temp.satisfy() == 0)
          return(0);
      }
      return(1);
    }
    else
      return(0);
  }

  public final int show()
  {
    this.per = 0.0f;
    this.dPer = 1.0f;
    // The arrows are cleared before the actions run again, so showing a tip twice doesn't add
    // arrows twice. rowPossibilitySet is not reset here.
    this.arrows.clear();
    TutorialActionEnumerator iter = this.actions.objectEnumerator();
    while(iter.hasNext())
    {
      TutorialAction temp = iter.nextObject();
      temp.make();
    }
    return 0;
  }

  public final TutorialTip init()
  {
    return this; 
  }

}
