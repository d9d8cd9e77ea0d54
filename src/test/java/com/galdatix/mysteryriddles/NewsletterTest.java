/*
 * Checks the newsletter sign-up against a local NewsletterServer: the JVM's HTTP proxy properties
 * route the game's requests to it, so status checks and sign-ups land in its records. Tests win
 * Picross levels on the board with winPicrossLevel and pass play time with playMinutes to reach
 * the showing thresholds. They wait on real-time requests with await, which mixes sleeps with game
 * updates. Each test gets a fresh server before it; afterwards the proxy settings are cleared and
 * the server stopped, so later tests send nothing through it.
 */
package com.galdatix.mysteryriddles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The newsletter: status check, sign-up screen after a won level, sign-up */
class NewsletterTest extends GameTestBase {
	NewsletterServer server;

	@BeforeEach
	void startServer() throws Exception {
		// Port 0 lets the server take a free port, read back with port() for the proxy setting.
		server = NewsletterServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@AfterEach
	void stopServer() {
		// Cleared so that no later test routes HTTP to the stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	c_TProfileManager profiles() {
		return AppGlobals.g_profileManager;
	}

	/** Steps while a request to the server runs in real time. */
	void await(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of a 5 ms sleep plus one update, so at least 2.5 seconds of real
		// time, before the final assert fails the test.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(5);
			host.step(1);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Lets minutes of play time pass. The game counts one second of play per update at most
	 * (Control.updateSystem); at its 60 updates a second 20 minutes take 72000 rendered frames,
	 * so the update rate is set to 1 meanwhile, giving one counted second per update.
	 */
	void playMinutes(int minutes) {
		// Example: 20 minutes become 1200 steps, each counting one second, so 1200 seconds in all;
		// the rate goes back to 60 so the rest of the test runs at normal speed.
		bb_app.g_SetUpdateRate(1);
		host.step(minutes * 60);
		bb_app.g_SetUpdateRate(60);
	}

	/** Selects every covered picture tile and uncovers them with the hand, then presses Next. */
	void winPicrossLevel() {
		PicrossBoard b = AppGlobals.g_picrossGame.m_board;
		// Waits for state 2, the state in which the loop below selects tiles.
		host.stepUntil(() -> AppGlobals.g_picrossGame.m_state == 2, 300);
		// The first round may go to the tutorial's tips
		for (int round = 0; round < 3 && AppGlobals.g_picrossGame.m_state == 2; round++) {
			for (int i = 0; i < b.rows; i++) {
				for (int j = 0; j < b.cols; j++) {
					PicrossTile t = b.tile[i][j];
					// Only picture tiles (id not 0) that are still covered (state -1) and not yet
					// selected are pressed, so a later round skips what an earlier one handled.
					if (t.id != 0 && t.state == -1 && t.selected == 0) {
						// A tile is marked from the second held update on
						host.press(0, t.getDrawX() + t.getDrawSize() / 2f, t.getDrawY() + t.getDrawSize() / 2f);
						host.step(3);
						host.release(0);
						host.step(1);
					}
				}
			}
			// The hand uncovers the selection; the wait ends when the level leaves state 2 or no
			// tile is left mid-reveal.
			host.tap(889, 276);
			host.stepUntil(() -> AppGlobals.g_picrossGame.m_state != 2 || !revealing(b), 60);
		}
		waitForWindow(AppGlobals.g_picrossGame, AppGlobals.g_levelSummaryWindow);
		// The summary window's Next, then a wait for the screen change it starts.
		host.tap(293, 603);
		host.stepUntil(() -> AppGlobals.g_control.changeScreen, 300);
	}

	static boolean revealing(PicrossBoard b) {
		for (int i = 0; i < b.rows; i++) {
			for (int j = 0; j < b.cols; j++) {
				// State 0 marks a tile still being revealed.
				if (b.tile[i][j].state == 0) {
					return true;
				}
			}
		}
		return false;
	}

	/** Level 1 won at once opens no sign-up; level 2 won after 20 minutes of play does. */
	@Test
	void aWonLevelOpensTheSignUpOncePlayTimeAllowsAndTheSignUpReachesTheServer() throws Exception {
		startToMainMenu();
		TNewsletterHelper helper = bb_newsletterHelper.g_NewsletterHelper();
		// The helper's status stays 0 until the server's answer arrives; with this fresh server it
		// becomes 2.
		await(() -> helper.getSubscriptionStatus() != 0);
		assertEquals(2, helper.getSubscriptionStatus());
		beginQuest(404, "PICROSS_GAME");
		winPicrossLevel();
		waitForScreen("PICROSS_GAME", 300);
		assertEquals(2, level());
		// A win right after the start shows no sign-up, and the display count stays 0.
		assertEquals(0, profiles().m_newsletterDisplayCount);
		// Main menu through the in-game menu, 20 minutes there, then continue level 2
		clickUntil(934, 61, () -> AppGlobals.g_picrossGame.windowsCount() > 0);
		waitForWindow(AppGlobals.g_picrossGame, AppGlobals.g_inGameMenuWindow);
		host.tap(608, 484);
		waitForScreen("MAIN_MENU", 300);
		playMinutes(20);
		continueQuest(404);
		waitForScreen("PICROSS_GAME", 300);
		winPicrossLevel();
		waitForScreen("NEWSLETTER_SCREEN", 300);
		assertEquals(1, profiles().m_newsletterDisplayCount);
		// Taps the name field and types the name, ending with Enter; the five updates let focus
		// reach the e-mail field before it is typed.
		host.tap(540, 222);
		host.type("Ann\n");
		host.step(5);
		host.type("ann@example.com");
		host.step(20);
		// The sign-up button; the request runs in real time, so await polls until the profile
		// records the sign-up.
		host.tap(644, 332);
		await(() -> profiles().m_newsletterSinged == 1);
		waitForScreen("PICROSS_GAME", 300);
		assertEquals(3, level());
		List<NewsletterServer.Subscription> subs = server.subscriptions();
		assertEquals(1, subs.size());
		assertEquals("Ann", subs.get(0).name);
		assertEquals("ann@example.com", subs.get(0).email);
		assertEquals("h", subs.get(0).list);
		// The server also received a registration under the device id with the android prefix.
		assertTrue(server.isRegistered("android" + BBMonkeyGame.GetAndroidId()));
	}

	/** Showings 2 and 3 come after 10 more minutes each; the third offers "stop asking". */
	@Test
	void refusedAndFailedSignUpsShowTheirMessagesAndTheThirdShowingOffersStopAsking() throws Exception {
		startToMainMenu();
		TNewsletterScreen screen = AppGlobals.g_newsletterScreen;
		await(() -> bb_newsletterHelper.g_NewsletterHelper().getSubscriptionStatus() == 2);
		playMinutes(20);
		beginQuest(404, "PICROSS_GAME");
		winPicrossLevel();
		waitForScreen("NEWSLETTER_SCREEN", 300);
		// On the first showing item 40 is active and item 41 is not; by the third showing they are
		// swapped.
		assertEquals(1, screen.gui.p_GetItem(40).m_active);
		assertEquals(0, screen.gui.p_GetItem(41).m_active);
		// Enter moves from the name to the e-mail field, and there submits
		host.type("Ann\nann@\n");
		host.step(10);
		waitForWindow(screen, AppGlobals.g_infoWindow);
		// An incomplete address brings the info window with message 8 of the screen's texts.
		assertEquals(screen.text[8], AppGlobals.g_infoWindow.m_text);
		host.tap(512, 482);
		waitNoWindow(screen);
		// With the server stopped, the next submit fails and shows message 9 instead.
		server.stop();
		host.tap(644, 332);
		// The failure comes from the request, so the window is awaited in real time first.
		await(() -> screen.windowsStack.top() == AppGlobals.g_infoWindow);
		waitForWindow(screen, AppGlobals.g_infoWindow);
		assertEquals(screen.text[9], AppGlobals.g_infoWindow.m_text);
		host.tap(512, 482);
		waitNoWindow(screen);
		for (int showing = 2; showing <= 3; showing++) {
			playMinutes(10);
			// The left button leaves the sign-up for the next level; 10 more minutes before each
			// win bring showings 2 and 3.
			host.tap(393, 332);
			waitForScreen("PICROSS_GAME", 300);
			winPicrossLevel();
			waitForScreen("NEWSLETTER_SCREEN", 300);
		}
		assertEquals(0, screen.gui.p_GetItem(40).m_active);
		assertEquals(1, screen.gui.p_GetItem(41).m_active);
		// On the third showing the same button sets the don't-show flag and goes to the map with
		// nothing signed.
		host.tap(393, 332);
		waitForScreen("MAP", 300);
		assertEquals(1, profiles().m_newsletterDontShow);
		assertEquals(0, profiles().m_newsletterSinged);
	}
}
