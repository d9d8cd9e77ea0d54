package com.galdatix.mysteryriddles;

class LevelSummaryWindowF extends LevelSummaryWindow
{
	/**
	 * Returns this so creation and init can be chained in one expression.
	 */
	public final LevelSummaryWindowF init()
	{
		super.init();
		return this;
	}
	
	@Override
	public final int drawStats()
	{
		// Labels end at x 0 and values start at x 30, so each row reads as a right-aligned label
		// beside a left-aligned value.
		bb_functions.g_SetImageFont(FontManager.rFont.font[2]);
		
		// Centred on x 0: a title 200 wide starts at -100.
		bb_functions.g__DrawText(levelStageTxt, (int) (-bb_functions.g__TextWidth(levelStageTxt) / 2.0f), -221, 1);
		bb_functions.g__DrawText(txt[2], (int) -bb_functions.g__TextWidth(txt[2]), -143, 1);
		bb_functions.g__DrawText(txt[5], (int) -bb_functions.g__TextWidth(txt[5]), -81, 1);
		bb_functions.g__DrawText(txt[4], (int) -bb_functions.g__TextWidth(txt[4]), -20, 1);
		bb_functions.g__DrawText(String.valueOf(AppGlobals.fillapixGame.points), 30, -143, 1);
		bb_functions.g__DrawText(String.valueOf(AppGlobals.profileManager.profile.totalPoints[1]), 30, -81, 1);
		bb_functions.g__DrawText(timeTxt, 30, -20, 1);
		
		return 0;
	}
	
	@Override
	public final int drawBoard()
	{
		bb_graphics.g_PushMatrix();
		{
			bb_graphics.g_Translate(bx, by);
			bb_graphics.g_Scale(bs, bs);
			// The argument falls from 1 to 0 as per rises from 0 to 1.
			AppGlobals.fillapixGame.board.draw3(1.0f - per);
		}
		bb_graphics.g_PopMatrix();
		
		return 0;
	}
	
	@Override
	public final int drawBoard2()
	{
		bb_graphics.g_PushMatrix();
		{
			// With the targets set in prepare (420, 325), this shifts by (0, -59).
			bb_graphics.g_Translate(bx2 - 420, by2 - 384);
			bb_graphics.g_Scale(bs, bs);
			AppGlobals.fillapixGame.board.draw3(0.0f);
		}
		bb_graphics.g_PopMatrix();
		
		return 0;
	}
	
	@Override
	public final int updateFade()
	{
		int rValue = super.updateFade();
		per = (float) bb_functions.g_Sin90(alpha);
	
		// The position and scale move only while dAlpha is 1.0, the value prepare sets.
		if (dAlpha == 1.0)
		{
			// Quadratic curve from the board's position to its summary slot, scaling down on the way
			bx = bx1 + per * 2.0f * (bx1 - bx1) + per * per * (bx2 - bx1 * 2.0f + bx1);
			by = by1 + per * 2.0f * (by2 - by1) + per * per * (by2 - by2 * 2.0f + by1);
			bs = bs1 - (bs1 - bs2) * per;
		}
	
		return rValue;
	}
	
	@Override
	public final int update2()
	{
		AppGlobals.particleEngine.update2();
		
		if (updateFade() == 0)
		{
			// Pins per to exactly 1 once fully faded in, so the board settles on its end state.
			if (alpha == 1.0)
			{
				per = 1.0f;
			}
			
			gui.update2();
			
			// Clearing after handling keeps one click from acting on later frames. Buttons 15 and
			// 16 swap visibility and set mode 1 or 0.
			if (gui.clickedId != 0)
			{
				if (gui.clickedId == 15)
				{
					gui.getItem(16).setState(1, 1);
					gui.getItem(15).setState(0, 0);
					mode = 1;
				}
				
				if (gui.clickedId == 16)
				{
					gui.getItem(16).setState(0, 0);
					gui.getItem(15).setState(1, 1);
					mode = 0;
				}
				
				if (gui.clickedId == 6)
				{
					AppGlobals.fillapixGame.addWindow(AppGlobals.restartWindow);
				}
				
				if (gui.clickedId == 8)
				{
					close();
				}
				
				gui.clear();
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
		hold = 0;
		
		flag = 1;
		
		levelStageTxt = txt[0] + String.valueOf(AppGlobals.flowControl.getLevelById(AppGlobals.fillapixGame.levelId, -1).stage) + "  -  " + txt[1] + String.valueOf(AppGlobals.flowControl.getLevelById(AppGlobals.fillapixGame.levelId, -1).number);
		timeTxt = bb_functions.g_GetTimeString(AppGlobals.fillapixGame.time * 1000, ":");
	
		// The start position must be read before board.dim.x and y are zeroed below.
		bx1 = AppGlobals.fillapixGame.board.dim.x;
		by1 = AppGlobals.fillapixGame.board.dim.y;
	
		bx = bx1;
		by = by1;
	
		bs1 = 1.0f;
		bs = bs1;
	
		// The longer side is scaled to 300: a width of 600 gives 0.5. Equal sides use h, with the
		// same result.
		if (AppGlobals.fillapixGame.board.dim.w > AppGlobals.fillapixGame.board.dim.h)
		{
			bs2 = 300.0f / AppGlobals.fillapixGame.board.dim.w;
		}
		else
		{
			bs2 = 300.0f / AppGlobals.fillapixGame.board.dim.h;
		}
	
		AppGlobals.fillapixGame.board.dim.x = 0;
		AppGlobals.fillapixGame.board.dim.y = 0;
	
		bx2 = 420.0f;
		by2 = 325.0f;
	
		gui.getItem(16).setState(0, 0);
		gui.getItem(15).setState(0, 0);
		
		mode = 0;
		levelName = AppGlobals.flowControl.getLevelById(AppGlobals.fillapixGame.levelId, -1).name;
	
		bb_audio.g_StopMusic();
		AppGlobals.globalSound.playMySound(7, 0, 1);
		
		return 0;
	}
}
