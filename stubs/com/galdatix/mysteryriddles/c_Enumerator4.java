// Stand-in for the language's list enumerator of c_List12 (c_TRCMEntry).
package com.galdatix.mysteryriddles;

class c_Enumerator4 extends GenericListEnumerator<c_TRCMEntry>{
	c_Enumerator4(GenericList<c_TRCMEntry> t_list){
		super(t_list);
	}
	public final boolean p_HasNext(){
		return more();
	}
	public final c_TRCMEntry p_NextObject(){
		return advance();
	}
}
