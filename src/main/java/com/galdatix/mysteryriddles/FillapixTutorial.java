/*
 * Runs the Fillapix tutorial on top of the base tutorial loop. p_Load2 reads the tips from
 * data/tutorial_fillapix.dat with texts from the language's tutorial.txt, and creates two extra
 * special tips from mainGame.txt. update, draw, clear and hideAndLock each handle the inherited
 * active tip and bad-move tip, then repeat the step for the two extra tips. Tips already seen are
 * stored in the profile's Fillapix list, not the Picross one. p_Load2 must run before the other
 * calls, because the extra tips stay null until then.
 */
package com.galdatix.mysteryriddles;

class FillapixTutorial extends Tutorial
{
  c_TSpecTip hintTip = null;
  c_TSpecTip tooManyTiles = null;
  
  public final FillapixTutorial initFillapixTutorial()
  {
    super.initTutorial();
    return this; 
  }

  @Override
  public final int resetForLevel(int level)
  {
    // Seen tips are forgotten only for level 7 or lower, so replaying level 5 repeats its tips
    // while replaying level 8 does not.
    if((AppGlobals.g_profileManager.m_profile.m_showTutorial != 0) && (level <= 7))
    {
      TutorialTipEnumerator iter = this.tips.objectEnumerator();
      while(iter.hasNext())
      {
        TutorialTip temp = iter.nextObject();
        if(temp.levelId == level)
        {
          // forget that the tips of this level were already shown
          IntEnumerator saved = AppGlobals.g_profileManager.m_profile.m_tutorialTipsFillapix.p_ObjectEnumerator();
          while(saved.hasNext())
          {
            int t = saved.nextObject();
            if(t == temp.id)
              AppGlobals.g_profileManager.m_profile.m_tutorialTipsFillapix.remove(t);
          }

        }
      }

    }
    return 0;
  }

  @Override
  public final int clear()
  {
    super.clear();
    this.hintTip.clear();
    this.tooManyTiles.clear();
    return 0;
  }

  @Override
  public final int isBasicTutorial()
  {
    if((AppGlobals.g_profileManager.m_profile.m_showTutorial != 0) && (AppGlobals.g_fillapixGame.m_levelId <= 7))
      return(1);
    else
      return(0);
  }

  @Override
  public final int draw()
  {
    super.draw();
    this.hintTip.draw();
    this.tooManyTiles.draw();
    return 0;
  }

  @Override
  public final int update(int level)
  {
    // The three special tips animate on every frame, whatever the lock, so they can still fade in
    // and out while ordinary tips are blocked.
    this.badMoveTip.update();
    this.hintTip.update();
    this.tooManyTiles.update();
    if(this.actTip != null)
    {
      if(this.actTip.update() != 0)
      {
        // The id is recorded only after the tip has fully faded out, so the search below skips it
        // until resetForLevel removes it again.
        AppGlobals.g_profileManager.m_profile.m_tutorialTipsFillapix.p_AddLast15(this.actTip.id);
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
        // Tips are checked in load order (ids 1, 2, 3 and so on), so when two tips qualify at once
        // the lower id is shown first.
        if(!AppGlobals.g_profileManager.m_profile.m_tutorialTipsFillapix.p_Contains(temp2.id) &&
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

  @Override
  public final int hideAndLock()
  {
    super.hideAndLock();
    this.hintTip.hide();
    this.tooManyTiles.hide();
    return 0;
  }

  @Override
  public final int p_Load2()
  {
    int j;

    c_TRCMFile file = bb_basics.g_loadRCMFile("data/tutorial_fillapix.dat", 0);
    TxtFile txt = GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir + "/tutorial.txt");
    // The count comes from "tutorial::i". The loop is 1-based and id equals i, so tip 3 reads keys
    // such as "tutorial::tut3::level".
    for(int i=1;i<=(int) file.p_getFloat("tutorial::i", 0, 0);i++)
    {
      TutorialTip tip = new TutorialTip().init();
      tip.id = i;
      int txtId = (int) file.p_getFloat("tutorial::tut" + String.valueOf(i) + "::txt", 0, 0);
      // The "#ENTER#" markers are removed from Fillapix tip texts, while the Picross loader keeps
      // the text as read.
      tip.text = bb_std_lang.replace(GuiUtils.readTxtData(txt, txtId), "#ENTER#", "");
      tip.levelId = (int) file.p_getFloat("tutorial::tut" + String.valueOf(i) + "::level", 0, 0);
      tip.screenId = file.p_getString("tutorial::tut" + String.valueOf(i) + "::screen", 0);
      // A count of conds=2 reads "condition1" and "condition2". The index j is passed along, so
      // each condition knows its position.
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

    txt = GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir + "/mainGame.txt");
    this.hintTip = new c_TSpecTip().m_TSpecTip_new(GuiUtils.readTxtData(txt, 1), 130);
    this.tooManyTiles = new c_TSpecTip().m_TSpecTip_new(GuiUtils.readTxtData(txt, 3), 630);

    return 0;
  }

}
