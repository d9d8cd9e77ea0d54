/*
 * Loads tiny levels from inline RCM text straight into the started Picross and Fillapix games. It
 * checks clue building, the mistake limit, the win checks, number solving, board size and a
 * level's save and restore, by setting and reading game state rather than through input.
 */
package com.galdatix.mysteryriddles;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules Picross and Fillapix play rests on, on small levels given as text, in the started game. */
class GameRulesTest extends GameTestBase {
	/**
	 * %s takes extra data lines; in each tile row a nonzero id marks a tile of the picture and 0
	 * an empty one.
	 */
	static final String PICROSS = "level {\n\tdata {\n\t\tdims = 5, 5\n\t\tsize = 0\n%s\t}\n\ttiles {\n"
			+ "\t\trow0 = 3, 3, 0, 3, 0\n\t\trow1 = 0, 0, 0, 0, 0\n\t\trow2 = 3, 3, 3, 3, 3\n"
			+ "\t\trow3 = 3, 0, 3, 0, 3\n\t\trow4 = 0, 0, 0, 0, 3\n\t}\n}\n";
	// Numbers: (0,0) a 2 and (1,1) a 3 of colour 2, (0,2) a 1 of colour 3; the rest has none.
	static final String FILLAPIX = "level {\n\tdata {\n\t\tdims = 3, 3\n\t\tsize = 0\n\t}\n\ttiles {\n"
			+ "\t\trow0 = \"2 1|2|2\", \"0 0|0|0\", \"1 1|3|0\"\n\t\trow1 = \"0 0|0|0\", \"3 1|2|2\", \"0 0|0|3\"\n"
			+ "\t\trow2 = \"0 0|0|0\", \"0 0|0|2\", \"0 0|0|0\"\n\t}\n}\n";

	c_TPicrossGame picross;
	c_TFillapixGame fillapix;

	@BeforeEach
	void start() {
		startToMainMenu();
		picross = AppGlobals.g_picrossGame;
		fillapix = AppGlobals.g_fillapixGame;
	}

	/** A level whose url is its text: the file loader takes text over 100 characters as the content. */
	static Level level(String text) {
		Level l = new Level().m_TLevel_new();
		l.m_url = text;
		return l;
	}

	void loadPicross(String data) {
		picross.p_ClearAll();
		picross.p_LoadLevel(level(String.format(PICROSS, data)));
	}

	void loadFillapix() {
		fillapix.p_ClearAll();
		fillapix.p_LoadLevel(level(FILLAPIX));
		fillapix.m_board.moveing = 0; // no slide into place first
	}

	/** The clue sets of one orientation (1 rows, 0 columns), as "count@first" per line. */
	String clues(int orientation) {
		StringBuilder sb = new StringBuilder();
		for (ObjectEnumerator e = picross.m_board.numberSet.objectEnumerator(); e.hasNext();) {
			c_TPicrossNumberSet set = e.nextObject();
			if (set.m_orientation != orientation) continue;
			for (PicrossNumberEnumerator n = set.m_list.p_ObjectEnumerator(); n.p_HasNext();) {
				PicrossNumber pn = n.p_NextObject();
				// Each clue is its block's length and first tile index, listed from the line's
				// end, so row0 = 3, 3, 0, 3, 0 gives 1@3 2@0 and an empty row gives 0@-1.
				sb.append(pn.number).append('@').append(pn.firstTile).append(' ');
			}
			sb.append("| ");
		}
		return sb.toString();
	}

	@Test
	void picrossCluesComeFromTheGridAndFadeWhenTheirBlockIsResolved() {
		loadPicross("");
		assertEquals("1@3 2@0 | 0@-1 | 5@0 | 1@4 1@2 1@0 | 1@4 | ", clues(1));
		assertEquals("2@2 1@0 | 1@2 1@0 | 2@2 | 1@2 1@0 | 3@2 | ", clues(0));
		PicrossTile[][] t = picross.m_board.tile;
		// The first set is row 0 and its last clue is the block 2@0; it counts as discovered only
		// once (0, 2), the empty tile after the block, is set as well.
		PicrossNumber first = picross.m_board.numberSet.objectEnumerator().nextObject().m_list.lastValue();
		t[0][0].state = 1;
		t[0][1].state = 1;
		first.update();
		assertEquals(0, first.discovered);
		t[0][2].state = 1;
		first.update();
		assertEquals(1, first.discovered);
	}

	@Test
	void picrossMistakesAgainstTheLimitAndTheWinCheck() {
		loadPicross("");
		// A missing or zero maxMistakes falls back to 5.
		assertEquals(5, picross.m_maxMistakes);
		loadPicross("\t\tmaxMistakes = 0\n");
		assertEquals(5, picross.m_maxMistakes);
		loadPicross("\t\tmaxMistakes = 2\n");
		assertEquals(2, picross.m_maxMistakes);
		PicrossTile[][] t = picross.m_board.tile;
		for (int r = 0; r < 5; r++)
			for (int c = 0; c < 5; c++) if (t[r][c].id != 0) t[r][c].state = 1;
		assertEquals(1, picross.p_CheckFinish());
		t[4][4].state = -1;
		assertEquals(0, picross.p_CheckFinish());
		// From state 3, mistakes equal to the limit give state 7 and one more gives state 5; the
		// windows of the first result are removed before the second.
		picross.m_mistakes = 2;
		picross.m_state = 3;
		picross.p_UpdateState();
		assertEquals(7, picross.m_state);
		picross.removeAllWindows();
		picross.m_mistakes = 3;
		picross.m_state = 3;
		picross.p_UpdateState();
		assertEquals(5, picross.m_state);
	}

	@Test
	void fillapixNumberCountsItsOwnColourInItsBlock() {
		loadFillapix();
		c_TFillapixTile[][] t = fillapix.m_board.tiles;
		for (int r = 0; r < 3; r++)
			for (int c = 0; c < 3; c++) t[r][c].m_color = fillapix.m_board.solution[r][c];
		fillapix.m_board.update();
		assertEquals(1, t[0][0].m_isNumberSolved);
		assertEquals(1, t[1][1].m_isNumberSolved);
		assertEquals(1, t[0][2].m_isNumberSolved);
		assertEquals(1, fillapix.p_CheckFinish());
		fillapix.p_ShowNextUnresolvedNumber(); // nothing left to hint: one pass, no hint
		assertEquals(0, fillapix.m_hintSet.m_emiters.size());
		// Colour 2 at (1, 0) touches both colour-2 numbers and puts them off their count, while
		// the colour-3 number at (0, 2) is out of its reach.
		t[1][0].m_color = 2;
		fillapix.m_board.update();
		assertEquals(0, t[0][0].m_isNumberSolved);
		assertEquals(0, t[1][1].m_isNumberSolved);
		assertEquals(1, t[0][2].m_isNumberSolved);
		assertEquals(0, fillapix.p_CheckFinish());
	}

	@Test
	void fillapixBoardIsItsColumnsWideAndItsRowsHigh() {
		fillapix.p_ClearAll();
		// dims = 2, 3 means two rows of three columns.
		fillapix.p_LoadLevel(level(FILLAPIX.replace("dims = 3, 3", "dims = 2, 3")));
		FillapixBoard b = fillapix.m_board;
		b.countBestTileSize();
		// A tile's drawn size is the chosen base size times the zoom ratio.
		float tile = bb_MPicrossGame.g_sizes[b.bestTileSize] * b.tileZoomRatio;
		assertEquals(3 * tile, b.dim.w, 0.01f);
		assertEquals(2 * tile, b.dim.h, 0.01f);
	}

	@Test
	void fillapixLevelStateIsSavedAndRestored() {
		loadFillapix();
		c_TFillapixTile[][] t = fillapix.m_board.tiles;
		t[1][2].m_color = 3;
		t[2][0].m_crosses[2] = 1;
		fillapix.m_time = 7;
		fillapix.m_hintSet.m_hint[0].m_state = 3;
		fillapix.m_state = 6;
		c_TFillapixLevelData saved = new c_TFillapixLevelData().m_TFillapixLevelData_new();
		// p_Get2 reads the running game, and its state 6 is stored as 4.
		saved.p_Get2();
		assertEquals(4, saved.m_gameState);
		c_TRCMFile file = bb_basics.g_CreateRCMFile();
		saved.p_Save2(file, "state::profile1");
		c_TFillapixLevelData loaded = new c_TFillapixLevelData().m_TFillapixLevelData_new();
		// The saved text is passed to the loader as the file's content, and the level is loaded
		// again clean before p_Set3 applies the saved data.
		loaded.p_Load4(bb_basics.g_loadRCMFile(file.p_save(), 0), "state::profile1");
		loadFillapix();
		loaded.p_Set3();
		assertEquals(3, t[1][2].m_color);
		assertEquals(1, t[2][0].m_crosses[2]);
		assertEquals(7, fillapix.m_time);
		c_TFillapixHint[] h = fillapix.m_hintSet.m_hint;
		// Hint 0 keeps its state 3, and the others come back as 1.
		assertArrayEquals(new int[] { 3, 1, 1 }, new int[] { h[0].m_state, h[1].m_state, h[2].m_state });
	}
}
