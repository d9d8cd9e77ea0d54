/*
 * Loads five AngelFont sizes from gfx/fonts into slots 1 to 5 and sets a vertical offset and
 * outline width for each. Slot 0 and slots 6 to 19 stay null.
 */
package com.galdatix.mysteryriddles;

class c_RFont extends c_Resources{
	public final int p_Load2()
	{
		m_font[1]=new AngelFont().create("gfx/fonts/andalus_32");
		m_font[1].offsetY=-9;
		m_font[1].outline=1;
		m_font[2]=new AngelFont().create("gfx/fonts/andalus_42");
		m_font[2].offsetY=-11;
		m_font[2].outline=1;
		m_font[3]=new AngelFont().create("gfx/fonts/andalus_52");
		m_font[3].offsetY=-15;
		m_font[3].outline=1;
		m_font[4]=new AngelFont().create("gfx/fonts/andalus_62");
		m_font[4].offsetY=-17;
		m_font[4].outline=2;
		m_font[5]=new AngelFont().create("gfx/fonts/andalus_72");
		m_font[5].offsetY=-20;
		m_font[5].outline=2;
		return 0;
	}
	public final c_RFont m_RFont_new(){
		super.m_Resources_new();
		return this;
	}
	/**
	 * Twenty slots, filled only at the indices p_Load2 assigns, so any lookup must use 1 to 5.
	 */
	AngelFont[] m_font=new AngelFont[20];
	public c_RFont(){
	}
}
