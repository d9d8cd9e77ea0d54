// Stand-in for the language's list enumerator of c_List30 (ConfigNode).
package com.galdatix.mysteryriddles;

class c_Enumerator32 extends GenericListEnumerator<ConfigNode>{
	c_Enumerator32(GenericList<ConfigNode> t_list){
		super(t_list);
	}
	public final boolean p_HasNext(){
		return more();
	}
	public final ConfigNode p_NextObject(){
		return advance();
	}
}
