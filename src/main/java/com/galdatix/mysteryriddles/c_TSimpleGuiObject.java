/*
 * Holds the state shared by GUI elements: id, click flag, active and visible flags, colour and
 * font index. Subclasses supply update and draw, and p_Clear does nothing unless overridden.
 */
package com.galdatix.mysteryriddles;

abstract class c_TSimpleGuiObject{
	int m_id=0;
	int m_clicked=0;
	int m_active=0;
	public final int p_SetState(int t_active,int t_visible){
		m_active=t_active;
		m_visible=t_visible;
		return 0;
	}
	int m_visible=0;
	public int p_Clear(){
		return 0;
	}
	Color m_color=null;
	int m_fontId=0;
	public final c_TSimpleGuiObject m_TSimpleGuiObject_new(){
		return this;
	}
	public abstract int p_Update2();
	public abstract int p_Draw2();
}
