// Stand-in for the language's generic list List<c_TFillapixHintEmiter>
// (c_TFillapixHintSet.m_emiters).
package com.galdatix.mysteryriddles;

/**
 * A list of c_TFillapixHintEmiter whose add, clear, remove and enumeration pass to GenericList.
 */
class c_List10 extends GenericList<c_TFillapixHintEmiter>{
	public final c_List10 m_List_new(){
		return this;
	}
	public final void p_AddLast10(c_TFillapixHintEmiter t_data){
		pushLast(t_data);
	}
	public final void p_Clear(){
		removeAll();
	}
	public final void p_Remove5(c_TFillapixHintEmiter t_value){
		removeEach(t_value);
	}
	public final c_Enumerator28 p_ObjectEnumerator(){
		return new c_Enumerator28(this);
	}
}
