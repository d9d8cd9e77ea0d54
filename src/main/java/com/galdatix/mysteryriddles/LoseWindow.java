package com.galdatix.mysteryriddles;

class LoseWindow extends Window
{
	SimpleGui gui = null;
	float cx = 0;
	float cy = 0;
	int mode = 0;
	String[] txt = bb_std_lang.stringArray(2);
	float per = 0;
	
	public final LoseWindow init()
	{
		super.init();
		gui = new SimpleGui().init();
		aSpeed = 0.03F;
		
		cx = 420;
		cy = 384;
		mode = 0;
		
		return this;
	}
	
	@Override
	public final int setup()
	{
		String tFName;
		
		tFName = "txt/" + AppGlobals.langDir + "/loseScreen.txt";
		
		TxtFile file = GuiUtils.loadTxtFile(tFName);
	
		// Buttons take screen coordinates plus -cx, -cy, matching the translate to (cx, cy) in
		// draw2.
		gui.add(new SimpleButton().init(6, 420, 367, GuiUtils.readTxtData(file, 2), GlobalResources.rGlobal, 6, 1, 0.3f, 0.1f, new Color().init(60, 38, 7), 2, -cx, -cy, 3));
		gui.add(new SimpleButton().init(4, 420, 511, GuiUtils.readTxtData(file, 3), GlobalResources.rGlobal, 6, 1, 0.3f, 0.1f, new Color().init(60, 38, 7), 2, -cx, -cy, 3));
		
		// Only the first of the two txt slots is filled.
		txt[0] = GuiUtils.readTxtData(file, 1);
		
		return 0;
	}

	@Override
	public final int updateFade()
	{
		int rValue = super.updateFade();
		per = (float) bb_functions.g_Sin90(alpha);
		
		return rValue;
	}
	
	@Override
	public final int update2()
	{
		if (updateFade() == 0)
		{
			gui.update2();
			
			// Any click leaves this window for another screen, so clickedId is not cleared here.
			// prepare clears it.
			switch (gui.clickedId)
			{
				case 6:
					AppGlobals.control.setScreen("FLOW_RESTART");
					break;
				case 4:
					AppGlobals.control.setScreen("MAIN_MENU");
					break;
				default:
					break;
			}
		}
		
		return 0;
	}
	
	@Override
	public final int draw2()
	{
		bb_graphics.g_PushMatrix();
		{
			// Panel slides in from above while fading in
			bb_graphics.g_Translate(cx, cy - 500 * (1.0f - per));
			
			bb_graphics.g_DrawImage2(GlobalResources.rGlobal.panelV, 0, 0, 90, 1, 1, 0);
			
			gui.draw2();
			
			bb_functions.g_SetImageFont(FontManager.rFont.font[3]);
			bb_graphics.g_SetColor(247, 222, 113);
			bb_functions.g__DrawText(txt[0], (int) (0.0f - bb_functions.g__TextWidth(txt[0]) / 2.0f), -165, 1);
			
			bb_graphics.g_SetColor(255, 255, 255);
		}
		bb_graphics.g_PopMatrix();
		
		return 0;
	}
	
	@Override
	public final int prepare()
	{
		super.prepare();
		
		per = 0;
		// Drops any click left over from the last time the window was shown.
		gui.clear();
		
		AppGlobals.globalSound.playMySound(5, 0, 1);
		
		return 0;
	}
}
