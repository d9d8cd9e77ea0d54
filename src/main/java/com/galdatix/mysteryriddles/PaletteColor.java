/*
 * Defines clickable palette tiles for the puzzle screen. setup fills the shared colors table with
 * sixteen entries, and each entry has a tile image index and RGB values. Each frame, update reads
 * the global mouse and GUI lock to track a press inside the tile. On release it makes the tile the
 * palette's active tool, and also the active colour when id is above 1. draw eases per toward dPer
 * so the pressed tile grows, and it marks the active tool with a selector. Call set first, since
 * update hit-tests against that position.
 */
package com.galdatix.mysteryriddles;

class PaletteColor {

	/**
	 * Shared table indexed by id. setup writes slots 1 to 16 only, so the table must already hold
	 * at least 17 slots, and slot 0 is left untouched.
	 */
	static PaletteColor[] colors;
	c_TDim dim = new c_TDim().m_TDim_new3();
	/**
	 * Eased press amount that draw moves toward dPer. update sets dPer to 1 while the tile is held
	 * and to 0 otherwise.
	 */
	float per = 0;
	float dPer = 0;
	int id = 0;
	/**
	 * Index into the tile images, used to draw this entry and, when it is the active colour, the
	 * eraser's background.
	 */
	int resId = 0;
	int r = 0, g = 0, b = 0;
	/**
	 * Nonzero while the mouse is down inside the tile. A release that finds it set selects this
	 * tile.
	 */
	int holded = 0;

	//set position X and Y
	public final int set (int x, int y) {
		dim.x = x;
		dim.y = y;
		return 0;
	}

	//drawing function
	public final int draw () {
		//updating percent and new percent
		per = bb_functions.g_UpdatePer(per, dPer, (float)0.1, (float)-1);
		//drawing image
		bb_graphics.g_PushMatrix();
		// Shifts back by half the extra size so the tile grows around its centre. With a tile size
		// of 32 and per 1, the scale is 1.2, the tile becomes 38.4 wide, and the origin moves 3.2
		// left and up.
		bb_graphics.g_Translate(dim.x - bb_MPicrossGame.g_sizes[0] / 2.0f * per * (float)0.2, dim.y - bb_MPicrossGame.g_sizes[0] / 2.0f * per * (float)0.2);
		bb_graphics.g_Scale((float)1 + per * (float)0.2, (float)1 + per * (float)0.2);
		//the eraser tile shows the active color underneath
		if (this.id == 1 && AppGlobals.g_fillapixGame.m_palette.activeColor != null)
			bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_tile[AppGlobals.g_fillapixGame.m_palette.activeColor.resId][0], 0, 0, 0);
		bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_tile[this.resId][0], 0, 0, 0);
		bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_colorsFrame, -1, -1, 0);
		// Only the tile held as activeTool shows the selector, placed 2 pixels in from its
		// bottom-right corner.
		if (AppGlobals.g_fillapixGame.m_palette.activeTool == this)
			bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_colorsSelector, bb_MPicrossGame.g_sizes[0] - bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_colorsSelector) - 2, bb_MPicrossGame.g_sizes[0] - bb_functions.g_ImageHeight(bb_MPicrossResources.g_rPicross.m_colorsSelector) - 2, 0);
		bb_graphics.g_PopMatrix();
		return 0;
	}

	//update function, responsible for button logic
	public final int update () {
		//if left mouse button is holded and gui is not locked
		if (AppGlobals.g_mouse.leftHolded != 0 && AppGlobals.g_fillapixGame.m_guiLock == 0) {
			//checking if mouse position is in button area
			if (AppGlobals.g_mouse.x >= this.dim.x && AppGlobals.g_mouse.x <= this.dim.x + bb_MPicrossGame.g_sizes[0] && AppGlobals.g_mouse.y >= this.dim.y && AppGlobals.g_mouse.y <= this.dim.y + bb_MPicrossGame.g_sizes[0])
				this.holded = 1;
			else
				this.holded = 0;
		//otherwise if button was holded (and left mouse button is realesed)
		} else {
			// Selection happens on the frame the press ends, not while held. Dragging off the tile
			// before release cancels it, because the held branch has already cleared holded.
			if (this.holded != 0) {
				AppGlobals.g_fillapixGame.m_palette.activeTool = this;
				// Id 1 selects the tool without changing activeColor, so draw can still show the
				// previous colour beneath it.
				if (this.id > 1)
					AppGlobals.g_fillapixGame.m_palette.activeColor = this;
				AppGlobals.g_globalSound.p_PlayMySound(8, 0, 1);
			}
			this.holded = 0;
		}
		//setting new percent of button
		if (this.holded != 0) {
			this.dPer = 1;
		} else {
			this.dPer = 0;
		}
		return 0;
	}

	//init (constructor) function
	public final PaletteColor init (int id, int resId, int r, int g, int b) {
		this.id = id;
		this.resId = resId;
		this.r = r;
		this.g = g;
		this.b = b;
		return this;
	}

	//init2 (second constructor) function
	public final PaletteColor init2 () {
		return this;
	}

	/**
	 * Fills the table with each id equal to its slot index. Id 7 repeats the RGB of id 1 but uses
	 * a different tile.
	 */
	public static int setup () {
		colors[1] = new PaletteColor ().init(1, 16, 0, 0, 0);
		colors[2] = new PaletteColor ().init(2, 3, 255, 0, 0);
		colors[3] = new PaletteColor ().init(3, 1, 0, 0, 255);
		colors[4] = new PaletteColor ().init(4, 5, 255, 255, 0);
		colors[5] = new PaletteColor ().init(5, 2, 0, 255, 0);
		colors[6] = new PaletteColor ().init(6, 4, 255, 255, 255);
		colors[7] = new PaletteColor ().init(7, 8, 0, 0, 0);
		colors[8] = new PaletteColor ().init(8, 12, 145, 83, 47);
		colors[9] = new PaletteColor ().init(9, 11, 54, 194, 230);
		colors[10] = new PaletteColor ().init(10, 7, 8, 140, 47);
		colors[11] = new PaletteColor ().init(11, 9, 94, 94, 94);
		colors[12] = new PaletteColor ().init(12, 14, 255, 101, 29);
		colors[13] = new PaletteColor ().init(13, 6, 255, 167, 37);
		colors[14] = new PaletteColor ().init(14, 15, 230, 54, 112);
		colors[15] = new PaletteColor ().init(15, 10, 209, 54, 230);
		colors[16] = new PaletteColor ().init(16, 13, 116, 54, 235);
		return 0;
	}

}
