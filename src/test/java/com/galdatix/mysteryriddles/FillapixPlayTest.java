/*
 * Plays Fillapix through the headless host with presses, moves and taps, then reads the board,
 * palette, hints and tutorial to check each outcome. Tile positions come from the board itself,
 * while buttons, tips and windows are hit at fixed screen points.
 */
package com.galdatix.mysteryriddles;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Fillapix levels played from the start as a player does. */
class FillapixPlayTest extends GameTestBase {
	c_TFillapixGame game() { return AppGlobals.g_fillapixGame; }
	FillapixBoard board() { return game().m_board; }
	c_TFillapixTile tile(int r, int c) { return board().tiles[r][c]; }

	void startQuest() {
		startToMainMenu();
		beginQuest(623, "FILLAPIX_GAME");
		inPlay();
	}

	/** Waits for play, with the board slid into place (it takes no touch while it slides). */
	void inPlay() {
		waitForScreen("FILLAPIX_GAME", 900);
		// Strokes only land on the tiles the helpers aim at once the game is in state 2 with no
		// gesture, no movement and no push-away offsets.
		assertTrue(host.stepUntil(() -> game().m_state == 2 && board().gesture == 0 && board().moveing == 0 && board().pushAwayX == 0 && board().pushAwayY == 0, 600));
	}

	/** One stroke: press on the first tile, pass over the others, let go. */
	void stroke(int... rc) {
		host.press(0, tile(rc[0], rc[1]).p_GetDimX(), tile(rc[0], rc[1]).p_GetDimY());
		host.step(2);
		// After the first tile the arguments come as row and column pairs, each a move followed by
		// one update.
		for (int i = 2; i + 1 < rc.length; i += 2) {
			host.move(0, tile(rc[i], rc[i + 1]).p_GetDimX(), tile(rc[i], rc[i + 1]).p_GetDimY());
			host.step(1);
		}
		host.release(0);
		host.step(2);
	}

	/** Taps a palette cell: 1 is the cross tool, above 1 a paint colour. */
	void pick(int id) {
		host.tap(PaletteColor.colors[id].dim.x + 22, PaletteColor.colors[id].dim.y + 22);
	}

	/** Paints every solution tile that is not painted yet, a tap each. */
	void paintSolution() {
		for (int r = 0; r < board().rows; r++)
			for (int c = 0; c < board().cols; c++)
				if (board().solution[r][c] != 0 && tile(r, c).m_color == 0) {
					// The tool is picked only when another one is active, so tiles of one colour
					// are painted without extra taps.
					if (game().m_palette.activeTool.id != board().solution[r][c]) pick(board().solution[r][c]);
					stroke(r, c);
				}
	}

	void awaitSummary() {
		assertTrue(host.stepUntil(() -> game().windowsCount() > 0 && AppGlobals.g_levelSummaryWindowF.updateFade() == 0, 900));
	}

	@Test
	void levelOneIsPaintedToAWin() {
		startQuest();
		Palette palette = game().m_palette;
		assertEquals(2, palette.availableColors.size());
		pick(1);
		assertEquals(1, palette.activeTool.id);
		stroke(0, 1);
		assertEquals(1, tile(0, 1).m_crosses[2]);
		assertEquals(0, tile(0, 1).m_color);
		pick(2);
		stroke(1, 1, 1, 2, 1, 3);
		assertEquals(2, tile(1, 3).m_color);
		// A stroke that starts on a tile already painted with the active colour clears the tiles
		// it passes.
		stroke(1, 3, 1, 4, 2, 4);
		assertEquals(0, tile(1, 3).m_color);
		assertEquals(0, tile(1, 4).m_color);
		// This button takes back the last stroke, so (1, 3) is painted again.
		host.tap(936, 404);
		assertEquals(2, tile(1, 3).m_color);
		// (0, 4) lies outside the solution, so once the rest is painted the too-many-tiles tip
		// shows; its button makes that tile blink, and stroking it again clears it and wins.
		stroke(0, 4);
		paintSolution();
		host.step(40);
		assertEquals(1, AppGlobals.g_tutorialF.tooManyTiles.per, 0.001f);
		host.tap(937, 472);
		assertEquals(1, board().blinkTooManyTiles);
		assertEquals(1, tile(0, 4).m_blink);
		stroke(0, 4);
		awaitSummary();
		LevelSummaryWindowF summary = AppGlobals.g_levelSummaryWindowF;
		// These taps switch the summary window to its other mode and back, then its left button
		// starts level 2, stored as mode 1's active level.
		host.tap(547, 602);
		assertEquals(1, summary.m_mode);
		host.tap(539, 597);
		assertEquals(0, summary.m_mode);
		host.tap(293, 603);
		assertTrue(host.stepUntil(() -> game().m_levelId == 2, 900));
		inPlay();
		assertEquals(2, AppGlobals.g_profileManager.m_profile.m_actLevelId[1]);
	}

	@Test
	void levelOneTutorialTipsShowAndHide() {
		startQuest();
		FillapixTutorial tips = AppGlobals.g_tutorialF;
		// Tip 1 shows first; the hint button arms hint 0 and tip 2 follows, three row strokes
		// bring tip 3, and the solved board reaches state 7 with the tip hidden and the tutorial
		// locked.
		assertEquals(1, tips.actTip.id);
		host.tap(884, 539);
		assertEquals(1, game().m_hintSet.m_hint[0].m_state);
		assertTrue(host.stepUntil(() -> tips.actTip != null && tips.actTip.id == 2, 300));
		stroke(1, 1, 1, 2, 1, 3);
		stroke(2, 3, 2, 2, 2, 1);
		stroke(3, 1, 3, 2, 3, 3);
		assertTrue(host.stepUntil(() -> tips.actTip != null && tips.actTip.id == 3, 300));
		paintSolution();
		host.step(40);
		assertEquals(7, game().m_state);
		assertEquals(0, tips.actTip.dPer, 0.001f);
		assertEquals(1, tips.lock);
	}

	/** Levels 1-7 won, the map's Next, the zooming tip, the stage screen's story and Play. */
	void toLevelNine() {
		startQuest();
		for (int next = 2; next <= 8; next++) {
			paintSolution();
			awaitSummary();
			host.tap(293, 603);
			int n = next;
			// Level 8's Next leads to the map, so the loop waits for play only up to level 7.
			if (n < 8 && host.stepUntil(() -> game().m_levelId == n, 900)) inPlay();
		}
		mapToStage();
		inPlay();
		assertEquals(9, game().m_levelId);
	}

	@Test
	void levelNineHintIsArmedThenRevealsABlock() {
		toLevelNine();
		c_TFillapixHint[] hints = game().m_hintSet.m_hint;
		// A hint button arms on the first tap (state 4) and disarms on the second; a tap elsewhere
		// also disarms it, while a tap on a tile uses it (state 3) and reveals the 3 by 3 block
		// around that tile with crosses set.
		host.tap(940, 539);
		assertEquals(4, hints[1].m_state);
		host.tap(940, 539);
		assertEquals(1, hints[1].m_state);
		host.tap(884, 539);
		assertEquals(4, hints[0].m_state);
		assertEquals(1, AppGlobals.g_tutorialF.hintTip.dPer, 0.001f);
		host.tap(100, 700);
		assertEquals(1, hints[0].m_state);
		host.tap(884, 539);
		host.tap(tile(2, 2).p_GetDimX(), tile(2, 2).p_GetDimY());
		assertEquals(3, hints[0].m_state);
		host.step(200);
		for (int r = 1; r <= 3; r++)
			for (int c = 1; c <= 3; c++) {
				assertEquals(board().solution[r][c], tile(r, c).m_color);
				assertEquals(1, tile(r, c).m_crosses[1]);
			}
		assertEquals(0, AppGlobals.g_tutorialF.hintTip.dPer, 0.001f);
	}
}
