/*
 * Loads the main menu's background from a standalone JPEG, and its other images from the mainMenu
 * texture page. The page supplies the border, seven buttons in m_gui, two dot states, the logo,
 * the bar and the progress strip. p_Load2 must open the page before any lookup. All page images
 * except the border get centred handles.
 */
package com.galdatix.mysteryriddles;

class c_RMainMenu extends c_Resources{
	c_Image m_border=null;
	TexturePage m_texture=null;
	c_Image m_background=null;
	c_Image m_logo=null;
	c_Image m_progress=null;
	c_Image m_bar=null;
	c_Image[] m_dot=new c_Image[2];
	public final int p_Load2()
	{
		// The background comes from its own file, not the texture page, so it is loaded
		// independently of m_texture.
		m_background=bb_graphics.g_LoadImage("gfx/backgrounds/mainMenu.jpg",1,c_Image.m_DefaultFlags);
		m_texture=new TexturePage().initTexturePage("gfx/textures","mainMenu.xml");
		m_border=m_texture.findImage("border");
		// The border gets an explicit handle at x 240, y 0 instead of a centred one.
		m_border.p_SetHandle(240.0f,0.0f);
		m_gui=new c_Image[7];
		m_gui[0]=m_texture.findImage("play");
		bb_functions.g_MidHandleImage(m_gui[0]);
		m_gui[1]=m_texture.findImage("settings");
		bb_functions.g_MidHandleImage(m_gui[1]);
		m_gui[2]=m_texture.findImage("more");
		bb_functions.g_MidHandleImage(m_gui[2]);
		m_gui[3]=m_texture.findImage("trybP");
		bb_functions.g_MidHandleImage(m_gui[3]);
		m_gui[4]=m_texture.findImage("trybF");
		bb_functions.g_MidHandleImage(m_gui[4]);
		m_gui[5]=m_texture.findImage("buy");
		bb_functions.g_MidHandleImage(m_gui[5]);
		m_gui[6]=m_texture.findImage("rate");
		bb_functions.g_MidHandleImage(m_gui[6]);
		// Index 0 holds "off" and index 1 holds "on".
		m_dot[0]=m_texture.findImage("off");
		bb_functions.g_MidHandleImage(m_dot[0]);
		m_dot[1]=m_texture.findImage("on");
		bb_functions.g_MidHandleImage(m_dot[1]);
		m_logo=m_texture.findImage("logo");
		bb_functions.g_MidHandleImage(m_logo);
		m_bar=m_texture.findImage("bar");
		bb_functions.g_MidHandleImage(m_bar);
		m_progress=m_texture.findImage("pasek");
		bb_functions.g_MidHandleImage(m_progress);
		return 0;
	}
	public final c_RMainMenu m_RMainMenu_new(){
		super.m_Resources_new();
		return this;
	}
	public c_RMainMenu(){
	}
}
