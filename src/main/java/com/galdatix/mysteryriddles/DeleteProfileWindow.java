package com.galdatix.mysteryriddles;

class DeleteProfileWindow extends TWindow {
	String text = "";
	c_TSimpleGui gui = new c_TSimpleGui().m_TSimpleGui_new();
	/**
	 * Read when button 19 is clicked. Nothing in this class sets it apart from its default of 0.
	 */
	int profileId = 0;

	public final DeleteProfileWindow init() {
		super.initWindow();
		return this;
	}

	@Override
	public final int setup() {
		TxtFile txt = GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir+ "/" + "profileManager.txt");
		TxtFile txt2 = GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir+ "/" + "popup.txt");

		text = GuiUtils.readTxtData(txt, 10);

		gui = new c_TSimpleGui().m_TSimpleGui_new();
		gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(19, 606, 470, GuiUtils.readTxtData(txt2, 1), bb_MGlobalResources.g_rGlobal, 0, 1, 0.3f, 0.1f, new Color().create(60, 38, 7), 2, 0, 0, 3));
		gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(20, 414, 470, GuiUtils.readTxtData(txt2, 2), bb_MGlobalResources.g_rGlobal, 0, 1, 0.3f, 0.1f, new Color().create(60, 38, 7), 2, 0, 0, 3));

		aSpeed = 0.03f;
			
		return 0;
	}

	@Override
	public final int drawContent() {
		bb_graphics.g_PushMatrix();

		if (dAlpha == 1.0f) bb_graphics.g_Translate(-1024 * bb_functions.g_Sin90(1.0f - alpha), 0);
		else bb_graphics.g_Translate(1024 * bb_functions.g_Sin90(1.0f - alpha), 0);

		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_panelH, 512, 384, 0);
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_title, 512, 234, 0);

		bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[3]);
		bb_graphics.g_SetColor(247, 222, 113);

		// countSpecText measures the wrapped height within 370 pixels so the text can be centred
		// around y 354. A height of 60 puts its top at 324.
		int height = bb_functions.g_countSpecText(text, 510 - 180, 0, 370, "CENTER", -1, null, 10);
		bb_functions.g_drawSpecText(text, 510 - 180, 384 - 30 - height / 2, 370, "CENTER", -1, null, 10);

		bb_graphics.g_SetColor(255, 255, 255);

		gui.p_Draw2();

		bb_graphics.g_PopMatrix();

		return 0;
	}

	@Override
	public final int updateContent() {
		if (updateFade() == 0) {
			gui.p_Update2();
			if (gui.m_clickedId == 20) {
				AppGlobals.g_mainMenu.addWindow(AppGlobals.g_profileSelectWindow);
				close();
			}
			if (gui.m_clickedId == 19) {
				// Button 19 removes the profile before reopening profile select; button 20 only
				// reopens it.
				AppGlobals.g_profileManager.p_RemoveProfile(profileId);
				AppGlobals.g_mainMenu.addWindow(AppGlobals.g_profileSelectWindow);
				close();
			}

			if (gui.m_clickedId != 0) gui.p_Clear();
		}

		return 0;
	}

	@Override
	public final int prepare() {
		super.prepare();
		gui.p_Clear();

		return 0;
	}

}
