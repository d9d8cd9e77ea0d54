// Stand-in for the language's generic list List<MusicData> (c_TGlobalSound.m_musics).
package com.galdatix.mysteryriddles;

class c_List28 extends GenericList<MusicData>{
	public final c_List28 m_List_new(){
		return this;
	}
	public final void p_AddLast28(MusicData t_data){
		pushLast(t_data);
	}
	public final c_Enumerator26 p_ObjectEnumerator(){
		return new c_Enumerator26(this);
	}
}
