/*
 * Follows the quest's screen flow in both modes with advance, which makes the player's move that
 * leaves the current screen and returns the screen reached with the active level id. advanceTo
 * repeats it and joins the stops, and levels builds the expected run of stage screens and games,
 * so a whole quest is checked as one string. Most levels end through FLOW_NEXT rather than play;
 * playToWinAndNext plays one on the board where the win itself matters. The overridden click
 * settles only briefly, so advance can see the screen change begin.
 */
package com.galdatix.mysteryriddles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.StringJoiner;

import org.junit.jupiter.api.Test;

/** The quest's flow: intro, map, stage screen, the splash screens, the outro. */
class QuestFlowTest extends GameTestBase {
	/**
	 * A finger tap: held a few updates, as a player's tap lasts (buttons need a held update). It
	 * settles only 2 updates here: advance() checks that the screen starts to change within 30.
	 */
	@Override
	void click(float x, float y) {
		host.press(0, x, y);
		host.step(3);
		host.release(0);
		host.step(2);
	}

	void holdPointer() {
		// Held for three updates at the screen's centre, the hold that skips the intro and outro.
		host.press(0, 512, 384);
		host.step(3);
		host.release(0);
	}

	/** From the main menu, a new quest of the mode: the intro, skipped by holding the pointer. */
	void startNewQuest(float modeX) {
		chooseMode(modeX);
		waitForScreen("INTRO", 300);
		holdPointer();
	}

	/** The Next button's own path after a win: the game screen hands on to FLOW_NEXT. */
	void next(String expected) {
		AppGlobals.g_control.setScreen("FLOW_NEXT");
		waitForScreen(expected, 300);
	}

	/** Taps the stage screen's tile of a level (its place is where the screen lays it out). */
	void clickTile(int id) {
		// Looks the level up among the stage screen's tiles and taps its centre, failing if no
		// tile has that id.
		StageLevelIterator it = AppGlobals.g_stageScreen.levels.objectEnumerator();
		while (it.hasNext()) {
			StageScreenLevel tile = it.nextObject();
			if (tile.id == id) {
				click(tile.dim.x + tile.dim.w / 2, tile.dim.y + tile.dim.h / 2);
				return;
			}
		}
		throw new AssertionError("no tile for level " + id);
	}

	/** Taps each filled tile of the level's board (known from its level data) to select it. */
	void selectFilledTiles() {
		waitForBoard();
		PicrossBoard board = AppGlobals.g_picrossGame.m_board;
		for (int i = 0; i < board.rows; i++) {
			for (int j = 0; j < board.cols; j++) {
				PicrossTile tile = board.tile[i][j];
				if (tile.id != 0) {
					// One tap per filled tile selects it, through the overridden click.
					click(tile.getDrawX() + tile.getDrawSize() / 2, tile.getDrawY() + tile.getDrawSize() / 2);
				}
			}
		}
	}

	/**
	 * Moves the quest on from the current screen as a player does: the map's and the splash's
	 * buttons, the stage screen's Play (twice from the story view), the rate screen's Back. A
	 * level goes on by FLOW_NEXT, the path its summary window's Next button takes after a win
	 * (levels are played through the board in the tests that need it; here there are too many).
	 * Returns the next screen with the active level id, e.g. "STAGE_SCREEN 6".
	 */
	String advance() {
		String id = screenId();
		// Game screens hand on through FLOW_NEXT directly.
		if (id.endsWith("_GAME")) {
			AppGlobals.g_control.setScreen("FLOW_NEXT");
		} else if (id.equals("MAP")) {
			click(738, 735);
		} else if (id.equals("ZOOMING_SPLASH")) {
			click(518, 625);
		} else if (id.equals("RATE_SCREEN")) {
			click(796, 687);
		} else if (id.equals("STAGE_SCREEN")) {
			// alphaS 1 is the story view: the first Play leaves it, and 25 updates let it fade
			// before the second.
			if (AppGlobals.g_stageScreen.alphaS == 1) {
				click(962, 669);
				host.step(25);
			}
			click(962, 669);
		}
		// If no screen change begins within 30 updates the move did nothing, and the message names
		// the screen.
		assertTrue(host.stepUntil(() -> AppGlobals.g_control.changeScreen, 30), "no move from " + id);
		// a game screen is handed on once prepared; its fade-in changes nothing in the flow
		assertTrue(host.stepUntil(() -> !AppGlobals.g_control.changeScreen
				|| screenId().endsWith("_GAME") && AppGlobals.g_control.newScreenId.isEmpty(), 300));
		// Indexed by the current game mode, so each mode reports its own level.
		return screenId() + " " + profile().m_actLevelId[bb_MFlowControl.g_gameMode];
	}

	/** Advances until the given screen, joining the screens passed on the way. */
	String advanceTo(String screen) {
		StringJoiner seen = new StringJoiner(", ");
		String at;
		int moves = 0;
		do {
			at = advance();
			seen.add(at);
			// At most 149 moves; on failure the message lists every screen passed.
			assertTrue(++moves < 150, seen.toString());
		} while (!at.startsWith(screen));
		return seen.toString();
	}

	/** The screens of levels first..last, comma separated: a game, after its stage screen if any. */
	static String levels(String stage, String game, int first, int last) {
		StringJoiner seen = new StringJoiner(", ");
		for (int i = first; i <= last; i++) {
			if (!stage.isEmpty()) {
				seen.add(stage + i);
			}
			seen.add(game + i);
		}
		return seen.toString();
	}

	static String levels(int first, int last) {
		return levels("STAGE_SCREEN ", "PICROSS_GAME ", first, last);
	}

	/** Plays the level to a win on the board, then takes the summary window's Next button. */
	void playToWinAndNext() {
		selectFilledTiles();
		click(889, 276);
		// Waits for the summary window, then gives it 60 updates before Next is tapped.
		assertTrue(host.stepUntil(() -> AppGlobals.g_picrossGame.windowsCount() != 0, 300));
		host.step(60);
		click(293, 603);
	}

	void checkStaysOn(String id) {
		// After 30 updates with no change begun, the screen has ignored the move.
		host.step(30);
		assertEquals(id, screenId());
		assertFalse(AppGlobals.g_control.changeScreen);
	}

	@Test
	void newQuestPlaysTheIntroAndHoldingThePointerOpensLevelOne() {
		startToMainMenu();
		chooseMode(404);
		waitForScreen("INTRO", 300);
		// The intro music plays and the intro does not move on by itself.
		assertTrue(bb_audio.musicPath.contains("intro"), bb_audio.musicPath);
		checkStaysOn("INTRO");
		// as intro data that lists no text: the skip still works
		AppGlobals.g_intro.texts.p_Clear();
		AppGlobals.g_intro.actText = null;
		holdPointer();
		waitForScreen("PICROSS_GAME", 300);
		assertEquals(1, AppGlobals.g_picrossGame.m_levelId);
		assertEquals(1, profile().m_actLevelId[0]);
		// A new quest saves level 1 in state 2 with quest status 1.
		assertEquals(2, profile().m_actLevelState[0]);
		assertEquals(1, profile().m_questStatus[0]);
	}

	@Test
	void mapStagesAndTheStageScreenLeadIntoTheQuest() {
		startToMainMenu();
		startNewQuest(404);
		waitForScreen("PICROSS_GAME", 300);
		next("PICROSS_GAME");
		next("PICROSS_GAME");
		// Level 4 is the map's: stage 1 is reached, stage 2 is locked
		next("MAP");
		// Reaching level 4 unlocks stage 1 on the map with the unlock sound; the tap on the locked
		// stage changes nothing.
		assertEquals(1, AppGlobals.g_mapa.questStatus);
		assertTrue(Arrays.asList(bb_audio.channelSample).contains("sfx/sounds/unlock.wav"));
		click(790, 290);
		checkStaysOn("MAP");
		// the current stage with its map level pending goes on with the quest: splash before level 5
		click(360, 580);
		waitForScreen("ZOOMING_SPLASH", 300);
		// The splash has already made level 5 active.
		assertEquals(5, profile().m_actLevelId[0]);
		click(518, 625);
		waitForScreen("STAGE_SCREEN", 300);
		// the first level of a stage opens in the story view; tiles take no tap there
		assertEquals(1, AppGlobals.g_stageScreen.alphaS);
		clickTile(5);
		checkStaysOn("STAGE_SCREEN");
		click(962, 669);
		host.step(30);
		// Play from the story view switches to the level view (alphaL 1), where tiles take taps;
		// key 83 switches back to the story view.
		assertEquals(1, AppGlobals.g_stageScreen.alphaL);
		clickTile(6);
		checkStaysOn("STAGE_SCREEN");
		host.hitKey(83);
		host.step(30);
		assertEquals(1, AppGlobals.g_stageScreen.alphaS);
		click(962, 669);
		host.step(30);
		// The stage screen's back button returns to the map.
		click(60, 669);
		waitForScreen("MAP", 300);
		// the continue button on a main-game level goes through the stage screen
		click(738, 735);
		waitForScreen("STAGE_SCREEN", 300);
		click(962, 669);
		host.step(30);
		clickTile(5);
		waitForScreen("PICROSS_GAME", 300);
		assertEquals(5, AppGlobals.g_picrossGame.m_levelId);
		// played to the end, Next opens the stage screen on level 6
		playToWinAndNext();
		// Winning level 5 and taking Next move the quest status and the active level to 6 and open
		// the stage screen in the level view.
		waitForScreen("STAGE_SCREEN", 300);
		assertEquals(6, profile().m_actLevelId[0]);
		assertEquals(6, profile().m_questStatus[0]);
		assertEquals(1, AppGlobals.g_stageScreen.alphaL);
	}

	@Test
	void picrossQuestShowsItsSplashesAndEndsWithTheOutro() {
		// bought first, so that the quest goes on past the purchase gate (the gate has its own test)
		c_MonkeyStore.testSetAnswerPaid(true);
		startToMainMenu();
		openBuyScreenFromMenu();
		host.tap(796, 433);
		// The purchase is answered as paid and confirmed through the info window before the quest
		// starts.
		waitForWindow(AppGlobals.g_buyScreen, AppGlobals.g_infoWindow);
		host.tap(512, 482);
		waitForScreen("MAIN_MENU", 300);
		startNewQuest(404);
		waitForScreen("PICROSS_GAME", 300);
		// tutorials start at once, a map level opens the map, splashes come before 5 and 16
		assertEquals("PICROSS_GAME 2, PICROSS_GAME 3, MAP 4, ZOOMING_SPLASH 5, " + levels(5, 14)
				+ ", MAP 15, ZOOMING_SPLASH 16, " + levels(16, 18) + ", MAP 19", advanceTo("MAP 19"));
		// an earlier stage opens its stage screen, whose Play starts its first level; the furthest
		// level reached stays, and the current stage takes the quest back to it
		click(790, 290);
		waitForScreen("STAGE_SCREEN", 300);
		// Play on the earlier stage opens its first level, 16, and the next advance opens stage
		// screen 17, while the quest status stays at 19.
		assertEquals("PICROSS_GAME 16", advance());
		assertEquals("STAGE_SCREEN 17", advance());
		assertEquals(19, profile().m_questStatus[0]);
		// Back to the map, then the current stage brings the stage screen again.
		click(60, 669);
		waitForScreen("MAP", 300);
		click(110, 334);
		waitForScreen("STAGE_SCREEN", 300);
		// the last level leads to the outro
		advanceTo("PICROSS_GAME 51");
		playToWinAndNext();
		waitForScreen("OUTRO", 300);
		// The outro marks the quest finished and plays its music; holding skips to the main menu.
		assertEquals(1, profile().m_questFinish[0]);
		assertTrue(bb_audio.musicPath.contains("outro"), bb_audio.musicPath);
		holdPointer();
		waitForScreen("MAIN_MENU", 300);
		// a finished quest continues on the map
		continueQuest(404);
		waitForScreen("MAP", 300);
	}

	@Test
	void outroWithNoStoryTextStillPlaysOnAndTakesTheSkip() {
		startToMainMenu();
		// Jumps straight to the outro to test it on its own.
		AppGlobals.g_control.setScreen("OUTRO");
		waitForScreen("OUTRO", 300);
		Outro outro = AppGlobals.g_outro;
		// as outro data that lists no text: none shown, none left
		outro.texts.p_Clear();
		outro.actText = null;
		outro.oldText = null;
		// Part 2 is reached even with no text, and the skip still returns to the main menu.
		assertTrue(host.stepUntil(() -> outro.part == 2, 400));
		holdPointer();
		waitForScreen("MAIN_MENU", 300);
	}

	@Test
	void fillapixQuestShowsTheSplashBeforeLevels9And20() {
		startToMainMenu();
		startNewQuest(623);
		waitForScreen("FILLAPIX_GAME", 300);
		// In Fillapix, levels 2 to 7 have no stage screens, the map comes at 8 and 16, and the
		// splashes come before 9 and 20.
		assertEquals(levels("", "FILLAPIX_GAME ", 2, 7) + ", MAP 8, ZOOMING_SPLASH 9, "
				+ levels("STAGE_SCREEN ", "FILLAPIX_GAME ", 9, 15) + ", MAP 16, "
				+ levels("STAGE_SCREEN ", "FILLAPIX_GAME ", 17, 19) + ", ZOOMING_SPLASH 20",
				advanceTo("ZOOMING_SPLASH 20"));
	}
}
