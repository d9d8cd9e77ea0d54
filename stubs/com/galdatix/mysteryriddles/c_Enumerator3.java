// Stand-in for the language's list enumerator of c_List11 (c_TRCMGroup).
package com.galdatix.mysteryriddles;

class c_Enumerator3 extends GenericListEnumerator<c_TRCMGroup>{
	c_Enumerator3(GenericList<c_TRCMGroup> t_list){
		super(t_list);
	}
	public final boolean p_HasNext(){
		return more();
	}
	public final c_TRCMGroup p_NextObject(){
		return advance();
	}
}
