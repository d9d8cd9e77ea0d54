/*
 * Runs the Picross tutorial loop and forms the base that FillapixTutorial extends. p_Load2 fills
 * the tip list from data/tutorial_picross.dat. Each update moves the bad-move tip and at most one
 * active tip forward. When the active tip finishes fading out, its id is stored in the profile's
 * Picross list and the slot is emptied. While the slot is empty and the tutorial is unlocked, the
 * first unseen tip whose canShow passes is started. hideAndLock fades the tips and blocks new
 * ones, and clear resets the slot and the lock.
 */
package com.galdatix.mysteryriddles;

class Tutorial extends c_Resources
{
  TutorialTipList tips = new TutorialTipList().init();
  BadMoveTip badMoveTip = new BadMoveTip().create();
  /**
   * The tip on screen now. It is null between tips, so at most one ordinary tip is shown at a
   * time.
   */
  TutorialTip actTip = null;
  /**
   * Set to 1 by hideAndLock and back to 0 by clear. A nonzero value stops new tips from being
   * picked, but an active tip still animates.
   */
  int lock = 0;
  
  public final Tutorial initTutorial()
  {
    super.m_Resources_new();
    return this; 
  }
  
  public int resetForLevel(int level)
  {
    // Only levels 1, 2 and 3 are reset, so at level 4 the tips already seen stay suppressed.
    if((AppGlobals.g_profileManager.m_profile.m_showTutorial != 0) && ((level == 1) || (level == 2) || (level == 3)))
    {
      TutorialTipEnumerator iter = this.tips.objectEnumerator();
      while(iter.hasNext())
      {
        TutorialTip temp = iter.nextObject();
        if(temp.levelId == level)
        {
          // forget that the tips of this level were already shown
          IntEnumerator saved = AppGlobals.g_profileManager.m_profile.m_tutorialTipsPicross.p_ObjectEnumerator();
          while(saved.hasNext())
          {
            int t = saved.nextObject();
            if(t == temp.id)
              AppGlobals.g_profileManager.m_profile.m_tutorialTipsPicross.remove(t);
          }

        }
      }

    }
    return 0;
  }

  public int clear()
  {
    this.badMoveTip.clear();
    // The active tip is dropped without recording its id, so a tip cut off by clear will be
    // offered again later.
    this.actTip = null;
    this.lock = 0;
    return 0;
  }

  public int isBasicTutorial()
  {
    // The tutorial counts as basic only while the Picross level is 3 or lower and the tutorial
    // option is on.
    if((AppGlobals.g_profileManager.m_profile.m_showTutorial != 0) && (AppGlobals.g_picrossGame.m_levelId <= 3))
      return(1);
    else
      return(0);
  }

  public int draw()
  {
    if(this.actTip != null)
    {
      this.actTip.draw(0);
    }
    // A bad-move tip that has fully faded (per of 0) is not drawn at all.
    if(this.badMoveTip.per > 0.0f)
    {
      this.badMoveTip.draw();
    }
    return 0;
  }

  public final int hideBadMoveTip()
  {
    this.badMoveTip.hide();
    return 0;
  }

  public final int showBadMoveTip(int mode)
  {
    // When dPer is already 1, the tip is showing or fading in, so repeated bad moves don't call
    // show again with a new mode.
    if(this.badMoveTip.dPer != 1.0f)
      this.badMoveTip.show(mode);
    return 0;
  }

  public int update(int level)
  {
    this.badMoveTip.update();
    if(this.actTip != null)
    {
      if(this.actTip.update() != 0)
      {
        // Marking the tip as seen here, and not in show, means it counts only once it has been
        // fully displayed and dismissed.
        AppGlobals.g_profileManager.m_profile.m_tutorialTipsPicross.p_AddLast15(this.actTip.id);
        this.actTip = null;
      }
    }
    else if(this.lock == 0)
    {
      // show the first tip not seen yet whose conditions are met
      TutorialTipEnumerator iter2 = this.tips.objectEnumerator();
      while(iter2.hasNext())
      {
        TutorialTip temp2 = iter2.nextObject();
        if(!AppGlobals.g_profileManager.m_profile.m_tutorialTipsPicross.p_Contains(temp2.id) &&
        (temp2.canShow(level) != 0))
        {
          this.actTip = temp2;
          this.actTip.show();
          break;
        }
      }
    }

    return 0;
  }

  public int hideAndLock()
  {
    if(this.actTip != null)
    {
      // hide only sets the fade target. Because update keeps advancing actTip even while locked,
      // the tip still fades out and is then recorded as seen.
      this.actTip.hide();
    }
    this.badMoveTip.hide();
    this.lock = 1;
    return 0;
  }

  @Override
  public int p_Load2()
  {
    int j;

    c_TRCMFile file = bb_basics.g_loadRCMFile("data/tutorial_picross.dat", 0);
    TxtFile txt = GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir + "/tutorial.txt");
    for(int i=1;i<=(int) file.p_getFloat("tutorial::i", 0, 0);i++)
    {
      TutorialTip tip = new TutorialTip().init();
      tip.id = i;
      int txtId = (int) file.p_getFloat("tutorial::tut" + String.valueOf(i) + "::txt", 0, 0);
      // The text is used exactly as read, with no "#ENTER#" removal.
      tip.text = GuiUtils.readTxtData(txt, txtId);
      tip.levelId = (int) file.p_getFloat("tutorial::tut" + String.valueOf(i) + "::level", 0, 0);
      tip.screenId = file.p_getString("tutorial::tut" + String.valueOf(i) + "::screen", 0);
      for(j=1;j<=(int) file.p_getFloat("tutorial::tut" + String.valueOf(i) + "::conds", 0, 0);j++)
      {
        String cond = file.p_getString("tutorial::tut" + String.valueOf(i) + "::condition" + String.valueOf(j), 0);
        tip.showConditions.addLast(new ShowCondition().init(j, cond));
      }
      for(j=1;j<=(int) file.p_getFloat("tutorial::tut" + String.valueOf(i) + "::eraseConds", 0, 0);j++)
      {
        String cond = file.p_getString("tutorial::tut" + String.valueOf(i) + "::eraseCondition" + String.valueOf(j), 0);
        tip.eraseConditions.addLast(new c_TEraseCondition().m_TEraseCondition_new(j, cond));
      }
      for(j=1;j<=(int) file.p_getFloat("tutorial::tut" + String.valueOf(i) + "::actions", 0, 0);j++)
      {
        String action = file.p_getString("tutorial::tut" + String.valueOf(i) + "::action" + String.valueOf(j), 0);
        tip.actions.addLast(new TutorialAction().init(j, action, tip));
      }
      this.tips.addLast(tip);
    }
    txt = GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir + "/specialTip.txt");
    this.badMoveTip.text[0] = GuiUtils.readTxtData(txt, 2);
    this.badMoveTip.text[1] = GuiUtils.readTxtData(txt, 1);
    // Called at the end of the Picross load. FillapixTutorial's override of p_Load2 doesn't call
    // this method, so it skips this call.
    RowPosibilitySet.setup();
    return 0;
  }
}
