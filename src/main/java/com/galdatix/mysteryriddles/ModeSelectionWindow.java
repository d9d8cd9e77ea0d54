/*
 * Shows the main-menu window for choosing between game modes 0 and 1. setup builds two buttons
 * (ids 21 and 22) and a heading read from the language text file. prepare turns each mode's saved
 * quest level into a stage count, and drawContent shows that count as a row of ten dots per mode.
 * updateContent handles a button press: it sets the global game mode, then either opens the
 * continue window for a mode already in progress or marks level 1 and switches to the intro
 * screen.
 */
package com.galdatix.mysteryriddles;

class ModeSelectionWindow extends TWindow {
	/**
	 * setup replaces this instance, so anything added to it before setup is discarded.
	 */
	c_TSimpleGui gui = new c_TSimpleGui().m_TSimpleGui_new();
	/**
	 * Number of lit dots for mode 0. It is 0 when the mode was never started and otherwise at
	 * least 1.
	 */
	int questStatusPicross;
	/**
	 * pulsePercent and pulseDelta drive the glow on the current dot.
	 */
	float pulsePercent;
	int questStatusFillapix;
	float pulseDelta;

	public final ModeSelectionWindow init() {
		super.initWindow();

		return this;
	}

	@Override
	public final int setup() {
		TxtFile txt;

		txt = GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir + "/pickTryb.txt");
		this.gui = new c_TSimpleGui().m_TSimpleGui_new();
		// Ids 21 and 22 are the values updateContent checks in m_clickedId.
		gui.p_Add( new c_TSimpleButton().m_TSimpleButton_new(21, 404, 397, "", bb_MGlobalResources.g_rMainMenu, 3, 1, 0.3f, 0.1f, null, -1, 0f, 0f, 3));
		gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(22, 623, 397, "", bb_MGlobalResources.g_rMainMenu, 4, 1, 0.3f, 0.1f, null, -1, 0f, 0f, 3));
		gui.p_Add(new c_TSimpleText().m_TSimpleText_new(512, 236, GuiUtils.readTxtData(txt, 1), new Color().create(247, 222, 113), 4));
		this.aSpeed = 0.03f;

		return 0;
	}

	@Override
	public final int drawContent() {
		int lit;
		int i;

		// The push/pop pair keeps the slide translation limited to this window's drawing.
		bb_graphics.g_PushMatrix();

		// slide the window in from the left when fading in, to the right when fading out
		if (this.dAlpha == 1)
			bb_graphics.g_Translate(-1024f*bb_functions.g_Sin90(1f-this.alpha), 0);
		else
			bb_graphics.g_Translate(1024f*bb_functions.g_Sin90(1f-this.alpha), 0);


		bb_graphics.g_DrawImage2(bb_MGlobalResources.g_rGlobal.m_panelV, 512.0f, 384f, (float)90, 1.0f, 1.0f, 0);
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_title, 512.0f, 163.0f, 0);
		this.gui.p_Draw2();

		// Ten dots per mode spaced 17 px apart: mode 0 covers x 327 to 480 and mode 1 covers x 545
		// to 698, both at y 512.
		for (i = 1; i <= 10; i++) {
			lit = 0;
			if (i <= this.questStatusPicross)
				lit = 1;
			bb_graphics.g_DrawImage(bb_MGlobalResources.g_rMainMenu.m_dot[lit],  (i * 17) + 310, 512f, 0);
			// The reached dot is redrawn with additive blending at a pulsing alpha, but only while
			// that mode's quest is unfinished. Blend and alpha are reset afterwards so later
			// drawing is unaffected.
			if ((i == this.questStatusPicross) && (AppGlobals.g_profileManager.m_profile.m_questFinish[0] == 0)) {
				bb_graphics.g_SetBlend(bb_basics.g_LIGHTBLEND);
				bb_graphics.g_SetAlpha(bb_functions.g_Sin90(this.pulsePercent));
				bb_graphics.g_DrawImage(bb_MGlobalResources.g_rMainMenu.m_dot[lit], (i * 17) + 310, 512f, 0);
				bb_graphics.g_SetAlpha(1f);
				bb_graphics.g_SetBlend(bb_basics.g_ALPHABLEND);
			}


			lit = 0;
			if (i <= this.questStatusFillapix)
				lit = 1;
			bb_graphics.g_DrawImage(bb_MGlobalResources.g_rMainMenu.m_dot[lit],  (i * 17) + 528, 512f, 0);
			if ((i == this.questStatusFillapix) && (AppGlobals.g_profileManager.m_profile.m_questFinish[1] == 0)) {
				bb_graphics.g_SetBlend(bb_basics.g_LIGHTBLEND);
				bb_graphics.g_SetAlpha(bb_functions.g_Sin90(this.pulsePercent));
				bb_graphics.g_DrawImage(bb_MGlobalResources.g_rMainMenu.m_dot[lit], (i * 17) + 528, 512f, 0);
				bb_graphics.g_SetAlpha(1f);
				bb_graphics.g_SetBlend(bb_basics.g_ALPHABLEND);
			}
		}

		bb_graphics.g_PopMatrix();


		return 0;
	}

	@Override
	public final int updateContent() {
		// Clicks are handled only on frames where updateFade returns 0.
		if (this.updateFade() == 0) {
			gui.p_Update2();

			if (gui.m_clickedId == 21) {
				bb_MFlowControl.g_gameMode = 0;

				BBMonkeyGame.FlurryLogEvent("mode select window - picross tapped");
				// A nonzero saved level means the mode is in progress, so the continue window
				// replaces this one. Otherwise level 1 is stored first and the intro screen
				// starts.
				if (AppGlobals.g_profileManager.m_profile.m_actLevelId[0] != 0) {
					AppGlobals.g_mainMenu.addWindow(AppGlobals.g_continueWindow);
					this.close();
				}
				else {
					AppGlobals.g_profileManager.m_profile.m_actLevelId[0] = 1;
					AppGlobals.g_control.setScreen("INTRO");
				}
			}

			if (gui.m_clickedId == 22) {
				bb_MFlowControl.g_gameMode = 1;

				BBMonkeyGame.FlurryLogEvent("mode select window - fillapix tapped");
				if (AppGlobals.g_profileManager.m_profile.m_actLevelId[1] != 0) {
					AppGlobals.g_mainMenu.addWindow(AppGlobals.g_continueWindow);
					this.close();
				}
				else {
					AppGlobals.g_profileManager.m_profile.m_actLevelId[1] = 1;
					AppGlobals.g_control.setScreen("INTRO");
				}
			}

			if (gui.m_clickedId != 0)
				gui.p_Clear();

			// pulseDelta becomes 0 when progress reaches 1 and back to 1 when it reaches 0, so the
			// glow swings between the ends.
			this.pulsePercent = bb_functions.g_UpdatePer(this.pulsePercent, this.pulseDelta, 0.05f, -1f);
			if (this.pulsePercent == 1)
				this.pulseDelta = 0;
			if (this.pulsePercent == 0)
				this.pulseDelta = 1;
		}

		return 0;
	}


	@Override
	public final int prepare() {
		super.prepare();

		gui.p_Clear();

		// A zero quest status skips the lookup and keeps the previous value.
		if (AppGlobals.g_profileManager.m_profile.m_questStatus[0] != 0)
			this.questStatusPicross = AppGlobals.g_flowControl.p_GetLevelById(AppGlobals.g_profileManager.m_profile.m_questStatus[0], 0).m_stage;

		if (AppGlobals.g_profileManager.m_profile.m_questStatus[1] != 0)
			this.questStatusFillapix = AppGlobals.g_flowControl.p_GetLevelById(AppGlobals.g_profileManager.m_profile.m_questStatus[1], 1).m_stage;

		if (this.questStatusPicross == 0)
			this.questStatusPicross = 1;

		if (this.questStatusFillapix == 0)
			this.questStatusFillapix = 1;

		// A mode with no active level shows no lit dots and no pulse, since i starts at 1 and
		// never equals 0.
		if (AppGlobals.g_profileManager.m_profile.m_actLevelId[0] == 0)
			this.questStatusPicross = 0;

		if (AppGlobals.g_profileManager.m_profile.m_actLevelId[1] == 0)
			this.questStatusFillapix = 0;

		return 0;
	}
}
