/*
 * Plays Picross levels through touches on the headless host: taps at tile centres taken from each
 * tile's draw position, drags across tiles to select, two-finger pinches to zoom and pan, and taps
 * on the hand and hammer tools. startQuest and inPlay bring a fresh quest to a settled board,
 * solveAndNext wins a level, and toLevelFive chains three wins and the map to reach level 5. The
 * tests then check points, tutorial tips, hints, losses by mistakes and the in-game menu, reading
 * the game's globals after each move. Boards are walked as 5 by 5, with r = i / 5 and c = i % 5.
 */
package com.galdatix.mysteryriddles;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Picross levels played from the start as a player does. */
class PicrossPlayTest extends GameTestBase {
	c_TPicrossGame game() { return AppGlobals.g_picrossGame; }
	PicrossTile tile(int r, int c) { return game().m_board.tile[r][c]; }

	void startQuest() {
		startToMainMenu();
		beginQuest(404, "PICROSS_GAME");
		inPlay();
	}

	/** Waits for play, with the board slid into place (it takes no touch while it slides). */
	void inPlay() {
		waitForScreen("PICROSS_GAME", 900);
		PicrossBoard b = game().m_board;
		// Without this wait a select could land while the board still slides, and the touch would
		// be ignored.
		assertTrue(host.stepUntil(() -> game().m_state == 2 && b.gesture == 0 && b.moveing == 0 && b.pushAwayX == 0 && b.pushAwayY == 0, 600));
	}

	/** Presses on tile (r1,c1), drags to (r2,c2) and lets go: the tiles between are selected. */
	void select(int r1, int c1, int r2, int c2) {
		// Half a tile's draw size, added to its corner to hit the centre; both ends use the first
		// tile's size.
		int h = tile(r1, c1).getDrawSize() / 2;
		host.press(0, tile(r1, c1).getDrawX() + h, tile(r1, c1).getDrawY() + h);
		// Two held updates before the move let the board take the press as the start of a
		// selection.
		host.step(2);
		host.move(0, tile(r2, c2).getDrawX() + h, tile(r2, c2).getDrawY() + h);
		host.step(2);
		host.release(0);
		host.step(2);
	}

	void pinch(float x0, float x1, float... moves) {
		// Both fingers go down on y 400 for two updates; the moves come in pairs (finger 0's x,
		// finger 1's x), each pair followed by two updates, and the fingers stay down until the
		// caller releases them.
		host.press(0, x0, 400); host.press(1, x1, 400); host.step(2);
		for (int i = 0; i < moves.length; i += 2) { host.move(0, moves[i], 400); host.move(1, moves[i + 1], 400); host.step(2); }
	}

	/**
	 * Each tool tap gets 40 updates for its reveal or break to play out before the next check.
	 */
	void hand() { host.tap(889, 276); host.step(40); }
	void hammer() { host.tap(982, 276); host.step(40); }

	void awaitSummary() {
		// Waits for a window and for the summary's fade to reach 0, after which its buttons take
		// taps.
		assertTrue(host.stepUntil(() -> game().windowsCount() > 0 && AppGlobals.g_levelSummaryWindow.updateFade() == 0, 900));
	}

	/** Selects every picture tile, reveals them and takes Next on the summary. */
	void solveAndNext() {
		// Each picture tile is pressed and released on itself, so no drag path crosses a blank
		// tile.
		for (int i = 0; i < 25; i++) if (tile(i / 5, i % 5).id != 0) select(i / 5, i % 5, i / 5, i % 5);
		hand();
		awaitSummary();
		host.tap(293, 603);
	}

	/** Levels 1-3 won, the map's Next, the zooming tip, the stage screen's story and Play. */
	void toLevelFive() {
		startQuest();
		for (int next = 2; next <= 4; next++) {
			solveAndNext();
			int n = next;
			// After the win of level 3 (next is 4) the quest goes to the map, so no level is
			// awaited there; mapToStage takes it on to level 5.
			if (n < 4 && host.stepUntil(() -> game().m_levelId == n, 900)) inPlay();
		}
		mapToStage();
		inPlay();
		assertEquals(5, game().m_levelId);
	}

	boolean played(int id) {
		for (c_Enumerator20 e = AppGlobals.g_globalSound.m_sounds.p_ObjectEnumerator(); e.p_HasNext();) {
			c_TSoundData sd = e.p_NextObject();
			// A sound counts as played when its sample's path is on any channel; the first sound
			// with the id decides.
			if (sd.m_id == id) return java.util.Arrays.asList(bb_audio.channelSample).contains(sd.m_snd.m_sample.m_path);
		}
		return false;
	}

	@Test
	void levelOneIsWonWithHandHammerZoomAndSummary() {
		startQuest();
		select(0, 0, 0, 0);
		hammer();
		// The hammer on the selected picture tile sets it to state 1 and gives 25 points.
		assertEquals(1, tile(0, 0).state);
		assertEquals(25, game().m_points);
		PicrossBoard b = game().m_board;
		float zoom = b.zoom;
		// The gap between the fingers grows from 100 to 250 pixels, raising the zoom by 0.5.
		pinch(400, 500, 400, 600, 400, 650);
		assertEquals(zoom + 0.5f, b.zoom, 0.01f);
		host.release(1); host.release(0);
		inPlay();
		float x = b.dim.x;
		// Both fingers move 100 pixels left together, a pan: the board moves 60 left, and after
		// the release it slides back.
		pinch(400, 450, 360, 410, 300, 350);
		assertEquals(x - 60, b.dim.x, 0.01f);
		host.release(1); host.release(0);
		inPlay();
		assertEquals(x, b.dim.x, 0.01f);
		select(2, 0, 2, 4);
		hand();
		select(0, 2, 4, 2);
		hand();
		awaitSummary();
		// The middle row and column complete level 1 for 250 points, all of which go to the
		// profile's total.
		assertEquals(250, game().m_points);
		assertEquals(250, profile().m_totalPoints[0]);
		assertEquals(0, bb_audio.musicState);
		assertTrue(played(7));
		LevelSummaryWindow summary = AppGlobals.g_levelSummaryWindow;
		// Taps on the summary switch its mode, to 1 at 547,602 and back to 0 at 539,597.
		host.tap(547, 602);
		assertEquals(1, summary.m_mode);
		host.tap(539, 597);
		assertEquals(0, summary.m_mode);
		// Replay opens a confirmation as a second window; No closes it, and Yes restarts the
		// level.
		tapAndSettle(420, 604);
		assertEquals(2, game().windowsCount());
		tapAndSettle(412, 470);
		assertEquals(1, game().windowsCount());
		tapAndSettle(420, 604);
		tapAndSettle(616, 470); // replay: yes
		inPlay();
		// Replaying takes the level's points back out of the total and covers the tiles again.
		assertEquals(0, profile().m_totalPoints[0]);
		assertEquals(-1, tile(0, 0).state);
		solveAndNext();
		assertTrue(host.stepUntil(() -> game().m_levelId == 2, 900));
		inPlay();
		assertEquals(2, profile().m_actLevelId[0]);
	}

	@Test
	void levelOneTutorialGuidesAndBlocksWrongMoves() {
		startQuest();
		Tutorial tips = AppGlobals.g_tutorial;
		// The tutorial opens with tip 1, while item 3 of the in-game menu is inactive.
		assertEquals(1, tips.actTip.id);
		host.tap(934, 61);
		host.step(40);
		assertEquals(0, AppGlobals.g_inGameMenuWindow.m_gui.p_GetItem(3).m_active);
		tapAndSettle(512, 562);
		assertTrue(host.stepUntil(() -> tips.actTip != null && tips.actTip.id == 2, 300));
		assertEquals(1, tile(2, 0).tutorialLight);
		host.tap(884, 479);
		// The hint tap during tip 2, which lights row 2, is not taken: no hint is used.
		assertEquals(0, game().m_hintsUsage);
		select(0, 0, 0, 0);
		hand();
		// A wrong hand move leaves the tile covered and shows the bad-move tip in mode 0 at full;
		// the tap at 937,620 clears the selection.
		assertEquals(-1, tile(0, 0).state);
		assertEquals(1, tips.badMoveTip.per, 0.001f);
		assertEquals(0, tips.badMoveTip.mode);
		host.tap(937, 620);
		assertEquals(0, tile(0, 0).selected);
		select(2, 0, 2, 4);
		hand();
		assertEquals(0, tips.badMoveTip.dPer, 0.001f);
		assertTrue(host.stepUntil(() -> tips.actTip != null && tips.actTip.id == 4, 300));
		select(0, 2, 0, 2);
		hammer();
		// The hammer on a blank tile is refused as well and shows the bad-move tip in mode 1.
		assertEquals(-1, tile(0, 2).state);
		assertEquals(1, tips.badMoveTip.mode);
		host.tap(937, 620);
		select(0, 0, 0, 0);
		hammer();
		assertTrue(host.stepUntil(() -> tips.actTip != null && tips.actTip.id == 3, 300));
		select(0, 2, 4, 2);
		hand();
		// After the last move the tutorial is locked with no tip left.
		assertEquals(1, tips.lock);
		assertNull(tips.actTip);
	}

	int unresolved() {
		int n = 0;
		// Counts the tiles still in state -1, the covered state.
		for (int i = 0; i < 25; i++) n += tile(i / 5, i % 5).state == -1 ? 1 : 0;
		return n;
	}

	/** Reveals the covered blank tiles of rows 1 and 3 of level 5: more stones than its limit of 3. */
	void loseByMistakes() {
		int n = 0;
		// r takes only 1 and 3; the count n must match the game's mistake counter after the hand.
		for (int r = 1; r <= 3; r += 2)
			for (int c = 0; c < 5; c++)
				if (tile(r, c).id == 0 && tile(r, c).state == -1) {
					select(r, c, r, c);
					n++;
				}
		hand();
		assertTrue(host.stepUntil(() -> game().windowsCount() > 0 && AppGlobals.g_loseWindow.updateFade() == 0, 900));
		assertEquals(n, game().m_mistakes);
		// State 5 is the lost state in which the lose window shows.
		assertEquals(5, game().m_state);
	}

	@Test
	void levelFiveHintThenLossByMistakes() {
		toLevelFive();
		int total = profile().m_totalPoints[0];
		host.tap(884, 479);
		assertEquals(1, game().m_hintsUsage);
		assertTrue(played(3));
		host.step(200);
		// After 200 updates the first hint is in state 3 and has uncovered one or two tiles,
		// leaving 23 or 24 covered.
		assertEquals(3, game().m_hintSet.hints[0].m_state);
		int left = unresolved();
		assertTrue(left == 23 || left == 24, "tiles left " + left);
		// The hint caused no mistakes and dropped no stones.
		assertEquals(0, game().m_mistakes + Stone.list.p_Count());
		loseByMistakes();
		assertTrue(played(5));
		assertEquals(total, profile().m_totalPoints[0]);
		assertEquals(0, profile().m_hintsGlobalUsage[0]); // a loss adds no stats
		// The lose window's retry resets the mistakes, covers all 25 tiles and puts the hint back
		// to state 1.
		host.tap(420, 367);
		inPlay();
		assertEquals(0, game().m_mistakes);
		assertEquals(25, unresolved());
		assertEquals(1, game().m_hintSet.hints[0].m_state);
		loseByMistakes();
		// The other button leaves for the main menu, which saves state 3.
		host.tap(420, 511);
		waitForScreen("MAIN_MENU", 600);
		assertEquals(3, profile().m_actLevelState[0]);
	}

	@Test
	void inGameMenuResumesRestartsAndLeavesWithTheBoardKept() {
		toLevelFive();
		select(0, 0, 0, 4);
		hand();
		tapAndSettle(934, 61);
		// The level is in state 6 while the in-game menu is open, and back in 2 after resume.
		assertEquals(6, game().m_state);
		tapAndSettle(512, 562);
		assertEquals(2, game().m_state);
		tapAndSettle(934, 61);
		// Restart covers every tile and zeroes the points.
		tapAndSettle(415, 484);
		inPlay();
		assertEquals(25, unresolved());
		assertEquals(0, game().m_points);
		select(0, 0, 0, 4);
		hand();
		tapAndSettle(934, 61);
		// Leaving for the map keeps the board: state 4 is saved, and the map's continue reopens
		// the level with the first row's five tiles uncovered and 125 points, five tiles at 25.
		tapAndSettle(512, 405);
		waitForScreen("MAP", 600);
		assertEquals(4, profile().m_actLevelState[0]);
		tapAndSettle(738, 735);
		inPlay();
		assertEquals(20, unresolved());
		assertEquals(125, game().m_points);
		tapAndSettle(934, 61);
		tapAndSettle(608, 484);
		waitForScreen("MAIN_MENU", 600);
		// The same board survives the main menu and Continue as well.
		continueQuest(404);
		inPlay();
		assertEquals(20, unresolved());
		assertEquals(125, game().m_points);
	}
}
