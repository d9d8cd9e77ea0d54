/*
 * Shows m_text as a centered message on a panel that slides in horizontally, with a single Ok
 * button (id 19). Clicking Ok closes the window. If a caller set m_enableKeyboardAfterClose, the
 * keyboard is re-enabled as well.
 */
package com.galdatix.mysteryriddles;

class InfoWindow extends TWindow{
	
//Fields
	c_TSimpleGui m_gui = new c_TSimpleGui().m_TSimpleGui_new();
	String m_text = "";
	/**
	 * Reset to 0 once it has been used, so it affects only the next close.
	 */
	int m_enableKeyboardAfterClose = 0;
	
// Constructor(s)
	public final InfoWindow m_TInfoWindow_new(){
		super.initWindow();
		return this;
	}
	
// Methodes
	@Override
	public final int setup(){
		m_gui = new c_TSimpleGui().m_TSimpleGui_new();
		m_gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(19,  512, 482, "Ok", bb_MGlobalResources.g_rGlobal, 0, 0, 0.3f, 0.1f, new Color().create(60, 38, 7) , 2, 0, 0, 3));
		aSpeed = 0.03f;
		return 0;
	}
	
	@Override
	public final int drawContent(){
		bb_graphics.g_PushMatrix();	
		if(dAlpha == 1) {
			// The sign of the 1024 px slide follows dAlpha, so showing and hiding move in
			// opposite directions.
			bb_graphics.g_Translate(-1024 * bb_functions.g_Sin90(1 - alpha), 0);
		} else {
			bb_graphics.g_Translate(+1024 * bb_functions.g_Sin90(1 - alpha), 0);
		}		
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_panelH, 512, 384, 0);
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_title, 512, 234, 0);
		bb_graphics.g_SetColor(247, 222, 113);
		bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[3]);
		// The text height is measured first so the block can be centered on y 364; a height of 60
		// puts its top at 334.
		int t_height = bb_functions.g_countSpecText(m_text, 330, 0, 370, "CENTER",- 1, null, 10);
		bb_functions.g_drawSpecText(m_text, 330, 364 - t_height / 2, 370, "CENTER",- 1, null, 10);
		bb_graphics.g_SetColor(255, 255, 255);
		m_gui.p_Draw2();
		bb_graphics.g_PopMatrix();
		return 0;
	}
	
	@Override
	public final int updateContent(){
		if(updateFade() == 0){
			m_gui.p_Update2();
			if(m_gui.m_clickedId == 19){
				close();
				if(m_enableKeyboardAfterClose != 0){
					m_enableKeyboardAfterClose = 0;
					bb_input.g_EnableKeyboard();
				}
			}
			// Any nonzero click id triggers p_Clear, not only 19.
			if(m_gui.m_clickedId != 0){
				m_gui.p_Clear();
			}
		}
		return 0;
	}
	
	@Override
	public final int prepare(){
		super.prepare();
		m_gui.p_Clear();
		return 0;
	}
}
