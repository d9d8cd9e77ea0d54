// Stand-in for the language's list enumerator of c_List6 (Level).
package com.galdatix.mysteryriddles;

class c_Enumerator9 extends GenericListEnumerator<Level>{
	c_Enumerator9(GenericList<Level> t_list){
		super(t_list);
	}
	public final boolean p_HasNext(){
		return more();
	}
	public final Level p_NextObject(){
		return advance();
	}
}
