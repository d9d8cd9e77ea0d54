package com.galdatix.mysteryriddles;

/**
 * Picks the game mode. Button 21 sets gameMode 0 (picross) and button 22 sets gameMode 1
 * (fillapix). Each mode shows ten progress dots.
 */
class ModeSelectionWindow extends Window {
	SimpleGui gui = new SimpleGui().init();
	int questStatusPicross;
	float pulsePercent;
	int questStatusFillapix;
	float pulseDelta;

	public final ModeSelectionWindow init() {
		super.init();

		return this;
	}

	@Override
	public final int setup() {
		TxtFile txt;

		txt = GuiUtils.loadTxtFile("txt/" + AppGlobals.langDir + "/pickTryb.txt");
		this.gui = new SimpleGui().init();
		gui.add( new SimpleButton().init(21, 404, 397, "", GlobalResources.mainMenu, 3, 1, 0.3f, 0.1f, null, -1, 0f, 0f, 3));
		gui.add(new SimpleButton().init(22, 623, 397, "", GlobalResources.mainMenu, 4, 1, 0.3f, 0.1f, null, -1, 0f, 0f, 3));
		gui.add(new SimpleText().init(512, 236, GuiUtils.readTxtData(txt, 1), new Color().init(247, 222, 113), 4));
		this.speed = 0.03f;

		return 0;
	}

	@Override
	public final int draw2() {
		int g;
		int i;

		Graphics.pushMatrix();

		// slide the window out to the left when fading in, to the right when fading out
		if (this.alphaDelta == 1)
			Graphics.translate(-1024f*Functions.sin90(1f-this.alpha), 0);
		else
			Graphics.translate(1024f*Functions.sin90(1f-this.alpha), 0);


		Graphics.drawImage2(GlobalResources.global.panelV, 512.0f, 384f, (float)90, 1.0f, 1.0f, 0);
		Graphics.drawImage(GlobalResources.global.title, 512.0f, 163.0f, 0);
		this.gui.draw2();

		// Dots are 17 px apart: picross from x 327 to 480, fillapix from 545 to 698. Dots up to
		// the current stage are lit, and the current one pulses until that mode's quest is
		// finished.
		for (i = 1; i <= 10; i++) {
			g = 0;
			if (i <= this.questStatusPicross)
				g = 1;
			Graphics.drawImage(GlobalResources.mainMenu.dot[g],  (i * 17) + 310, 512f, 0);
			if ((i == this.questStatusPicross) && (AppGlobals.profileManager.profile.questFinish[0] == 0)) {
				// Blend and alpha go back to alphaBlend and 1 afterwards, or every later draw
				// would be lit and faded.
				Graphics.setBlend(Basics.lightBlend);
				Graphics.setAlpha(Functions.sin90((float)this.pulsePercent));
				Graphics.drawImage(GlobalResources.mainMenu.dot[g], (i * 17) + 310, 512f, 0);
				Graphics.setAlpha(1f);
				Graphics.setBlend(Basics.alphaBlend);
			}


			g = 0;
			if (i <= this.questStatusFillapix)
				g = 1;
			Graphics.drawImage(GlobalResources.mainMenu.dot[g],  (i * 17) + 528, 512f, 0);
			if ((i == this.questStatusFillapix) && (AppGlobals.profileManager.profile.questFinish[1] == 0)) {
				Graphics.setBlend(Basics.lightBlend);
				Graphics.setAlpha(Functions.sin90((float)this.pulsePercent));
				Graphics.drawImage(GlobalResources.mainMenu.dot[g], (i * 17) + 528, 512f, 0);
				Graphics.setAlpha(1f);
				Graphics.setBlend(Basics.alphaBlend);
			}
		}

		Graphics.popMatrix();


		return 0;
	}

	@Override
	public final int update2() {
		// Clicks and the pulse advance only when updateFade returns 0.
		if (this.updateFade() == 0) {
			gui.update2();

			if (gui.clickedId == 21) {
				FlowControl.gameMode = 0;

				BBMonkeyGame.FlurryLogEvent("mode select window - picross tapped");
				// A nonzero actLevelId means a game is already under way, so the continue window
				// is offered. Otherwise level 1 is recorded and the intro starts.
				if (AppGlobals.profileManager.profile.actLevelId[0] != 0) {
					AppGlobals.mainMenu.addWindow(AppGlobals.continueWindow);
					this.close();
				}
				else {
					AppGlobals.profileManager.profile.actLevelId[0] = 1;
					AppGlobals.control.setScreen("INTRO");
				}
			}

			if (gui.clickedId == 22) {
				FlowControl.gameMode = 1;

				BBMonkeyGame.FlurryLogEvent("mode select window - fillapix tapped");
				if (AppGlobals.profileManager.profile.actLevelId[1] != 0) {
					AppGlobals.mainMenu.addWindow(AppGlobals.continueWindow);
					this.close();
				}
				else {
					AppGlobals.profileManager.profile.actLevelId[1] = 1;
					AppGlobals.control.setScreen("INTRO");
				}
			}

			if (gui.clickedId != 0)
				gui.clear();

			// The pulse bounces between 0 and 1 in steps of 0.05 by flipping pulseDelta at each
			// end.
			this.pulsePercent = Functions.updatePer(this.pulsePercent, this.pulseDelta, 0.05f, -1f);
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

		gui.clear();

		if (AppGlobals.profileManager.profile.questStatus[0] != 0)
			this.questStatusPicross = AppGlobals.flowControl.getLevelById(AppGlobals.profileManager.profile.questStatus[0], 0).stage;

		if (AppGlobals.profileManager.profile.questStatus[1] != 0)
			this.questStatusFillapix = AppGlobals.flowControl.getLevelById(AppGlobals.profileManager.profile.questStatus[1], 1).stage;

		if (this.questStatusPicross == 0)
			this.questStatusPicross = 1;

		if (this.questStatusFillapix == 0)
			this.questStatusFillapix = 1;

		if (AppGlobals.profileManager.profile.actLevelId[0] == 0)
			this.questStatusPicross = 0;

		if (AppGlobals.profileManager.profile.actLevelId[1] == 0)
			this.questStatusFillapix = 0;

		return 0;
	}
}
