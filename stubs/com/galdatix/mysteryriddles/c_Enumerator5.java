// Stand-in for the language's list enumerator of c_List13 (c_TProfile).
package com.galdatix.mysteryriddles;

class c_Enumerator5 extends GenericListEnumerator<c_TProfile>{
	c_Enumerator5(GenericList<c_TProfile> t_list){
		super(t_list);
	}
	public final boolean p_HasNext(){
		return more();
	}
	public final c_TProfile p_NextObject(){
		return advance();
	}
}
