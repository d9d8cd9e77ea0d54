// Stand-in for the language's generic list List<c_TRCMEntry> (the entries of a c_TRCMGroup).
package com.galdatix.mysteryriddles;

class c_List12 extends GenericList<c_TRCMEntry>{
	public final c_List12 m_List_new(){
		return this;
	}
	public final void p_AddLast12(c_TRCMEntry t_data){
		pushLast(t_data);
	}
	public final int p_Count(){
		return size();
	}
	public final c_Enumerator4 p_ObjectEnumerator(){
		return new c_Enumerator4(this);
	}
}
