/*
 * Holds where one glyph sits on its font page and how far it is offset and advanced; create fills
 * the layout fields and draw copies the glyph's rectangle to the screen.
 */
package com.galdatix.mysteryriddles;

/**
 * One glyph of an AngelFont: its rectangle on a font page image, the offsets it is drawn at and
 * the pen advance after it. asc holds the char code read from the font file.
 */
class CharInfo {
	int asc=0;
	int x=0;
	int y=0;
	int width=0;
	int height=0;
	int xOffset=0;
	int yOffset=0;
	int xAdvance=0;
	int page=0;

	/**
	 * Fills every field except asc, which is set on its own, and returns this so that making and
	 * filling a CharInfo fit in one expression.
	 */
	public final CharInfo create(int x, int y, int width, int height, int xOffset, int yOffset, int xAdvance, int page) {
		this.x=x;
		this.y=y;
		this.width=width;
		this.height=height;
		this.xOffset=xOffset;
		this.yOffset=yOffset;
		this.xAdvance=xAdvance;
		this.page=page;
		return this;
	}

	// Draws the glyph's rectangle of the page image with its top left at (x+xOffset, y+yOffset)
	public final void draw(c_Image fontImage, float linex, float liney) {
		bb_graphics.g_DrawImageRect(fontImage, linex+this.xOffset, liney+this.yOffset, this.x, this.y, this.width, this.height, 0);
	}
}
