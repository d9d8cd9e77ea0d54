package com.galdatix.mysteryriddles;

class ContinueWindow extends TWindow {
	c_TSimpleGui gui = new c_TSimpleGui().m_TSimpleGui_new();

	public final ContinueWindow init() {
		super.initWindow();
		return this;
	}

	@Override
	public final int setup() {
		TxtFile txt = GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir+ "/" + "resume.txt");
		gui = new c_TSimpleGui().m_TSimpleGui_new();
		gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(17, 512, 304, GuiUtils.readTxtData(txt, 1), null, -1, 0, 0.3f, 0.1f, new Color().create(247, 222, 113), 5, 0, 0, 3));
		gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(18, 512, 382, GuiUtils.readTxtData(txt, 2), null, -1, 0, 0.3f, 0.1f, new Color().create(247, 222, 113), 5, 0, 0, 3));
		gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(4, 512, 460, GuiUtils.readTxtData(txt, 3), null, -1, 0, 0.3f, 0.1f, new Color().create(247, 222, 113), 5, 0, 0, 3));
		aSpeed = 0.03f;
			
		return 0;
	}

	@Override
	public final int drawContent() {
		bb_graphics.g_PushMatrix();

		// The offset is 1024 times Sin90(1 - alpha), so it becomes 0 when alpha is 1. When dAlpha
		// equals 1 the panel sits off to the left; any other value puts it to the right.
		if (dAlpha == 1.0f) bb_graphics.g_Translate(-1024 * bb_functions.g_Sin90(1.0f - alpha), 0);
		else bb_graphics.g_Translate(1024 * bb_functions.g_Sin90(1.0f - alpha), 0);

		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_panelH, 512, 384, 0);
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_title, 512, 234, 0);

		gui.p_Draw2();

		bb_graphics.g_PopMatrix();

		return 0;
	}

	@Override
	public final int updateContent() {
		if (updateFade() == 0) {
			gui.p_Update2();
			if (gui.m_clickedId == 4) close();
			if (gui.m_clickedId == 18) {
				AppGlobals.g_mainMenu.addWindow(AppGlobals.g_areYouSureWindow);
				close();
        BBMonkeyGame.FlurryLogEvent("continue window - start new game tapped");
			}
			if (gui.m_clickedId == 17) {
        BBMonkeyGame.FlurryLogEvent("continue window - continue game tapped");

        // A nonzero questFinish entry for the current game mode sends the player to the map screen
        // instead of resuming the level through flow control.
        if (AppGlobals.g_profileManager.m_profile.m_questFinish[bb_MFlowControl.g_gameMode] != 0) AppGlobals.g_control.setScreen("MAP");
				else AppGlobals.g_flowControl.p_ContinueGame();
			}

			// The gui is cleared after any nonzero click id has been handled.
			if (gui.m_clickedId != 0) gui.p_Clear();
		}

		return 0;
	}

	@Override
	public final int prepare() {
		super.prepare();
		gui.p_Clear();
		rValue = 0;

		return 0;
	}

}
