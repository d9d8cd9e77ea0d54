// Stand-in for the language's generic list List<Level> (c_TFlowControl's level lists,
// p_GetStageLevels).
package com.galdatix.mysteryriddles;

class c_List6 extends GenericList<Level>{
	public final c_List6 m_List_new(){
		return this;
	}
	public final void p_AddLast6(Level t_data){
		pushLast(t_data);
	}
	public final int p_Count(){
		return size();
	}
	public final Level p_Last(){
		return lastValue();
	}
	public final c_Enumerator9 p_ObjectEnumerator(){
		return new c_Enumerator9(this);
	}
}
