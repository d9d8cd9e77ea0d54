/*
 * Shows a loading background and progress bar while the game's resources load in eight steps, one
 * per update that follows a drawn frame. `draw` sets render, and `update` runs step state, sets
 * per to state / states and clears render, so each step's progress is drawn before the next
 * begins. After step 8 the default branch loads the profile and switches to the main menu.
 */
package com.galdatix.mysteryriddles;

class LoadingScreen extends Screen
{
	int render = 0;
	c_Image image = null;
	float per = 0;
	/**
	 * Next step to run, 1 to 8, then 9 for the final branch; `prepare` does not reset it.
	 */
	int state = 1;
	int states = 8;
	
	public final LoadingScreen init()
	{
		super.init();
		id = "LOADING_SCREEN";
		
		return this;
	}
	
	@Override
	public final int draw(boolean fadeing)
	{
		render = 1;
		bb_graphics.g_DrawImage(image, 0, 0, 0);
		
		// The bar image is centred at x 512, so its left edge is 512 - w / 2 and the clip ends at
		// that edge plus w * per; e.g. w 600 and per 0.5 clip at 512.
		bb_autofit.g__SetScissor(0, 0, 512 - bb_MGlobalResources.g_rMainMenu.m_progress.p_Width() * (0.5F - per), 768);
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rMainMenu.m_progress, 1024/2, 685, 0);
		bb_autofit.g__ResetScissor();
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rMainMenu.m_bar, 1024 / 2, 685, 0);
		
		return 0;
	}
	
	@Override
	public final int update(boolean fadeing)
	{
		// One loading step per rendered frame, so the progress bar can be drawn in between
		if( !fadeing && render!= 0 && !BBMonkeyGame.ExpansionFileDownloadInProgress() )
		{
			switch( state )
			{
				case 1:
					bb_MFontManager.g_rFont.p_Load2();
					break;
				case 2:
					bb_MGlobalResources.g_rGlobal.p_Load2();
					break;
				case 3:
					bb_MPicrossResources.g_rPicross.p_Load2();
					break;
				case 4:
					AppGlobals.g_flowControl.p_Load2();
					break;
				case 5:
					bb_MGlobalResources.g_rMap.p_Load2();
					break;
				case 6:
					bb_MGlobalResources.g_rCommerce.p_Load2();
					break;
				case 7:
					AppGlobals.g_tutorial.p_Load2();
					AppGlobals.g_tutorialF.p_Load2();
			 		AppGlobals.g_inGameMenuWindow.setup();
					AppGlobals.g_optionsWindow.setup();
					AppGlobals.g_levelSummaryWindow.setup();
					AppGlobals.g_levelSummaryWindowF.setup();
					AppGlobals.g_loseWindow.setup();
					AppGlobals.g_continueWindow.setup();
					AppGlobals.g_areYouSureWindow.setup();
					AppGlobals.g_modeSelectionWindow.setup();
					AppGlobals.g_profileSelectWindow.setup();
					AppGlobals.g_enterTextWindow.setup();
					AppGlobals.g_deleteProfileWindow.setup();
					AppGlobals.g_restartWindow.setup();
					AppGlobals.g_waitWindow.setup();
					AppGlobals.g_refreshWindow.setup();
					AppGlobals.g_infoWindow.setup();
					
					AppGlobals.g_picrossGame.setup();
					AppGlobals.g_fillapixGame.setup();
					AppGlobals.g_mainMenu.setup();
					AppGlobals.g_credits.setup();
					AppGlobals.g_stageScreen.setup();
					AppGlobals.g_mapa.setup();
					AppGlobals.g_buyScreen.setup();
					AppGlobals.g_rateScreen.setup();
					AppGlobals.g_intro.setup();
					AppGlobals.g_zoomingSplash.setup();
					AppGlobals.g_newsletterScreen.setup();
					break;
				case 8:
					AppGlobals.g_globalSound.p_Load2();
					AppGlobals.g_musicManager.p_Load2();
					break;
				default:
			 		bb_MControl.g_loadingTime = bb_app.g_Millisecs();
			 		
					AppGlobals.g_profileManager.p_LoadStatus();
					AppGlobals.g_control.afterProfileLoad();
					
					AppGlobals.g_control.setScreen("MAIN_MENU");
			 		break;
			}

			per = (float)state / (float)states;
			
			// state stops at 9, where per is 9 / 8 and the clip reaches past the bar's right edge,
			// so the whole bar shows.
			if( state < states+1 )
			{
				state += 1;
				render = 0;
			}
		}
		
		return 0;
	}
	
	@Override
	public final int free()
	{
		image.p_Discard();
		image = null;
		return 0;
	}
	
	@Override
	public final int setup()
	{
		return 0;
	}
	
	public final int loadResources()
	{
		// Main menu resources come first because `draw` takes the bar and progress images from
		// them.
		bb_MGlobalResources.g_rMainMenu.p_Load2();
		
		image = bb_graphics.g_LoadImage("gfx/backgrounds/loadingScreen.jpg", 1, c_Image.m_DefaultFlags);
		
		return 0;
	}
	
	@Override
	public final int prepare()
	{
		loadResources();
		
		return 0;
	}
}
