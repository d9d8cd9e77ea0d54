// Stand-in for the language's generic list List<TxtFile> (TxtFile.loaded, the text files already
// read).
package com.galdatix.mysteryriddles;

class c_List32 extends GenericList<TxtFile>{
	public final c_List32 m_List_new(){
		return this;
	}
	public final void p_AddLast32(TxtFile t_data){
		pushLast(t_data);
	}
	public final c_Enumerator33 p_ObjectEnumerator(){
		return new c_Enumerator33(this);
	}
}
