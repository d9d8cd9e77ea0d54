package com.galdatix.mysteryriddles;

/**
 * Scrolling credits. per grows by delta on each update, and the text block rises from the bottom
 * edge.
 */
class Credits extends Screen {
	Image background = null;
	TextList list = new TextList().init();
	float per = 0;
	int finish = 0;

	public final Credits init() {
		super.init();
		id = "CREDITS";
		return this;
	}

	@Override
	public final int draw(boolean fading) {
		Graphics.drawImage(background, 0, 0, 0);

		float height = 0;

		TextEnumerator it;
		CreditsText temp;
		int size;
		for (it = list.objectEnumerator(); it.hasNext(); ) {
			temp = it.nextObject();
			size = temp.size;

			if (size == 3) Functions.setImageFont(FontManager.font.fonts[5]);
			else if (size == 2) Functions.setImageFont(FontManager.font.fonts[4]);
			else if (size == 1) Functions.setImageFont(FontManager.font.fonts[2]);

			// Only lines between y -100 and 768 are drawn, but every line still adds to height.
			if (768 - per + height < 768 && 768 - per + height > -100) {
        Graphics.setAlpha(0.5f);
				Graphics.setColor(0, 0, 0);
				// A half-alpha black shadow offset by 3 pixels, drawn before the gold text.
				Functions.drawTextFloat(temp.text, 512 - Functions.textWidth(temp.text) / 2.0f + 3, 768 - per + height + 3, 1);
        Graphics.setAlpha(1.0f);
				Graphics.setColor(247, 222, 113);
				Functions.drawTextFloat(temp.text, 512 - Functions.textWidth(temp.text) / 2.0f, 768 - per + height, 1);
			}

			height += Functions.textHeight(temp.text) * 2.0f;
		}

		// Once the whole block has scrolled above the top, finish is set and the next update
		// returns to the main menu.
		if (768 - per + height < 0) finish = 1;

		Graphics.setColor(255, 255, 255);

		return 0;
	}

	@Override
	public final int update(boolean fading) {
		if (!fading) {
			if (AppGlobals.mouse.leftPressed != 0 || finish != 0) AppGlobals.control.setScreen("MAIN_MENU");

			per += ControlModule.delta;
		}
		return 0;
	}

	@Override
	public final int prepare() {
		background = Graphics.loadImage("gfx/backgrounds/outro-3.jpg", 1, Image.defaultFlags);

		per = 0;
		finish = 0;

		return 0;
	}

	@Override
	public final int free() {
		background.discard();
		background = null;

		return 0;
	}

	@Override
	public final int setup() {
		TxtFile file = GuiUtils.loadTxtFile("txt/" + AppGlobals.langDir + "/" + "credits.txt");
		CreditsText temp;

		// Text lines are numbered from 1.
		for (int i = 1; i <= file.lines(); i++) {
			temp = new CreditsText().init2();
			temp.text = GuiUtils.readTxtData(file, i);
			// "$" marks size 3 and "#" marks size 2, with "$" winning if both appear. Both markers
			// are then stripped.
			if (temp.text.indexOf("$", 0) > -1) temp.size = 3;
			else if (temp.text.indexOf("#", 0) > -1) temp.size = 2;
			else temp.size = 1;

			temp.text = StdLang.replace(temp.text, "$", "");
			temp.text = StdLang.replace(temp.text, "#", "");

			list.addLast(temp);
		}

		return 0;
	}
}
