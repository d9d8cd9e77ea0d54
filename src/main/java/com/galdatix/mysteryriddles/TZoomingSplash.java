/*
 * Splash screen with one gui button that moves on to STAGE_SCREEN and two captions read from
 * zoomingSplash.txt. The background image is loaded in prepare and discarded in free, so draw
 * skips it when it is absent.
 */
package com.galdatix.mysteryriddles;

class TZoomingSplash extends Screen{
	public final TZoomingSplash initZoomingSplash(){ 
		super.init();
		  this.id="ZOOMING_SPLASH";
		  this.gui=(new c_TSimpleGui()).m_TSimpleGui_new();
		  return this;
	}
	
	c_TSimpleGui gui=null;
	@Override
	public final int setup(){
		this.gui.p_Add((new c_TSimpleButton()).m_TSimpleButton_new(8,512+6,625,"",bb_MGlobalResources.g_rGlobal,2,1,0.3f,0.1f,null,-1,0.0f,0.0f,3));
		TxtFile txt=GuiUtils.loadTxtFile("txt/"+AppGlobals.g_langDir+"/zoomingSplash.txt");
		this.text[0]=GuiUtils.readTxtData(txt,1);
		this.text[1]=GuiUtils.readTxtData(txt,2);
		return 0;
	}
	String[] text=bb_std_lang.stringArray(2);
	@Override
	public final int draw(boolean fading){
		if(this.background!=null) bb_graphics.g_DrawImage(this.background,0.0f,0.0f,0);
		this.gui.p_Draw2();
		bb_graphics.g_SetColor(245.0f,196.0f,38.0f);
		bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[3]);
		// Each caption is centred on its own x position, 329 or 700, by subtracting half its width
		// in the current font.
		bb_functions.g__DrawText(this.text[0],(int)((float)329-bb_functions.g__TextWidth(this.text[0])/2.0f),480,1);
		bb_functions.g__DrawText(this.text[1],(int)((float)(512+188)-bb_functions.g__TextWidth(this.text[1])/2.0f),480,1);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		return 0;
	}
	@Override
	public final int update(boolean fading){
		this.gui.p_Update2();
		if(this.gui.m_clickedId==8) 
		{
			AppGlobals.g_control.setScreen("STAGE_SCREEN");
		}
		// Clearing after any click keeps the same click id from being handled again on the next
		// update.
		if(this.gui.m_clickedId!=0) this.gui.p_Clear();
		return 0;
	}
	c_Image background=null;
	@Override
	public final int prepare(){
		this.background=bb_graphics.g_LoadImage("gfx/backgrounds/zoomingSplash.jpg",1,c_Image.m_DefaultFlags);
		return 0;
	}
	@Override
	public final int free(){
		if(this.background!=null) {
			this.background.p_Discard();
			this.background=null;
		}
		return 0;
	}
}
