/*
 * Runs the main menu: a fading-in logo, four buttons built once in `setup`, modal windows opened
 * from those buttons, at most one interstitial ad check per visit and debug shortcuts in cheats
 * mode. `prepare` resets the per-visit state, music and the buy button's state before drawing.
 */
package com.galdatix.mysteryriddles;

class MainMenu extends Screen
{
	c_TSimpleGui gui = null;
	/**
	 * Set on the first draw so textures are prerendered once for this object.
	 */
	int texturesPrerendered = 0;
	float[] per = new float[9];
	/**
	 * Reset in `prepare`, so the ad check runs once per visit.
	 */
	int addsChecked = 0;
	int wcisnietoT = 0;
	int wcisnietoF = 0;
	
	public final MainMenu init()
	{
		super.init();
		
		id = "MAIN_MENU";
		gui = new c_TSimpleGui().m_TSimpleGui_new();
		
		return this;
	}
	
	@Override
	public final int draw(boolean fadeing)
	{
		if( texturesPrerendered == 0 )
		{
			texturesPrerendered = 1;
			bb_MControl.g_PrerenderTextures();
		}
		
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rMainMenu.m_background, 0, 0, 0);
		
		bb_graphics.g_SetAlpha(per[0]);
		bb_graphics.g_DrawImage2(bb_MGlobalResources.g_rMainMenu.m_logo, 1024/2, 130, 0, per[0], per[0], 0);
		bb_graphics.g_SetAlpha(1);
		
		gui.p_Draw2();
		
		drawWindows();
		
		return 0;
	}
	
	public final int checkAdds()
	{
		if (addsChecked == 0)
		{
			addsChecked = 1;
			
			// Ads are skipped for buyers; on the first run the flag is only recorded, and later an
			// ad shows only when g_addsMinTime ms have passed since the last one, whose time is
			// then stored.
			if (bb_MCommerce.g_IsProductPurchased() == 0)
			{
				if (AppGlobals.g_profileManager.m_firstRun == 0)
				{
					AppGlobals.g_profileManager.m_firstRun = 1;
					bb_std_lang.print("Can't show Adds on first run");
				}
				else
				{
					if (bb_app.g_Millisecs() - bb_MCommerce.g_addsTime < bb_MCommerce.g_addsMinTime)
					{
						bb_std_lang.print("Too erly to show Adds");
					}
					else
					{
						BBMonkeyGame.ChartboostShowInterstitial();
						bb_MCommerce.g_addsTime = bb_app.g_Millisecs();
					}
				}
			}
		}
	
		return 0;
	}
	
	public final int updateEffects()
	{
		// With delta 1 the logo takes 50 updates to reach full size and alpha.
		per[0] += 0.02f * bb_MControl.g_delta;
		
		if ( per[0] > 1)
		{
			per[0] = 1;
		}
		
		return 0;
	}
	
	@Override
	public final int update(boolean fadeing)
	{
		if( !fadeing )
		{
			checkAdds();
			
			updateWindows();
			updateEffects();
			
			// Buttons take input only when no window is open and both flags are 0; otherwise the
			// GUI is cleared so no click is left over.
			if( windowsCount()==0 && wcisnietoT==0 && wcisnietoF == 0 )
			{
				gui.p_Update2();
			}
			else
			{
				gui.p_Clear();
			}
			
			// Ids match the buttons from `setup`: 8 play, 9 options, 26 buy now, 28 more games.
			switch( gui.m_clickedId )
			{
				case 8:
					BBMonkeyGame.FlurryLogEvent("main menu - play tapped");
					addWindow(AppGlobals.g_modeSelectionWindow);
					break;
				case 9:
					BBMonkeyGame.FlurryLogEvent("main menu - options tapped");
					addWindow(AppGlobals.g_optionsWindow);
					break;
				case 26:
					BBMonkeyGame.FlurryLogEvent("main menu - buy now tapped");
					AppGlobals.g_buyScreen.initFromGame = 0;
					AppGlobals.g_control.setScreen("BUY_SCREEN");
					break;
				case 28:
					BBMonkeyGame.FlurryLogEvent("main menu - more games tapped");
					BBMonkeyGame.ChartboostShowMoreApps();
					break;
			}
			
			// Clearing after a click keeps it from being handled again on the next update.
			if( gui.m_clickedId != 0 ){ gui.p_Clear(); }
			
			// Debug shortcuts
			if( AppGlobals.g_cheatsMode != 0 )
			{
				if( bb_input.g_KeyHit(78) != 0 )
				{
					AppGlobals.g_profileManager.m_newsletterDisplayCount=3;
					AppGlobals.g_newsletterScreen.initFromGame=0;
					AppGlobals.g_control.setScreen("NEWSLETTER_SCREEN");
				}

				if( bb_input.g_KeyHit(79) != 0 )
				{
					AppGlobals.g_control.setScreen("OUTRO");
				}
				
				// Holding the mouse in the top-right corner writes fixed quest progress to the
				// profile and saves it; the bottom-right corner opens the outro.
				if ((AppGlobals.g_mouse.leftHolded != 0) && (AppGlobals.g_mouse.x > 1000) && (AppGlobals.g_mouse.y < 30))
				{
					AppGlobals.g_profileManager.m_profile.m_questStatus[1] = 117;
					AppGlobals.g_profileManager.m_profile.m_questStatus[0] = 113;
					AppGlobals.g_profileManager.m_profile.m_actLevelId[1] = 8;
					AppGlobals.g_profileManager.m_profile.m_actLevelId[0] = 4;
					AppGlobals.g_profileManager.m_profile.m_actLevelState[1] = 2;
					AppGlobals.g_profileManager.m_profile.m_actLevelState[0] = 2;
					
					AppGlobals.g_profileManager.p_SaveStatus();
				}
				
				if ((AppGlobals.g_mouse.leftHolded != 0) && (AppGlobals.g_mouse.x > 1000) && (AppGlobals.g_mouse.y > 740))
				{
					AppGlobals.g_control.setScreen("OUTRO");
				}
			}
		}
		
		return 0;
	}
	
	@Override
	public final int prepare()
	{
		gui.p_Clear();
		removeAllWindows();
		per[0] = 0;
		addsChecked = 0;
	
		// The buy button's state is set from the purchase status on every visit.
		if (bb_MCommerce.g_IsProductPurchased() != 0)
		{
			gui.p_GetItem(26).p_SetState(0, 0);
		}
		else
		{
			gui.p_GetItem(26).p_SetState(1, 1);
		}
	
		AppGlobals.g_globalSound.p_PlayMyMusic("title");
		
		return 0;
	}
	
	@Override
	public final int free()
	{
		return 0;
	}
	
	@Override
	public final int setup()
	{
		// Each button's first argument is the id later read from m_clickedId.
		gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(8, 512, 535, "", bb_MGlobalResources.g_rMainMenu, 0, 1, 0.3f, 0.1f, null, -1, 0, 0, 3));
		gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(9, 149, 628, "", bb_MGlobalResources.g_rMainMenu, 1, 1, 0.3f, 0.1f, null, -1, 0, 0, 3));

		gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(28, 875, 627, "", bb_MGlobalResources.g_rMainMenu, 2, 1, 0.3f, 0.1f, null, -1, 0, 0, 3));

		gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(26, 888, 427, "", bb_MGlobalResources.g_rMainMenu, 5, 2, 0.3f, 0.1f, null, -1, 0, 0, 3));
		
		return 0;
	}
}
