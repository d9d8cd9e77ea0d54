package com.galdatix.mysteryriddles;

class ContinueWindow extends Window {
	SimpleGui gui = new SimpleGui().init();

	public final ContinueWindow init() {
		super.init();
		return this;
	}

	@Override
	public final int setup() {
		TxtFile txt = GuiUtils.loadTxtFile("txt/" + AppGlobals.langDir+ "/" + "resume.txt");
		gui = new SimpleGui().init();
		gui.add(new SimpleButton().init(17, 512, 304, GuiUtils.readTxtData(txt, 1), null, -1, 0, 0.3f, 0.1f, new GuiColor().init(247, 222, 113), 5, 0, 0, 3));
		gui.add(new SimpleButton().init(18, 512, 382, GuiUtils.readTxtData(txt, 2), null, -1, 0, 0.3f, 0.1f, new GuiColor().init(247, 222, 113), 5, 0, 0, 3));
		gui.add(new SimpleButton().init(4, 512, 460, GuiUtils.readTxtData(txt, 3), null, -1, 0, 0.3f, 0.1f, new GuiColor().init(247, 222, 113), 5, 0, 0, 3));
		aSpeed = 0.03f;
			
		return 0;
	}

	@Override
	public final int draw2() {
		Graphics.pushMatrix();

		// The panel slides horizontally by up to 1024, the virtual screen width, scaled by sin90(1
		// - alpha). It goes left when dAlpha is 1.0 and right otherwise.
		if (dAlpha == 1.0f) Graphics.translate(-1024 * Functions.sin90(1.0f - alpha), 0);
		else Graphics.translate(1024 * Functions.sin90(1.0f - alpha), 0);

		Graphics.drawImage(GlobalResources.rGlobal.panelH, 512, 384, 0);
		Graphics.drawImage(GlobalResources.rGlobal.title, 512, 234, 0);

		gui.draw2();

		Graphics.popMatrix();

		return 0;
	}

	@Override
	public final int update2() {
		if (updateFade() == 0) {
			gui.update2();
			if (gui.clickedId == 4) close();
			if (gui.clickedId == 18) {
				// Starting a new game goes through the confirmation window rather than resetting
				// here.
				AppGlobals.mainMenu.addWindow(AppGlobals.areYouSureWindow);
				close();
        BBMonkeyGame.FlurryLogEvent("continue window - start new game tapped");
			}
			if (gui.clickedId == 17) {
        BBMonkeyGame.FlurryLogEvent("continue window - continue game tapped");

        // A nonzero questFinish for the current game mode opens the map instead of resuming the
        // level.
        if (AppGlobals.profileManager.profile.questFinish[FlowSettings.gameMode] != 0) AppGlobals.control.setScreen("MAP");
				else AppGlobals.flowControl.continueGame();
			}

			// Any click, whether handled or not, clears the gui before the next update.
			if (gui.clickedId != 0) gui.clear();
		}

		return 0;
	}

	@Override
	public final int prepare() {
		super.prepare();
		gui.clear();
		rValue = 0;

		return 0;
	}

}
