package com.galdatix.mysteryriddles;

class LoadingScreen extends Screen
{
	int render = 0;
	Image image = null;
	float per = 0;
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
		
		// The clip's right edge is 512 - width/2 at per 0 and 512 + width/2 at per 1, sweeping one
		// bar width across x 512.
		bb_autofit.g__SetScissor(0, 0, 512 - GlobalResources.rMainMenu.progress.width() * (0.5F - per), 768);
		bb_graphics.g_DrawImage(GlobalResources.rMainMenu.progress, 1024/2, 685, 0);
		bb_autofit.g__ResetScissor();
		bb_graphics.g_DrawImage(GlobalResources.rMainMenu.bar, 1024 / 2, 685, 0);
		
		return 0;
	}
	
	@Override
	public final int update(boolean fadeing)
	{
		// One loading step per rendered frame, so the progress bar can be drawn in between
		if( !fadeing && render!= 0 && !BBMonkeyGame.ExpansionFileDownloadInProgress() )
		{
			// Steps run in this order. Step 7 sets up windows and screens only after fonts,
			// resources and flow control have loaded in steps 1 to 6.
			switch( state )
			{
				case 1:
					FontManager.rFont.load2();
					break;
				case 2:
					GlobalResources.rGlobal.load2();
					break;
				case 3:
					PicrossResources.rPicross.load2();
					break;
				case 4:
					AppGlobals.flowControl.load2();
					break;
				case 5:
					GlobalResources.rMap.load2();
					break;
				case 6:
					GlobalResources.rCommerce.load2();
					break;
				case 7:
					AppGlobals.tutorial.load2();
					AppGlobals.tutorialF.load2();
			 		AppGlobals.inGameMenuWindow.setup();
					AppGlobals.optionsWindow.setup();
					AppGlobals.levelSummaryWindow.setup();
					AppGlobals.levelSummaryWindowF.setup();
					AppGlobals.loseWindow.setup();
					AppGlobals.continueWindow.setup();
					AppGlobals.areYouSureWindow.setup();
					AppGlobals.modeSelectionWindow.setup();
					AppGlobals.profileSelectWindow.setup();
					AppGlobals.enterTextWindow.setup();
					AppGlobals.deleteProfileWindow.setup();
					AppGlobals.restartWindow.setup();
					AppGlobals.waitWindow.setup();
					AppGlobals.refreshWindow.setup();
					AppGlobals.infoWindow.setup();
					
					AppGlobals.picrossGame.setup();
					AppGlobals.fillapixGame.setup();
					AppGlobals.mainMenu.setup();
					AppGlobals.credits.setup();
					AppGlobals.stageScreen.setup();
					AppGlobals.mapa.setup();
					AppGlobals.buyScreen.setup();
					AppGlobals.rateScreen.setup();
					AppGlobals.intro.setup();
					AppGlobals.zoomingSplash.setup();
					AppGlobals.newsletterScreen.setup();
					break;
				case 8:
					AppGlobals.globalSound.load2();
					AppGlobals.musicManager.load2();
					break;
				// Reached once state passes states. Records the loading time, loads the profile
				// and moves to the main menu.
				default:
			 		Control.loadingTime = bb_app.g_Millisecs();
			 		
					AppGlobals.profileManager.loadStatus();
					AppGlobals.control.afterProfileLoad();
					
					AppGlobals.control.setScreen("MAIN_MENU");
			 		break;
			}

			// With 8 states, step 4 leaves the bar half full.
			per = (float)state / (float)states;
			
			// Clearing render makes the next step wait for another draw.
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
		image.discard();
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
		GlobalResources.rMainMenu.load2();
		
		image = bb_graphics.g_LoadImage("gfx/backgrounds/loadingScreen.jpg", 1, Image.defaultFlags);
		
		return 0;
	}
	
	@Override
	public final int prepare()
	{
		loadResources();
		
		return 0;
	}
}
