// Stand-in for the language's list enumerator of c_StringList (String).
package com.galdatix.mysteryriddles;

class c_Enumerator6 extends GenericListEnumerator<String>{
	c_Enumerator6(GenericList<String> t_list){
		super(t_list);
	}
	public final boolean p_HasNext(){
		return more();
	}
	public final String p_NextObject(){
		return advance();
	}
}
