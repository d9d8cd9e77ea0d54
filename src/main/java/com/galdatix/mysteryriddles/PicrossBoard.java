/*
 * Holds a picross board of up to 25 by 25 tiles, builds row and column clue sets from the tile
 * ids, and handles drawing, pinch zoom, two-finger panning and drag selection. load reads the
 * dimensions and tile values from a level file, resets the board through clear, derives zoom from
 * the size index, creates the clues and centres the board. Each update either runs a push-back
 * animation (updatePushAway) or processes touches. Two touches zoom or move the board, and their
 * release runs checkDims to schedule a push-back. A single touch drags a straight highlight line
 * across tiles, and releasing it applies select, break or discover to the highlighted unrevealed
 * tiles. dim holds the board centre and pixel size, which drawing, hit tests and clamping all
 * share.
 */
package com.galdatix.mysteryriddles;

class PicrossBoard
{
	/**
	 * dim stores the board centre in x and y and its pixel size in w and h. The shown code uses
	 * only hDim's x and y, as the touch point where the current drag started.
	 */
	c_TDim						dim = null, hDim = null;
	
	/**
	 * init allocates 25 rows of 25 slots. After load, only the first rows by cols entries hold
	 * tiles, and clear nulls all of them.
	 */
	PicrossTile				tile[][] = new PicrossTile[25][];
	
	/**
	 * checkDims reads only indices 1 and 2 as horizontal bounds and 5 and 4 as vertical bounds.
	 */
	int						max[] = new int[10];
	
	int						rows = 0, cols = 0;
	
	/**
	 * These are 0/1 flags. clear sets moveing to 1, so the first update with fewer than two
	 * touches runs checkDims and settles the board position.
	 */
	int						gesture = 0, zooming = 0, moveing = 0;
	
	int						pushAwayX = 0, pushAwayY = 0;		
	
	/**
	 * per is the fade-in progress from 0 to 1, advanced by updateFade. fa is the frame's own alpha
	 * factor, advanced in update only after per reaches exactly 1.
	 */
	float					per = 0, fa = 0;
	
	boolean					overTile = false;

	/**
	 * createNumbers fills this with one clue set per row, then one per column.
	 */
	ObjectList numberSet = new ObjectList().init();
	
	int						size = 0;
	
	/**
	 * zoom is clamped to 0..6 by zoom(float). In countBestTileSize, zoom 0 gives a tile size of
	 * g_sizes[4] and zoom 4 gives g_sizes[0].
	 */
	float					zoom = 0;
	int						bestTileSize = 0;
	float					tileZoomRatio = 0;	
	
	/**
	 * This is the selected value of the tile where the drag began. On release of a multi-tile
	 * drag, only tiles with the same value get selectTile.
	 */
	int						firstOverSelected = 0;
	int						maxOverNr = 0;
	/**
	 * These hold the far end of the drag line for drawCounter. lastOverC is used as the first
	 * (row) index of tile.
	 */
	int						lastOverC = 0, lastOverR = 0;	
	
	/**
	 * These are the push-back progress (perX, perY), start positions (dx1, dy1) and targets (dx2,
	 * dy2) used by updatePushAway.
	 */
	float					perX = 0, dx2 = 0, dx1 = 0, perY = 0, dy1 = 0, dy2 = 0;
	/**
	 * This is the touch snapshot from getTouches. It is the baseline for the 25-pixel zoom and
	 * move thresholds and for pinch distance changes.
	 */
	float					gx1 = 0, gy1 = 0, gx2 = 0, gy2 = 0;

	/**
	 * This stays 1 after a two-finger gesture until the button is released, so lifting one finger
	 * does not start a tile drag.
	 */
	int						lockAfterGesture = 0;
	
	/**
	 * cx and cy are the pinch midpoint. ix and iy are that midpoint's offset from the board centre
	 * in unscaled units. hx and hy are the finger's grab offset while moving.
	 */
	float					cx = 0, cy = 0, ix = 0, iy = 0, hx = 0, hy = 0;
	
	/**
	 * hDir is 1 for a horizontal drag and 0 for a vertical one. hStart and hEnd are the ordered
	 * span between the drag start and the finger on that axis.
	 */
	int						hDir = 0, hStart = 0, hEnd = 0;
	
	int						cancelMove = 0;
	
	/**
	 * overTileC is the row index i and overTileR is the column index j of the tile where the drag
	 * began.
	 */
	int						overTileR = 0, overTileC = 0;
	
	public final PicrossBoard init() {
		dim = new c_TDim().m_TDim_new3();
		hDim = new c_TDim().m_TDim_new3();		
		for (int i = 0; i <= 24; i++) {
			tile[i] = new PicrossTile[25];
		}
		max[1] = 10;
		max[2] = 808;
		max[5] = 10;
		max[4] = 758;
		return this;
	}
	
	/**
	 * Returns a fresh 25 by 25 array with 1 where a tile's state is positive and 0 everywhere
	 * else. Cells outside rows by cols are written as 0 without touching the tile, so their null
	 * slots are never read.
	 */
	public final int[][] getGrid() {
		int[][] tab = c_Factory.m_Array2D(25, 25);
		for (int i = 0; i <= 24; i++) {
			for (int j = 0; j <= 24; j++) {
				if (i < rows && j < cols) {
					if (tile[i][j].state > 0) {
						tab[i][j] = 1;
					}
					else {
						tab[i][j] = 0;
					}
				}
				else {
					tab[i][j] = 0;
				}
			}
		}
		return tab;
	}
	
	/**
	 * Resets the gesture and fade state, nulls every tile and empties the clue list. rows and cols
	 * are kept, so per-tile methods need load to recreate the tiles before they run.
	 */
	public final int clear() {
		gesture = 0; zooming = 0; moveing = 1;
		pushAwayX = 0; pushAwayY = 0;
		per = 0; fa = 0;
		overTile = false;
		for (int i = 0; i <= 24; i++) {
			for (int j = 0; j <= 24; j++) {
				tile[i][j] = null;
			}
		}
		numberSet.clear();
		return 0;
	}
	
	/**
	 * vts scales g_sizes[4] linearly with zoom. The loop picks the g_sizes index 0..4 nearest to
	 * vts, and ties keep the lower index because the comparison is strict. tileZoomRatio stretches
	 * that size back to vts.
	 */
	public final int countBestTileSize() {
		int size = 0;
		float value = 0;
		float vts = bb_MPicrossGame.g_sizes[4] * (1 + ((bb_MPicrossGame.g_sizes[0] / bb_MPicrossGame.g_sizes[4]) - 1) * (zoom / 4));
		value = bb_math.g_Abs2(bb_MPicrossGame.g_sizes[0] - vts);
		for (int i = 1; i <= 4; i++) {
			if (bb_math.g_Abs2(bb_MPicrossGame.g_sizes[i] - vts) < value) {
				value = bb_math.g_Abs2(bb_MPicrossGame.g_sizes[i] - vts);
				size = i;
			}
		}
		bestTileSize = size;
		tileZoomRatio = vts / bb_MPicrossGame.g_sizes[size];
		// Adds one g_tSpace gap per completed group of five after the first. For example, 10
		// columns give 10 tiles plus one gap, and 15 columns give 15 tiles plus two gaps (integer
		// division).
		dim.w = (bb_MPicrossGame.g_sizes[bestTileSize] * tileZoomRatio) * cols + ((cols / 5) - 1) * bb_MPicrossBoard.g_tSpace;
		dim.h = (bb_MPicrossGame.g_sizes[bestTileSize] * tileZoomRatio) * rows + ((rows / 5) - 1) * bb_MPicrossBoard.g_tSpace;
		return 0;
	}
	
	public final int createNumbers() {
		int count = 0;
		c_TPicrossNumberSet clueSet = null;
		int counters = 0;
		// row clues
		for (int i = 0; i <= rows - 1; i++) {
			count = 0;
			counters = 1;
			clueSet = new c_TPicrossNumberSet().m_TPicrossNumberSet_new(1, i);
			for (int j = cols - 1; j >= 0; j--) {
				if (tile[i][j].id != 0) {
					count++;
				}
				else {
					if (count != 0) {
						clueSet.m_list.addLast(new PicrossNumber().init(count, i, j + 1, 1));
						count = 0;
						counters++;
					}
				}
			}
			if (count != 0) {
				clueSet.m_list.addLast(new PicrossNumber().init(count, i, 0, 1));
			}
			// counters is still 1 only when no run was closed, so a row with no filled tile gets a
			// single clue of 0 with position -1.
			if (count == 0 && counters == 1) {
				clueSet.m_list.addLast(new PicrossNumber().init(count, i, -1, 1));
			}
			numberSet.addLast(clueSet);
		}
		// column clues
		for (int i = 0; i <= cols - 1; i++) {
			count = 0;
			counters = 1;
			clueSet = new c_TPicrossNumberSet().m_TPicrossNumberSet_new(0, i);
			for (int j = rows - 1; j >= 0; j--) {
				if (tile[j][i].id != 0) {
					count++;
				}
				else {
					if (count != 0) {
						clueSet.m_list.addLast(new PicrossNumber().init(count, i, j + 1, 0));
						count = 0;
						counters++;
					}
				}
			}
			if (count != 0) {
				clueSet.m_list.addLast(new PicrossNumber().init(count, i, 0, 0));
			}
			if (count == 0 && counters == 1) {
				clueSet.m_list.addLast(new PicrossNumber().init(count, i, -1, 0));
			}
			numberSet.addLast(clueSet);
		}
		return 0;
	}
	
	/**
	 * Returns the largest size among row clue sets (orientation 1) that are not fully discovered,
	 * or 0 if there are none. numbersHeight does the same for column sets.
	 */
	public final float numbersWidth() {
		float width = 0;
		float w = 0;
		c_TPicrossNumberSet temp = null;
		ObjectEnumerator e = numberSet.objectEnumerator();
		for (; e.hasNext(); ) {
			temp = e.nextObject();
			if (temp.m_orientation == 0) continue;
			if (temp.m_allDiscovered != 0) continue;
			w = temp.p_GetSize();
			if (w > width) {
				width = w;
			}
		}
		return width;
	}
	
	public final float numbersHeight() {
		float height = 0;
		float h = 0;
		c_TPicrossNumberSet temp = null;
		ObjectEnumerator e = numberSet.objectEnumerator();
		for (; e.hasNext(); ) {
			temp = e.nextObject();
			if (temp.m_orientation == 1) continue;
			if (temp.m_allDiscovered != 0) continue;
			h = temp.p_GetSize();
			if (h > height) {
				height = h;
			}
		}
		return height;
	}
	
	public final int load(c_TRCMFile file) {
		int i = 0, j = 0;
		// Index 0 of the dims entry is the row count and index 1 is the column count. Both must be
		// at most 25 to fit the tile array.
		rows = (int)file.p_getFloat("level::data::dims", 0, 0);
		cols = (int)file.p_getFloat("level::data::dims", 1, 0);
		size = (int)file.p_getFloat("level::data::size", 0, 0);
		clear();
		for (i = 0; i <= rows - 1; i++) {
			for (j = 0; j <= cols - 1; j++) {
				tile[i][j] = new PicrossTile().init(j, i, (int)file.p_getFloat("level::tiles::row"+String.valueOf(i), j, 0));
			}
		}
		float vts = bb_MPicrossGame.g_sizes[size];
		// Inverts the countBestTileSize formula so that vts equals g_sizes[size]. A level using
		// g_sizes[4] loads at zoom 0, and one using g_sizes[0] loads at zoom 4.
		zoom = ((vts / bb_MPicrossGame.g_sizes[4]) - 1) / ((bb_MPicrossGame.g_sizes[0] / bb_MPicrossGame.g_sizes[4]) - 1) * 4;
		countBestTileSize();
		dim.w = (cols * bb_MPicrossGame.g_sizes[size]) + ((cols / 5) - 1) * bb_MPicrossBoard.g_tSpace;
		dim.h = (rows * bb_MPicrossGame.g_sizes[size]) + ((rows / 5) - 1) * bb_MPicrossBoard.g_tSpace;
		// The clues must exist before numbersWidth and numbersHeight are called, because the board
		// centre is shifted right and down by half the clue extents.
		createNumbers();
		dim.x = 420 + numbersWidth() / 2;
		dim.y = 384 + numbersHeight() / 2;
		return 0;
	}
	
	/**
	 * Positive entries set the state to 1 and negative entries set it to -1. Zero leaves the tile
	 * unchanged, and entries beyond rows by cols are ignored.
	 */
	public final int setGrid(int[][] tab) {
		for (int i = 0; i <= 24; i++) {
			for (int j = 0; j <= 24; j++) {
				if (i < rows && j < cols) {
					if (tab[i][j] > 0) {
						tile[i][j].state = 1;
					}
					else {
						if (tab[i][j] < 0) {
							tile[i][j].state = -1;
						}
					}
				}
			}
		}
		return 0;
	}
	
	/**
	 * Draws around the origin, because draw has already translated to the board centre. Corner
	 * pieces sit 10 pixels outside the board. The edge and centre pieces are stretched by the
	 * remaining length divided by their image size. The alpha is fa times frameAlpha times 0.6.
	 */
	public final int drawFrame(float frameAlpha) {
		int x, y, w, h;
		bb_graphics.g_SetAlpha(fa * frameAlpha * 0.6f);
		x = (int)(-dim.w / 2);
		y = (int)(-dim.h / 2);
		w = (int)dim.w;
		h = (int)dim.h;
		bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_frame1[7],
							 x - 10,
							 y - 10,
							 0);
		bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_frame1[9],
							 x + w - 11,
							 y - 10,
							 0);
		bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_frame1[8],
							 x - 10,
							 y + h - 10,
							 0);
		bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_frame1[10],
							 x + w - 11,
							 y + h - 10,
							 0);
		bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_frame1[2],
							 x + w - 11,
							 y + 10,
							 0,
							 1,
							 (h - 20) / bb_functions.g_ImageHeight(bb_MPicrossResources.g_rPicross.m_frame1[2]),
							 0);
		bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_frame1[1],
							 x - 10,
							 y + 10,
							 0,
							 1,
							 (h - 20) / bb_functions.g_ImageHeight(bb_MPicrossResources.g_rPicross.m_frame1[1]),
							 0);
		bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_frame1[5],
							 x + 11,
							 y - 10,
							 0,
							 (w - 22) / bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_frame1[5]),
							 1,
							 0);
		bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_frame1[4],
							 x + 11,
							 y + h - 10,
							 0,
							 (w - 22) / bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_frame1[4]),
							 1,
							 0);
		bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_frame1[3],
							 x + 11,
							 y + 10,
							 0,
							 (w - 22) / bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_frame1[3]),
							 (h - 20) / bb_functions.g_ImageHeight(bb_MPicrossResources.g_rPicross.m_frame1[3]),
							 0);
		bb_graphics.g_SetAlpha(1);
		return 0;
	}
	
	public final int drawCounter() {
		// The counter is drawn only while a drag covers two or more tiles. It is placed 50 pixels
		// up and left of the far-end tile's centre, with a line from that tile's corner to a point
		// 22 pixels along 45 degrees from the counter.
		if (maxOverNr >= 2 && overTile) {
			bb_graphics.g_SetAlpha(0.7f);
			bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_counter,
							 (tile[lastOverC][lastOverR].getDrawX() + tile[lastOverC][lastOverR].getDrawSize() / 2 - 50),
							 (tile[lastOverC][lastOverR].getDrawY() + tile[lastOverC][lastOverR].getDrawSize() / 2 - 50), 0);
			bb_graphics.g_SetColor(247, 222, 113);
			bb_graphics.g_DrawLine(tile[lastOverC][lastOverR].getDrawX(),
							   tile[lastOverC][lastOverR].getDrawY(),
							   tile[lastOverC][lastOverR].getDrawX() + tile[lastOverC][lastOverR].getDrawSize() / 2 - 50 + (float)Math.cos(bb_std_lang.D2R * (45 + 360)) * 22,
							   tile[lastOverC][lastOverR].getDrawY() + tile[lastOverC][lastOverR].getDrawSize() / 2 - 50 + (float)Math.sin(bb_std_lang.D2R * (45 + 360)) * 22);
			bb_graphics.g_SetAlpha(1);
			bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[2]);
			bb_functions.g__DrawText(String.valueOf(maxOverNr),
							   (int)(tile[lastOverC][lastOverR].getDrawX() + tile[lastOverC][lastOverR].getDrawSize() / 2 - 50 - bb_functions.g__TextWidth(String.valueOf(maxOverNr)) / 2f),
							   (int)(tile[lastOverC][lastOverR].getDrawY() + tile[lastOverC][lastOverR].getDrawSize() / 2 - 50 - bb_functions.g__TextHeight(String.valueOf(maxOverNr)) / 2f + 2), 1);
			bb_graphics.g_SetColor(255, 255, 255);
		}
		return 0;
	}
	
	public final int draw(int onlyTiles, float frameAlpha) {
		// Recomputes the tile size every frame, so zoom changes take effect before the tiles draw.
		countBestTileSize();
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate(dim.x, dim.y);
		drawFrame(per * frameAlpha);
		for (int i = 0; i <= rows - 1; i++) {
			for (int j = 0; j <= cols - 1; j++) {
				tile[i][j].draw(frameAlpha, onlyTiles);
			}
		}
		bb_graphics.g_PopMatrix();
		if (onlyTiles == 0) {
			// Sets the clue overlay origin, which is static on c_TPicrossNumberSet, to the left of
			// the board by the clue width and above it by the clue height.
			c_TPicrossNumberSet.m_ovX = dim.x - dim.w / 2f - numbersWidth();
			c_TPicrossNumberSet.m_ovY = dim.y - dim.h / 2f - numbersHeight();
			ObjectEnumerator e = numberSet.objectEnumerator();
			for (; e.hasNext(); ) {
				e.nextObject().p_Draw2();
			}
		}
		if (onlyTiles == 0) { drawCounter(); }
		return 0;
	}
	
	public final int clearSelectedTiles() {
		for (int i = 0; i <= rows - 1; i++) {
			for (int j = 0; j <= cols - 1; j++) {
				tile[i][j].selected = 0;
			}
		}
		return 0;
	}
	
	/**
	 * Each axis advances by 0.05 times delta per call, is eased by g_Sin90 from its start to its
	 * target, and stops once the progress reaches 1.
	 */
	public final int updatePushAway() {
		if (pushAwayX != 0) {
			perX += bb_MControl.g_delta * 0.05f;
			if (perX >= 1) {
				perX = 1;
				pushAwayX = 0;
				dim.x = dx2;
			}
			dim.x = dx1 + (dx2 - dx1) * bb_functions.g_Sin90(perX);
		}
		if (pushAwayY != 0) {
			perY += bb_MControl.g_delta * 0.05f;
			if (perY >= 1) {
				perY = 1;
				pushAwayY = 0;
			}
			dim.y = dy1 + (dy2 - dy1) * bb_functions.g_Sin90(perY);
		}
		return 0;
	}
	
	public final int getTouches() {
		gx1 = AppGlobals.g_mouse.x;
		gy1 = AppGlobals.g_mouse.y;
		gx2 = AppGlobals.g_mouse.x2;
		gy2 = AppGlobals.g_mouse.y2;
		return 0;
	}
	
	public final int resetTilesSelection() {
		overTile = false;
		maxOverNr = 0;
		for (int i = 0; i <= rows - 1; i++) {
			for (int j = 0; j <= cols - 1; j++) {
				tile[i][j].over = 0;
			}
		}
		return 0;
	}
	
	/**
	 * When the board plus clues is wider than max[2] - max[1] (798 with these values), the board
	 * is only pulled back if its right edge is left of max[2] or its left edge is right of max[1]
	 * plus the clue width. Otherwise it is always recentred at 420 plus half the clue width. The
	 * vertical axis works the same way against max[4] - max[5] (748).
	 */
	public final int checkDims() {
		float nw = numbersWidth();
		float nh = numbersHeight();
		if (dim.w + nw > max[2] - max[1]) {
			if (dim.x < -dim.w / 2 + max[2]) {
				dx2 = -dim.w / 2 + max[2];
				dx1 = dim.x;
				pushAwayX = 1;
				perX = 0;
			}
			if (dim.x > dim.w / 2 + max[1] + nw) {
				dx2 = dim.w / 2 + max[1] + nw;
				dx1 = dim.x;
				pushAwayX = 1;
				perX = 0;
			}
		} else {
			dx2 = 420 + nw / 2;
			dx1 = dim.x;
			pushAwayX = 1;
			perX = 0;
		}
		if (dim.h + nh > max[4] - max[5]) {
			if (dim.y < -dim.h / 2 + max[4]) {
				dy2 = -dim.h / 2 + max[4];
				dy1 = dim.y;
				pushAwayY = 1;
				perY = 0;
			}
			if (dim.y > dim.h / 2 + max[5] + nh) {
				dy2 = dim.h / 2 + max[5] + nh;
				dy1 = dim.y;
				pushAwayY = 1;
				perY = 0;
			}
		} else {
			dy2 = 384 + nh / 2;
			dy1 = dim.y;
			pushAwayY = 1;
			perY = 0;
		}
		return 0;
	}
	
	/**
	 * r is the change in pinch distance in pixels, so 100 pixels add one zoom step, clamped to
	 * 0..6.
	 */
	public final int zoom(float r) {
		zoom += r / 100;
		if (zoom < 0) zoom = 0;
		if (zoom > 6) zoom = 6;
		return 0;
	}
	
	public final int update() {
		// While a push-back runs, touches are ignored and only updatePushAway advances.
		if (pushAwayX == 0 && pushAwayY == 0) {
			if (AppGlobals.g_mouse.touching > 1) {
				if (gesture == 0) { 
					getTouches();
					resetTilesSelection();
				}
				gesture = 1;
				lockAfterGesture = 1;
			}
			else {
				if (zooming != 0 || moveing != 0) {
					checkDims();
				}
				gesture = 0;
				zooming = 0;
				moveing = 0;
				// Returns as soon as checkDims has scheduled a push-back, so the animation starts
				// on the next frame.
				if (pushAwayX != 0 || pushAwayY != 0) return 0;
			}
			// An undecided gesture becomes a zoom when the finger distance changes by more than 25
			// pixels. Otherwise it becomes a move once the first finger travels 25 pixels inside
			// the board with x below 855.
			if (gesture != 0 && zooming == 0 && moveing == 0) {
				AppGlobals.g_picrossGame.m_guiLock = 1;
				if (bb_math.g_Abs2(bb_functions.g_Distance(AppGlobals.g_mouse.x,
									   AppGlobals.g_mouse.y,
									   AppGlobals.g_mouse.x2,
									   AppGlobals.g_mouse.y2) - bb_functions.g_Distance(gx1, gy1, gx2, gy2)) > 25) { // zoom
					zooming = 1;
					getTouches();
					if (AppGlobals.g_mouse.x < AppGlobals.g_mouse.x2) cx = AppGlobals.g_mouse.x + (AppGlobals.g_mouse.x2 - AppGlobals.g_mouse.x) / 2;
					else cx = AppGlobals.g_mouse.x2 + (AppGlobals.g_mouse.x - AppGlobals.g_mouse.x2) / 2;
					if (AppGlobals.g_mouse.y < AppGlobals.g_mouse.y2) cy = AppGlobals.g_mouse.y + (AppGlobals.g_mouse.y2 - AppGlobals.g_mouse.y) / 2;
					else cy = AppGlobals.g_mouse.y2 + (AppGlobals.g_mouse.y - AppGlobals.g_mouse.y2) / 2;
					// The midpoint offset is divided by the current scale factor. With an offset
					// of 100 at factor 2, ix is 50, so factor 3 later places dim.x at cx - 150 and
					// keeps the same board point under the fingers.
					ix = (cx - dim.x) / (1 + ((bb_MPicrossGame.g_sizes[0] / bb_MPicrossGame.g_sizes[4]) - 1) * (zoom / 4)); 
					iy = (cy - dim.y) / (1 + ((bb_MPicrossGame.g_sizes[0] / bb_MPicrossGame.g_sizes[4]) - 1) * (zoom / 4));
				}
				else {
					if (bb_functions.g_Distance(AppGlobals.g_mouse.x, AppGlobals.g_mouse.y, gx1, gy1) > 25 && AppGlobals.g_mouse.x >= dim.x - dim.w / 2 && AppGlobals.g_mouse.x <= dim.x + dim.w / 2 && AppGlobals.g_mouse.y >= dim.y - dim.h / 2 && AppGlobals.g_mouse.y <= dim.y + dim.h / 2 && AppGlobals.g_mouse.x < 855) { // move
						hx = AppGlobals.g_mouse.x - dim.x; 
						hy = AppGlobals.g_mouse.y - dim.y;
						moveing = 1;
					}
				}
			}
			else if (zooming != 0) {
				zoom(bb_functions.g_Distance(AppGlobals.g_mouse.x, AppGlobals.g_mouse.y, AppGlobals.g_mouse.x2, AppGlobals.g_mouse.y2) -
									bb_functions.g_Distance(gx1, gy1, gx2, gy2));
				dim.x = cx - ix * (1 + ((bb_MPicrossGame.g_sizes[0] / bb_MPicrossGame.g_sizes[4]) - 1) * (zoom / 4));
				dim.y = cy - iy * (1 + ((bb_MPicrossGame.g_sizes[0] / bb_MPicrossGame.g_sizes[4]) - 1) * (zoom / 4));
				// Rebaselines after each step, so zoom receives only this frame's distance change.
				getTouches();
			}
			else if (moveing != 0) {
				dim.x = AppGlobals.g_mouse.x - hx;
				dim.y = AppGlobals.g_mouse.y - hy;
			}
			else {
				if (AppGlobals.g_mouse.leftHolded == 0) lockAfterGesture = 0;
				if (lockAfterGesture != 0) return 0;
				ObjectEnumerator e = numberSet.objectEnumerator();
				for (; e.hasNext(); ) {
					e.nextObject().p_Update2();
				}
				if (per == 1) fa = bb_functions.g_UpdatePer(fa, 1, 0.05f, -1); 
				int i     = 0, j = 0,
					dx    = 0, dy = 0, 
					size  = 0; 

				if (AppGlobals.g_picrossGame.m_boardLock != 0) {
					overTile = false;
					return 0;
				}

				// releasing the touch applies the action to every highlighted tile
				if (AppGlobals.g_mouse.leftHolded == 0) {
					if (overTile) {
						for (i = 0; i <= rows - 1; i++) {
							for (j = 0; j <= cols - 1; j++) {
								// Only unrevealed tiles (state below 0) that are not
								// tutorial-locked are acted on.
								if (tile[i][j].over != 0 && tile[i][j].state < 0 && tile[i][j].tutorialLock == 0) {
									if (AppGlobals.g_picrossGame.m_selectMode != 0) {
										if (maxOverNr <= 1 || tile[i][j].selected == firstOverSelected) {
											tile[i][j].selectTile();
										}
									}
									else {
										if (AppGlobals.g_picrossGame.m_selectTool.mode != 0) {
											tile[i][j].breakTile();
										}
										else {
											tile[i][j].discover();
										}
									}
								}
							}
						}
					}
					overTile = false;
				}
				if (overTile) {
					// The axis with the larger distance from the drag start wins, and ties are
					// vertical. On the frame a drag begins, overTile is still false, so this waits
					// a frame.
					if (bb_math.g_Abs2(hDim.x - AppGlobals.g_mouse.x) > bb_math.g_Abs2(hDim.y - AppGlobals.g_mouse.y)) hDir = 1;
					else hDir = 0;
					if (hDir != 0) {
						if (hDim.x < AppGlobals.g_mouse.x) {
							hStart = (int)hDim.x;
							hEnd = AppGlobals.g_mouse.x;
						}
						else {
							hStart = AppGlobals.g_mouse.x;
							hEnd = (int)hDim.x;
						}
					}
					else {
						if (hDim.y < AppGlobals.g_mouse.y) {
							hStart = (int)hDim.y;
							hEnd = AppGlobals.g_mouse.y;
						}
						else {
							hStart = AppGlobals.g_mouse.y;
							hEnd = (int)hDim.y;
						}
					}
				}
				// check drops to 0 on the frame a drag begins, so highlighting starts on the
				// following frame.
				int check = 1;
				maxOverNr = 0;
				for (i = 0; i <= rows - 1; i++) {
					for (j = 0; j <= cols - 1; j++) {
						tile[i][j].update();
						dx = tile[i][j].getDrawX();
						dy = tile[i][j].getDrawY();
						size = tile[i][j].getDrawSize();
						tile[i][j].over = 0;
						if (AppGlobals.g_picrossGame.m_boardLock != 0 || cancelMove != 0) continue;
						if (tile[i][j].getDrawX() > 842) continue;
						if (AppGlobals.g_mouse.leftHolded == 0) continue;
						// The first tile under the finger while no drag is active becomes the drag
						// start.
						if (AppGlobals.g_mouse.x >= dx && AppGlobals.g_mouse.x <= dx + size && AppGlobals.g_mouse.y >= dy && AppGlobals.g_mouse.y <= dy + size && overTile == false) {
							overTile = true; overTileR = j; overTileC = i;
							firstOverSelected = tile[i][j].selected;
							hDim.x = AppGlobals.g_mouse.x;
							hDim.y = AppGlobals.g_mouse.y;
							check = 0;
							AppGlobals.g_picrossGame.m_guiLock = 1;
						}
						if (check != 0 && overTile == true) {
							if (hDir != 0) {
								// A horizontal drag highlights tiles whose y band contains the
								// start point and whose x range overlaps the span. overNr counts
								// from the start, so start column 3 and tile column 6 give 4.
								if (hDim.y >= dy && hDim.y < dy + size && hStart < dx + size && hEnd > dx) {
									tile[i][j].over = 1;
									tile[i][j].overNr = bb_math.g_Abs(overTileR - j) + 1;
								}
							}
							else {
								if (hDim.x >= dx && hDim.x < dx + size && hStart < dy + size && hEnd > dy) {
									tile[i][j].over = 1;
									tile[i][j].overNr = bb_math.g_Abs(overTileC - i) + 1;
								}
							}							
						}
					}
				}
				for (i = 0; i <= rows - 1; i++) {
					for (j = 0; j <= cols - 1; j++) {
						if (tile[i][j].over != 0) maxOverNr++;
					}
				}
				if (overTile == true && maxOverNr > 1) {
					if (hDir != 0) {
						// The far end lies maxOverNr - 1 tiles from the start, toward the finger.
						// Start column 5 with 3 highlighted tiles and the finger to the left gives
						// column 3.
						if (AppGlobals.g_mouse.x < tile[overTileC][overTileR].getDrawX()) {
							lastOverR = overTileR - maxOverNr + 1;
							lastOverC = overTileC;
						}
						else {
							lastOverR = overTileR + maxOverNr - 1;
							lastOverC = overTileC;
						}
					}
					else {
						if (AppGlobals.g_mouse.y < tile[overTileC][overTileR].getDrawY()) {
							lastOverR = overTileR;
							lastOverC = overTileC - maxOverNr + 1;
						}
						else {
							lastOverR = overTileR;
							lastOverC = overTileC + maxOverNr - 1;
						}
					}
				}
			}
		}
		else updatePushAway();
		return 0;
	}
	
	public final int updateFade() {
		// After per passes 1 it is clamped, but it rises past 1 again on the next call, so
		// p_UpdateSpec runs on every later call with a positive delta.
		per += 0.01f * bb_MControl.g_delta;
		if (per > 1) {
			per = 1;
			c_TPicrossNumberSet temp = null;
			ObjectEnumerator e = numberSet.objectEnumerator();
			for (; e.hasNext(); ) {
				temp = e.nextObject();
				temp.p_UpdateSpec();
			}
		}
		for (int i = 0; i <= rows - 1; i++) {
			for (int j = 0; j <= cols - 1; j++) {
				tile[i][j].updateFade(per);
			}
		}
		return 0;
	}
	
	/**
	 * Selected tiles that are still unrevealed (state -1) are discovered, and other selected tiles
	 * are just deselected. breakSelectedTiles follows the same rule with breakTile.
	 */
	public final int discoverSelectedTiles() {
		for (int i = 0; i <= rows - 1; i++) {
			for (int j = 0; j <= cols - 1; j++) {
				if (tile[i][j].selected != 0) {
					if (tile[i][j].state == -1) {
						tile[i][j].discover();
					}
					else {
						tile[i][j].selected = 0;
					}
				}
			}
		}
		return 0;
	}	
	
	public final int breakSelectedTiles() {
		for (int i = 0; i <= rows - 1; i++) {
			for (int j = 0; j <= cols - 1; j++) {
				if (tile[i][j].selected != 0) {
					if (tile[i][j].state == -1) {
						tile[i][j].breakTile();
					}
					else {
						tile[i][j].selected = 0;
					}
				}
			}
		}
		return 0;
	}	
	
	public final int tutorialHighlightTile(int r, int c) {
		tile[r][c].tutorialRedLight = 1;
		return 0;
	}
	
	/**
	 * Returns 1 when no tile in row r is still unrevealed, and 0 at the first one found.
	 */
	public final int tutorialIsRowCleared(int r) {
		for (int j = 0; j <= cols - 1; j++) {
			if (tile[r][j].state == -1) {
				return 0;
			}
		}
		return 1;
	}
	
	public final int tutorialIsColCleared(int c) {
		for (int i = 0; i <= rows - 1; i++) {
			if (tile[i][c].state == -1) {
				return 0;
			}
		}
		return 1;
	}
	
	public final int tutorialIsTileCleared(int r, int c) {
		if (tile[r][c].state == -1) return 0;
		else return 1;
	}
	
	public final int tutorialLightTile(int r, int c, int delay) {
		// Only the upper bounds are checked, so too-large indices are ignored. The light starts
		// once g_Millisecs passes now plus delay.
		if (r > rows - 1 || c > cols - 1) return 0;
		tile[r][c].tutorialLight = 1;
		tile[r][c].tutorialLightDelay = bb_app.g_Millisecs() + delay;
		return 0;
	}
	
	/**
	 * Release handling in update skips locked tiles, so a tutorial can unlock single tiles with
	 * tutorialUnlockTile.
	 */
	public final int tutorialLockTiles() {
		for (int i = 0; i <= rows - 1; i++) {
			for (int j = 0; j <= cols - 1; j++) {
				tile[i][j].tutorialLock = 1;
			}
		}
		return 0;
	}
	
	public final int tutorialUnlockTile(int r, int c) {
		tile[r][c].tutorialLock = 0;
		return 0;
	}
	
	public final int show() {
		ObjectEnumerator e = numberSet.objectEnumerator();
		for (; e.hasNext(); ) {
			e.nextObject().p_Show();
		}
		return 0;
	}
}
