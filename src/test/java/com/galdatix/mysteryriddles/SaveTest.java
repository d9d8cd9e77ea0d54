/*
 * Checks that a later run, started on the same storage, continues a Picross quest from the state
 * saved on suspend and on close. It also checks that a suspend during loading writes no state.
 * Each run is a new headless host, so the grid read after Continue is the one that run loaded, not
 * one left over in memory.
 */
package com.galdatix.mysteryriddles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Progress saved on suspend and on close, loaded by the next run. */
class SaveTest extends GameTestBase {
	/** Selects the tile of level 1's middle row at column c, then the hand uncovers it. */
	void uncover(int c) {
		// The x grows by 45 per column: c=2 gives 353+90=443, and c=0 gives 353. The second click
		// at a fixed spot then uncovers the selected tile.
		click(353 + 45 * c, 406);
		click(889, 276);
	}

	int[] middleRow() {
		// Row 2 of the current board's grid. The test copies it with Arrays.copyOf(..., 5), which
		// cuts it or pads it with zeros to five cells.
		return AppGlobals.g_picrossGame.m_board.getGrid()[2];
	}

	/** A new run on the same storage: main menu, Play, Picross, Continue. */
	void nextRunContinues() {
		host = MonkeyGame.startHeadless();
		waitForScreen("MAIN_MENU", 3000);
		continueQuest(404);
		waitForPlay();
	}

	@Test
	void nextRunContinuesFromTheSuspendAndTheCloseSaves() {
		startToMainMenu();
		beginQuest(404, "PICROSS_GAME");
		waitForPlay();
		uncover(2);
		host.suspend();
		nextRunContinues();
		// Only column 2 was uncovered before the suspend, so the third cell alone being 1 shows
		// the suspend save was loaded.
		assertEquals("[0, 0, 1, 0, 0]", java.util.Arrays.toString(java.util.Arrays.copyOf(middleRow(), 5)));
		uncover(0);
		host.close();
		// The close has to end the app before a new host is started on the same storage.
		assertTrue(host.ended());
		nextRunContinues();
		// Column 0 was uncovered after the suspend save, so it can only come from the save made on
		// close, and column 2 is still kept.
		assertEquals("[1, 0, 1, 0, 0]", java.util.Arrays.toString(java.util.Arrays.copyOf(middleRow(), 5)));
	}

	@Test
	void suspendWhileLoadingSavesNothing() {
		host = MonkeyGame.startHeadless();
		// After two updates the game is still on the loading screen, which is the state this test
		// needs.
		host.step(2);
		assertEquals("LOADING_SCREEN", screenId());
		host.suspend();
		// The saved state is still empty right after the suspend, so nothing was written while
		// loading.
		assertEquals("", bb_app.g_LoadState());
		host.resume();
		waitForScreen("MAIN_MENU", 3000);
		// After resume, loading still reaches the main menu, and the profile has the name
		// "Player".
		assertEquals("Player", AppGlobals.g_profileManager.m_profile.m_playerName);
	}
}
