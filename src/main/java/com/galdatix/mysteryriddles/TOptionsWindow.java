/*
 * Options window built on the in-game menu window. setup loads its labels from the settings and
 * popup text files and builds three buttons (ids 2, 1 and 7) and three text lines. drawContent
 * turns the fade progress into a horizontal slide. updateContent handles sliders and button clicks
 * only after updateFade reports the fade is done.
 */
package com.galdatix.mysteryriddles;

class TOptionsWindow extends InGameMenuWindow
{
	public final TOptionsWindow init(){
		super.m_TInGameMenuWindow_new();
		return this;
	}
	
	@Override
	public final int setup(){
		TxtFile txt = GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir + "/settings.txt");
		TxtFile txt2 = GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir + "/popup.txt");
		m_gui = new c_TSimpleGui().m_TSimpleGui_new();
		m_gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(2,512,396,GuiUtils.readTxtData(txt,13),bb_MGlobalResources.g_rGlobal,0,1,0.3f,0.1f,new Color().create(60,38,7),2,0f,0f,3));
		m_gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(1,512,479,GuiUtils.readTxtData(txt,11),bb_MGlobalResources.g_rGlobal,0,1,0.3f,0.1f,new Color().create(60,38,7),2,0f,0f,3));
		m_gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(7,512,562,GuiUtils.readTxtData(txt2,1),bb_MGlobalResources.g_rGlobal,0,1,0.3f,0.1f,new Color().create(60,38,7),2,0f,0f,3));
		m_gui.p_Add(new c_TSimpleText().m_TSimpleText_new(512,128,GuiUtils.readTxtData(txt,14),new Color().create(60,38,7),2));
		m_gui.p_Add(new c_TSimpleText().m_TSimpleText_new(512,210,GuiUtils.readTxtData(txt,1),new Color().create(247,222,113),2));
		m_gui.p_Add(new c_TSimpleText().m_TSimpleText_new(512,284,GuiUtils.readTxtData(txt,2),new Color().create(247,222,113),2));
		aSpeed = 0.03f;
		return 0;
	}
	
	// Slides the window in/out horizontally instead of fading it.
	@Override
	public final int drawContent(){
		bb_graphics.g_PushMatrix();
		// With dAlpha at 1 the offset runs from -1024 at alpha 0 to 0 at alpha 1, so the content
		// slides in from the left; otherwise it moves on the right side.
		if ( dAlpha == 1.0f ){
			bb_graphics.g_Translate(-1024f * bb_functions.g_Sin90(1.0f - alpha),0f);
		}else{
			bb_graphics.g_Translate(1024f * bb_functions.g_Sin90(1.0f - alpha),0f);
		}
		float last_alpha = alpha;
		// alpha is forced to 1 while the parent draws, so the content shows fully opaque and only
		// moves. It is restored afterwards so the fade state carries on.
		alpha = 1.0f;
		super.drawContent();
		alpha = last_alpha;
		bb_graphics.g_PopMatrix();
		return 0;
	}
	
	@Override
	public final int updateContent(){
		// Clicks are ignored until the slide finishes.
		if ( updateFade()==0 ){
			p_UpdateSliders();
			m_gui.p_Update2();
			if ( m_gui.m_clickedId==1 ){
				AppGlobals.g_control.setScreen("CREDITS");
				BBMonkeyGame.FlurryLogEvent("options - credits tapped");
			}
			if ( m_gui.m_clickedId==2 ){
				// The profile window is added to the main menu before this one closes, so it takes
				// over as this window goes away.
				AppGlobals.g_mainMenu.addWindow(AppGlobals.g_profileSelectWindow);
				close();
				BBMonkeyGame.FlurryLogEvent("options - profiles tapped");
			}
			if ( m_gui.m_clickedId==7 ){
				close();
				// Button 7 closes the window and saves the profile status.
				AppGlobals.g_profileManager.p_SaveStatus();
			}
		}
		return 0;
	}
	
	@Override
	public final int prepare(){
		super.prepare();
		return 0;
	}
}
