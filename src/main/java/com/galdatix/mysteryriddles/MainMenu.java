package com.galdatix.mysteryriddles;

class MainMenu extends Screen
{
	SimpleGui gui = null;
	int texturesPrerendered = 0;
	float[] per = new float[9];
	int addsChecked = 0;
	int wcisnietoT = 0;
	int wcisnietoF = 0;
	
	public final MainMenu init()
	{
		super.init();
		
		id = "MAIN_MENU";
		gui = new SimpleGui().init();
		
		return this;
	}
	
	@Override
	public final int draw(boolean fadeing)
	{
		// Textures are prerendered only on the first draw, because prepare never resets the flag.
		if( texturesPrerendered == 0 )
		{
			texturesPrerendered = 1;
			Control.prerenderTextures();
		}
		
		bb_graphics.g_DrawImage(GlobalResources.rMainMenu.background, 0, 0, 0);
		
		bb_graphics.g_SetAlpha(per[0]);
		bb_graphics.g_DrawImage2(GlobalResources.rMainMenu.logo, 1024/2, 130, 0, per[0], per[0], 0);
		bb_graphics.g_SetAlpha(1);
		
		gui.draw2();
		
		drawWindows();
		
		return 0;
	}
	
	public final int checkAdds()
	{
		// Ads are checked at most once per prepare, since prepare resets addsChecked.
		if (addsChecked == 0)
		{
			addsChecked = 1;
			
			if (Commerce.isProductPurchased() == 0)
			{
				// The first run shows no ad but sets firstRun, so a later visit can show one.
				if (AppGlobals.profileManager.firstRun == 0)
				{
					AppGlobals.profileManager.firstRun = 1;
					bb_std_lang.print("Can't show Adds on first run");
				}
				else
				{
					// Ads are spaced at least addsMinTime milliseconds apart. addsTime is set only
					// when an ad is shown.
					if (bb_app.g_Millisecs() - Commerce.addsTime < Commerce.addsMinTime)
					{
						bb_std_lang.print("Too erly to show Adds");
					}
					else
					{
						BBMonkeyGame.ChartboostShowInterstitial();
						Commerce.addsTime = bb_app.g_Millisecs();
					}
				}
			}
		}
	
		return 0;
	}
	
	public final int updateEffects()
	{
		// per[0] fades and scales the logo. With delta 1 it reaches 1 after 50 updates and is then
		// held there.
		per[0] += 0.02f * Control.delta;
		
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
			
			// The menu buttons respond only with no open window and both wcisnietoT and wcisnietoF
			// at 0. Otherwise they are cleared, so a click meant for a window is not acted on
			// here.
			if( windowsCount()==0 && wcisnietoT==0 && wcisnietoF == 0 )
			{
				gui.update2();
			}
			else
			{
				gui.clear();
			}
			
			switch( gui.clickedId )
			{
				case 8:
					BBMonkeyGame.FlurryLogEvent("main menu - play tapped");
					addWindow(AppGlobals.modeSelectionWindow);
					break;
				case 9:
					BBMonkeyGame.FlurryLogEvent("main menu - options tapped");
					addWindow(AppGlobals.optionsWindow);
					break;
				case 26:
					BBMonkeyGame.FlurryLogEvent("main menu - buy now tapped");
					AppGlobals.buyScreen.initFromGame = 0;
					AppGlobals.control.setScreen("BUY_SCREEN");
					break;
				case 28:
					BBMonkeyGame.FlurryLogEvent("main menu - more games tapped");
					BBMonkeyGame.ChartboostShowMoreApps();
					break;
			}
			
			if( gui.clickedId != 0 ){ gui.clear(); }
			
			// Debug shortcuts
			if( AppGlobals.cheatsMode != 0 )
			{
				if( bb_input.g_KeyHit(78) != 0 )
				{
					AppGlobals.profileManager.newsletterDisplayCount=3;
					AppGlobals.newsletterScreen.initFromGame=0;
					AppGlobals.control.setScreen("NEWSLETTER_SCREEN");
				}

				if( bb_input.g_KeyHit(79) != 0 )
				{
					AppGlobals.control.setScreen("OUTRO");
				}
				
				// While held, this rewrites the profile progress and saves on every update.
				if ((AppGlobals.mouse.leftHolded != 0) && (AppGlobals.mouse.x > 1000) && (AppGlobals.mouse.y < 30))
				{
					AppGlobals.profileManager.profile.questStatus[1] = 117;
					AppGlobals.profileManager.profile.questStatus[0] = 113;
					AppGlobals.profileManager.profile.actLevelId[1] = 8;
					AppGlobals.profileManager.profile.actLevelId[0] = 4;
					AppGlobals.profileManager.profile.actLevelState[1] = 2;
					AppGlobals.profileManager.profile.actLevelState[0] = 2;
					
					AppGlobals.profileManager.saveStatus();
				}
				
				if ((AppGlobals.mouse.leftHolded != 0) && (AppGlobals.mouse.x > 1000) && (AppGlobals.mouse.y > 740))
				{
					AppGlobals.control.setScreen("OUTRO");
				}
			}
		}
		
		return 0;
	}
	
	@Override
	public final int prepare()
	{
		gui.clear();
		removeAllWindows();
		per[0] = 0;
		addsChecked = 0;
	
		// Button 26 is hidden once the product is purchased.
		if (Commerce.isProductPurchased() != 0)
		{
			gui.getItem(26).setState(0, 0);
		}
		else
		{
			gui.getItem(26).setState(1, 1);
		}
	
		AppGlobals.globalSound.playMyMusic("title");
		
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
		// These ids match the cases handled in update.
		gui.add(new SimpleButton().init(8, 512, 535, "", GlobalResources.rMainMenu, 0, 1, 0.3f, 0.1f, null, -1, 0, 0, 3));
		gui.add(new SimpleButton().init(9, 149, 628, "", GlobalResources.rMainMenu, 1, 1, 0.3f, 0.1f, null, -1, 0, 0, 3));

		gui.add(new SimpleButton().init(28, 875, 627, "", GlobalResources.rMainMenu, 2, 1, 0.3f, 0.1f, null, -1, 0, 0, 3));

		gui.add(new SimpleButton().init(26, 888, 427, "", GlobalResources.rMainMenu, 5, 2, 0.3f, 0.1f, null, -1, 0, 0, 3));
		
		return 0;
	}
}
