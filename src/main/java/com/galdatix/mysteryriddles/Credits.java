/*
 * Scrolling credits screen. setup turns each line of the language's credits.txt into a
 * CreditsText. draw stacks the lines upward from the bottom edge by the scroll amount per. update
 * advances per by delta and returns to MAIN_MENU on a click or once finish is set. prepare loads
 * the background and resets the scroll, and free discards the background.
 */
package com.galdatix.mysteryriddles;

class Credits extends Screen {
	c_Image background = null;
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
		bb_graphics.g_DrawImage(background, 0, 0, 0);

		float height = 0;

		TextEnumerator it;
		CreditsText temp;
		int size;
		for (it = list.objectEnumerator(); it.hasNext(); ) {
			temp = it.nextObject();
			size = temp.size;

			if (size == 3) bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[5]);
			else if (size == 2) bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[4]);
			else if (size == 1) bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[2]);

			// A line at y = 768 - per + height is drawn only when y lies between -100 and 768. For
			// example, per 800 with height 0 gives -32, which is still drawn.
			if (768 - per + height < 768 && 768 - per + height > -100) {
        bb_graphics.g_SetAlpha(0.5f);
				bb_graphics.g_SetColor(0, 0, 0);
				// A black half-alpha copy offset by 3 pixels acts as a drop shadow. x is centred
				// on 512 by subtracting half the text width.
				bb_functions.g__DrawTextFloat(temp.text, 512 - bb_functions.g__TextWidth(temp.text) / 2.0f + 3, 768 - per + height + 3, 1);
        bb_graphics.g_SetAlpha(1.0f);
				bb_graphics.g_SetColor(247, 222, 113);
				bb_functions.g__DrawTextFloat(temp.text, 512 - bb_functions.g__TextWidth(temp.text) / 2.0f, 768 - per + height, 1);
			}

			// Height advances by twice each line's text height, measured in the font chosen above,
			// whether or not the line is visible.
			height += bb_functions.g__TextHeight(temp.text) * 2.0f;
		}

		// finish is set once the position after the last line has scrolled above the top edge.
		if (768 - per + height < 0) finish = 1;

		bb_graphics.g_SetColor(255, 255, 255);

		return 0;
	}

	@Override
	public final int update(boolean fading) {
		if (!fading) {
			if (AppGlobals.g_mouse.leftPressed != 0 || finish != 0) AppGlobals.g_control.setScreen("MAIN_MENU");

			per += bb_MControl.g_delta;
		}
		return 0;
	}

	@Override
	public final int prepare() {
		background = bb_graphics.g_LoadImage("gfx/backgrounds/outro-3.jpg", 1, c_Image.m_DefaultFlags);

		per = 0;
		finish = 0;

		return 0;
	}

	@Override
	public final int free() {
		background.p_Discard();
		background = null;

		return 0;
	}

	@Override
	public final int setup() {
		TxtFile file = GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir + "/" + "credits.txt");
		CreditsText temp;

		for (int i = 1; i <= file.lines(); i++) {
			temp = new CreditsText().init2();
			temp.text = GuiUtils.readTxtData(file, i);
			// "$" is tested first, so a line containing both markers gets size 3.
			if (temp.text.indexOf("$", 0) > -1) temp.size = 3;
			else if (temp.text.indexOf("#", 0) > -1) temp.size = 2;
			else temp.size = 1;

			temp.text = bb_std_lang.replace(temp.text, "$", "");
			temp.text = bb_std_lang.replace(temp.text, "#", "");

			list.addLast(temp);
		}

		return 0;
	}
}
