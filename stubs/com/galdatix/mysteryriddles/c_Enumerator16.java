// Stand-in for the language's list enumerator of c_List20 (c_TSimpleGuiObject).
package com.galdatix.mysteryriddles;

class c_Enumerator16 extends GenericListEnumerator<c_TSimpleGuiObject>{
	c_Enumerator16(GenericList<c_TSimpleGuiObject> t_list){
		super(t_list);
	}
	public final boolean p_HasNext(){
		return more();
	}
	public final c_TSimpleGuiObject p_NextObject(){
		return advance();
	}
}
