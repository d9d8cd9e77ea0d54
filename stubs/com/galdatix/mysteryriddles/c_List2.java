// Stand-in for the language's generic list List<Screen> (bb_MControl.g_screens); its enumerator is
// ScreenEnumerator.
package com.galdatix.mysteryriddles;

class c_List2 extends GenericList<Screen>{
	public final c_List2 m_List_new(){
		return this;
	}
	public final void p_AddLast2(Screen t_data){
		pushLast(t_data);
	}
	public final ScreenEnumerator p_ObjectEnumerator(){
		return new ScreenEnumerator(this);
	}
}
