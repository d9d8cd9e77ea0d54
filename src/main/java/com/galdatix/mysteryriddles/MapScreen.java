package com.galdatix.mysteryriddles;

/**
 * Map screen with stage markers, two buttons, particle effects and a gated interstitial ad.
 */
class MapScreen extends Screen
{
	StageList stages=null;
	SimpleGui gui=null;
	/**
	 * The 34 lava and 34 fog points are fixed in init; the emitters index them directly.
	 */
	Rect[] lavaDim=new Rect[34];
	Rect[] fogDim=new Rect[34];
	/**
	 * Water polygon vertices: pox[i] and poy[i] form one vertex, so both arrays must keep the same
	 * length.
	 */
	int[] pox=new int[11];
	int[] poy=new int[11];
	int questStatus=0;
	
	int lavaTime=0;
	int volcanoTime=0;
	int cloudTime=0;
	int fogTime=0;
	int snowTime=0;
	int waterTime=0;
	
	int addsChecked=0;

	
	public final MapScreen init()
	{
		super.init();
		this.id="MAP";
		
		stages=new StageList().init();
	
		gui=new SimpleGui().init();
		//初始化lava位置
		lavaDim[0]=new Rect().init(234,261,0);
		lavaDim[1]=new Rect().init(237,267,0);
		lavaDim[2]=new Rect().init(243,265,0);
		lavaDim[3]=new Rect().init(246,267,0);
		lavaDim[4]=new Rect().init(252,268,0);
		lavaDim[5]=new Rect().init(257,269,0);
		lavaDim[6]=new Rect().init(265,268,0);
		lavaDim[7]=new Rect().init(273,268,0);
		lavaDim[8]=new Rect().init(281,264,0);
		lavaDim[9]=new Rect().init(289,258,0);
		lavaDim[10]=new Rect().init(294,254,0);
		lavaDim[11]=new Rect().init(310,247,0);
		lavaDim[12]=new Rect().init(317,246,0);
		lavaDim[13]=new Rect().init(317,241,0);
		lavaDim[14]=new Rect().init(322,241,0);
		lavaDim[15]=new Rect().init(321,235,0);
		lavaDim[16]=new Rect().init(316,231,0);
		lavaDim[17]=new Rect().init(266,268,0);
		lavaDim[18]=new Rect().init(320,239,0);
		lavaDim[19]=new Rect().init(316,245,0);
		lavaDim[20]=new Rect().init(250,265,0);
		lavaDim[21]=new Rect().init(246,265,0);
		lavaDim[22]=new Rect().init(277,267,0);
		lavaDim[23]=new Rect().init(543,468,0);
		lavaDim[24]=new Rect().init(546,468,0);
		lavaDim[25]=new Rect().init(549,469,0);
		lavaDim[26]=new Rect().init(552,468,0);
		lavaDim[27]=new Rect().init(645,511,0);
		lavaDim[28]=new Rect().init(649,513,0);
		lavaDim[29]=new Rect().init(653,514,0);
		lavaDim[30]=new Rect().init(657,513,0);
		lavaDim[31]=new Rect().init(661,515,0);
		lavaDim[32]=new Rect().init(665,513,0);
		lavaDim[33]=new Rect().init(669,511,0);
		fogDim[0]=new Rect().init(500,495,0);
		fogDim[1]=new Rect().init(447,490,0);
		fogDim[2]=new Rect().init(421,430,0);
		fogDim[3]=new Rect().init(335,451,0);
		fogDim[4]=new Rect().init(310,405,0);
		fogDim[5]=new Rect().init(266,450,0);
		fogDim[6]=new Rect().init(210,430,0);
		fogDim[7]=new Rect().init(250,370,0);
		fogDim[8]=new Rect().init(266,414,0);
		fogDim[9]=new Rect().init(180,440,0);
		fogDim[10]=new Rect().init(465,410,0);
		fogDim[11]=new Rect().init(92,360,0);
		fogDim[12]=new Rect().init(125,314,0);
		fogDim[13]=new Rect().init(116,274,0);
		fogDim[14]=new Rect().init(398,477,0);
		fogDim[15]=new Rect().init(310,581,0);
		// The second assignment replaces the first, so only (383,565) is used for slot 16.
		fogDim[16]=new Rect().init(339,636,0);fogDim[16]=new Rect().init(383,565,0);
		fogDim[17]=new Rect().init(447,600,0);
		fogDim[18]=new Rect().init(428,653,0);
		fogDim[19]=new Rect().init(505,615,0);
		fogDim[20]=new Rect().init(390,674,0);
		fogDim[21]=new Rect().init(304,652,0);
		fogDim[22]=new Rect().init(524,629,0);
		fogDim[23]=new Rect().init(488,665,0);
		fogDim[24]=new Rect().init(566,615,0);
		fogDim[25]=new Rect().init(619,633,0);
		fogDim[26]=new Rect().init(665,675,0);
		fogDim[27]=new Rect().init(600,475,0);
		fogDim[28]=new Rect().init(644,497,0);
		fogDim[29]=new Rect().init(664,460,0);
		fogDim[30]=new Rect().init(704,476,0);
		fogDim[31]=new Rect().init(733,474,0);
		fogDim[32]=new Rect().init(784,474,0);
		fogDim[33]=new Rect().init(745,433,0);
		
		//Polygon of the water area
		pox[0]=812;poy[0]=281;
		pox[1]=991;poy[1]=287;
		pox[2]=991;poy[2]=685;
		pox[3]=770;poy[3]=688;
		
		pox[4]=746;poy[4]=650;
		pox[5]=823;poy[5]=525;
		pox[6]=865;poy[6]=467;
		pox[7]=850;poy[7]=425;
		pox[8]=903;poy[8]=370;
		pox[9]=814;poy[9]=350;
		pox[10]=768;poy[10]=311;		

		return this;
	}
	
	@Override
	public final int draw(boolean fading)
	{
		// Draw order sets layering: background, buttons, stages, titles, particles, compass, then
		// windows.
		Graphics.drawImage(GlobalResources.rMap. background,0,0,0);
	
		this.gui.draw2();
		StageEnumerator it=stages.objectEnumerator();
		while (it.hasNext())
		{
			MapStage stage=it.nextObject();
			stage.draw2();
		}
		// Titles are drawn in a second pass so no later stage marker covers an earlier title.
		StageEnumerator it2=stages.objectEnumerator();
		while (it2.hasNext())
		{
			MapStage stage=it2.nextObject();
			stage.drawTitle();
		}		
		
		// Particles are clipped to the map frame so they never spill over the border or the
		// buttons.
		Autofit.setScissor2(26,27,971,680);
		AppGlobals.particleEngine.draw2();
		Autofit.resetScissor();
			
		//罗盘
		Graphics.drawImage(GlobalResources.rMap.compass,135,135,0);	
		drawWindows();
		return 0;
	}
	
	
	/**
	 * Each emitter fires once the clock passes its timer, then re-arms it; a timer of 0 fires on
	 * the next call.
	 */
	public final int updateParticles()
	{
		//lava
		if (App.millisecs()>lavaTime)
		{
			lavaTime=Functions.milliSecs()+10;
			for (int lp1=1;lp1<=10;lp1++)
			{
				// 33 is the last index of lavaDim; a wider range would read past the array.
				int n=Basics.randInt(0,33);
				ParticleEngine.generateLavaParticle(lavaDim[n].x,lavaDim[n].y);
			}
		}
		
		if (Functions.milliSecs()>volcanoTime)
		{
			volcanoTime=Functions.milliSecs()+100;
			ParticleEngine.generateVulcanoSmoke1(548,465);
			ParticleEngine.generateVulcanoSmoke2(656,508);
		}
		
		if (Functions.milliSecs()>cloudTime)
		{
			cloudTime=Functions.milliSecs()+6000;
			ParticleEngine.generateCloud();
		}		

		if (Functions.milliSecs()>fogTime)
		{
			fogTime=Functions.milliSecs()+4000;
			// Runs over all 34 fog points, from 0 to 33 inclusive.
			for (int lp1=0;lp1<=33;lp1++)
			{
				ParticleEngine.generateFog(fogDim[lp1].x+Random.rnd2(-3,3),fogDim[lp1].y+Random.rnd2(-3,3));
			}
		}			
		
		if (Functions.milliSecs()>snowTime)
		{
			snowTime=Functions.milliSecs()+150;
			for (int lp1=1;lp1<=13;lp1++)  ParticleEngine.generateSnowParticle();
		}
		
		if (Functions.milliSecs()>waterTime)
		{
			waterTime=Functions.milliSecs()+600;
			for (int lp1=1;lp1<=60;lp1++)
			{
				// Samples the box x 746..1001, y 281..680 and keeps only points inside the
				// polygon, so fewer than 60 drops may spawn per burst.
				float x=745+Random.rnd2(1,256);
				float y=280+Random.rnd2(1,400);			
			
				if (MapUtils.pointInPoly((int)x,(int)y,pox,poy)!=0)
				{
					ParticleEngine.generateWaterParticle(x,y);		
				}
			}
		}			
		return 0;
	}

	
	public final int checkAdds()
	{	
	
		// This runs once per prepare(), so the ad check happens at most once per map visit.
		if (addsChecked==0)
		{
			addsChecked=1;
			if (Commerce.isProductPurchased()==0)
			{
				Level lvl=AppGlobals.flowControl.getLevelById(AppGlobals.profileManager.profile.actLevelId[FlowControl.gameMode],-1);
				//Only show adds on a map level
				if (lvl.type.compareTo("MAP")==0)
				{
					//Only show adds on level 16
					if (AppGlobals.profileManager.profile.actLevelId[FlowControl.gameMode]==16)
					{

						// The first qualifying visit only sets the flag; an ad can show only on
						// later visits.
						if (AppGlobals.profileManager.firstRun==0)
						{
							AppGlobals.profileManager.firstRun=1;
							StdLang.print("Can't show Adds on first run");
						}
						else if ((App.millisecs()-Commerce.addsTime)<Commerce.addsMinTime)
						{
							StdLang.print("Too erly to show Adds");
						}
						else
						{
							BBMonkeyGame.ChartboostShowInterstitial();
							Commerce.addsTime=App.millisecs();
						}
					}
				}
			}
		}
		
		return 0;
	}
	
	@Override
	public final int update(boolean fading)
	{		
		//Particles
		this.updateParticles();
		
		AppGlobals.particleEngine.update2();
		
		// During a fade, particles still animate, but input, ads and windows are skipped.
		if (!fading)
		{
			checkAdds();
			
			updateWindows();
			
			// While any window is open, button clicks are discarded and stages get no updates.
			if (this.windowsCount()!=0)
			{
				gui.clear();
			}
			else
			{
				gui.update2();
			
				// Ids 4 and 8 must match the button ids given in setup().
				int one=gui.clickedId;
			
				//返回主菜单
				if (one==4) AppGlobals.control.setScreen("MAIN_MENU");
				
				//开始这一级
				if (one==8)
				{
					Level lvl=AppGlobals.flowControl.getLevelById(AppGlobals.profileManager.profile.actLevelId[FlowControl.gameMode],-1);
					
					//Are we on map?
					if (lvl.type.compareTo("MAP")==0)
					{
						AppGlobals.control.setScreen("FLOW_NEXT");
					}
					else
					{
						AppGlobals.flowControl.continueGame();
					}
				}
			
				// Clearing after a click makes it act only once.
				if (gui.clickedId!=0) gui.clear();
			
				StageEnumerator it=stages.objectEnumerator();
				while (it.hasNext())
				{
					MapStage stage=it.nextObject();
					stage.update2();
				}				
			}
		}
		return 0;
	}
	



	
	@Override
	public final int prepare()
	{
		removeAllWindows();
		AppGlobals.particleEngine.clear();
		
		questStatus=AppGlobals.flowControl.getLevelById(AppGlobals.profileManager.profile.questStatus[FlowControl.gameMode],-1).stage;
	
		// Zeroing the timers makes every emitter fire on the first update after entering the map.
		addsChecked=0;
		lavaTime=0;
		fogTime=0;
		volcanoTime=0;
		cloudTime=0;
		snowTime=0;
		waterTime=0;
		

		
		StageEnumerator it=stages.objectEnumerator();
		while (it.hasNext())
		{
			MapStage stage=it.nextObject();
			
			stage.resetUnlockEffect();
		}
		
		AppGlobals.globalSound.playMyMusic("title");
		
		return 0;
	}
	
	
	
	@Override
	public final int free()
	{
		AppGlobals.particleEngine.clear();
		return 0;
	}


	@Override
	public final int setup()
	{
		TxtFile txt=GuiUtils.loadTxtFile("txt/"+AppGlobals.langDir+"/mapScreen.txt");
		
		//Buttons
		gui.add(new SimpleButton().init(4,282,735,GuiUtils.readTxtData(txt,1),GlobalResources.rMap,0,1,0.3f,0.1f,new TextColor().init(60,38,7),1,0.0f,0.0f,3));
		gui.add(new SimpleButton().init(8,738,735,GuiUtils.readTxtData(txt,2),GlobalResources.rMap,1,1,0.3f,0.1f,new TextColor().init(60,38,7),1,0.0f,0.0f,3));
			
		// The stages use storyText rows 0 to 9 in order, so that list needs at least ten rows.
		stages.addLast(new MapStage().init(1,0,342,568,ArrayFactory.listToArray(AppGlobals.stageScreen.storyText)[0][0]));
		stages.addLast(new MapStage().init(2,1,778,278,ArrayFactory.listToArray(AppGlobals.stageScreen.storyText)[1][0]));
		stages.addLast(new MapStage().init(3,2,98,322,ArrayFactory.listToArray(AppGlobals.stageScreen.storyText)[2][0]));
		stages.addLast(new MapStage().init(4,4,675,211,ArrayFactory.listToArray(AppGlobals.stageScreen.storyText)[3][0]));
		stages.addLast(new MapStage().init(5,3,512,366,ArrayFactory.listToArray(AppGlobals.stageScreen.storyText)[4][0]));
		stages.addLast(new MapStage().init(6,5,62,531,ArrayFactory.listToArray(AppGlobals.stageScreen.storyText)[5][0]));
		stages.addLast(new MapStage().init(7,8,826,21,ArrayFactory.listToArray(AppGlobals.stageScreen.storyText)[6][0]));
		stages.addLast(new MapStage().init(8,7,833,550,ArrayFactory.listToArray(AppGlobals.stageScreen.storyText)[7][0]));
		stages.addLast(new MapStage().init(9,6,236,187,ArrayFactory.listToArray(AppGlobals.stageScreen.storyText)[8][0]));
		stages.addLast(new MapStage().init(10,9,685,413,ArrayFactory.listToArray(AppGlobals.stageScreen.storyText)[9][0]));	
	
		return 0;
	}
}
