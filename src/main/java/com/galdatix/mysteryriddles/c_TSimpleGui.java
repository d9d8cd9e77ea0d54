/*
 * Keeps GUI objects in insertion order and forwards draw, update and clear to each one. After
 * p_Update2, m_clicked is the last object in the list that reported a click that frame, or null.
 * m_clickedId keeps the id of the most recent click; update never resets it, only p_Clear does.
 */
package com.galdatix.mysteryriddles;

class c_TSimpleGui{
	c_List20 m_list=(new c_List20()).m_List_new();
	c_TSimpleGuiObject m_clicked=null;
	int m_clickedId=0;
	public final c_TSimpleGui m_TSimpleGui_new(){
		return this;
	}
	public final int p_Draw2(){
		c_Enumerator16 t_enumerator=m_list.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_TSimpleGuiObject t_g=t_enumerator.p_NextObject();
			t_g.p_Draw2();
		}
		return 0;
	}
	public final int p_Update2(){
		m_clicked=null;
		c_Enumerator16 t_enumerator=m_list.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_TSimpleGuiObject t_g=t_enumerator.p_NextObject();
			t_g.p_Update2();
			if((t_g.m_clicked)!=0){
				m_clicked=t_g;
			}
		}
		if(m_clicked!=null){
			m_clickedId=m_clicked.m_id;
		}
		return 0;
	}
	public final int p_Clear(){
		m_clicked=null;
		m_clickedId=0;
		c_Enumerator16 t_enumerator=m_list.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_TSimpleGuiObject t_g=t_enumerator.p_NextObject();
			t_g.p_Clear();
		}
		return 0;
	}
	/**
	 * Returns the first object with the given id, or null; with duplicate ids the later objects
	 * are never found.
	 */
	public final c_TSimpleGuiObject p_GetItem(int t_id){
		c_Enumerator16 t_enumerator=m_list.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_TSimpleGuiObject t_g=t_enumerator.p_NextObject();
			if(t_g.m_id==t_id){
				return t_g;
			}
		}
		return null;
	}
	public final int p_Add(c_TSimpleGuiObject t_o){
		m_list.p_AddLast20(t_o);
		return 0;
	}
}
