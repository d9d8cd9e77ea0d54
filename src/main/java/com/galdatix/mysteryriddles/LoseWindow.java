/*
 * Shows the losing panel with a title and two buttons, whose texts come from a per-language file.
 * setup loads the texts and adds the buttons, and prepare resets the slide value and clears the
 * GUI. updateContent moves the fade forward, and once it is done it switches screens on a button
 * click. drawContent slides the panel down into place by per.
 */
package com.galdatix.mysteryriddles;

class LoseWindow extends TWindow
{
	c_TSimpleGui gui = null;
	float cx = 0;
	float cy = 0;
	int mode = 0;
	String[] txt = bb_std_lang.stringArray(2);
	float per = 0;
	
	public final LoseWindow init()
	{
		super.initWindow();
		gui = new c_TSimpleGui().m_TSimpleGui_new();
		aSpeed = 0.03F;
		
		cx = 420;
		cy = 384;
		mode = 0;
		
		return this;
	}
	
	@Override
	public final int setup()
	{
		TxtFile file = GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir + "/loseScreen.txt");
	
		// Buttons take screen coordinates plus -cx, -cy, matching the translate to (cx, cy) in
		// drawContent.
		gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(6, 420, 367, GuiUtils.readTxtData(file, 2), bb_MGlobalResources.g_rGlobal, 6, 1, 0.3f, 0.1f, new Color().create(60, 38, 7), 2, -cx, -cy, 3));
		gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(4, 420, 511, GuiUtils.readTxtData(file, 3), bb_MGlobalResources.g_rGlobal, 6, 1, 0.3f, 0.1f, new Color().create(60, 38, 7), 2, -cx, -cy, 3));
		
		txt[0] = GuiUtils.readTxtData(file, 1);
		
		return 0;
	}

	@Override
	public final int updateFade()
	{
		int rValue = super.updateFade();
		per = bb_functions.g_Sin90(alpha);
		
		return rValue;
	}
	
	@Override
	public final int updateContent()
	{
		if (updateFade() == 0)
		{
			gui.p_Update2();
			
			// Id 6 restarts the level and id 4 goes to the main menu. Any other id is ignored.
			switch (gui.m_clickedId)
			{
				case 6:
					AppGlobals.g_control.setScreen("FLOW_RESTART");
					break;
				case 4:
					AppGlobals.g_control.setScreen("MAIN_MENU");
					break;
				default:
					break;
			}
		}
		
		return 0;
	}
	
	@Override
	public final int drawContent()
	{
		// At per 0 the panel sits at y = 384 - 500 = -116; at per 1 it sits at (420, 384).
		bb_graphics.g_PushMatrix();
		{
			// Panel slides in from above while fading in
			bb_graphics.g_Translate(cx, cy - 500 * (1.0f - per));
			
			bb_graphics.g_DrawImage2(bb_MGlobalResources.g_rGlobal.m_panelV, 0, 0, 90, 1, 1, 0);
			
			gui.p_Draw2();
			
			bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[3]);
			bb_graphics.g_SetColor(247, 222, 113);
			// The title is centred on x = 0 at y -165, relative to the panel.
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
		
		// Resets per so the first frame draws the panel at its start offset.
		per = 0;
		gui.p_Clear();
		
		AppGlobals.g_globalSound.p_PlayMySound(5, 0, 1);
		
		return 0;
	}
}
