package com.galdatix.mysteryriddles;

/**
 * Top-level app. It owns the current screen, fades to black between screens, and saves the profile
 * on suspend and close.
 */
class Control extends App {
	float fade = 0;
	String newScreenId = "";
	Screen screen = null;
	boolean changeScreen = false;
  int timer = 0;
  int globalPlayTime = 0;

  int updateDelayFrame = 0;

  int suspendTime = 0;

	public final Control init() {
		super.init();

		fade = 1;
		newScreenId = "";
		screen = null;
		changeScreen = false;
    timer = 0;

		return this;
	}

	public final int addScreen(Screen screenToAdd) {
		ControlModule.screens.addLast(screenToAdd);
		return 0;
	}

	/**
	 * This only records the request. The switch happens in updateScreenChanging once the fade
	 * reaches 1. Ids containing "FLOW_" are flow commands, not screen ids.
	 */
	public final int setScreen(String screenId) {
		newScreenId = screenId;
		changeScreen = true;
		return 0;
	}

	@Override
	public final int onCreate() {
    Commerce.initStore();

    NewsletterHelper.newsletterHelper().init("android" + BBMonkeyGame.GetAndroidId(), "http://www.studio.example/newsletter/newsletterStatus.php", "http://www.studio.example/newsletter/subscribe");
    // Everything draws in this 1024x768 virtual space, so 512 is the horizontal centre used
    // throughout.
    Autofit.setVirtualDisplay(1024, 768);
    Application.setUpdateRate(60);
    ControlModule.deltaTime.setFPS(60);
    ControlModule.deltaTimeRender.setFPS(60);
    ControlModule.fpsCounter.setFPS(60);
		RandomSeed.seed = RealTime.realMillisecs();

		addScreen(AppGlobals.picrossGame);
		addScreen(AppGlobals.fillapixGame);
		addScreen(AppGlobals.mainMenu);
    addScreen(AppGlobals.credits);
		addScreen(AppGlobals.mapa);
		addScreen(AppGlobals.loadingScreen);

    addScreen(AppGlobals.buyScreen);
    addScreen(AppGlobals.rateScreen);

    addScreen(AppGlobals.stageScreen);

		addScreen(AppGlobals.intro);
		addScreen(AppGlobals.outro);
    addScreen(AppGlobals.zoomingSplash);

    addScreen(AppGlobals.newsletterScreen);

		// The switch is queued. With no current screen, the first update sets fade to 1 and
		// switches at once.
		setScreen("LOADING_SCREEN");

    BBMonkeyGame.ChartboostCacheInterstitial();
    BBMonkeyGame.ChartboostCacheMoreApps();

		return 0;
	}

	public final int updateSystem() {
		AsyncEvents.updateAsyncEvents();
		ControlModule.delta = ControlModule.deltaTime.update2();
		AppGlobals.mouse.update();

    if (AppGlobals.profileManager.profile != null) {
      AppGlobals.globalSound.update2();
    }

    // Counts whole seconds. timer restarts from the current time, so a long stall adds only one
    // second.
    if (Application.millisecs() - timer >= 1000) {
      timer = Application.millisecs();
      globalPlayTime += 1;
    }

		return 0;
	}

	/**
	 * Two phases. While newScreenId is set, fade rises to 1 and the screen is swapped. After that
	 * it falls back to 0 and changeScreen is cleared. Without a screen the speed is 0.05 per delta
	 * unit.
	 */
	public final int updateScreenChanging() {
		if (newScreenId.length() != 0) {
			if (screen != null) fade += screen.fadeSpeed * ControlModule.delta;
			else fade  += 0.05f * ControlModule.delta;

			// With no screen there is nothing to fade out, so the switch happens immediately.
			if (screen == null) fade = 1;

			if (fade >= 1) {
				fade = 1;
				if (newScreenId.indexOf("FLOW_", 0) == -1) {
					boolean found = false;
					ScreenEnumerator it;
					Screen temp;
					for (it = ControlModule.screens.objectEnumerator(); it.hasNext();) {
						temp = it.nextObject();
						if (temp.id.compareTo(newScreenId) == 0) {
							if (screen != null) {
                screen.free();
                AppGlobals.particleEngine.cut(1000);
                StdLang.print("Free screen: " + screen.id);
              }
							screen = temp;
							screen.prepare();
              StdLang.print("Prepare screen: " + screen.id);
							newScreenId = "";

							// Taken again after prepare() so the time spent preparing is not
							// counted into this frame's delta.
							ControlModule.delta = ControlModule.deltaTime.update2();
							found = true;

              updateDelayFrame = 2; //skip updates for two rendered frames after switching screens

							break;
						}
					}
					// For an unknown id, newScreenId stays set, so the search repeats on every
					// update.
					if (!found) StdLang.error("TControl: can't find screen: " + newScreenId);
				} else {
					// Flow commands free the current screen and leave screen null. Only FLOW_NEXT
					// and FLOW_RESTART start anything.
					if (screen != null) {
            screen.free();
            AppGlobals.particleEngine.cut(1000);
            StdLang.print("Free screen: " + screen.id);
          }
					screen = null;

					String target = newScreenId;

					if (target.compareTo("FLOW_NEXT") == 0) AppGlobals.flowControl.startNextLevel();
					else if (target.compareTo("FLOW_RESTART") == 0) AppGlobals.flowControl.restartLevel();
				}
			}
		} else {
			if (screen != null) fade -= screen.fadeSpeed * ControlModule.delta;
			else fade -= 0.05f * ControlModule.delta;

			if (fade <= 0) {
				fade = 0;
				changeScreen = false;
			}
		}

		return 0;
	}

	@Override
	public final int onUpdate() {
		updateSystem();

    // updateDelayFrame counts down only in onRender, so updates resume after two rendered frames
    // whatever the update rate.
    if (updateDelayFrame == 0) {

		if (changeScreen) updateScreenChanging();

		if (screen != null) {
			// true tells the screen that a transition is in progress.
			if (changeScreen) screen.update(true);
			else screen.update(false);
		}

    }

		return 0;
	}

	public final int drawFade() {
    ControlModule.resetDraw();

    //draw border on left-rigth when ratio is greater than 4:3
    if (Autofit.deviceRatio() < 0.745f) {
      if (screen == AppGlobals.picrossGame || screen == AppGlobals.fillapixGame) {
        Graphics.drawImage(PicrossResources.rPicross.border, 0, 0, 0);
        // A mirrored copy (x scale -1) anchored at the right edge.
        Graphics.drawImage2(PicrossResources.rPicross.border, 1024, 0, 0, -1, 1, 0);
      } else {
        if (GlobalResources.rMainMenu.border != null) {
          Graphics.drawImage(GlobalResources.rMainMenu.border, 0, 0, 0);
          Graphics.drawImage2(GlobalResources.rMainMenu.border, 1024, 0, 0, -1, 1, 0);
        }
      }
    }

    if (fade > 0) {
			Graphics.setColor(0, 0, 0);
      Graphics.setAlpha(fade);
			// Runs from x -1000 to 2024 so the black also covers the side areas outside the
			// 1024-wide view.
			Graphics.drawRect(-1000, 0, 3024, 768);
			Graphics.setColor(255, 255, 255);
      Graphics.setAlpha(1.0f);
		}

    return 0;
	}

	public final int drawDebugInfo() {
		if (AppGlobals.debugInfo != 0) {
			Graphics.drawText("mouse1: " + AppGlobals.mouse.x + " " + AppGlobals.mouse.y, 10, 10, 0, 0);
			Graphics.drawText("play time: " + globalPlayTime, 10, 30, 0, 0);
			Graphics.drawText("fps: " + ControlModule.fpsCounter.fps(), 10, 50, 0, 0);
		}

		return 0;
	}

	@Override
	public final int onRender() {
    if (updateDelayFrame != 0) updateDelayFrame -= 1;

		ControlModule.deltaRender = ControlModule.deltaTimeRender.update2();
		Autofit.updateVirtualDisplay(false, false, ControlModule.deltaRender);
		ControlModule.resetDraw();
		
		if (screen != null) {
			if (changeScreen) screen.draw(true);
			else screen.draw(false);
		}

		drawFade();
		drawDebugInfo();

		ControlModule.fpsCounter.update2();

		return 0;
	}

  @Override
  public final int onSuspend() {
    suspendTime = RealTime.realMillisecs();
    AppGlobals.profileManager.saveStatus();
    return 0;
  }

  @Override
  public final int onClose() {
    AppGlobals.profileManager.saveStatus();
    Application.endApp();
    return 0;
  }

  @Override
  public final int onResume() {
    if (Commerce.isProductPurchased() == 0) {
      // The interstitial is shown only to non-purchasers and only after a suspend longer than
      // addsMinTimeAfterSuspend milliseconds.
      if (RealTime.realMillisecs() - suspendTime > Commerce.addsMinTimeAfterSuspend) {
        BBMonkeyGame.ChartboostShowInterstitial();
      } else {
        StdLang.print("Too erly to show Adds after suspend");
      }
    }
    return 0;
  }

  public final int afterProfileLoad() {
     AppGlobals.control.globalPlayTime = AppGlobals.profileManager.lastGlobalPlayTime;

    if (AppGlobals.profileManager.newsletterSinged == 0 && AppGlobals.profileManager.newsletterDontShow == 0) {
      NewsletterHelper.newsletterHelper().checkSubscriptionStatus();
    } 

    // -1 marks an unset timestamp. It is initialised from the restored play time, so that line
    // must run first.
    if (AppGlobals.profileManager.newsletterTimestamp == -1) AppGlobals.profileManager.newsletterTimestamp = AppGlobals.control.globalPlayTime;

    Commerce.addsTime = Application.millisecs();

    return 0;
  }
}
