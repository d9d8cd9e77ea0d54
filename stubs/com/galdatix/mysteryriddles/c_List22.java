// Stand-in for the language's generic list List<c_TSoundData> (c_TGlobalSound.m_sounds).
package com.galdatix.mysteryriddles;

class c_List22 extends GenericList<c_TSoundData>{
	public final c_List22 m_List_new(){
		return this;
	}
	public final void p_AddLast22(c_TSoundData t_data){
		pushLast(t_data);
	}
	public final c_Enumerator20 p_ObjectEnumerator(){
		return new c_Enumerator20(this);
	}
}
