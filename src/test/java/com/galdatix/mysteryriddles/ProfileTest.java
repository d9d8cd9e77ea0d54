/*
 * Drives the profile windows opened from Options and checks the list through profiles(), which
 * joins the names in list order and stars the active one, e.g. "Player Bob*". enterName taps
 * Create or Rename and types keys, giving the host enough updates to deliver each one. tapName
 * works out a row's y from the profile font's line height. The tests cover keeping profiles across
 * a restart, refused names, the limit on how many profiles exist and the last one that cannot be
 * deleted.
 */
package com.galdatix.mysteryriddles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import org.junit.jupiter.api.Test;

/** The profile windows, reached from the options window's Profiles button. */
class ProfileTest extends GameTestBase {
	/** The profiles in list order, the active one marked with *. */
	String profiles() {
		String names = "";
		c_Enumerator5 e = AppGlobals.g_profileManager.m_list.p_ObjectEnumerator();
		while (e.p_HasNext()) {
			c_TProfile p = e.p_NextObject();
			names += p.m_playerName + (p == AppGlobals.g_profileManager.m_profile ? "*" : "") + " ";
		}
		return names.trim();
	}

	/** Main menu Options, then Profiles. */
	void openProfiles() {
		click(149, 628);
		click(512, 396);
		assertInstanceOf(c_TProfileSelectWindow.class, top());
	}

	/** Create (or, with 25, Rename), then the typed keys. */
	void enterName(int button, String keys) {
		click(512, button == 23 ? 373 : 438);
		host.type(keys);
		// One update per key, plus 40 for the window to close or refuse the name.
		host.step(keys.length() + 40);
	}

	/** Taps the i-th listed name (from y 200, one line per 20 + the font's height). */
	void tapName(int i) {
		bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[2]);
		// Example: row 0 is at y 200, and row 1 at 220 plus the font's text height.
		click(512, 200 + (20 + bb_functions.g__TextHeight("A")) * i);
	}

	@Test
	void createATypedProfileThenSelectAnotherAndBothAreKept() {
		startToMainMenu();
		openProfiles();
		enterName(23, "\u0141ucja\n");
		assertInstanceOf(c_TProfileSelectWindow.class, top());
		assertFalse(bb_input.keyboardEnabled);
		assertEquals("Player \u0141ucja*", profiles());
		tapName(0);
		click(512, 568);
		assertEquals(null, top());
		assertEquals("Player* \u0141ucja", profiles());
		// A fresh headless start reloads the saved profiles, so the new profile and the selection
		// must have been stored.
		host = MonkeyGame.startHeadless();
		waitForScreen("MAIN_MENU", 3000);
		assertEquals("Player* \u0141ucja", profiles());
	}

	@Test
	void emptyAndUsedNamesAreRefusedAndRenameKeepsTheRule() {
		startToMainMenu();
		openProfiles();
		// An empty name keeps the text window open.
		enterName(23, "\n");
		assertInstanceOf(c_TEnterTextWindow.class, top());
		host.type("Player\n");
		host.step(50);
		// A used name shows caption 1 and keeps the window open; six backspaces erase it before
		// the new name.
		assertEquals(1, AppGlobals.g_enterTextWindow.captionIndex);
		assertInstanceOf(c_TEnterTextWindow.class, top());
		host.type("\b\b\b\b\b\bBob\n");
		host.step(50);
		assertEquals("Player Bob*", profiles());
		enterName(25, "\b\b\bPlayer\n");
		assertInstanceOf(c_TEnterTextWindow.class, top());
		// Escape closes the rename window and keeps the old name.
		host.type("\u001b");
		host.step(50);
		assertEquals("Player Bob*", profiles());
		enterName(25, "\b\b\bRob\n");
		assertEquals("Player Rob*", profiles());
	}

	@Test
	void atMostFiveProfilesAndTheLastOneCannotBeDeleted() {
		startToMainMenu();
		openProfiles();
		// With one profile, Delete does nothing and the select window stays.
		click(512, 503);
		assertInstanceOf(c_TProfileSelectWindow.class, top());
		for (String name : new String[] { "B", "C", "D", "E" }) {
			enterName(23, name + "\n");
		}
		assertEquals("Player B C D E*", profiles());
		// Create does nothing with five profiles: the window stays on the list.
		click(512, 373);
		assertInstanceOf(c_TProfileSelectWindow.class, top());
		click(512, 503);
		assertInstanceOf(DeleteProfileWindow.class, top());
		click(414, 470);
		assertEquals("Player B C D E*", profiles());
		click(512, 503);
		// Yes removes the active profile E, and the first profile becomes active.
		click(606, 470);
		assertInstanceOf(c_TProfileSelectWindow.class, top());
		assertEquals("Player* B C D", profiles());
	}
}
