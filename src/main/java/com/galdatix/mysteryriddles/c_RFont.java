package com.galdatix.mysteryriddles;

class c_RFont extends c_Resources{
	/**
	 * Fills only slots 1 to 5; slot 0 and slots 6 to 19 stay null. Larger sizes get a larger
	 * upward offset, and outline 2 from slot 4.
	 */
	public final int p_Load2()
	{
		m_font[1]=new c_TAngelFont().m_TAngelFont_new("gfx/fonts/andalus_32");
		m_font[1].m_offsetY=-9;
		m_font[1].m_outline=1;
		m_font[2]=new c_TAngelFont().m_TAngelFont_new("gfx/fonts/andalus_42");
		m_font[2].m_offsetY=-11;
		m_font[2].m_outline=1;
		m_font[3]=new c_TAngelFont().m_TAngelFont_new("gfx/fonts/andalus_52");
		m_font[3].m_offsetY=-15;
		m_font[3].m_outline=1;
		m_font[4]=new c_TAngelFont().m_TAngelFont_new("gfx/fonts/andalus_62");
		m_font[4].m_offsetY=-17;
		m_font[4].m_outline=2;
		m_font[5]=new c_TAngelFont().m_TAngelFont_new("gfx/fonts/andalus_72");
		m_font[5].m_offsetY=-20;
		m_font[5].m_outline=2;
		return 0;
	}
	public final c_RFont m_RFont_new(){
		super.m_Resources_new();
		return this;
	}
	c_TAngelFont[] m_font=new c_TAngelFont[20];
	public c_RFont(){
	}
}
