/*
 * Holds one command of a tutorial tip as raw text, together with its 1-based index and the tip it
 * belongs to. make parses the text each time the tip is shown. It then either changes the tip
 * (adds an arrow, sets the row-possibility set) or acts on the Picross board (lights, locks or
 * unlocks tiles).
 */
package com.galdatix.mysteryriddles;

class TutorialAction
{
  String args = "";
  TutorialTip tip = null;
  int id = 0;
  
  // runs one space-separated command of the tip, e.g. "ARROW x y angle"
  public final int make()
  {
    // The arguments are split on spaces and parsed with Integer.parseInt after trimming. A missing
    // argument throws an index exception and a non-integer one throws NumberFormatException.
    String[] s = bb_std_lang.split(this.args, " ");
    String opt = s[0];
    // A command that matches none of the branches does nothing.
    if(opt.compareTo("ARROW") == 0)
      this.tip.arrows.addLast(new TutorialArrow().init(Integer.parseInt(s[1].trim()), Integer.parseInt(s[2].trim()), Integer.parseInt(s[3].trim())));
    else if(opt.compareTo("LIGHT-UP") == 0)
    {
      // The third value is optional, so "LIGHT-UP 2 3" calls tutorialLightTile(2, 3, 0).
      if(bb_std_lang.length(s) > 3)
      {
        AppGlobals.g_picrossGame.m_board.tutorialLightTile(Integer.parseInt(s[1].trim()), Integer.parseInt(s[2].trim()), Integer.parseInt(s[3].trim()));
      }
      else
      {
        AppGlobals.g_picrossGame.m_board.tutorialLightTile(Integer.parseInt(s[1].trim()), Integer.parseInt(s[2].trim()), 0);
      }
    }
    else if(opt.compareTo("TURN-OFF") == 0)
    {
      AppGlobals.g_picrossGame.m_board.tutorialLockTiles();
    }
    else if(opt.compareTo("TURN-ON") == 0)
    {
      AppGlobals.g_picrossGame.m_board.tutorialUnlockTile(Integer.parseInt(s[1].trim()), Integer.parseInt(s[2].trim()));
    }
    else if(opt.compareTo("TURN-ON-WITH-LIGHT") == 0)
    {
      // The same tile is lit with mode 0 and then unlocked.
      AppGlobals.g_picrossGame.m_board.tutorialLightTile(Integer.parseInt(s[1].trim()), Integer.parseInt(s[2].trim()), 0);
      AppGlobals.g_picrossGame.m_board.tutorialUnlockTile(Integer.parseInt(s[1].trim()), Integer.parseInt(s[2].trim()));
    }
    else if(opt.compareTo("SHOW-ROW-POSIBILITY") == 0)
    {
      // This replaces any set the tip already had, so the last such action wins.
      this.tip.rowPossibilitySet = RowPosibilitySet.get(Integer.parseInt(s[1].trim()));
    }

    return 0;
  }

  public final TutorialAction init(int anId, String args, TutorialTip tip)
  {
    this.id = anId;
    this.args = args;
    this.tip = tip;
    return this;
  }

  public final TutorialAction init2()
  {
    return this;
  }

}
