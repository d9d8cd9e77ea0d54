// Stand-in for the language's generic list List<c_TSimpleGuiObject> (c_TSimpleGui.m_list).
package com.galdatix.mysteryriddles;

class c_List20 extends GenericList<c_TSimpleGuiObject>{
	public final c_List20 m_List_new(){
		return this;
	}
	public final void p_AddLast20(c_TSimpleGuiObject t_data){
		pushLast(t_data);
	}
	public final c_Enumerator16 p_ObjectEnumerator(){
		return new c_Enumerator16(this);
	}
}
