/*
 * Loads the images shared across screens from the global texture page: seven buttons into m_gui,
 * five level markers, and single images for panels, bars, the progress strip, the picker, the
 * title and the level summary. p_Load2 opens the page first and then looks each image up by name
 * from it. Every image except the level markers gets a centred handle.
 */
package com.galdatix.mysteryriddles;

class c_RGlobal extends c_Resources{
	TexturePage m_texture=null;
	c_Image[] m_level=new c_Image[5];
	c_Image m_panelV=null;
	c_Image m_panelH=null;
	c_Image m_bar=null;
	c_Image m_bar2=null;
	c_Image m_progress=null;
	c_Image m_picker=null;
	c_Image m_title=null;
	c_Image m_levelSummary=null;
	public final int p_Load2()
	{
		// The page must be opened before any findImage call, because every later lookup reads from
		// m_texture.
		m_texture=new TexturePage().initTexturePage("gfx/textures","global.xml");
		// Replaces the empty array set by the c_Resources constructor; indices 0 to 6 follow the
		// order of the lookups below.
		m_gui=new c_Image[7];
		m_gui[0]=m_texture.findImage("przycisk");
		bb_functions.g_MidHandleImage(m_gui[0]);
		m_gui[1]=m_texture.findImage("back");
		bb_functions.g_MidHandleImage(m_gui[1]);
		m_gui[2]=m_texture.findImage("next");
		bb_functions.g_MidHandleImage(m_gui[2]);
		m_gui[3]=m_texture.findImage("replay");
		bb_functions.g_MidHandleImage(m_gui[3]);
		m_gui[4]=m_texture.findImage("stats");
		bb_functions.g_MidHandleImage(m_gui[4]);
		m_gui[5]=m_texture.findImage("view");
		bb_functions.g_MidHandleImage(m_gui[5]);
		m_gui[6]=m_texture.findImage("button");
		bb_functions.g_MidHandleImage(m_gui[6]);
		// Level markers are not mid-handled, so they keep whatever handle findImage gives them.
		// Indices 3 and 4 hold the "Act" variants of indices 0 and 1.
		m_level[0]=m_texture.findImage("level");
		m_level[1]=m_texture.findImage("level1");
		m_level[2]=m_texture.findImage("level2");
		m_level[3]=m_texture.findImage("levelAct");
		m_level[4]=m_texture.findImage("level1Act");
		m_panelV=m_texture.findImage("panelV");
		bb_functions.g_MidHandleImage(m_panelV);
		m_panelH=m_texture.findImage("panelH");
		bb_functions.g_MidHandleImage(m_panelH);
		m_bar=m_texture.findImage("bar");
		bb_functions.g_MidHandleImage(m_bar);
		m_bar2=m_texture.findImage("bar2");
		bb_functions.g_MidHandleImage(m_bar2);
		m_progress=m_texture.findImage("pasek");
		bb_functions.g_MidHandleImage(m_progress);
		m_picker=m_texture.findImage("suwak");
		bb_functions.g_MidHandleImage(m_picker);
		m_title=m_texture.findImage("title");
		bb_functions.g_MidHandleImage(m_title);
		m_levelSummary=m_texture.findImage("levelSummary");
		bb_functions.g_MidHandleImage(m_levelSummary);
		return 0;
	}
	public final c_RGlobal m_RGlobal_new(){
		super.m_Resources_new();
		return this;
	}
	public c_RGlobal(){
	}
}
