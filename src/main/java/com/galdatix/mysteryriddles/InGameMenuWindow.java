/*
 * Builds and runs an in-game options panel with four buttons and two volume sliders that read and
 * write the sound and music volumes in the current profile. setup loads localized strings and
 * rebuilds the gui. drawContent draws the panel, then the bars, then a green fill and a picker for
 * each volume. Each update first enables or disables button 3 from the tutorial state of the
 * active game mode. Only after updateFade returns 0 does it move the sliders and act on a click:
 * changing screen, or resuming the active game, closing and saving.
 */
package com.galdatix.mysteryriddles;

class InGameMenuWindow extends TWindow{
	
//Field
	c_TSimpleGui m_gui = new c_TSimpleGui().m_TSimpleGui_new();
	
	/**
	 * Nonzero while a left-button drag that began on that bar's hit area is in progress;
	 * p_UpdateSliders sets and clears both.
	 */
	int m_soundDraged = 0;
	int m_musicDraged = 0;
	
// Constructor(s)
	public final InGameMenuWindow m_TInGameMenuWindow_new(){
		super.initWindow();
		return this;
	}
	
// Methodes
	@Override
	public int setup(){
		TxtFile t_txt = GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir + "/settings.txt");
		TxtFile t_txt2 = GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir + "/popup.txt");
		
		// A new gui instance replaces the old one, so each call to setup builds on a fresh gui.
		m_gui = new c_TSimpleGui().m_TSimpleGui_new();
		// The ids used here are matched in updateContent: 6 restarts, 3 goes to the map, 4 goes to
		// the main menu and 7 resumes the game.
		m_gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(6,  415, 484, GuiUtils.readTxtData(t_txt, 5), bb_MGlobalResources.g_rGlobal, 0, 1, 0.3f, 0.1f, new Color().create(60, 38, 7) , 2, 0, 0, 3));
		bb_std_lang.as(c_TSimpleButton.class, m_gui.p_GetItem(6)).m_adX = 10;
		bb_std_lang.as(c_TSimpleButton.class, m_gui.p_GetItem(6)).m_adY = 15;
		m_gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(3,  512, 405, GuiUtils.readTxtData(t_txt, 12), bb_MGlobalResources.g_rGlobal, 0, 1, 0.3f, 0.1f, new Color().create(60, 38, 7) , 2, 0, 0, 3));
		m_gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(4,  608, 484, GuiUtils.readTxtData(t_txt, 6), bb_MGlobalResources.g_rGlobal, 0, 1, 0.3f, 0.1f, new Color().create(60, 38, 7) , 2, 0, 0, 3));
		bb_std_lang.as(c_TSimpleButton.class, m_gui.p_GetItem(4)).m_adX = 10;
		bb_std_lang.as(c_TSimpleButton.class, m_gui.p_GetItem(4)).m_adY = 15;	
		 
		m_gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(7,  512, 562, GuiUtils.readTxtData(t_txt2, 1), bb_MGlobalResources.g_rGlobal, 0, 1, 0.3f, 0.1f, new Color().create(60, 38, 7) , 2, 0, 0, 3));
		
		// The texts at y 210 and 284 label the bars drawn at y 242 and 314.
		m_gui.p_Add(new c_TSimpleText().m_TSimpleText_new(512,  128, GuiUtils.readTxtData(t_txt, 14),new Color().create(60, 38, 7),  2));
		m_gui.p_Add(new c_TSimpleText().m_TSimpleText_new(512,  210, GuiUtils.readTxtData(t_txt, 1),new Color().create(247, 222, 113),  2));
		m_gui.p_Add(new c_TSimpleText().m_TSimpleText_new(512,  284, GuiUtils.readTxtData(t_txt, 2),new Color().create(247, 222, 113),  2));
		
		
		return 0;
	}
	
	@Override
	public int drawContent(){
		bb_graphics.g_SetAlpha(alpha);
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_panelV, 512, 384, 0);
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_title, 512, 134, 0);
		m_gui.p_Draw2();
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_bar2, 512, 242, 0);
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_bar2, 512, 314, 0);
		bb_graphics.g_SetColor(99, 174, 21);
		// Fill width is the volume (0 to 1) times 309 px, so a volume of 0.5 gives a rect 154.5 px
		// wide from x 342.
		bb_graphics.g_DrawRect(342,239,AppGlobals.g_profileManager.m_profile.m_soundVolume*309, 7);
		bb_graphics.g_DrawRect(342,311,AppGlobals.g_profileManager.m_profile.m_musicVolume*309, 7);
		bb_graphics.g_SetColor(255, 255, 255);
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_bar, 512, 242, 0);
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_bar, 512, 314, 0);
		// Picker x runs from 358 at volume 0 to 667 at volume 1, the same x range p_UpdateSliders
		// accepts as a hit.
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_picker, 358+AppGlobals.g_profileManager.m_profile.m_soundVolume*309, 244, 0);
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_picker, 358+AppGlobals.g_profileManager.m_profile.m_musicVolume*309, 316, 0);
		return 0;
	}
	
	/**
	 * Runs once per update while input is live: it starts, tracks and ends a drag, then clamps
	 * both volumes to 0..1.
	 */
	public final int p_UpdateSliders(){
		if (AppGlobals.g_mouse.leftHolded != 0) {
			// A drag starts only while none is active, so holding the button and moving onto the
			// other bar does not switch sliders.
			if (m_soundDraged == 0 && m_musicDraged == 0) {
				if (AppGlobals.g_mouse.x >= 358 && AppGlobals.g_mouse.x <= 667 && AppGlobals.g_mouse.y >= 222 && AppGlobals.g_mouse.y <= 262) {
					m_soundDraged = 1;
				}
				if (AppGlobals.g_mouse.x >= 358 && AppGlobals.g_mouse.x <= 667 && AppGlobals.g_mouse.y >= 294 && AppGlobals.g_mouse.y <= 334) {
					m_musicDraged = 1;
				}
			}
		} else {
			// Releasing the left button ends both drags.
			m_soundDraged = 0;
			m_musicDraged = 0;
		}
		if (m_soundDraged != 0) {
			// The volume follows the mouse x; x 512 gives (512 - 358) / 309 ≈ 0.498. Beyond the
			// bar ends the result leaves 0..1 and is clamped below.
			AppGlobals.g_profileManager.m_profile.m_soundVolume = (AppGlobals.g_mouse.x - 358) / 309.0f;
		}
		if (m_musicDraged != 0) {
			AppGlobals.g_profileManager.m_profile.m_musicVolume = (AppGlobals.g_mouse.x - 358) / 309.0f;
		}
		// The clamps run on every call, drag or not.
		if (AppGlobals.g_profileManager.m_profile.m_soundVolume > 1) {
			AppGlobals.g_profileManager.m_profile.m_soundVolume = 1;
		}
		if (AppGlobals.g_profileManager.m_profile.m_soundVolume < 0) {
			AppGlobals.g_profileManager.m_profile.m_soundVolume = 0;
		}
		if (AppGlobals.g_profileManager.m_profile.m_musicVolume > 1) {
			AppGlobals.g_profileManager.m_profile.m_musicVolume = 1;
		}
		if (AppGlobals.g_profileManager.m_profile.m_musicVolume < 0) {
			AppGlobals.g_profileManager.m_profile.m_musicVolume = 0;
		}
		return 0;
	}
	
	@Override
	public int updateContent(){
		// Game mode 0 checks g_tutorial and any other mode checks g_tutorialF. Button 3 gets state
		// (0,0) during the basic tutorial and (1,1) otherwise.
		if(bb_MFlowControl.g_gameMode == 0){
			if(AppGlobals.g_tutorial.isBasicTutorial() != 0){
				m_gui.p_GetItem(3).p_SetState(0,0);
			}else{
				m_gui.p_GetItem(3).p_SetState(1,1);
			}
		}else{
			if(AppGlobals.g_tutorialF.isBasicTutorial() != 0){
				m_gui.p_GetItem(3).p_SetState(0,0);
			}else{
				m_gui.p_GetItem(3).p_SetState(1,1);
			}
		}
		
		// Sliders and buttons respond only once updateFade returns 0.
		if(updateFade() == 0){
			p_UpdateSliders();
			m_gui.p_Update2();
			if(m_gui.m_clickedId == 4){
				AppGlobals.g_control.setScreen("MAIN_MENU");
				BBMonkeyGame.FlurryLogEvent("options - main menu tapped");
			}
			if(m_gui.m_clickedId == 6){
				AppGlobals.g_control.setScreen("FLOW_RESTART");
				BBMonkeyGame.FlurryLogEvent("options - restart tapped");
			}
			if(m_gui.m_clickedId == 3){
				AppGlobals.g_control.setScreen("MAP");
				BBMonkeyGame.FlurryLogEvent("options - back to map tapped");
			}
			// Resuming sets state 2 and mouseLock 1 on whichever game the mode selects, then
			// closes this window and saves the profile status.
			if(m_gui.m_clickedId == 7){
				if(bb_MFlowControl.g_gameMode == 0){
					AppGlobals.g_picrossGame.m_state = 2;
					AppGlobals.g_picrossGame.m_mouseLock = 1;
				}else{
					AppGlobals.g_fillapixGame.m_state = 2;
					AppGlobals.g_fillapixGame.m_mouseLock = 1;
				}
				close();
				AppGlobals.g_profileManager.p_SaveStatus();
			}
			// Any nonzero click id, handled above or not, triggers p_Clear.
			if(m_gui.m_clickedId != 0){
				m_gui.p_Clear();
			}
		}
		return 0;
	}
	
	@Override
	public int prepare(){
		super.prepare();
		// The gui is cleared after the base prepare each time the window is prepared.
		m_gui.p_Clear();
		return 0;
	}
	
}
