package com.galdatix.mysteryriddles;

/**
 * Non-numeric text between the brackets makes parseInt throw, and only exactly "0" gives char code
 * 0, so "00" stays literal.
 */
class GuiUtils{
	//replaces numeric <code> tags with the character of that code; other characters are copied as they are
	public static String convertString(String str_,int printme) {
		c_StringStack b = new c_StringStack().m_StringStack_new2();
		
		for(int i = 0;i <= str_.length() - 1;i=i+1){
			if(str_.charAt(i) == 60){
				int i1 = i + 1;
				
				for(int i2 = i;i2 <= str_.length() - 1;i2=i2+1){
					if(str_.charAt(i2) == 62){
						String s1 = bb_std_lang.slice(str_,i1,i2);
						if(Integer.parseInt(s1.trim()) == 0){
							if(s1.compareTo("0")==0){b.p_Push13(bb_functions.g_Chr(0));
							}else{
								b.p_Push13("<");b.p_Push13(s1);b.p_Push13(">");
							}
						}else{
							b.p_Push13(bb_functions.g_Chr(Integer.parseInt(s1.trim())));
						}
						// Resuming at '>' lets the outer increment step past it, so "A<66>C" gives
						// "ABC". An unmatched '<' is dropped.
						i=i2;
						break;
					}
				}
			}else{
				b.p_Push13(bb_functions.g_Chr(str_.charAt(i)));
			}
		}
		
		return b.p_Join("");
	}	
	//returns the already loaded file for this url, otherwise loads, converts and caches it
	public static TxtFile loadTxtFile(String url) {
		bb_app.g_Millisecs();
		// The cache key is the url after #LANG# is replaced, so each language is cached
		// separately.
		String s = bb_std_lang.replace(url,"#LANG#",AppGlobals.g_langDir);
		c_Enumerator33 tt = TxtFile.loaded.p_ObjectEnumerator();
		while(tt.p_HasNext()) {
			TxtFile j = tt.p_NextObject();
			if (j.url.compareTo(s) == 0) {
				return j;
			}
		}
		String text = convertString(bb_app.g_LoadString(s),0);
		TxtFile txtFile = new TxtFile().init();
		txtFile.str = text;
		txtFile.texts = bb_std_lang.split(text,"\n");
		txtFile.url = s;
		TxtFile.loaded.p_AddLast32(txtFile);
		return txtFile;
	}	
	public static String readTxtData(TxtFile txtfile,int linenum) {
		return txtfile.getLine(linenum);
	}	
}
