// Stand-in for the language's generic list List<c_TDeltaTime> (c_TDeltaTime.deltaList).
package com.galdatix.mysteryriddles;

class c_List extends GenericList<c_TDeltaTime>{
	public final c_List m_List_new(){
		return this;
	}
	public final void p_AddLast(c_TDeltaTime t_data){
		pushLast(t_data);
	}
}
