/*
 * Resource set of the store screens: p_Load2 opens the commerce atlas page and pulls out four
 * buttons, a text box and an hourglass. It sets each handle so the screens can place the images by
 * their centre or by their left edge.
 */
package com.galdatix.mysteryriddles;

class c_RCommerce extends c_Resources{
	TexturePage m_texture=null;
	c_Image m_textbox=null;
	c_Image m_hourglass=null;
	public final int p_Load2()
	{
		m_texture=new TexturePage().initTexturePage("gfx/textures","commerce.xml");
		// Buttons by position: 0 buy, 1 restore, 2 rate, 3 back (BuyScreen, c_TRateScreen).
		m_gui=new c_Image[4];
		m_gui[0]=m_texture.findImage("buttonBuy");
		bb_functions.g_MidHandleImage(m_gui[0]);
		m_gui[1]=m_texture.findImage("buttonRestore");
		bb_functions.g_MidHandleImage(m_gui[1]);
		m_gui[2]=m_texture.findImage("buttonRate");
		bb_functions.g_MidHandleImage(m_gui[2]);
		m_gui[3]=m_texture.findImage("buttonBack");
		bb_functions.g_MidHandleImage(m_gui[3]);
		// The text box is handled at its left edge, half way down: TNewsletterScreen draws it at
		// x 430 (the text starts at 437) and at the height of the middle of each field's text line.
		// The hourglass is drawn at the screen centre (TWaitWindow).
		m_textbox=m_texture.findImage("textbox");
		m_textbox.p_SetHandle(0.0f,(float)(m_textbox.p_Height())/2.0f);
		m_hourglass=m_texture.findImage("hourglass");
		bb_functions.g_MidHandleImage(m_hourglass);
		return 0;
	}
	/**
	 * Runs only the c_Resources setup; m_texture, m_textbox and m_hourglass stay null until
	 * p_Load2 is called.
	 */
	public final c_RCommerce m_RCommerce_new(){
		super.m_Resources_new();
		return this;
	}
	public c_RCommerce(){
	}
}
