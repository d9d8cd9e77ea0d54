// Stand-in for the language's generic list List<ConfigNode> (the nodes Config.findNodesByPath
// returns).
package com.galdatix.mysteryriddles;

class c_List30 extends GenericList<ConfigNode>{
	public final c_List30 m_List_new(){
		return this;
	}
	public final void p_AddLast30(ConfigNode t_data){
		pushLast(t_data);
	}
	public final c_Enumerator32 p_ObjectEnumerator(){
		return new c_Enumerator32(this);
	}
}
