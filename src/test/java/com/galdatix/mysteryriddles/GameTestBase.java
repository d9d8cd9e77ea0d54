/*
 * Each test gets a fresh temporary folder as the game's home, and the store is reset before and
 * after it. The helpers step the headless host until a condition holds or an update limit runs
 * out, and fail with a message when it runs out. The navigation helpers tap fixed screen points of
 * menus, windows and the map, and wait for each screen's fade to end before the next tap.
 */
package com.galdatix.mysteryriddles;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the game on the headless host with its own storage folder, and drives it. */
abstract class GameTestBase {
	@TempDir
	Path home;
	MonkeyGame host;

	@BeforeEach
	void useOwnStorage() {
		// Set before any test calls startHeadless, so the game's storage goes under this test's
		// own folder.
		System.setProperty("mysteryriddles.home", home.toString());
		// The reset runs on both sides, so store state does not carry from one test to the next.
		c_MonkeyStore.testReset();
	}

	@AfterEach
	void resetStore() {
		c_MonkeyStore.testReset();
	}

	/** Starts the game and runs its loading screen into the main menu. */
	MonkeyGame startToMainMenu() {
		host = MonkeyGame.startHeadless();
		waitForScreen("MAIN_MENU", 3000);
		return host;
	}

	String screenId() {
		Screen screen = AppGlobals.g_control.screen;
		return screen == null ? "" : screen.id;
	}

	/** Steps until the given screen is current and its fade-in is over. */
	void waitForScreen(String id, int maxUpdates) {
		// A screen counts as reached only when it is current, no change is pending and its fade is
		// at or below 0.
		boolean reached = host.stepUntil(() -> id.equals(screenId()) && !AppGlobals.g_control.changeScreen && AppGlobals.g_control.fade <= 0, maxUpdates);
		assertTrue(reached, "expected screen " + id + " but was " + screenId());
	}

	/** Taps and lets the game run a little, so that windows and screens fade. */
	void tapAndSettle(float x, float y) {
		host.tap(x, y);
		host.step(40);
	}

	/** A finger tap held four updates, then settled (a Picross tile takes no two-update tap such as host.tap). */
	void click(float x, float y) {
		host.press(0, x, y);
		host.step(4);
		host.release(0);
		host.step(40);
	}

	/** Taps until the game reacts (a tutorial tip may take the first tap). */
	void clickUntil(float x, float y, BooleanSupplier done) {
		// Up to four taps, each followed by up to 40 updates, stopping as soon as done holds.
		for (int i = 0; i < 4 && !done.getAsBoolean(); i++) {
			host.tap(x, y);
			host.stepUntil(done, 40);
		}
		assertTrue(done.getAsBoolean(), "no reaction to the tap at " + x + "," + y);
	}

	/** The current screen's top window, or null. */
	TWindow top() {
		Screen s = AppGlobals.g_control.screen;
		// Needs a current screen; windowsStack.top is read only when a window is open.
		return s.windowsCount() == 0 ? null : s.windowsStack.top();
	}

	c_TProfile profile() {
		return AppGlobals.g_profileManager.m_profile;
	}

	/** The active level of the current mode. */
	int level() {
		// Indexed by the current game mode, so the same call serves Picross and Fillapix.
		return profile().m_actLevelId[bb_MFlowControl.g_gameMode];
	}

	/** Steps until the window is on top of the screen and fully faded in. */
	void waitForWindow(Screen s, TWindow w) {
		// An alpha of 1 marks the window's fade-in as complete.
		assertTrue(host.stepUntil(() -> s.windowsCount() > 0 && s.windowsStack.top() == w && w.alpha >= 1, 300), "window not shown");
	}

	void waitNoWindow(Screen s) {
		assertTrue(host.stepUntil(() -> s.windowsCount() == 0, 300), "window not closed");
	}

	/** Waits on the buy screen until the store stand-in has opened (its wait window gone). */
	void awaitStore() {
		assertTrue(host.stepUntil(() -> bb_MCommerce.g_store.p_IsOpen() && AppGlobals.g_buyScreen.windowsCount() == 0, 300));
	}

	/** Opens the buy screen from the main menu's Buy and waits for the store to open. */
	void openBuyScreenFromMenu() {
		host.tap(888, 427);
		waitForScreen("BUY_SCREEN", 300);
		awaitStore();
	}

	/** Main menu Play, then the mode's button (x 404 Picross, 623 Fillapix). */
	void chooseMode(float modeX) {
		host.tap(512, 535);
		waitForWindow(AppGlobals.g_mainMenu, AppGlobals.g_modeSelectionWindow);
		host.tap(modeX, 397);
	}

	/** Main menu Play, the mode, then the continue window's Continue. */
	void continueQuest(float modeX) {
		chooseMode(modeX);
		waitForWindow(AppGlobals.g_mainMenu, AppGlobals.g_continueWindow);
		host.tap(512, 304);
	}

	/** On the intro, holds the pointer (which skips it) until the game's screen has come in. */
	void skipIntro(String game) {
		waitForScreen("INTRO", 300);
		// Keeps the pointer down at the screen centre while stepping, and lets go only once the
		// game screen is current.
		host.press(0, 512, 384);
		host.stepUntil(() -> game.equals(screenId()), 300);
		host.release(0);
		waitForScreen(game, 300);
	}

	/** A new quest from the main menu: the mode (x 404 Picross, 623 Fillapix), the intro skipped. */
	void beginQuest(float modeX, String game) {
		chooseMode(modeX);
		skipIntro(game);
	}

	/** From the map: Next, the zooming tip's button, then the stage screen's story and Play. */
	void mapToStage() {
		waitForScreen("MAP", 900);
		// Each tapAndSettle also runs 40 updates, so the next screen can start coming in before
		// the wait.
		tapAndSettle(738, 735);
		waitForScreen("ZOOMING_SPLASH", 900);
		tapAndSettle(518, 625);
		waitForScreen("STAGE_SCREEN", 900);
		tapAndSettle(962, 669);
		tapAndSettle(962, 669);
	}

	/** Waits for Picross play: its screen in, then the board flown in and slid into place. */
	void waitForPlay() {
		waitForScreen("PICROSS_GAME", 600);
		waitForBoard();
	}

	/** Waits while the Picross board flies in and slides into place: the game takes input after that. */
	void waitForBoard() {
		PicrossBoard board = AppGlobals.g_picrossGame.m_board;
		// Both push-away offsets at 0 mean the board has stopped moving, and state 2 is play.
		assertTrue(host.stepUntil(() -> AppGlobals.g_picrossGame.m_state == 2 && board.pushAwayX == 0 && board.pushAwayY == 0, 300));
	}
}
