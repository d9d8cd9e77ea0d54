// Stand-in for the language's list enumerator of c_List32 (TxtFile).
package com.galdatix.mysteryriddles;

class c_Enumerator33 extends GenericListEnumerator<TxtFile>{
	c_Enumerator33(GenericList<TxtFile> t_list){
		super(t_list);
	}
	public final boolean p_HasNext(){
		return more();
	}
	public final TxtFile p_NextObject(){
		return advance();
	}
}
