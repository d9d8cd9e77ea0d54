/*
 * Shows a level-complete panel that spins and scales in around (420, 384), driven by m_per, an
 * eased value from alpha. Buttons 15 and 16 toggle between mode 0, which shows the finished board,
 * and mode 1, which shows the stats. Button 6 adds the restart window to the picross game and
 * button 8 closes. prepare stores the board's position as the start pose and a fitted scale as the
 * end pose, then zeroes the board's own position. While dAlpha is 1, updateFade moves the board
 * between those poses.
 */
package com.galdatix.mysteryriddles;

class LevelSummaryWindow extends TWindow{
	
	c_TSimpleGui m_gui = null;
	/**
	 * Entry i holds line i + 1 of levelSummary.txt, for 11 entries in all.
	 */
	String[] m_txt = bb_std_lang.stringArray(11);
		
	float m_per = 0;
	String m_levelName = "";
	int m_mode = 0;
	String m_levelStageTxt = "";
	String m_timeTxt = "00:00";
	
	/**
	 * Suffix 1 is the board's start pose, its original position at scale 1. Suffix 2 is the end
	 * pose, (420, 325) at a scale that fits 300 px. The fields with no suffix hold the current
	 * pose.
	 */
	float m_bx2 = 0;
	float m_by2 = 0;
	float m_bs = 0;
	float m_bx = 0;
	float m_by = 0;
	
	float m_bx1 = 0;
	float m_by1 = 0;
	float m_bs1 = 0;
	
	float m_bs2 = 0;
	
	int m_hold = 0;
	int m_flag = 0;
	
	public final LevelSummaryWindow m_TLevelSummaryWindow_new() {
		super.initWindow();
		m_gui = new c_TSimpleGui().m_TSimpleGui_new();
		return this;
	}
	
	@Override
	public final int setup() {
		aSpeed = 0.02f;
		TxtFile t_file = GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir + "/levelSummary.txt");
		for (int t_i = 0; t_i <= 10; t_i = t_i + 1) {
			m_txt[t_i] = GuiUtils.readTxtData(t_file, (t_i + 1));
		}
		// The -420, -384 arguments mirror the (420, 384) translate applied in drawContent.
		m_gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(8, 293, 603, "", bb_MGlobalResources.g_rGlobal, 2, 1, 0.3f, 0.1f, null, -1, -420, -384, 3));
		m_gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(6, 420, 604, "", bb_MGlobalResources.g_rGlobal, 3, 1, 0.3f, 0.1f, null, -1, -420, -384, 3));
		m_gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(15, 547, 602, "", bb_MGlobalResources.g_rGlobal, 4, 1, 0.3f, 0.1f, null, -1, -420, -384, 3));
		m_gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(16, 539, 597, "", bb_MGlobalResources.g_rGlobal, 5, 1, 0.3f, 0.1f, null, -1, -420, -384, 3));
		return 0;
	}
	
	public int p_DrawStats() {
		bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[2]);
		//STATS
		bb_functions.g__DrawText(m_levelStageTxt, (int)((- bb_functions.g__TextWidth(m_levelStageTxt)) / 2.0f), - 221, 1);
		bb_functions.g__DrawText(m_txt[2], (int)(- bb_functions.g__TextWidth(m_txt[2])), - 143, 1);
		bb_functions.g__DrawText(m_txt[5], (int)(- bb_functions.g__TextWidth(m_txt[5])), - 81, 1);
		bb_functions.g__DrawText(m_txt[3], (int)(- bb_functions.g__TextWidth(m_txt[3])), - 20, 1);
		bb_functions.g__DrawText(m_txt[4], (int)(- bb_functions.g__TextWidth(m_txt[4])), 44, 1);
		bb_functions.g__DrawText(String.valueOf(AppGlobals.g_picrossGame.m_points), 30, - 143, 1);
		bb_functions.g__DrawText(String.valueOf(AppGlobals.g_profileManager.m_profile.m_totalPoints[0]), 30, - 81, 1);
		bb_functions.g__DrawText(String.valueOf(AppGlobals.g_picrossGame.m_mistakes), 30, - 20, 1);
		bb_functions.g__DrawText(m_timeTxt, 30, 44, 1);	
		return 0;
	}
	
	public int p_DrawBoard2() {
		bb_graphics.g_PushMatrix();
	    // This runs inside drawContent's (420, 384) translate, so subtracting it places the board
	    // at (m_bx2, m_by2) in panel terms, and the board spins and scales with the panel.
	    bb_graphics.g_Translate(m_bx2 - 420, m_by2 - 384);
	    bb_graphics.g_Scale(m_bs, m_bs);
	    AppGlobals.g_picrossGame.m_board.draw(1, 0);
	    bb_graphics.g_PopMatrix();
		return 0;
	}
	
	public int p_DrawBoard() {
		bb_graphics.g_PushMatrix();
	    bb_graphics.g_Translate(m_bx, m_by);
	    bb_graphics.g_Scale(m_bs, m_bs);
	    // This runs outside the panel transform, with 1 - m_per passed where p_DrawBoard2 passes
	    // 0.
	    AppGlobals.g_picrossGame.m_board.draw(1, 1 - m_per);
	    bb_graphics.g_PopMatrix();
		return 0;
	}
	
	@Override
	public final int drawContent() {
		bb_graphics.g_PushMatrix();
	    bb_graphics.g_Translate(420, 384);
	    // At m_per 1 the rotation is a full 360 degrees, so the panel appears upright at full
	    // size.
	    bb_graphics.g_Rotate(m_per * 360);
	    bb_graphics.g_Scale(m_per, m_per);
	    bb_graphics.g_SetAlpha(m_per);
	    bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_levelSummary, 0, 0, 0);
		bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[2]);
		bb_functions.g__DrawText(m_levelName, (int)(- bb_functions.g__TextWidth(m_levelName) / 2.0f + 10), 148, 1);
		m_gui.p_Draw2();
		if(m_mode != 0) {
			this.p_DrawStats();
		}
		// When dAlpha is 0, the board is drawn inside the panel transform. When it is 1, the
		// board is drawn after PopMatrix, at the position and scale set in updateFade.
		if(dAlpha == 0 && m_mode == 0) {
			this.p_DrawBoard2();
		}
		bb_graphics.g_SetAlpha(1);
	    bb_graphics.g_PopMatrix();
		if(dAlpha == 1 && m_mode == 0) {
			this.p_DrawBoard();
		}
		return 0;
	}
	
	@Override
	public int updateFade() {
		int t_rValue = super.updateFade();
		m_per = bb_functions.g_Sin90(alpha);
		if(dAlpha == 1) {
			// With these terms x = bx1 + p²(bx2 - bx1) and y = by1 + (2p - p²)(by2 - by1). At p
			// 0.5, x has moved 25% of the way and y 75%, and both arrive at p 1.
			m_bx = m_bx1 + m_per * 2 * (m_bx1 - m_bx1) + m_per * m_per * (m_bx2 - m_bx1 * 2 + m_bx1);
			m_by = m_by1 + m_per * 2 * (m_by2 - m_by1) + m_per * m_per * (m_by2 - m_by2 * 2 + m_by1);
			// The scale goes linearly from m_bs1 at p 0 to m_bs2 at p 1.
			m_bs = m_bs1 - (m_bs1 - m_bs2) * m_per;
		}
		return t_rValue;
	}
	
	@Override
	public int updateContent() {
		AppGlobals.g_particleEngine.update();
		if(updateFade() == 0) {
			// m_per is snapped to exactly 1 once the fade has fully finished.
			if(alpha == 1) {
				m_per = 1;
			}
			m_gui.p_Update2();
			if(m_gui.m_clickedId != 0) {
				// Buttons 15 and 16 swap states: 15 enables 16 and selects stats mode 1, and 16
				// reverses that.
				if(m_gui.m_clickedId == 15) {
					m_gui.p_GetItem(16).p_SetState(1, 1);
					m_gui.p_GetItem(15).p_SetState(0, 0);
					m_mode = 1;
				}
				if(m_gui.m_clickedId == 16) {
					m_gui.p_GetItem(16).p_SetState(0, 0);
					m_gui.p_GetItem(15).p_SetState(1, 1);
					m_mode = 0;
				}
				if(m_gui.m_clickedId == 6) {
					// The restart window is added to the picross game; this window stays open.
					AppGlobals.g_picrossGame.addWindow(AppGlobals.g_restartWindow);
				}
				if(m_gui.m_clickedId == 8) {
					close();
				}
				m_gui.p_Clear();
			}
		}
		return 0;
	}
	
	@Override
	public int prepare() {
		super.prepare();
		m_hold = 0;
		m_flag = 1;
		// The label combines m_txt[0], the stage, a dash, m_txt[1] and the level number.
		m_levelStageTxt = m_txt[0] + String.valueOf(AppGlobals.g_flowControl.p_GetLevelById(AppGlobals.g_picrossGame.m_levelId, -1).m_stage) + "  -  " + m_txt[1] + String.valueOf(AppGlobals.g_flowControl.p_GetLevelById(AppGlobals.g_picrossGame.m_levelId, -1).m_number);
		m_timeTxt = bb_functions.g_GetTimeString(AppGlobals.g_picrossGame.m_time * 1000, ":");			
		m_bx1 = AppGlobals.g_picrossGame.m_board.dim.x;
		m_by1 = AppGlobals.g_picrossGame.m_board.dim.y;
		
		m_bx = m_bx1;
		m_by = m_by1;
		m_bs1 = 1;
		m_bs = m_bs1;
		// The longer board side is scaled to 300 px; a width of 600 and height of 400 gives 0.5.
		if(AppGlobals.g_picrossGame.m_board.dim.w > AppGlobals.g_picrossGame.m_board.dim.h) {
			m_bs2 = 300.0f / AppGlobals.g_picrossGame.m_board.dim.w;
		}else{
			m_bs2 = 300.0f / AppGlobals.g_picrossGame.m_board.dim.h;
		}
		
		// With the board's own origin at 0,0, only the translate in p_DrawBoard or p_DrawBoard2
		// positions it; the original position is kept in m_bx1 and m_by1.
		AppGlobals.g_picrossGame.m_board.dim.x = 0;
		AppGlobals.g_picrossGame.m_board.dim.y = 0;
		m_bx2 = 420;
		m_by2 = 325;
		
		// Every prepare returns the window to board mode 0, with 15 enabled and 16 not.
		m_gui.p_GetItem(16).p_SetState(0, 0);
		m_gui.p_GetItem(15).p_SetState(1, 1);
		m_mode = 0;
		
		m_levelName = AppGlobals.g_flowControl.p_GetLevelById(AppGlobals.g_picrossGame.m_levelId, -1).m_name;
		// Music stops and sound 7 plays when the summary opens.
		bb_audio.g_StopMusic();
		AppGlobals.g_globalSound.p_PlayMySound(7, 0, 1);
		return 0;
	}
}
