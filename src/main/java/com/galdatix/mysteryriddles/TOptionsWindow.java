package com.galdatix.mysteryriddles;

class TOptionsWindow extends TInGameMenuWindow
{
	public final TOptionsWindow init(){
		super.init();
		return this;
	}
	
	@Override
	public final int setup(){
		TTxtFile txt = GuiUtils.loadTxtFile("txt/" + AppGlobals.langDir + "/settings.txt");
		TTxtFile txt2 = GuiUtils.loadTxtFile("txt/" + AppGlobals.langDir + "/popup.txt");
		gui = new TSimpleGui().init();
		gui.add(new TSimpleButton().init(1,512,479,GuiUtils.readTxtData(txt,11),GlobalResources.rGlobal,0,1,0.3f,0.1f,new TColor().init(60,38,7),2,0f,0f,3));
		gui.add(new TSimpleButton().init(7,512,562,GuiUtils.readTxtData(txt2,1),GlobalResources.rGlobal,0,1,0.3f,0.1f,new TColor().init(60,38,7),2,0f,0f,3));
		gui.add(new TSimpleText().init(512,128,GuiUtils.readTxtData(txt,14),new TColor().init(60,38,7),2));
		gui.add(new TSimpleText().init(512,210,GuiUtils.readTxtData(txt,1),new TColor().init(247,222,113),2));
		gui.add(new TSimpleText().init(512,284,GuiUtils.readTxtData(txt,2),new TColor().init(247,222,113),2));
		aSpeed = 0.03f;
		return 0;
	}
	
	// Slides the window in/out horizontally instead of fading it.
	@Override
	public final int draw2(){
		// Push and pop keep the slide offset from moving anything drawn after this window.
		bb_graphics.g_PushMatrix();
		// dAlpha picks the slide direction; the offset is 1024 * sin90(1 - alpha), so alpha drives
		// position, not opacity.
		if ( dAlpha == 1.0f ){
			bb_graphics.g_Translate(-1024f * Functions.sin90(1.0f - alpha),0f);
		}else{
			bb_graphics.g_Translate(1024f * Functions.sin90(1.0f - alpha),0f);
		}
		float last_alpha = alpha;
		// Drawn fully opaque; the real alpha is restored afterwards so the fade keeps advancing
		// from its true value.
		alpha = 1.0f;
		super.draw2();
		alpha = last_alpha;
		bb_graphics.g_PopMatrix();
		return 0;
	}
	
	@Override
	public final int update2(){
		// Sliders and buttons respond only while updateFade returns 0.
		if ( updateFade()==0 ){
			updateSliders();
			gui.update2();
			if ( gui.clickedId==1 ){
				AppGlobals.control.setScreen("CREDITS");
				BBMonkeyGame.FlurryLogEvent("options - credits tapped");
			}
			if ( gui.clickedId==2 ){
				AppGlobals.mainMenu.addWindow(AppGlobals.profileSelectWindow);
				close();
				BBMonkeyGame.FlurryLogEvent("options - profiles tapped");
			}
			if ( gui.clickedId==7 ){
				close();
				AppGlobals.profileManager.saveStatus();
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
