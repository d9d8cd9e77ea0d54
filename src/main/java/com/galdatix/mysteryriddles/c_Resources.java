/*
 * Base for asset holders: subclasses fill m_gui and their fields in p_Load2.
 */
package com.galdatix.mysteryriddles;

abstract class c_Resources{
	public abstract int p_Load2();
	public final c_Resources m_Resources_new(){
		return this;
	}
	c_Image[] m_gui;
	public c_Resources(){
		m_gui=new c_Image[0];
	}
}
