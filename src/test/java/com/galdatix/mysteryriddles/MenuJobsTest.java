package com.galdatix.mysteryriddles;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MenuJobsTest extends GameTestBase {
	void log(String s){ System.out.println("### "+s+" screen="+screenId()+" windows="+(AppGlobals.g_control.screen==null?-1:AppGlobals.g_control.screen.windowsCount())); }
	void click(float x,float y){ host.press(0,x,y); host.step(4); host.release(0); host.step(40); }
	@Test
	void explore() throws Exception {
		startToMainMenu();
		log("start");
		click(512,535);
		log("after play");
		click(404,397);
		log("after picross");
		waitForScreen("INTRO", 600);
		log("intro");
		host.press(0,512,384);
		host.step(200);
		log("held");
		host.release(0);
		waitForScreen("PICROSS_GAME", 600);
		log("game");
		System.out.println("### state "+AppGlobals.g_profileManager.m_profile.m_actLevelId[0]+" "+AppGlobals.g_profileManager.m_profile.m_actLevelState[0]+" qs "+AppGlobals.g_profileManager.m_profile.m_questStatus[0]);
		click(443,406);
		System.out.println("### tile "+AppGlobals.g_picrossGame.m_board.getGrid()[2][2]+" state "+AppGlobals.g_picrossGame.m_state);
		click(934,61);
		log("paused");
		click(608,484);
		waitForScreen("MAIN_MENU", 600);
		System.out.println("### state "+AppGlobals.g_profileManager.m_profile.m_actLevelId[0]+" "+AppGlobals.g_profileManager.m_profile.m_actLevelState[0]+" qs "+AppGlobals.g_profileManager.m_profile.m_questStatus[0]);
		click(512,535);
		click(404,397);
		log("continue?");
		click(512,304);
		waitForScreen("PICROSS_GAME", 600);
		System.out.println("### tile "+AppGlobals.g_picrossGame.m_board.getGrid()[2][2]+" state "+AppGlobals.g_picrossGame.m_state);
		javax.imageio.ImageIO.write(host.screenshot(),"png",new java.io.File("/tmp/scratch/game.png"));
	}
}
