package com.galdatix.mysteryriddles;

/**
 * Confirmation popup for deleting profileId, which the caller must set before showing it. Either
 * answer returns to the profile select window.
 */
class DeleteProfileWindow extends Window {
	String text = "";
	SimpleGui gui = new SimpleGui().init();
	int profileId = 0;

	public final DeleteProfileWindow init() {
		super.init();
		return this;
	}

	@Override
	public final int setup() {
		TxtFile txt = GuiUtils.loadTxtFile("txt/" + AppGlobals.langDir+ "/" + "profileManager.txt");
		TxtFile txt2 = GuiUtils.loadTxtFile("txt/" + AppGlobals.langDir+ "/" + "popup.txt");

		text = GuiUtils.readTxtData(txt, 10);

		gui = new SimpleGui().init();
		gui.add(new SimpleButton().init(19, 606, 470, GuiUtils.readTxtData(txt2, 1), GlobalResources.rGlobal, 0, 1, 0.3f, 0.1f, new GuiColor().init(60, 38, 7), 2, 0, 0, 3));
		gui.add(new SimpleButton().init(20, 414, 470, GuiUtils.readTxtData(txt2, 2), GlobalResources.rGlobal, 0, 1, 0.3f, 0.1f, new GuiColor().init(60, 38, 7), 2, 0, 0, 3));

		aSpeed = 0.03f;
			
		return 0;
	}

	@Override
	public final int draw2() {
		Graphics.pushMatrix();

		// The same horizontal slide as the other windows: up to 1024, with the direction set by
		// dAlpha.
		if (dAlpha == 1.0f) Graphics.translate(-1024 * Functions.sin90(1.0f - alpha), 0);
		else Graphics.translate(1024 * Functions.sin90(1.0f - alpha), 0);

		Graphics.drawImage(GlobalResources.rGlobal.panelH, 512, 384, 0);
		Graphics.drawImage(GlobalResources.rGlobal.title, 512, 234, 0);

		Functions.setImageFont(FontManager.font.fonts[3]);
		Graphics.setColor(247, 222, 113);

		// Measures the wrapped height first so the 370-wide text block can be centred vertically
		// around y 354.
		int height = Functions.countSpecText(text, 510 - 180, 0, 370, "CENTER", -1, null, 10);
		Functions.drawSpecText(text, 510 - 180, 384 - 30 - height / 2, 370, "CENTER", -1, null, 10);

		Graphics.setColor(255, 255, 255);

		gui.draw2();

		Graphics.popMatrix();

		return 0;
	}

	@Override
	public final int update2() {
		if (updateFade() == 0) {
			gui.update2();
			if (gui.clickedId == 20) {
				AppGlobals.mainMenu.addWindow(AppGlobals.profileSelectWindow);
				close();
			}
			if (gui.clickedId == 19) {
				// The profile is removed before the window switch, so the profile list shown next
				// no longer includes it.
				AppGlobals.profileManager.removeProfile(profileId);
				AppGlobals.mainMenu.addWindow(AppGlobals.profileSelectWindow);
				close();
			}

			if (gui.clickedId != 0) gui.clear();
		}

		return 0;
	}

	@Override
	public final int prepare() {
		super.prepare();
		gui.clear();

		return 0;
	}

}
