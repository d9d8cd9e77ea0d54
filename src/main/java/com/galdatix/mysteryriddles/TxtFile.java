/*
 * Holds a text resource split into lines, read by 1-based number. getLine(1) returns texts[0], and
 * a number beyond the count returns a marker string instead of throwing.
 */
package com.galdatix.mysteryriddles;

class TxtFile
{
  static c_List32 loaded;
  
  String url = "";
  String str = "";
  String[] texts = bb_std_lang.emptyStringArray;
  
  public final TxtFile init()
  {
    return this; 
  }

  // lines are numbered from 1
  public final String getLine(int n)
  {
    // With 3 lines, getLine(4) returns the "(INDEX OUT OF ARRAY LENGHT!)" message.
    return (n > bb_std_lang.length(this.texts)) ? "(INDEX OUT OF ARRAY LENGHT!)" : this.texts[n - 1];
  }

  public final int lines()
  {
    return bb_std_lang.length(this.texts);
  }
  
}
