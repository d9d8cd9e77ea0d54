// Stand-in for the language's list enumerator of c_List10 (c_TFillapixHintEmiter).
package com.galdatix.mysteryriddles;

class c_Enumerator28 extends GenericListEnumerator<c_TFillapixHintEmiter>{
	c_Enumerator28(GenericList<c_TFillapixHintEmiter> t_list){
		super(t_list);
	}
	public final boolean p_HasNext(){
		return more();
	}
	public final c_TFillapixHintEmiter p_NextObject(){
		return advance();
	}
}
