// Stand-in for the language's list enumerator of c_List19 (PaletteColor).
package com.galdatix.mysteryriddles;

class c_Enumerator27 extends GenericListEnumerator<PaletteColor>{
	c_Enumerator27(GenericList<PaletteColor> t_list){
		super(t_list);
	}
	public final boolean p_HasNext(){
		return more();
	}
	public final PaletteColor p_NextObject(){
		return advance();
	}
}
