// Stand-in for the language's generic list List<StoryText> (the story texts of Intro and Outro).
package com.galdatix.mysteryriddles;

class c_List36 extends GenericList<StoryText>{
	public final c_List36 m_List_new(){
		return this;
	}
	public final void p_AddLast36(StoryText t_data){
		pushLast(t_data);
	}
	public final int p_Count(){
		return size();
	}
	public final StoryText p_RemoveFirst(){
		return takeFirst();
	}
	public final void p_Clear(){
		removeAll();
	}
}
