// Stand-in for the language's generic list List<c_TRCMGroup> (the groups of a c_TRCMGroup).
package com.galdatix.mysteryriddles;

class c_List11 extends GenericList<c_TRCMGroup>{
	public final c_List11 m_List_new(){
		return this;
	}
	public final void p_AddLast11(c_TRCMGroup t_data){
		pushLast(t_data);
	}
	public final c_Enumerator3 p_ObjectEnumerator(){
		return new c_Enumerator3(this);
	}
}
