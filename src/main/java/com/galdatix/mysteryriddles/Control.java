/*
 * Drives the app loop. p_OnCreate registers every screen and requests LOADING_SCREEN. p_OnUpdate
 * advances timing and input, then screen switching and the current screen. p_OnRender draws the
 * screen with a black fade overlay on top. A screen change happens in two phases: setScreen only
 * records an id, then updateScreenChanging fades to black, swaps or frees the screen at full fade,
 * and fades back out, clearing changeScreen at zero. updateDelayFrame is set on each swap and
 * counted down in p_OnRender; while it is nonzero, updates are held off.
 */
package com.galdatix.mysteryriddles;

class Control extends c_App {
	/**
	 * Opacity of the black overlay, kept within 0..1. init starts it at 1, so the first screen
	 * fades in from black.
	 */
	float fade = 0;
	/**
	 * Pending target id. An empty string means no switch is waiting. Ids containing "FLOW_" are
	 * commands for flow control, not screen ids.
	 */
	String newScreenId = "";
	Screen screen = null;
	boolean changeScreen = false;
  int timer = 0;
  int globalPlayTime = 0;

  int updateDelayFrame = 0;

  int suspendTime = 0;

	public final Control init() {
		super.m_App_new();

		fade = 1;
		newScreenId = "";
		screen = null;
		changeScreen = false;
    timer = 0;

		return this;
	}

	public final int addScreen(Screen screenToAdd) {
		bb_MControl.g_screens.p_AddLast2(screenToAdd);
		return 0;
	}

	public final int setScreen(String screenId) {
		newScreenId = screenId;
		changeScreen = true;
		return 0;
	}

	@Override
	public final int p_OnCreate() {
    bb_MCommerce.g_InitStore();

    // Registers the newsletter helper with an id built from the Android device id, plus its status
    // and subscribe endpoints.
    bb_newsletterHelper.g_NewsletterHelper().init3("android" + BBMonkeyGame.GetAndroidId(), "http://www.studio.example/newsletter/newsletterStatus.php", "http://www.studio.example/newsletter/subscribe");
    bb_autofit.g_SetVirtualDisplay(1024, 768);
    bb_app.g_SetUpdateRate(60);
    bb_MControl.g_deltaTime.p_SetFPS(60);
    bb_MControl.g_deltaTimeRender.p_SetFPS(60);
    bb_MControl.g_fpsCounter.p_SetFPS(60);
		// Seeds the random generator from wall-clock milliseconds, so each run differs.
		bb_random.g_Seed = RealTime.realMillisecs();

		addScreen(AppGlobals.g_picrossGame);
		addScreen(AppGlobals.g_fillapixGame);
		addScreen(AppGlobals.g_mainMenu);
    addScreen(AppGlobals.g_credits);
		addScreen(AppGlobals.g_mapa);
		addScreen(AppGlobals.g_loadingScreen);

    addScreen(AppGlobals.g_buyScreen);
    addScreen(AppGlobals.g_rateScreen);

    addScreen(AppGlobals.g_stageScreen);

		addScreen(AppGlobals.g_intro);
		addScreen(AppGlobals.g_outro);
    addScreen(AppGlobals.g_zoomingSplash);

    addScreen(AppGlobals.g_newsletterScreen);

		setScreen("LOADING_SCREEN");

    // Pre-caches an interstitial and a more-apps ad for later display.
    BBMonkeyGame.ChartboostCacheInterstitial();
    BBMonkeyGame.ChartboostCacheMoreApps();

		return 0;
	}

	public final int updateSystem() {
		bb_asyncevent.g_UpdateAsyncEvents();
		bb_MControl.g_delta = bb_MControl.g_deltaTime.p_Update2();
		AppGlobals.g_mouse.update();

    if (AppGlobals.g_profileManager.m_profile != null) {
      AppGlobals.g_globalSound.p_Update2();
    }

    // Counts whole seconds of play. Because timer is reset to the current time, a gap of several
    // seconds, such as 5000 ms after a stall, still adds only one.
    if (bb_app.g_Millisecs() - timer >= 1000) {
      timer = bb_app.g_Millisecs();
      globalPlayTime += 1;
    }

		return 0;
	}

	public final int updateScreenChanging() {
		if (newScreenId.length() != 0) {
			// With a fadeSpeed of 0.05 and a delta of 1, fade climbs from 0 to 1 in 20 updates.
			if (screen != null) fade += screen.fadeSpeed * bb_MControl.g_delta;
			else fade  += 0.05f * bb_MControl.g_delta;

			// Without a current screen there is nothing to fade out, so the swap happens on this
			// same call.
			if (screen == null) fade = 1;

			if (fade >= 1) {
				fade = 1;
				if (newScreenId.indexOf("FLOW_", 0) == -1) {
					boolean found = false;
					ScreenEnumerator it;
					Screen temp;
					for (it = bb_MControl.g_screens.p_ObjectEnumerator(); it.hasNext();) {
						temp = it.nextObject();
						if (temp.id.compareTo(newScreenId) == 0) {
							if (screen != null) {
                screen.free();
                AppGlobals.g_particleEngine.cut(1000);
                bb_std_lang.print("Free screen: " + screen.id);
              }
							screen = temp;
							screen.prepare();
              bb_std_lang.print("Prepare screen: " + screen.id);
							newScreenId = "";

							// Re-samples delta after prepare, so the next update measures from
							// after the switch.
							bb_MControl.g_delta = bb_MControl.g_deltaTime.p_Update2();
							found = true;

              updateDelayFrame = 2; //skip updates for two rendered frames after switching screens

							break;
						}
					}
					// An unregistered id is reported as an error, and newScreenId stays set.
					if (!found) bb_std_lang.error("TControl: can't find screen: " + newScreenId);
				} else {
					// Flow commands free the current screen, leave screen null, and call the
					// matching flow control method. newScreenId is not cleared in this branch.
					if (screen != null) {
            screen.free();
            AppGlobals.g_particleEngine.cut(1000);
            bb_std_lang.print("Free screen: " + screen.id);
          }
					screen = null;

					String target = newScreenId;

					if (target.compareTo("FLOW_NEXT") == 0) AppGlobals.g_flowControl.p_StartNextLevel();
					else if (target.compareTo("FLOW_RESTART") == 0) AppGlobals.g_flowControl.p_RestartLevel();
				}
			}
		} else {
			// Fading back out uses the new screen's fadeSpeed. changeScreen stays true, so the
			// screen keeps getting update(true) and draw(true) until fade reaches 0.
			if (screen != null) fade -= screen.fadeSpeed * bb_MControl.g_delta;
			else fade -= 0.05f * bb_MControl.g_delta;

			if (fade <= 0) {
				fade = 0;
				changeScreen = false;
			}
		}

		return 0;
	}

	@Override
	public final int p_OnUpdate() {
		updateSystem();

    // updateDelayFrame counts down only in p_OnRender, so updates resume after two rendered frames
    // whatever the update rate.
    if (updateDelayFrame == 0) {

		if (changeScreen) updateScreenChanging();

		if (screen != null) {
			if (changeScreen) screen.update(true);
			else screen.update(false);
		}

    }

		return 0;
	}

	public final int drawFade() {
    bb_MControl.g_ResetDraw();

    //draw border on left-rigth when ratio is greater than 4:3
    if (bb_autofit.g_DeviceRatio() < 0.745f) {
      // Game screens draw their own border, mirrored at x 1024 by a -1 x scale. Other screens draw
      // the main menu border only once it is loaded.
      if (screen == AppGlobals.g_picrossGame || screen == AppGlobals.g_fillapixGame) {
        bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_border, 0, 0, 0);
        bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_border, 1024, 0, 0, -1, 1, 0);
      } else {
        if (bb_MGlobalResources.g_rMainMenu.m_border != null) {
          bb_graphics.g_DrawImage(bb_MGlobalResources.g_rMainMenu.m_border, 0, 0, 0);
          bb_graphics.g_DrawImage2(bb_MGlobalResources.g_rMainMenu.m_border, 1024, 0, 0, -1, 1, 0);
        }
      }
    }

    if (fade > 0) {
			bb_graphics.g_SetColor(0, 0, 0);
      bb_graphics.g_SetAlpha(fade);
			// The rectangle spans x -1000 to 2024, wider than the 1024 virtual width, so side
			// areas shown on wide displays are darkened too.
			bb_graphics.g_DrawRect(-1000, 0, 3024, 768);
			bb_graphics.g_SetColor(255, 255, 255);
      bb_graphics.g_SetAlpha(1.0f);
		}

    return 0;
	}

	public final int drawDebugInfo() {
		if (AppGlobals.g_debugInfo != 0) {
			bb_graphics.g_DrawText("mouse1: " + AppGlobals.g_mouse.x + " " + AppGlobals.g_mouse.y, 10, 10, 0, 0);
			bb_graphics.g_DrawText("play time: " + globalPlayTime, 10, 30, 0, 0);
			bb_graphics.g_DrawText("fps: " + bb_MControl.g_fpsCounter.p_FPS(), 10, 50, 0, 0);
		}

		return 0;
	}

	@Override
	public final int p_OnRender() {
    if (updateDelayFrame != 0) updateDelayFrame -= 1;

		bb_MControl.g_deltaRender = bb_MControl.g_deltaTimeRender.p_Update2();
		bb_autofit.g_UpdateVirtualDisplay(false, false, bb_MControl.g_deltaRender);
		bb_MControl.g_ResetDraw();
		
		if (screen != null) {
			if (changeScreen) screen.draw(true);
			else screen.draw(false);
		}

		// The overlay is drawn after the screen, so the fade covers it.
		drawFade();
		drawDebugInfo();

		bb_MControl.g_fpsCounter.p_Update2();

		return 0;
	}

  @Override
  public final int p_OnSuspend() {
    // Records the moment of suspension so p_OnResume can tell how long the app was away.
    suspendTime = RealTime.realMillisecs();
    AppGlobals.g_profileManager.p_SaveStatus();
    return 0;
  }

  @Override
  public final int p_OnClose() {
    AppGlobals.g_profileManager.p_SaveStatus();
    bb_app.g_EndApp();
    return 0;
  }

  @Override
  public final int p_OnResume() {
    if (bb_MCommerce.g_IsProductPurchased() == 0) {
      // An interstitial is shown only when no purchase is recorded and the app stayed suspended
      // longer than g_addsMinTimeAfterSuspend milliseconds.
      if (RealTime.realMillisecs() - suspendTime > bb_MCommerce.g_addsMinTimeAfterSuspend) {
        BBMonkeyGame.ChartboostShowInterstitial();
      } else {
        bb_std_lang.print("Too erly to show Adds after suspend");
      }
    }
    return 0;
  }

  public final int afterProfileLoad() {
     AppGlobals.g_control.globalPlayTime = AppGlobals.g_profileManager.m_lastGlobalPlayTime;

    // Subscription status is queried only when the profile has neither signed up nor opted out.
    if (AppGlobals.g_profileManager.m_newsletterSinged == 0 && AppGlobals.g_profileManager.m_newsletterDontShow == 0) {
      bb_newsletterHelper.g_NewsletterHelper().checkSubscriptionStatus();
    } 

    // A timestamp of -1 counts as unset and is replaced by the current play time.
    if (AppGlobals.g_profileManager.m_newsletterTimestamp == -1) AppGlobals.g_profileManager.m_newsletterTimestamp = AppGlobals.g_control.globalPlayTime;

    bb_MCommerce.g_addsTime = bb_app.g_Millisecs();

    return 0;
  }
}
