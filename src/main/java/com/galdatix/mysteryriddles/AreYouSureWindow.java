/*
 * A confirmation popup with a message from resume.txt and two buttons labelled from popup.txt.
 * Button 20 closes the window. Button 19 resets the current game mode's level id to 1 and switches
 * to the INTRO screen. The panel slides in and out sideways as the window fades.
 */
package com.galdatix.mysteryriddles;

class AreYouSureWindow extends TWindow {

	String text = "";
	c_TSimpleGui gui = new c_TSimpleGui().m_TSimpleGui_new();

	AreYouSureWindow() {
	}

	public final AreYouSureWindow create() {
		super.initWindow();
		return this;
	}

	@Override
	public final int setup() {

		TxtFile resume = GuiUtils.loadTxtFile("txt/"+AppGlobals.g_langDir+"/resume.txt");
		TxtFile popup = GuiUtils.loadTxtFile("txt/"+AppGlobals.g_langDir+"/popup.txt");
		this.text = GuiUtils.readTxtData(resume,4);

		// The gui is rebuilt on each setup, so buttons added earlier do not pile up.
		this.gui = new c_TSimpleGui().m_TSimpleGui_new();

		this.gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(20, 412,470,GuiUtils.readTxtData(popup,2),bb_MGlobalResources.g_rGlobal,0,1,0.3f,0.1f, new Color().create(60,38,7),2,0,0,3));
		this.gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(19, 616,470,GuiUtils.readTxtData(popup,1),bb_MGlobalResources.g_rGlobal,0,1,0.3f,0.1f, new Color().create(60,38,7),2,0,0,3));
		this.aSpeed = 0.03f;
		return 0;
	}

	@Override
	public final int drawContent() {

		bb_graphics.g_PushMatrix();
		// The slide direction depends on dAlpha. At alpha 1 the offset is Sin90(0) and the panel
		// sits in place.
		if (this.dAlpha==1) {
			bb_graphics.g_Translate(-1024*bb_functions.g_Sin90(1-this.alpha),0);
		} else {
			bb_graphics.g_Translate(1024*bb_functions.g_Sin90(1-this.alpha),0);
		}

		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_panelH,512,384,0);

		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_title,512,234,0);

		bb_graphics.g_SetColor(247,222,113);
		bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[3]);

		// The text height is measured first so the block can be centred on y 354.
		int h = bb_functions.g_countSpecText(this.text,330,0,370,"CENTER",-1,null,10);
		bb_functions.g_drawSpecText(this.text,330,354-h/2,370,"CENTER",-1,null,10);

		bb_graphics.g_SetColor(255,255,255);
		this.gui.p_Draw2();
		bb_graphics.g_PopMatrix();
		return 0;
	}

	@Override
	public final int updateContent() {

		// Clicks are processed only while updateFade returns 0.
		if (this.updateFade()==0) {
			this.gui.p_Update2();

			if (this.gui.m_clickedId==20) {//no
				this.close();
			}

			if (this.gui.m_clickedId==19) {//yes
				AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode]=1;
				AppGlobals.g_control.setScreen("INTRO");
			}
			if (this.gui.m_clickedId!=0) this.gui.p_Clear();

		}
		return 0;
	}

	@Override
	public final int prepare() {
		super.prepare();

		this.gui.p_Clear();
		return 0;
	}

}
