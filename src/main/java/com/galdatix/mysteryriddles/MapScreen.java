/*
 * Runs the world map screen, where the player picks a stage or goes back to the main menu. init
 * fills fixed lava and fog emitter points and a water polygon, setup adds the two buttons and the
 * ten stage markers, and prepare resets per-visit state before each showing. Each frame, update
 * spawns particles on their own millisecond timers and handles clicks, then draw paints the map,
 * stages, clipped particles, compass and windows. The six timer fields and addsChecked carry state
 * between frames and are reset by prepare.
 */
package com.galdatix.mysteryriddles;

class MapScreen extends Screen
{
	StageList stages=null;
	c_TSimpleGui gui=null;
	/**
	 * Fixed spots where lava particles spawn. The 34 entries are indexed 0..33 by updateParticles.
	 */
	c_TDim[] lavaDim=new c_TDim[34];
	/**
	 * Fog emitter points, one fog particle each per fog tick, so all 34 slots must be filled.
	 */
	c_TDim[] fogDim=new c_TDim[34];
	/**
	 * pox and poy are the x and y vertices of the water polygon and must stay the same length for
	 * the point-in-polygon test.
	 */
	int[] pox=new int[11];
	int[] poy=new int[11];
	int questStatus=0;
	
	/**
	 * Each timer holds the millisecond time after which its effect next spawns. Zero means "spawn
	 * on the next update".
	 */
	int lavaTime=0;
	int volcanoTime=0;
	int cloudTime=0;
	int fogTime=0;
	int snowTime=0;
	int waterTime=0;
	
	/**
	 * Set to 1 after the first ad check so the interstitial logic runs at most once per prepare.
	 */
	int addsChecked=0;

	
	public final MapScreen init()
	{
		super.init();
		this.id="MAP";
		
		stages=new StageList().init();
	
		gui=new c_TSimpleGui().m_TSimpleGui_new();
		//初始化lava位置
		lavaDim[0]=new c_TDim().m_TDim_new2(234,261,0);
		lavaDim[1]=new c_TDim().m_TDim_new2(237,267,0);
		lavaDim[2]=new c_TDim().m_TDim_new2(243,265,0);
		lavaDim[3]=new c_TDim().m_TDim_new2(246,267,0);
		lavaDim[4]=new c_TDim().m_TDim_new2(252,268,0);
		lavaDim[5]=new c_TDim().m_TDim_new2(257,269,0);
		lavaDim[6]=new c_TDim().m_TDim_new2(265,268,0);
		lavaDim[7]=new c_TDim().m_TDim_new2(273,268,0);
		lavaDim[8]=new c_TDim().m_TDim_new2(281,264,0);
		lavaDim[9]=new c_TDim().m_TDim_new2(289,258,0);
		lavaDim[10]=new c_TDim().m_TDim_new2(294,254,0);
		lavaDim[11]=new c_TDim().m_TDim_new2(310,247,0);
		lavaDim[12]=new c_TDim().m_TDim_new2(317,246,0);
		lavaDim[13]=new c_TDim().m_TDim_new2(317,241,0);
		lavaDim[14]=new c_TDim().m_TDim_new2(322,241,0);
		lavaDim[15]=new c_TDim().m_TDim_new2(321,235,0);
		lavaDim[16]=new c_TDim().m_TDim_new2(316,231,0);
		lavaDim[17]=new c_TDim().m_TDim_new2(266,268,0);
		lavaDim[18]=new c_TDim().m_TDim_new2(320,239,0);
		lavaDim[19]=new c_TDim().m_TDim_new2(316,245,0);
		lavaDim[20]=new c_TDim().m_TDim_new2(250,265,0);
		lavaDim[21]=new c_TDim().m_TDim_new2(246,265,0);
		lavaDim[22]=new c_TDim().m_TDim_new2(277,267,0);
		lavaDim[23]=new c_TDim().m_TDim_new2(543,468,0);
		lavaDim[24]=new c_TDim().m_TDim_new2(546,468,0);
		lavaDim[25]=new c_TDim().m_TDim_new2(549,469,0);
		lavaDim[26]=new c_TDim().m_TDim_new2(552,468,0);
		lavaDim[27]=new c_TDim().m_TDim_new2(645,511,0);
		lavaDim[28]=new c_TDim().m_TDim_new2(649,513,0);
		lavaDim[29]=new c_TDim().m_TDim_new2(653,514,0);
		lavaDim[30]=new c_TDim().m_TDim_new2(657,513,0);
		lavaDim[31]=new c_TDim().m_TDim_new2(661,515,0);
		lavaDim[32]=new c_TDim().m_TDim_new2(665,513,0);
		lavaDim[33]=new c_TDim().m_TDim_new2(669,511,0);
		fogDim[0]=new c_TDim().m_TDim_new2(500,495,0);
		fogDim[1]=new c_TDim().m_TDim_new2(447,490,0);
		fogDim[2]=new c_TDim().m_TDim_new2(421,430,0);
		fogDim[3]=new c_TDim().m_TDim_new2(335,451,0);
		fogDim[4]=new c_TDim().m_TDim_new2(310,405,0);
		fogDim[5]=new c_TDim().m_TDim_new2(266,450,0);
		fogDim[6]=new c_TDim().m_TDim_new2(210,430,0);
		fogDim[7]=new c_TDim().m_TDim_new2(250,370,0);
		fogDim[8]=new c_TDim().m_TDim_new2(266,414,0);
		fogDim[9]=new c_TDim().m_TDim_new2(180,440,0);
		fogDim[10]=new c_TDim().m_TDim_new2(465,410,0);
		fogDim[11]=new c_TDim().m_TDim_new2(92,360,0);
		fogDim[12]=new c_TDim().m_TDim_new2(125,314,0);
		fogDim[13]=new c_TDim().m_TDim_new2(116,274,0);
		fogDim[14]=new c_TDim().m_TDim_new2(398,477,0);
		fogDim[15]=new c_TDim().m_TDim_new2(310,581,0);
		fogDim[16]=new c_TDim().m_TDim_new2(339,636,0);fogDim[16]=new c_TDim().m_TDim_new2(383,565,0);
		fogDim[17]=new c_TDim().m_TDim_new2(447,600,0);
		fogDim[18]=new c_TDim().m_TDim_new2(428,653,0);
		fogDim[19]=new c_TDim().m_TDim_new2(505,615,0);
		fogDim[20]=new c_TDim().m_TDim_new2(390,674,0);
		fogDim[21]=new c_TDim().m_TDim_new2(304,652,0);
		fogDim[22]=new c_TDim().m_TDim_new2(524,629,0);
		fogDim[23]=new c_TDim().m_TDim_new2(488,665,0);
		fogDim[24]=new c_TDim().m_TDim_new2(566,615,0);
		fogDim[25]=new c_TDim().m_TDim_new2(619,633,0);
		fogDim[26]=new c_TDim().m_TDim_new2(665,675,0);
		fogDim[27]=new c_TDim().m_TDim_new2(600,475,0);
		fogDim[28]=new c_TDim().m_TDim_new2(644,497,0);
		fogDim[29]=new c_TDim().m_TDim_new2(664,460,0);
		fogDim[30]=new c_TDim().m_TDim_new2(704,476,0);
		fogDim[31]=new c_TDim().m_TDim_new2(733,474,0);
		fogDim[32]=new c_TDim().m_TDim_new2(784,474,0);
		fogDim[33]=new c_TDim().m_TDim_new2(745,433,0);
		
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
		// The background goes first so everything else paints over it.
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rMap. m_background,0,0,0);
	
		this.gui.p_Draw2();
		StageEnumerator it=stages.objectEnumerator();
		while (it.hasNext())
		{
			MapStage stage=it.nextObject();
			stage.draw();
		}
		// The second pass draws every title only after all stage images, so no stage image covers
		// another stage's title.
		StageEnumerator it2=stages.objectEnumerator();
		while (it2.hasNext())
		{
			MapStage stage=it2.nextObject();
			stage.drawTitle();
		}		
		
		// Particles are clipped to this rectangle. The scissor is reset before the compass and
		// windows, so those draw unclipped on top.
		bb_autofit.g__SetScissor2(26,27,971,680);
		AppGlobals.g_particleEngine.draw();
		bb_autofit.g__ResetScissor();
			
		//罗盘
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rMap.m_compass,135,135,0);	
		drawWindows();
		return 0;
	}
	
	
	public final int updateParticles()
	{
		//lava
		if (bb_app.g_Millisecs()>lavaTime)
		{
			lavaTime=bb_functions.g_MilliSecs()+10;
			for (int lp1=1;lp1<=10;lp1++)
			{
				// Picks one of the lava points at random for each of the ten particles spawned
				// this tick.
				int n=bb_basics.g_RandInt(0,33);
				bb_MParticleEngine.g_GenerateLavaParticle(lavaDim[n].x,lavaDim[n].y);
			}
		}
		
		if (bb_functions.g_MilliSecs()>volcanoTime)
		{
			volcanoTime=bb_functions.g_MilliSecs()+100;
			bb_MParticleEngine.g_GenerateVulcanoSmoke1(548,465);
			bb_MParticleEngine.g_GenerateVulcanoSmoke2(656,508);
		}
		
		if (bb_functions.g_MilliSecs()>cloudTime)
		{
			cloudTime=bb_functions.g_MilliSecs()+6000;
			bb_MParticleEngine.g_GenerateCloud();
		}		

		if (bb_functions.g_MilliSecs()>fogTime)
		{
			fogTime=bb_functions.g_MilliSecs()+4000;
			for (int lp1=0;lp1<=33;lp1++)
			{
				// Each fog point is jittered by up to 3 pixels so repeated puffs don't stack on
				// the exact same spot.
				bb_MParticleEngine.g_GenerateFog(fogDim[lp1].x+bb_random.g_Rnd2(-3,3),fogDim[lp1].y+bb_random.g_Rnd2(-3,3));
			}
		}			
		
		if (bb_functions.g_MilliSecs()>snowTime)
		{
			snowTime=bb_functions.g_MilliSecs()+150;
			for (int lp1=1;lp1<=13;lp1++)  bb_MParticleEngine.g_GenerateSnowParticle();
		}
		
		if (bb_functions.g_MilliSecs()>waterTime)
		{
			waterTime=bb_functions.g_MilliSecs()+600;
			for (int lp1=1;lp1<=60;lp1++)
			{
				// Samples points in a box to the right of x 745 and below y 280. Only those the
				// polygon test accepts become water particles, so fewer than 60 may spawn per
				// tick.
				float x=745+bb_random.g_Rnd2(1,256);
				float y=280+bb_random.g_Rnd2(1,400);			
			
				if (MapGeometry.PointInPoly((int)x,(int)y,pox,poy)!=0)
				{
					bb_MParticleEngine.g_GenerateWaterParticle(x,y);		
				}
			}
		}			
		return 0;
	}

	
	public final int checkAdds()
	{	
	
		if (addsChecked==0)
		{
			addsChecked=1;
			// An ad is shown only when IsProductPurchased returns 0, the current level is a MAP
			// level with id 16, this is not the first run, and enough time has passed since the
			// last ad.
			if (bb_MCommerce.g_IsProductPurchased()==0)
			{
				Level lvl=AppGlobals.g_flowControl.p_GetLevelById(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode],-1);
				//Only show adds on a map level
				if (lvl.m_type.compareTo("MAP")==0)
				{
					//Only show adds on level 16
					if (AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode]==16)
					{

						// On the first run the ad is skipped and firstRun is set to 1, so a later
						// visit may show it.
						if (AppGlobals.g_profileManager.m_firstRun==0)
						{
							AppGlobals.g_profileManager.m_firstRun=1;
							bb_std_lang.print("Can't show Adds on first run");
						}
						else if ((bb_app.g_Millisecs()-bb_MCommerce.g_addsTime)<bb_MCommerce.g_addsMinTime)
						{
							bb_std_lang.print("Too erly to show Adds");
						}
						else
						{
							BBMonkeyGame.ChartboostShowInterstitial();
							// The show time is recorded so the gap check above measures from this
							// ad.
							bb_MCommerce.g_addsTime=bb_app.g_Millisecs();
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
		
		AppGlobals.g_particleEngine.update();
		
		if (!fading)
		{
			checkAdds();
			
			updateWindows();
			
			// While any window is open the gui is cleared instead of updated, and stage markers
			// are not updated.
			if (this.windowsCount()!=0)
			{
				gui.p_Clear();
			}
			else
			{
				gui.p_Update2();
			
				int clicked=gui.m_clickedId;
			
				//返回主菜单
				if (clicked==4) AppGlobals.g_control.setScreen("MAIN_MENU");
				
				//开始这一级
				if (clicked==8)
				{
					Level lvl=AppGlobals.g_flowControl.p_GetLevelById(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode],-1);
					
					//Are we on map?
					if (lvl.m_type.compareTo("MAP")==0)
					{
						AppGlobals.g_control.setScreen("FLOW_NEXT");
					}
					else
					{
						AppGlobals.g_flowControl.p_ContinueGame();
					}
				}
			
				// clicked was read before this clear, so the actions above have already used it.
				if (gui.m_clickedId!=0) gui.p_Clear();
			
				StageEnumerator it=stages.objectEnumerator();
				while (it.hasNext())
				{
					MapStage stage=it.nextObject();
					stage.update();
				}				
			}
		}
		return 0;
	}
	



	
	@Override
	public final int prepare()
	{
		removeAllWindows();
		AppGlobals.g_particleEngine.clear();
		
		// The level looked up through the quest status id gives its stage number, stored as
		// questStatus.
		questStatus=AppGlobals.g_flowControl.p_GetLevelById(AppGlobals.g_profileManager.m_profile.m_questStatus[bb_MFlowControl.g_gameMode],-1).m_stage;
	
		addsChecked=0;
		// Zeroing every timer makes each particle effect spawn on the first update after the
		// screen is shown.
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
			
			// Each stage's unlock effect is reset so it can play again on this visit.
			stage.resetUnlockEffect();
		}
		
		AppGlobals.g_globalSound.p_PlayMyMusic("title");
		
		return 0;
	}
	
	
	
	@Override
	public final int free()
	{
		// Leaving the screen drops all particles so they don't carry over to the next screen.
		AppGlobals.g_particleEngine.clear();
		return 0;
	}


	@Override
	public final int setup()
	{
		TxtFile txt=GuiUtils.loadTxtFile("txt/"+AppGlobals.g_langDir+"/mapScreen.txt");
		
		//Buttons
		gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(4,282,735,GuiUtils.readTxtData(txt,1),bb_MGlobalResources.g_rMap,0,1,0.3f,0.1f,new Color().create(60,38,7),1,0.0f,0.0f,3));
		gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(8,738,735,GuiUtils.readTxtData(txt,2),bb_MGlobalResources.g_rMap,1,1,0.3f,0.1f,new Color().create(60,38,7),1,0.0f,0.0f,3));
			
		// Each stage takes the first string of its row in the stage screen's story text, rows 0..9
		// in order. The rows must exist before setup runs.
		stages.addLast(new MapStage().init(1,0,342,568,ArrayFactory.m_ListToArray(AppGlobals.g_stageScreen.storyText)[0][0]));
		stages.addLast(new MapStage().init(2,1,778,278,ArrayFactory.m_ListToArray(AppGlobals.g_stageScreen.storyText)[1][0]));
		stages.addLast(new MapStage().init(3,2,98,322,ArrayFactory.m_ListToArray(AppGlobals.g_stageScreen.storyText)[2][0]));
		stages.addLast(new MapStage().init(4,4,675,211,ArrayFactory.m_ListToArray(AppGlobals.g_stageScreen.storyText)[3][0]));
		stages.addLast(new MapStage().init(5,3,512,366,ArrayFactory.m_ListToArray(AppGlobals.g_stageScreen.storyText)[4][0]));
		stages.addLast(new MapStage().init(6,5,62,531,ArrayFactory.m_ListToArray(AppGlobals.g_stageScreen.storyText)[5][0]));
		stages.addLast(new MapStage().init(7,8,826,21,ArrayFactory.m_ListToArray(AppGlobals.g_stageScreen.storyText)[6][0]));
		stages.addLast(new MapStage().init(8,7,833,550,ArrayFactory.m_ListToArray(AppGlobals.g_stageScreen.storyText)[7][0]));
		stages.addLast(new MapStage().init(9,6,236,187,ArrayFactory.m_ListToArray(AppGlobals.g_stageScreen.storyText)[8][0]));
		stages.addLast(new MapStage().init(10,9,685,413,ArrayFactory.m_ListToArray(AppGlobals.g_stageScreen.storyText)[9][0]));	
	
		return 0;
	}
}
