package com.galdatix.mysteryriddles;

/**
 * Window offering a choice between closing itself (button 20) and restarting the level (button
 * 19).
 */
class RestartWindow extends TWindow {
	String text=""; 
	SimpleGui gui= new SimpleGui ().init();

	public final RestartWindow init() {
		super.init();
		
		return this;
	}
	@Override
	public final int setup () {
		TxtFile txtFile=GuiUtils.loadTxtFile("txt/"+AppGlobals.langDir+"/levelSummary.txt");
		TxtFile txtFileP=GuiUtils.loadTxtFile("txt/"+AppGlobals.langDir+"/popup.txt");
		text= GuiUtils.readTxtData(txtFile,7);
		// A fresh gui is built on every setup, so running setup again does not stack extra buttons
		// onto the old ones.
		gui= new SimpleGui ().init();
		gui.add(new SimpleButton ().init(20,412,470,GuiUtils.readTxtData(txtFileP,2),GlobalResources.rGlobal,0,1,0.3f,0.1f,new Color ().init(60,38,7),2,0.0f,0.0f	, 3));
		StdLang.as(SimpleButton.class, gui.getItem(20)).adX=15;	
		gui.add(new SimpleButton ().init(19,616,470,GuiUtils.readTxtData(txtFileP,1),GlobalResources.rGlobal,0,1,0.3f,0.1f,new Color ().init(60,38,7),2,0.0f,0.0f	, 3));
		StdLang.as(SimpleButton.class, gui.getItem(19)).adX=15;	
		alphaSpeed=0.03f;
		return 0;	
	}	
	@Override
	public final int drawContents () {
		Graphics.pushMatrix();
		// slide in from one side and out to the other while fading
		if(alphaDelta==1) {
			Graphics.translate(-1024*Functions.sin90(1-alpha),0);
		} else {
			Graphics.translate(1024*Functions.sin90(1-alpha),0);
		}
		Graphics.drawImage(GlobalResources.rGlobal.panelH,512,384,0);
		Graphics.drawImage(GlobalResources.rGlobal.title,512,234,0);
		Graphics.setColor(247.0f,222.0f,113.0f);		
		Functions.setImageFont(FontManager.rFont.font[3]);
		// Text height is measured first so the block is centred on y=354; for example, a height of
		// 100 starts drawing at y=304.
		int textHeight=Functions.countSpecText(text,330,0,370,"CENTER",-1,null,10);
		Functions.drawSpecText(text,330,354-textHeight/2,370,"CENTER",-1,null,10);
		Graphics.setColor(255.0f,255.0f,255.0f);
		gui.draw();
		Graphics.popMatrix();
		return 0;
	}
	@Override
	public final int updateContents () {
		if(updateFade()==0) {
			gui.update();
			
			if(gui.clickedId==20) {
				close();
			}
			if(gui.clickedId==19) {
				if(FlowControl.gameMode==0) {
					// Stats of the abandoned attempt are undone, for the current game mode, before
					// the restart flow is requested.
					AppGlobals.picrossGame.undoProfileStats();
				} else {
					AppGlobals.fillapixGame.undoProfileStats();
				}
				AppGlobals.control.setScreen("FLOW_RESTART");
			}
			// Any click clears the gui, so one press is acted on once.
			if(gui.clickedId!=0) {
				gui.clear();
			}
		}
		return 0;
	}
	@Override
	public final int prepare () {
		super.prepare();
		gui.clear();
		return 0;
	}
}
