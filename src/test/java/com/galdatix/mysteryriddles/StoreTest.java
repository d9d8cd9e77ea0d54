/*
 * Drives the buy screen, the purchase gates on Picross and Fillapix levels, the rate screen, more
 * games and interstitial ads through taps and a virtual clock. c_MonkeyStore's test switches
 * choose whether the store opens and whether it answers a purchase as paid. Tests check the result
 * in three ways: the info window text, a marker file in the storage folder, and the ad and
 * analytics calls BBMonkeyGame records. A switch set to paid before startToMainMenu holds for the
 * whole test, so the first buy already unlocks.
 */
package com.galdatix.mysteryriddles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Buy screen and purchase gate, rate screen, more games, ads */
class StoreTest extends GameTestBase {
	/**
	 * The name BBMonkeyGame records for an interstitial. Tests look for it in m_Calls, which they
	 * clear first so earlier screens do not count.
	 */
	static final String AD = "ChartboostShowInterstitial";

	/** Advances the quest with FLOW_NEXT, the command the level summary's Next button ends in. */
	void advanceTo(int id) {
		// level() decides when to stop. Each round waits up to 300 updates for a screen to be set
		// with no new screen id queued, and the result of stepUntil is not checked.
		while (level() < id) {
			AppGlobals.g_control.setScreen("FLOW_NEXT");
			host.stepUntil(() -> AppGlobals.g_control.screen != null && AppGlobals.g_control.newScreenId.isEmpty(), 300);
		}
		// Lets the last screen change finish, so the caller starts on a settled screen.
		host.stepUntil(() -> !AppGlobals.g_control.changeScreen, 300);
	}

	/** The stage screen's Play (a first press turns a story view into the level view). */
	void playFromStage(String next) {
		waitForScreen("STAGE_SCREEN", 300);
		// Presses Play until the screen is next, because the first press may only switch the story
		// view to the level view.
		clickUntil(962, 669, () -> next.equals(screenId()));
		waitForScreen(next, 300);
	}

	/** Waits for the store's answer in the info window, checks its text and presses its Ok. */
	void expectInfo(String text) {
		// The store answers through the info window on the buy screen. The test presses Ok and
		// waits for the window to close, so the next tap reaches the buy screen.
		waitForWindow(AppGlobals.g_buyScreen, AppGlobals.g_infoWindow);
		assertEquals(text, AppGlobals.g_infoWindow.m_text);
		host.tap(512, 482);
		waitNoWindow(AppGlobals.g_buyScreen);
	}

	String[] iap() {
		return AppGlobals.g_waitWindow.txtIAP;
	}

	boolean markerWritten() {
		// The marker file is resolved through PathToFilePath, so it lies in the storage folder.
		// The tests take its presence to mean a paid purchase was recorded.
		return new File(BBGame.Game().PathToFilePath("monkey://internal/.libvdtm_00219")).isFile();
	}

	@Test
	void buyScreenFromTheMenuListsTheProductAndAnswersUnpaid() {
		startToMainMenu();
		openBuyScreenFromMenu();
		assertTrue(bb_MCommerce.g_store.p_GetProduct("com.galdatix.mysteryriddles.unlock") != null);
		// The upper buy button. With unpaid answers it gives text 11, and the lower button below
		// gives text 9.
		host.tap(796, 433);
		expectInfo(iap()[11]);
		host.tap(796, 564);
		expectInfo(iap()[9]);
		// Neither unpaid answer may write the marker.
		assertFalse(markerWritten());
		host.tap(796, 697);
		waitForScreen("MAIN_MENU", 300);
	}

	@Test
	void aStoreThatDoesNotOpenOffersBackAndRetry() {
		// Set before start, so the first visit to the buy screen already finds the store closed
		// and shows the refresh window.
		c_MonkeyStore.testSetOpenFails(true);
		startToMainMenu();
		host.tap(888, 427);
		waitForScreen("BUY_SCREEN", 300);
		waitForWindow(AppGlobals.g_buyScreen, AppGlobals.g_refreshWindow);
		// The left button of the refresh window goes back to the main menu. A second visit shows
		// the window again.
		host.tap(402, 482);
		waitForScreen("MAIN_MENU", 300);
		host.tap(888, 427);
		waitForScreen("BUY_SCREEN", 300);
		waitForWindow(AppGlobals.g_buyScreen, AppGlobals.g_refreshWindow);
		assertFalse(bb_MCommerce.g_store.p_IsOpen());
		c_MonkeyStore.testSetOpenFails(false);
		// The right button opens the store again, and this time it may open, so the window closes
		// and the store is open.
		host.tap(614, 482);
		waitNoWindow(AppGlobals.g_buyScreen);
		assertTrue(bb_MCommerce.g_store.p_IsOpen());
	}

	@Test
	void purchaseGateKeepsPicrossPast19LockedUntilAPaidPurchase() {
		startToMainMenu();
		beginQuest(404, "PICROSS_GAME");
		advanceTo(20);
		playFromStage("BUY_SCREEN");
		// Set to 1 because the gate at level 20 opened the buy screen from the game, not from the
		// menu.
		assertEquals(1, AppGlobals.g_buyScreen.initFromGame);
		awaitStore();
		// While answers are unpaid, buying leaves the gate shut and Back returns to the menu.
		host.tap(796, 433);
		expectInfo(iap()[11]);
		host.tap(796, 697);
		waitForScreen("MAIN_MENU", 300);
		// Continue the quest: level 20 is still behind the gate
		continueQuest(404);
		playFromStage("BUY_SCREEN");
		awaitStore();
		// From here the store answers paid, so the same button unlocks and writes the marker.
		c_MonkeyStore.testSetAnswerPaid(true);
		host.tap(796, 433);
		expectInfo(iap()[0] + " " + iap()[1]);
		assertTrue(markerWritten());
		// Play on the stage now leads into the game at level 20 and no longer to the buy screen.
		playFromStage("PICROSS_GAME");
		assertEquals(20, level());
	}

	@Test
	void fillapixGatePast23OpensTheBuyScreenAndAPaidRestoreUnlocks() {
		startToMainMenu();
		beginQuest(623, "FILLAPIX_GAME");
		advanceTo(24);
		playFromStage("BUY_SCREEN");
		awaitStore();
		c_MonkeyStore.testSetAnswerPaid(true);
		// The lower button, answered paid, also unlocks, with texts 3 and 4 joined by a space.
		host.tap(796, 564);
		expectInfo(iap()[3] + " " + iap()[4]);
		playFromStage("FILLAPIX_GAME");
		assertEquals(24, level());
	}

	@Test
	void rateScreenPast30And50OnceBought() {
		c_MonkeyStore.testSetAnswerPaid(true);
		startToMainMenu();
		openBuyScreenFromMenu();
		host.tap(796, 433);
		// The purchase comes first, because the rate screen checked below appears only once the
		// game is bought.
		expectInfo(iap()[0] + " " + iap()[1]);
		waitForScreen("MAIN_MENU", 300);
		beginQuest(404, "PICROSS_GAME");
		advanceTo(31);
		waitForScreen("RATE_SCREEN", 300);
		// Back: play continues on the map level 31
		host.tap(796, 687);
		waitForScreen("MAP", 300);
		assertEquals(31, level());
		advanceTo(51);
		playFromStage("RATE_SCREEN");
		// The rate button's OpenUrl is seen only on standard output. The stream is caught for the
		// tap alone, and the finally block puts it back even if the tap throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			host.tap(796, 526);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("OpenUrl: market://details?id=com.galdatix.mysteryriddles"));
		playFromStage("PICROSS_GAME");
		assertEquals(51, level());
		// Rating also records the flag in the profile, after play has gone on into level 51.
		assertEquals(1, AppGlobals.g_profileManager.m_gameWasRated);
	}

	@Test
	void moreGamesAndInterstitialsForAPlayerWhoHasNotBought() {
		BBMonkeyGame.m_ClearCalls();
		startToMainMenu();
		// The first visit to the menu shows no interstitial.
		assertFalse(BBMonkeyGame.m_Calls().contains(AD));
		BBMonkeyGame.m_ClearCalls();
		host.tap(875, 627);
		// The exact list shows the more-games button logs one event, then shows more apps, and
		// calls nothing else.
		assertEquals(List.of("FlurryLogEvent: main menu - more games tapped", "ChartboostShowMoreApps"), BBMonkeyGame.m_Calls());
		// First menu visit: no ad; the next visit after the buy screen shows one
		openBuyScreenFromMenu();
		host.tap(796, 697);
		waitForScreen("MAIN_MENU", 300);
		assertTrue(BBMonkeyGame.m_Calls().contains(AD));
		BBMonkeyGame.m_ClearCalls();
		host.suspend();
		// stepMillis while suspended only moves the clock. After 60000 ms away, the resume shows
		// no ad.
		host.stepMillis(60000);
		host.resume();
		assertFalse(BBMonkeyGame.m_Calls().contains(AD));
		host.suspend();
		// After 1800001 ms away, the resume shows exactly one interstitial and makes no other
		// call.
		host.stepMillis(1800001);
		host.resume();
		assertEquals(List.of(AD), BBMonkeyGame.m_Calls());
	}

	@Test
	void mapInterstitialAtFillapixLevel16UntilBought() {
		BBMonkeyGame.m_ClearCalls();
		startToMainMenu();
		beginQuest(623, "FILLAPIX_GAME");
		advanceTo(16);
		waitForScreen("MAP", 300);
		// First map visit: firstRun is already set (by the main menu) and no 3 minutes have passed
		assertEquals(1, AppGlobals.g_profileManager.m_firstRun);
		assertFalse(BBMonkeyGame.m_Calls().contains(AD));
		// Stage 1's screen checks for an ad on entry; 3 minutes there, then back to the map
		host.tap(360, 580);
		waitForScreen("STAGE_SCREEN", 300);
		// At rate 1 each step moves the clock 1000 ms, so 181 steps give 181000 ms, just past 3
		// minutes, in 181 updates instead of 10860. The rate goes back to 60 so later taps keep
		// their timing.
		bb_app.g_SetUpdateRate(1);
		host.step(181);
		bb_app.g_SetUpdateRate(60);
		// Waiting on the stage screen alone shows no ad. The map shown on return does.
		assertFalse(BBMonkeyGame.m_Calls().contains(AD));
		BBMonkeyGame.m_ClearCalls();
		host.tap(60, 669);
		waitForScreen("MAP", 300);
		assertEquals(List.of(AD), BBMonkeyGame.m_Calls());
		BBMonkeyGame.m_ClearCalls();
		// Bought from the main menu (the buy screen clears the ad timer), the map shows no ad
		host.tap(282, 735);
		waitForScreen("MAIN_MENU", 300);
		c_MonkeyStore.testSetAnswerPaid(true);
		openBuyScreenFromMenu();
		host.tap(796, 433);
		expectInfo(iap()[0] + " " + iap()[1]);
		waitForScreen("MAIN_MENU", 300);
		continueQuest(623);
		waitForScreen("MAP", 300);
		// Continue leads back to the map at level 16, now without an interstitial.
		assertEquals(16, level());
		assertFalse(BBMonkeyGame.m_Calls().contains(AD));
	}

	@Test
	void noInterstitialOnceBought() {
		c_MonkeyStore.testSetAnswerPaid(true);
		BBMonkeyGame.m_ClearCalls();
		startToMainMenu();
		openBuyScreenFromMenu();
		host.tap(796, 433);
		expectInfo(iap()[0] + " " + iap()[1]);
		waitForScreen("MAIN_MENU", 300);
		// After the purchase, GUI item 26 of the main menu is inactive.
		assertEquals(0, AppGlobals.g_mainMenu.gui.p_GetItem(26).m_active);
		host.suspend();
		// The same time away that shows an ad to a player who has not bought shows none here.
		host.stepMillis(1800001);
		host.resume();
		assertFalse(BBMonkeyGame.m_Calls().contains(AD));
	}
}
