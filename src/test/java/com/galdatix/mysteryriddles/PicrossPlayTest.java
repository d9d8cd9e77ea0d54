package com.galdatix.mysteryriddles;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PicrossPlayTest extends GameTestBase {
	c_TPicrossGame game() { return AppGlobals.g_picrossGame; }
	PicrossTile tile(int r, int c) { return game().m_board.tile[r][c]; }
	float cx(int r, int c) { return tile(r, c).getDrawX() + tile(r, c).getDrawSize() / 2f; }
	float cy(int r, int c) { return tile(r, c).getDrawY() + tile(r, c).getDrawSize() / 2f; }

	void toLevelOne() {
		startToMainMenu();
		tapAndSettle(512, 535);
		tapAndSettle(404, 397);
		System.out.println("PROBE windows " + AppGlobals.g_control.screen.windowsCount()+" "+screenId()+" "+AppGlobals.g_control.newScreenId);
		waitForScreen("INTRO", 600);
		host.press(0, 512, 384);
		host.stepUntil(() -> "PICROSS_GAME".equals(screenId()), 2000);
		host.release(0);
		waitForScreen("PICROSS_GAME", 600);
		host.stepUntil(() -> game().m_state == 2, 600);
	}

	void drag(int r1, int c1, int r2, int c2) {
		host.press(0, cx(r1, c1), cy(r1, c1));
		host.step(2);
		host.move(0, cx(r2, c2), cy(r2, c2));
		host.step(2);
		host.release(0);
		host.step(2);
	}

	@Test
	void probe() {
		long t0 = System.currentTimeMillis();
		toLevelOne();
		System.out.println("PROBE reached level at " + (System.currentTimeMillis() - t0) + " ms, frame " + host.millis() + " state " + game().m_state);
		for (int r = 0; r < 5; r++) {
			StringBuilder sb = new StringBuilder();
			for (int c = 0; c < 5; c++) sb.append(tile(r, c).id).append('@').append(cx(r, c)).append(',').append(cy(r, c)).append(' ');
			System.out.println("PROBE " + sb);
		}
		System.out.println("PROBE tip " + (AppGlobals.g_tutorial.actTip == null ? null : AppGlobals.g_tutorial.actTip.id));
		host.tap(100, 100);
		host.step(60);
		System.out.println("PROBE tip " + (AppGlobals.g_tutorial.actTip == null ? null : AppGlobals.g_tutorial.actTip.id));
		drag(2, 0, 2, 4);
		int sel = 0;
		for (int c = 0; c < 5; c++) sel += tile(2, c).selected;
		System.out.println("PROBE selected " + sel);
		host.tap(889, 276);
		host.step(60);
		for (int c = 0; c < 5; c++) System.out.print(tile(2, c).state + " ");
		System.out.println("PROBE points " + game().m_points);
	}
}
