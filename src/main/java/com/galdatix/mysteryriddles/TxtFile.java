package com.galdatix.mysteryriddles;

class TxtFile
{
  static TxtFileList loaded;
  
  String url = "";
  String str = "";
  String[] texts = StdLang.emptyStringArray;
  
  public final TxtFile init()
  {
    return this; 
  }

  // lines are numbered from 1
  public final String getLine(int n)
  {
    // Lines are 1-based. n above the count returns a marker string, while n of 0 or less throws
    // ArrayIndexOutOfBoundsException.
    return (n > StdLang.length(this.texts)) ? "(INDEX OUT OF ARRAY LENGHT!)" : this.texts[n - 1];
  }

  public final int lines()
  {
    return StdLang.length(this.texts);
  }
  
}
