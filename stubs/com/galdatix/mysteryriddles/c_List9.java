// Stand-in for the language's generic list List<c_TPicrossHintEmiter> (PicrossHintSet.emiters); its
// enumerator is HintEmiterEnumerator.
package com.galdatix.mysteryriddles;

class c_List9 extends GenericList<c_TPicrossHintEmiter>{
	public final c_List9 m_List_new(){
		return this;
	}
	public final void p_AddLast9(c_TPicrossHintEmiter t_data){
		pushLast(t_data);
	}
	public final void p_Clear(){
		removeAll();
	}
	public final void p_Remove4(c_TPicrossHintEmiter t_value){
		removeEach(t_value);
	}
	public final HintEmiterEnumerator p_ObjectEnumerator(){
		return new HintEmiterEnumerator(this);
	}
}
