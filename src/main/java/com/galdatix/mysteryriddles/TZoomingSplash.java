package com.galdatix.mysteryriddles;

class TZoomingSplash extends TScreen{
	public final TZoomingSplash initZoomingSplash(){ 
		super.initScreen();
		  this.id="ZOOMING_SPLASH";
		  this.gui=(new TSimpleGui()).initTSimpleGui();
		  return this;
	}
	
	TSimpleGui gui=null;
	@Override
	public final int setup(){
		// Id 8 is the value update checks to switch to STAGE_SCREEN.
		this.gui.add((new TSimpleButton()).initTSimpleButton(8,512+6,625,"",MGlobalResources.rGlobal,2,1,0.3f,0.1f,null,-1,0.0f,0.0f,3));
		TTxtFile txt=GuiUtils.loadTxtFile("txt/"+AppGlobals.langDir+"/zoomingSplash.txt");
		this.text[0]=GuiUtils.readTxtData(txt,1);
		this.text[1]=GuiUtils.readTxtData(txt,2);
		return 0;
	}
	String[] text=bb_std_lang.stringArray(2);
	@Override
	public final int draw(boolean ready){
		if(this.background!=null) bb_graphics.DrawImage(this.background,0.0f,0.0f,0);
		this.gui.drawContent();
		bb_graphics.SetColor(245.0f,196.0f,38.0f);
		bb_functions.SetImageFont(MFontManager.rFont.font[3]);
		// Each label is centred on its own x, 329 and 700 (512+188), both at y 480.
		bb_functions._DrawText(this.text[0],(int)((float)329-bb_functions._TextWidth(this.text[0])/2.0f),480,1);
		bb_functions._DrawText(this.text[1],(int)((float)(512+188)-bb_functions._TextWidth(this.text[1])/2.0f),480,1);
		bb_graphics.SetColor(255.0f,255.0f,255.0f);
		return 0;
	}
	@Override
	public final int update(boolean ready){
		this.gui.updateContent();
		if(this.gui.clickedId==8) 
		{
			AppGlobals.control.setScreen("STAGE_SCREEN");
		}
		// Clears any click after it is handled so it is not acted on again next frame.
		if(this.gui.clickedId!=0) this.gui.clear();
		return 0;
	}
	Image background=null;
	@Override
	public final int prepare(){
		// Loaded here and discarded in free, so draw checks for null.
		this.background=bb_graphics.LoadImage("gfx/backgrounds/zoomingSplash.jpg",1,Image.DefaultFlags);
		return 0;
	}
	@Override
	public final int free(){
		if(this.background!=null) {
			this.background.discard();
			this.background=null;
		}
		return 0;
	}
}
