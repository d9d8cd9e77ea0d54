package com.galdatix.mysteryriddles;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StartTest extends GameTestBase {
	@Test
	void loadingScreenLeadsToTheMainMenu() {
		host = MonkeyGame.startHeadless();
		host.step(2);
		assertEquals("LOADING_SCREEN", screenId());
		waitForScreen("MAIN_MENU", 3000);
	}
}
