// Stand-in for the language's generic list StringList = List<String> (level, background and music
// lists, word splitting).
package com.galdatix.mysteryriddles;

class c_StringList extends GenericList<String>{
	public final c_StringList m_StringList_new2(){
		return this;
	}
	public final void p_AddLast14(String t_data){
		pushLast(t_data);
	}
	public final int p_Count(){
		return size();
	}
	public final String[] p_ToArray(){
		return copyToArray(String[]::new);
	}
	public final c_Enumerator6 p_ObjectEnumerator(){
		return new c_Enumerator6(this);
	}
}
