/*
 * Drives the game headless through GameTestBase's host, tapping screen points and reading global
 * game state to check the main menu's paths. These cover Play with its mode window, the continue
 * and start-again windows, the options with their volume sliders and saving, the buy screen and
 * the credits. The helpers build on each other: playPicross opens the mode choice, saveProgress
 * writes a Picross save through the profile manager, and continueFrom joins the two with the
 * Continue tap. Every test starts from startToMainMenu, and screen changes are awaited with
 * waitForScreen because they take several updates.
 */
package com.galdatix.mysteryriddles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Main menu, mode choice, continue, start again, options, credits. */
class MenuTest extends GameTestBase {
	/** Play, Picross: the mode window, then the continue window when there is progress. */
	void playPicross() {
		click(512, 535);
		// Checked before the second tap, so a failure points at the Play tap rather than the mode
		// tap.
		assertInstanceOf(ModeSelectionWindow.class, top());
		click(404, 397);
	}

	int centreTile() {
		// Reads the board's grid, not a tile object; after the hand uncovers the centre tile this
		// cell holds 1.
		return AppGlobals.g_picrossGame.m_board.getGrid()[2][2];
	}

	/** A new quest: intro skipped by holding, level 1, the centre tile uncovered, then the menu's Main menu. */
	void leaveHalfPlayedLevel() {
		startToMainMenu();
		playPicross();
		skipIntro("PICROSS_GAME");
		waitForPlay();
		click(443, 406);
		click(889, 276);
		// The centre tile must be uncovered before leaving so the save records a half-played
		// level, which the next test reads as state 4.
		assertEquals(1, centreTile());
		click(934, 61);
		click(608, 484);
		waitForScreen("MAIN_MENU", 300);
	}

	@Test
	void mainMenuButtonsLeadToTheirWindowsAndScreens() {
		startToMainMenu();
		// Key H over a text button that shares a resource set but shows no image grabs it.
		c_TSimpleButton text = new c_TSimpleButton().m_TSimpleButton_new(1, 512, 100, "Ok", bb_MGlobalResources.g_rGlobal, -1, 0, 0.3f, 0.1f, null, 2, 0, 0, 3);
		// The pointer is moved over the button first, so the key press finds it under the pointer.
		host.move(0, 512, 100);
		host.keyDown(72);
		// One update lets the host deliver the held key before the button's own update reads it.
		host.step(1);
		text.p_Update2();
		assertEquals(1, text.m_draged);
		// Released so the later taps run with no key held.
		host.keyUp(72);
		click(875, 627);
		assertEquals("MAIN_MENU", screenId());
		assertEquals(null, top());
		click(149, 628);
		assertInstanceOf(TOptionsWindow.class, top());
		click(512, 562);
		assertEquals(null, top());
		click(888, 427);
		waitForScreen("BUY_SCREEN", 300);
		// The extra 60 updates let the buy screen settle before the tap that returns to the main
		// menu.
		host.step(60);
		click(796, 697);
		waitForScreen("MAIN_MENU", 300);
		click(512, 535);
		assertInstanceOf(ModeSelectionWindow.class, top());
		click(623, 397);
		waitForScreen("INTRO", 300);
		// The tap at x 623 picks mode 1; level ids are kept per mode, so index 1 shows that mode's
		// quest started at level 1.
		assertEquals(1, bb_MFlowControl.g_gameMode);
		assertEquals(1, profile().m_actLevelId[1]);
	}

	@Test
	void modeChoiceStartsAQuestAndOffersToContinueTheHalfPlayedLevel() {
		leaveHalfPlayedLevel();
		// Slot 0 is the Picross slot; leaving with a tile uncovered saves state 4 there.
		assertEquals(4, profile().m_actLevelState[0]);
		click(512, 535);
		// The mode window sees a Picross quest (1) and none for the other mode (0), and with that
		// quest the Picross tap opens the continue window.
		assertEquals(1, AppGlobals.g_modeSelectionWindow.questStatusPicross);
		assertEquals(0, AppGlobals.g_modeSelectionWindow.questStatusFillapix);
		click(404, 397);
		assertInstanceOf(ContinueWindow.class, top());
	}

	/** Picross progress as a save holds it. */
	void saveProgress(int levelId, int state, int finished) {
		// The level id goes into both the active level and the quest status so they agree, then
		// the profile manager saves it for the next load.
		profile().m_actLevelId[0] = levelId;
		profile().m_questStatus[0] = levelId;
		profile().m_actLevelState[0] = state;
		profile().m_questFinish[0] = finished;
		AppGlobals.g_profileManager.p_SaveStatus();
	}

	/** A saved level state, then Play, Picross, Continue. */
	void continueFrom(int levelId, int state, int finished, String expected) {
		saveProgress(levelId, state, finished);
		playPicross();
		// The continue window's Continue; up to 600 updates are allowed for the screen the saved
		// state leads to.
		click(512, 304);
		waitForScreen(expected, 600);
	}

	/** Saved states other than half-played: the stage screen, the next level, the map once finished. */
	@Test
	void continueFollowsTheSavedLevelState() {
		startToMainMenu();
		// Level 6 in state 2 of an unfinished quest opens the stage screen showing stage 1.
		continueFrom(6, 2, 0, "STAGE_SCREEN");
		assertEquals(1, AppGlobals.g_stageScreen.stage);
		// Sets the screen directly to get back to the main menu between cases, since only the
		// continue paths are under test.
		AppGlobals.g_control.setScreen("MAIN_MENU");
		waitForScreen("MAIN_MENU", 300);
		// Level 1 in state 1 continues with the following level: the game opens level 2 and the
		// quest status rises to 2 with it.
		continueFrom(1, 1, 0, "PICROSS_GAME");
		assertEquals(2, AppGlobals.g_picrossGame.m_levelId);
		assertEquals(2, profile().m_questStatus[0]);
		AppGlobals.g_control.setScreen("MAIN_MENU");
		waitForScreen("MAIN_MENU", 300);
		// A finished quest (third argument 1) continues on the map.
		continueFrom(1, 2, 1, "MAP");
	}

	@Test
	void startingAgainAsksFirstAndYesWipesTheQuest() {
		startToMainMenu();
		// Points are set before the save so the test can show that Yes clears them too.
		profile().m_totalPoints[0] = 500;
		saveProgress(9, 2, 0);
		playPicross();
		// The start-again button, which opens a confirmation instead of wiping at once.
		click(512, 382);
		assertInstanceOf(AreYouSureWindow.class, top());
		// The left button closes the confirmation with no window left; the save is checked only
		// after Yes.
		click(412, 470);
		assertEquals(null, top());
		playPicross();
		click(512, 382);
		// Yes wipes the quest: the intro plays, level 1 starts, the quest status is back to 1 and
		// the 500 points are gone.
		click(616, 470);
		skipIntro("PICROSS_GAME");
		waitForPlay();
		assertEquals(1, AppGlobals.g_picrossGame.m_levelId);
		assertEquals(1, profile().m_questStatus[0]);
		assertEquals(0, profile().m_totalPoints[0]);
	}

	/** Drags a slider of the options window (y 242 sound, 314 music) from the bar's middle to x. */
	void dragSlider(float y, float x) {
		// Three updates after the press let the slider take the touch before the move, and three
		// more let the move register before the release.
		host.press(0, 512, y);
		host.step(3);
		host.move(0, x, y);
		host.step(3);
		host.release(0);
	}

	/** Clicks the options window's OK: the volume of the channel its click sound goes out on. */
	float okClickVolume() {
		// Clearing every channel's sample means the only click.wav found afterwards comes from
		// this OK tap.
		java.util.Arrays.fill(bb_audio.channelSample, null);
		click(512, 562);
		int channel = java.util.Arrays.asList(bb_audio.channelSample).indexOf("sfx/sounds/click.wav");
		assertTrue(channel >= 0, "no click sound");
		return bb_audio.channelVolume[channel];
	}

	@Test
	void optionsSlidersSetTheVolumesAndOkSavesThem() {
		startToMainMenu();
		click(149, 628);
		dragSlider(242, 435);
		dragSlider(314, 800);
		host.step(2);
		// The drag from the bar's middle (x 512) to x 435 covers 77 pixels and the stored sound
		// volume is 77/309, while music dragged to x 800 stands at 1.
		assertEquals(77 / 309f, profile().m_soundVolume, 0.001f);
		assertEquals(1f, profile().m_musicVolume);
		assertEquals(1f, bb_audio.musicVolume);
		// Moving the sliders saves nothing: the saved state stays empty until OK.
		assertEquals("", bb_app.g_LoadState());
		assertEquals(77 / 309f, okClickVolume(), 0.001f);
		c_TRCMFile save = bb_basics.g_CreateRCMFile();
		// Parses the saved state to check the volumes were written under the first profile's
		// global keys.
		save.p_LoadSpec(bb_app.g_LoadState());
		assertEquals(77 / 309f, save.p_getFloat("state::profile1::global::soundVolume", 0, 0), 0.001f);
		assertEquals(1f, save.p_getFloat("state::profile1::global::musicVolume", 0, 0));
		click(149, 628);
		// A second round shows that OK applies a changed volume: sound at full gives a click at
		// volume 1.
		dragSlider(242, 800);
		assertEquals(1f, okClickVolume());
	}

	@Test
	void creditsScrollAndATapReturnsToTheMenu() {
		startToMainMenu();
		click(149, 628);
		click(512, 479);
		waitForScreen("CREDITS", 300);
		// Grabs the whole 1024x768 frame, so any scroll between the two grabs shows as a
		// difference.
		int[] before = host.screenshot().getRGB(0, 0, 1024, 768, null, 0, 1024);
		host.step(60);
		assertTrue(AppGlobals.g_credits.per > 0);
		assertFalse(java.util.Arrays.equals(before, host.screenshot().getRGB(0, 0, 1024, 768, null, 0, 1024)));
		// A tap anywhere on the credits returns to the main menu.
		click(700, 100);
		waitForScreen("MAIN_MENU", 300);
	}
}
