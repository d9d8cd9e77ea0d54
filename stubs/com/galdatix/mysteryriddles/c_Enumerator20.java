// Stand-in for the language's list enumerator of c_List22 (c_TSoundData).
package com.galdatix.mysteryriddles;

class c_Enumerator20 extends GenericListEnumerator<c_TSoundData>{
	c_Enumerator20(GenericList<c_TSoundData> t_list){
		super(t_list);
	}
	public final boolean p_HasNext(){
		return more();
	}
	public final c_TSoundData p_NextObject(){
		return advance();
	}
}
