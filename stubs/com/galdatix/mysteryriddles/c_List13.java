// Stand-in for the language's generic list List<c_TProfile> (c_TProfileManager.m_list).
package com.galdatix.mysteryriddles;

/**
 * A list of c_TProfile whose add, count, first, last, clear, remove and enumeration pass to
 * GenericList.
 */
class c_List13 extends GenericList<c_TProfile>{
	public final c_List13 m_List_new(){
		return this;
	}
	public final void p_AddLast13(c_TProfile t_data){
		pushLast(t_data);
	}
	public final int p_Count(){
		return size();
	}
	public final c_TProfile p_First(){
		return firstValue();
	}
	public final c_TProfile p_Last(){
		return lastValue();
	}
	public final void p_Clear(){
		removeAll();
	}
	public final void p_Remove6(c_TProfile t_value){
		removeEach(t_value);
	}
	public final c_Enumerator5 p_ObjectEnumerator(){
		return new c_Enumerator5(this);
	}
}
