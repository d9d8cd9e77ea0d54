/*
 * Shows the end-of-level summary: the finished board moves and shrinks into a slot while text rows
 * list the level, points, total points and time. prepare records the board's start position and
 * scale and picks the end scale and the mode tabs, and it must run before the first updateFade.
 * updateFade then moves the board along a curve each frame. updateContent handles button clicks
 * only after the fade has finished.
 */
package com.galdatix.mysteryriddles;

class LevelSummaryWindowF extends LevelSummaryWindow
{
	public final LevelSummaryWindowF init()
	{
		super.m_TLevelSummaryWindow_new();
		return this;
	}
	
	@Override
	public final int p_DrawStats()
	{
		bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[2]);
		
		// The header is centred on x = 0. Each label ends at x = 0 and its value starts at x = 30,
		// on rows at y -143, -81 and -20.
		bb_functions.g__DrawText(m_levelStageTxt, (int) (-bb_functions.g__TextWidth(m_levelStageTxt) / 2.0f), -221, 1);
		bb_functions.g__DrawText(m_txt[2], (int) -bb_functions.g__TextWidth(m_txt[2]), -143, 1);
		bb_functions.g__DrawText(m_txt[5], (int) -bb_functions.g__TextWidth(m_txt[5]), -81, 1);
		bb_functions.g__DrawText(m_txt[4], (int) -bb_functions.g__TextWidth(m_txt[4]), -20, 1);
		bb_functions.g__DrawText(String.valueOf(AppGlobals.g_fillapixGame.m_points), 30, -143, 1);
		bb_functions.g__DrawText(String.valueOf(AppGlobals.g_profileManager.m_profile.m_totalPoints[1]), 30, -81, 1);
		bb_functions.g__DrawText(m_timeTxt, 30, -20, 1);
		
		return 0;
	}
	
	@Override
	public final int p_DrawBoard()
	{
		bb_graphics.g_PushMatrix();
		{
			bb_graphics.g_Translate(m_bx, m_by);
			bb_graphics.g_Scale(m_bs, m_bs);
			// The draw argument runs from 1 down to 0 as m_per rises. DrawBoard2 always passes 0.
			AppGlobals.g_fillapixGame.m_board.draw(1.0f - m_per);
		}
		bb_graphics.g_PopMatrix();
		
		return 0;
	}
	
	@Override
	public final int p_DrawBoard2()
	{
		bb_graphics.g_PushMatrix();
		{
			// With the target (420, 325) set in prepare, this translates by (0, -59).
			bb_graphics.g_Translate(m_bx2 - 420, m_by2 - 384);
			bb_graphics.g_Scale(m_bs, m_bs);
			AppGlobals.g_fillapixGame.m_board.draw(0.0f);
		}
		bb_graphics.g_PopMatrix();
		
		return 0;
	}
	
	@Override
	public final int updateFade()
	{
		int rValue = super.updateFade();
		// m_per, derived from alpha, drives both the board's path and the fade value passed to
		// draw in p_DrawBoard.
		m_per = bb_functions.g_Sin90(alpha);
	
		// The board moves only while dAlpha is 1.0, which prepare sets.
		if (dAlpha == 1.0)
		{
			// Quadratic curve from the board's position to its summary slot, scaling down on the way
			m_bx = m_bx1 + m_per * 2.0f * (m_bx1 - m_bx1) + m_per * m_per * (m_bx2 - m_bx1 * 2.0f + m_bx1);
			m_by = m_by1 + m_per * 2.0f * (m_by2 - m_by1) + m_per * m_per * (m_by2 - m_by2 * 2.0f + m_by1);
			// Scale goes linearly from m_bs1 to m_bs2. With m_bs2 = 0.5, m_per 0.5 gives 1 - 0.5 *
			// 0.5 = 0.75.
			m_bs = m_bs1 - (m_bs1 - m_bs2) * m_per;
		}
	
		return rValue;
	}
	
	@Override
	public final int updateContent()
	{
		AppGlobals.g_particleEngine.update();
		
		if (updateFade() == 0)
		{
			// Pins m_per at 1 once the fade is complete.
			if (alpha == 1.0)
			{
				m_per = 1.0f;
			}
			
			m_gui.p_Update2();
			
			if (m_gui.m_clickedId != 0)
			{
				// Ids 15 and 16 act as a pair of tabs: clicking one disables itself, enables the
				// other and sets m_mode.
				if (m_gui.m_clickedId == 15)
				{
					m_gui.p_GetItem(16).p_SetState(1, 1);
					m_gui.p_GetItem(15).p_SetState(0, 0);
					m_mode = 1;
				}
				
				if (m_gui.m_clickedId == 16)
				{
					m_gui.p_GetItem(16).p_SetState(0, 0);
					m_gui.p_GetItem(15).p_SetState(1, 1);
					m_mode = 0;
				}
				
				if (m_gui.m_clickedId == 6)
				{
					AppGlobals.g_fillapixGame.addWindow(AppGlobals.g_restartWindow);
				}
				
				if (m_gui.m_clickedId == 8)
				{
					close();
				}
				
				// The click is cleared after any handled id, so each click acts once.
				m_gui.p_Clear();
			}
		}
	
		return 0;
	}

	@Override
	public final int prepare()
	{
		alpha = 0.0f;
		dAlpha = 1.0f;
		active = 1;
		rValue = 0;
		m_hold = 0;
		
		m_flag = 1;
		
		m_levelStageTxt = m_txt[0] + String.valueOf(AppGlobals.g_flowControl.p_GetLevelById(AppGlobals.g_fillapixGame.m_levelId, -1).m_stage) + "  -  " + m_txt[1] + String.valueOf(AppGlobals.g_flowControl.p_GetLevelById(AppGlobals.g_fillapixGame.m_levelId, -1).m_number);
		m_timeTxt = bb_functions.g_GetTimeString(AppGlobals.g_fillapixGame.m_time * 1000, ":");
	
		m_bx1 = AppGlobals.g_fillapixGame.m_board.dim.x;
		m_by1 = AppGlobals.g_fillapixGame.m_board.dim.y;
	
		m_bx = m_bx1;
		m_by = m_by1;
	
		m_bs1 = 1.0f;
		m_bs = m_bs1;
	
		// Fits the larger side to 300 units. For w 600 and h 400, m_bs2 = 300 / 600 = 0.5.
		if (AppGlobals.g_fillapixGame.m_board.dim.w > AppGlobals.g_fillapixGame.m_board.dim.h)
		{
			m_bs2 = 300.0f / AppGlobals.g_fillapixGame.m_board.dim.w;
		}
		else
		{
			m_bs2 = 300.0f / AppGlobals.g_fillapixGame.m_board.dim.h;
		}
	
		// The board's own offset is zeroed because its position now comes from the translate to
		// m_bx, m_by.
		AppGlobals.g_fillapixGame.m_board.dim.x = 0;
		AppGlobals.g_fillapixGame.m_board.dim.y = 0;
	
		m_bx2 = 420.0f;
		m_by2 = 325.0f;
	
		// Starts with item 15 enabled and m_mode 0, the same state a click on 16 produces.
		m_gui.p_GetItem(16).p_SetState(0, 0);
		m_gui.p_GetItem(15).p_SetState(1, 1);
		
		m_mode = 0;
		m_levelName = AppGlobals.g_flowControl.p_GetLevelById(AppGlobals.g_fillapixGame.m_levelId, -1).m_name;
	
		bb_audio.g_StopMusic();
		AppGlobals.g_globalSound.p_PlayMySound(7, 0, 1);
		
		return 0;
	}
}
