/*
 * A confirmation popup with two buttons over a sliding, fading panel. setup reads its text from
 * language-dependent text files and builds buttons with ids 20 and 19. drawContent moves the panel
 * sideways by the fade value and draws the title, centered text and buttons. updateContent handles
 * clicks: 20 closes the window, while 19 undoes the active game's profile stats and switches the
 * flow to FLOW_RESTART. prepare clears the gui each time the window is shown.
 */
package com.galdatix.mysteryriddles;

class RestartWindow extends TWindow {
	String text=""; 
	c_TSimpleGui gui= new c_TSimpleGui ().m_TSimpleGui_new();

	public final RestartWindow init() {
		super.initWindow();
		
		return this;
	}
	@Override
	public final int setup () {
		TxtFile txtFile=GuiUtils.loadTxtFile("txt/"+AppGlobals.g_langDir+"/levelSummary.txt");
		TxtFile txtFileP=GuiUtils.loadTxtFile("txt/"+AppGlobals.g_langDir+"/popup.txt");
		// The body text is entry 7 of levelSummary.txt, and the button labels are entries 2 and 1
		// of popup.txt.
		text= GuiUtils.readTxtData(txtFile,7);
		gui= new c_TSimpleGui ().m_TSimpleGui_new();
		gui.p_Add(new c_TSimpleButton ().m_TSimpleButton_new(20,412,470,GuiUtils.readTxtData(txtFileP,2),bb_MGlobalResources.g_rGlobal,0,1,0.3f,0.1f,new Color ().create(60,38,7),2,0.0f,0.0f	, 3));
		// The button is fetched back with the same 20 passed as its first constructor argument,
		// and its m_adX is then set to 15; button 19 gets the same treatment below.
		bb_std_lang.as(c_TSimpleButton.class, gui.p_GetItem(20)).m_adX=15;	
		gui.p_Add(new c_TSimpleButton ().m_TSimpleButton_new(19,616,470,GuiUtils.readTxtData(txtFileP,1),bb_MGlobalResources.g_rGlobal,0,1,0.3f,0.1f,new Color ().create(60,38,7),2,0.0f,0.0f	, 3));
		bb_std_lang.as(c_TSimpleButton.class, gui.p_GetItem(19)).m_adX=15;	
		aSpeed=0.03f;
		return 0;	
	}	
	@Override
	public final int drawContent () {
		bb_graphics.g_PushMatrix();
		// slide in from one side and out to the other while fading
		if(dAlpha==1) {
			bb_graphics.g_Translate(-1024*bb_functions.g_Sin90(1-alpha),0);
		} else {
			bb_graphics.g_Translate(1024*bb_functions.g_Sin90(1-alpha),0);
		}
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_panelH,512,384,0);
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_title,512,234,0);
		bb_graphics.g_SetColor(247.0f,222.0f,113.0f);		
		bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[3]);
		// The wrapped text height is measured first so the draw call can center it around y 354;
		// for example, a height of 60 starts the text at y 324.
		int textHeight=bb_functions.g_countSpecText(text,330,0,370,"CENTER",-1,null,10);
		bb_functions.g_drawSpecText(text,330,354-textHeight/2,370,"CENTER",-1,null,10);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		gui.p_Draw2();
		bb_graphics.g_PopMatrix();
		return 0;
	}
	@Override
	public final int updateContent () {
		// Buttons are only updated and checked on frames where updateFade returns 0.
		if(updateFade()==0) {
			gui.p_Update2();
			
			if(gui.m_clickedId==20) {
				close();
			}
			if(gui.m_clickedId==19) {
				// gameMode 0 selects the picross game and any other value the fillapix game; that
				// game's stats are undone before the restart screen is set.
				if(bb_MFlowControl.g_gameMode==0) {
					AppGlobals.g_picrossGame.p_UndoProfileStats();
				} else {
					AppGlobals.g_fillapixGame.p_UndoProfileStats();
				}
				AppGlobals.g_control.setScreen("FLOW_RESTART");
			}
			// Any nonzero click id leads to p_Clear on the gui, the same call prepare makes before
			// the window is shown.
			if(gui.m_clickedId!=0) {
				gui.p_Clear();
			}
		}
		return 0;
	}
	@Override
	public final int prepare () {
		super.prepare();
		gui.p_Clear();
		return 0;
	}
}
