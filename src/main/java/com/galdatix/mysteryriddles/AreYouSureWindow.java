package com.galdatix.mysteryriddles;

class AreYouSureWindow extends Window {

	String text = "";
	SimpleGui gui = new SimpleGui().create();

	AreYouSureWindow() {
	}

	public final AreYouSureWindow create() {
		super.create();
		return this;
	}

	@Override
	public final int setup() {

		TxtFile resume = GuiUtils.loadTxtFile("txt/"+AppGlobals.langDir+"/resume.txt");
		TxtFile popup = GuiUtils.loadTxtFile("txt/"+AppGlobals.langDir+"/popup.txt");
		this.text = GuiUtils.readTxtData(resume,4);

		this.gui = new SimpleGui().create();

		this.gui.add(new SimpleButton().create(20, 412,470,GuiUtils.readTxtData(popup,2),GlobalResources.rGlobal,0,1,0.3f,0.1f, new Color().create(60,38,7),2,0,0,3));
		this.gui.add(new SimpleButton().create(19, 616,470,GuiUtils.readTxtData(popup,1),GlobalResources.rGlobal,0,1,0.3f,0.1f, new Color().create(60,38,7),2,0,0,3));
		this.aSpeed = 0.03f;
		return 0;
	}

	@Override
	public final int drawContent() {

		Graphics.pushMatrix();
		if (this.dAlpha==1) {
			// Slides the panel sideways by 1024 at alpha 0 and by 0 at alpha 1. dAlpha picks the
			// direction.
			Graphics.translate(-1024*Functions.sin90(1-this.alpha),0);
		} else {
			Graphics.translate(1024*Functions.sin90(1-this.alpha),0);
		}

		Graphics.drawImage(GlobalResources.rGlobal.panelH,512,384,0);

		Graphics.drawImage(GlobalResources.rGlobal.title,512,234,0);

		Graphics.setColor(247,222,113);
		Functions.setImageFont(FontManager.rFont.font[3]);

		// The measured height centers the text block on y 354.
		int h = Functions.countSpecText(this.text,330,0,370,"CENTER",-1,null,10);
		Functions.drawSpecText(this.text,330,354-h/2,370,"CENTER",-1,null,10);

		Graphics.setColor(255,255,255);
		this.gui.draw();
		Graphics.popMatrix();
		return 0;
	}

	@Override
	public final int updateContent() {

		// Input is handled only when updateFade returns 0.
		if (this.updateFade()==0) {
			this.gui.update();

			if (this.gui.clickedId==20) {//no
				this.close();
			}

			if (this.gui.clickedId==19) {//yes
				// "Yes" resets the level for the current game mode to 1, then restarts from the
				// intro.
				AppGlobals.profileManager.profile.actLevelId[FlowControl.gameMode]=1;
				AppGlobals.control.setScreen("INTRO");
			}
			// Any click clears the gui.
			if (this.gui.clickedId!=0) this.gui.clear();

		}
		return 0;
	}

	@Override
	public final int prepare() {
		super.prepare();

		this.gui.clear();
		return 0;
	}

}
