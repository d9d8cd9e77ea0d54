package com.galdatix.mysteryriddles;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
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
		System.setProperty("mysteryriddles.home", home.toString());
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
		boolean reached = host.stepUntil(() -> id.equals(screenId()) && !AppGlobals.g_control.changeScreen && AppGlobals.g_control.fade <= 0, maxUpdates);
		assertTrue(reached, "expected screen " + id + " but was " + screenId());
	}

	/** Taps and lets the game run a little, so that windows and screens fade. */
	void tapAndSettle(float x, float y) {
		host.tap(x, y);
		host.step(40);
	}
}
