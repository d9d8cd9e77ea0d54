/*
 * Runs one Fillapix level as a screen. setup builds the buttons and palette, p_LoadLevel and
 * p_ClearAll prepare the board, prepare loads the background and music, and update and draw run
 * each frame. m_state moves through 1 while the board fades in, 2 while playing, 3 once every tile
 * matches the solution, 7 while the summary window is open, and 8 until the screen is switched.
 * Game logic runs only when no window is open. Board input, hints and the palette work only in
 * state 2, and m_guiLock and m_boardLock gate the buttons and the board.
 */
package com.galdatix.mysteryriddles;

class c_TFillapixGame extends Screen
{
	c_TSimpleGui m_gui;
	FillapixBoard m_board;
	int m_time;
	int m_points;
	c_TFillapixHintSet m_hintSet=(new c_TFillapixHintSet()).m_TFillapixHintSet_new();
	int m_state;
	int m_addCaption;
	int m_timer;
	int m_lr;//row of the last tile checked for a hint
	/**
	 * Column partner of m_lr; together they mark where p_ShowNextUnresolvedNumber resumes its
	 * search.
	 */
	int m_lc;
	int m_levelId;
	String m_backgroundUrl="";
	Palette m_palette;
	/**
	 * p_UpdateState sets this to 1 outside state 2, and p_CheckGuiLock clears it only once the
	 * left button is up, so a press held over from another state never reaches the buttons.
	 */
	int m_guiLock;
	int m_retinaSupported;
	int m_retinaEnabled=1;
	c_TSimpleButton m_tooManyTiles;
	/**
	 * While nonzero, update swallows a held left button each frame until it is released, then
	 * clears itself.
	 */
	int m_mouseLock;
	int m_boardLock;
	float[] m_per=new float[2];
	
	public final c_TFillapixGame m_TFillapixGame_new()
	{
		super.init();
		id="FILLAPIX_GAME";
		m_gui=(new c_TSimpleGui()).m_TSimpleGui_new();
		m_board=(new FillapixBoard()).init();
		return this;
	}
	public final int p_ClearAll(){
		this.removeAllWindows();
		this.m_board.clear();
		this.m_hintSet.p_Clear();
		AppGlobals.g_particleEngine.clear();
		AppGlobals.g_tutorialF.clear();
		this.m_addCaption=0;
		this.m_points=0;
		this.m_time=0;
		// Time counting starts from this moment, and p_UpdateTime keeps resetting it during state
		// 1 so the fade-in is not counted.
		this.m_timer=bb_app.g_Millisecs();
		this.m_state=1;
		// 99 puts the last checked tile past the end, so the next hint search wraps to (0,0): c
		// becomes 100, past the last column, so r becomes 100 and then 0, on boards of up to 100
		// rows and columns.
		this.m_lr=99;
		this.m_lc=99;
		return 0;
	}
	public final int p_LoadLevel(Level t_level){
		this.m_levelId=t_level.m_id;
		c_TRCMFile t_file=bb_basics.g_loadRCMFile(t_level.m_url,0);
		// The level's stage indexes the flow control's background list; the URL is only loaded
		// later, in prepare.
		this.m_backgroundUrl=AppGlobals.g_flowControl.m_backgrounds.p_ToArray()[t_level.m_stage];
		this.m_board.load(t_file);
		return 0;
	}
	public final int p_DrawGuiTexture(){
		// Right-aligns the panel against x=1024, the right edge that the corner hit tests in
		// update also use.
		bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_panel,1024.0F-bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_panel),0.0F,0);
		return 0;
	}
	public final int p_DrawStatsAndTexts(){
		return 0;
	}
	@Override
	public final int draw(boolean t_fadeing){
		if(BackgroundManager.background!=null){
			bb_graphics.g_DrawImage(BackgroundManager.background,0.0F,0.0F,0);
		}
		// The board is no longer drawn once the summary state 7 begins.
		if(this.m_state<7){
			this.m_board.draw(1.0F);
		}
		this.p_DrawGuiTexture();
		this.m_gui.p_Draw2();
		bb_graphics.g_SetAlpha(AppGlobals.g_tutorialF.tooManyTiles.per);
		this.m_tooManyTiles.p_Draw2();
		bb_graphics.g_SetAlpha(1.0F);
		this.m_palette.p_Draw2();
		this.m_hintSet.p_Draw2();
		this.p_DrawStatsAndTexts();
		// During play, particles go under the tutorial and the windows; in state 7 they are drawn
		// after the windows so they appear over the summary window.
		if(this.m_state!=7){
			AppGlobals.g_particleEngine.draw();
		}
		AppGlobals.g_tutorialF.draw();
		this.drawWindows();
		if(this.m_state==7){
			AppGlobals.g_particleEngine.draw();
		}
		return 0;
	}
	public final int p_CheckGuiLock(){
		if(AppGlobals.g_mouse.leftHolded==0){
			this.m_guiLock=0;
		}
		return 0;
	}
	public final int p_UpdateProfileStats(){
		AppGlobals.g_profileManager.m_profile.m_totalPoints[0]+=this.m_points;
		return 0;
	}
	public final int p_UpdateState(){
		if(this.m_state!=2){
			this.m_guiLock=1;
			this.m_boardLock=1;
		}else{
			this.m_boardLock=0;
		}
		// State 1 ends only when the board's fade progress is exactly 1.0.
		if(this.m_state==1){
			if(this.m_board.fadeProgress==1.0F){
				this.m_state=2;
			}
		}else if(this.m_state==3){
			this.m_state=7;
			this.p_UpdateProfileStats();
			this.addWindow(AppGlobals.g_levelSummaryWindowF);
		}else if(this.m_state==7){
			if(this.windowsCount()==0){
				this.m_state=8;
			}
		}else if(this.m_state==8){
			if(this.windowsCount()==0){
				if(bb_MCommerce.g_CheckNewsletter()!=0){
					AppGlobals.g_newsletterScreen.initFromGame=1;
					AppGlobals.g_control.setScreen("NEWSLETTER_SCREEN");
				}else{
					AppGlobals.g_control.setScreen("FLOW_NEXT");
				}
			}
		}
		return 0;
	}
	// Searches for the next unsolved number after the last checked tile and marks it with a hint emitter.
	public final int p_ShowNextUnresolvedNumber(){
		// Resume one tile after the last checked one in row-major order, wrapping to the next row
		// and then to row 0; e.g. on a 5x5 board with last tile (2,4), c=5 exceeds 4, so the
		// search starts at (3,0).
		int r=this.m_lr;
		int c=this.m_lc+1;
		if(c>this.m_board.cols-1){
			c=0;
			r+=1;
		}
		if(r>this.m_board.rows-1){
			r=0;
		}
		int t_i=0;
		int t_j=0;
		for(t_i=0;t_i<=this.m_board.rows-1;t_i=t_i+1){
			for(t_j=0;t_j<=this.m_board.cols-1;t_j=t_j+1){
				// m_lr and m_lc follow the scan, so they end on the hinted tile, or on the last
				// tile when nothing is found.
				this.m_lr=t_i;
				this.m_lc=t_j;
				// Skips tiles that come before (r,c) in row-major order.
				if(t_i>=r && (t_i!=r || t_j>=c)){
					// Only positive, not yet solved numbers qualify; -1 and 0 are never hinted.
					if(this.m_board.tiles[t_i][t_j].m_number>-1 && this.m_board.tiles[t_i][t_j].m_isNumberSolved==0 && this.m_board.tiles[t_i][t_j].m_number!=0){
						float[] t_tab=this.m_board.slideToTile(t_i,t_j);
						this.m_hintSet.m_emiters.p_AddLast10((new c_TFillapixHintEmiter2()).m_TFillapixHintEmiter2_new(t_tab[0],t_tab[1],10));
						return 0;
					}
					if(t_i==this.m_board.rows-1 && t_j==this.m_board.cols-1 && (r!=0 || c!=0)){
						// wrap around and search again from the start of the board, unless this
						// pass began there
						this.p_ShowNextUnresolvedNumber();
						return 0;
					}
				}
			}
		}
		return 0;
	}
	public final int p_CheckFinish(){
		int t_i=0;
		int t_j=0;
		for(t_i=0;t_i<=this.m_board.rows-1;t_i=t_i+1){
			for(t_j=0;t_j<=this.m_board.cols-1;t_j=t_j+1){
				// The first mismatch returns 0; 1 means every tile color equals the solution.
				if(this.m_board.solution[t_i][t_j]!=this.m_board.tiles[t_i][t_j].m_color){
					return 0;
				}
			}
		}
		return 1;
	}
	public final int p_CheckTooManyTiles(){
		// A blink requested by the button is cancelled whenever the tip is not fully shown.
		if(AppGlobals.g_tutorialF.tooManyTiles.dPer<1.0F){
			this.m_board.blinkTooManyTiles=0;
		}
		int t_i=0;
		int t_j=0;
		for(t_i=0;t_i<=this.m_board.rows-1;t_i=t_i+1){
			for(t_j=0;t_j<=this.m_board.cols-1;t_j=t_j+1){
				// Any positive number still unsolved means the puzzle is unfinished, so the tip is
				// hidden.
				if(this.m_board.tiles[t_i][t_j].m_number>0 && this.m_board.tiles[t_i][t_j].m_isNumberSolved==0){
					AppGlobals.g_tutorialF.tooManyTiles.hide();
					return 0;
				}
			}
		}
		// Reaching here means every numbered tile reports solved yet the colors differ from the
		// solution, so the tip is shown unless it is already fully visible.
		if(this.p_CheckFinish()==0 && AppGlobals.g_tutorialF.tooManyTiles.dPer<1.0F){
			AppGlobals.g_tutorialF.tooManyTiles.show(0);
		}
		return 0;
	}
	public final int p_UpdateTime(){
		if(m_state==1){
			m_timer=bb_app.g_Millisecs();
		}else if((bb_app.g_Millisecs()-m_timer)>1000 && m_state==2){
			m_time+=1;
			m_timer=bb_app.g_Millisecs();
		}
		return 0;
	}
	public final int p_Finish(){
		// The state<3 guard makes the lock and the sound happen once, even if this is called
		// again.
		if(m_state<3){
			AppGlobals.g_tutorialF.hideAndLock();
			m_state=3;
			m_boardLock=1;
			AppGlobals.g_globalSound.p_PlayMySound(1,0,1);
		}
		return 0;
	}
	public final int p_WinCheat(){
		int t_i=0;
		int t_j=0;
		for(t_i=0;t_i<=this.m_board.rows-1;t_i=t_i+1){
			for(t_j=0;t_j<=this.m_board.cols-1;t_j=t_j+1){
				// Copies the solution into every tile, so p_CheckFinish succeeds on the next
				// update in state 2.
				this.m_board.tiles[t_i][t_j].m_color=this.m_board.solution[t_i][t_j];
			}
		}
		return 0;
	}
	public final int p_ChangeRetinaMode(){
		if(this.m_retinaEnabled!=0){
			this.m_retinaEnabled=0;
		}else{
			this.m_retinaEnabled=1;
		}
		return 0;
	}
	@Override
	public final int update(boolean t_fadeing){
		if(t_fadeing==false){
			if(this.m_mouseLock!=0){
				if(AppGlobals.g_mouse.leftHolded!=0){
					AppGlobals.g_mouse.leftHolded=0;
				}else{
					this.m_mouseLock=0;
				}
			}
			this.updateWindows();
			// While any window is open, only the windows are updated.
			if(this.windowsCount()==0){
				// p_CheckGuiLock runs before p_UpdateState, so in any state but 2 the lock is set
				// again right after being cleared and the buttons stay inert.
				this.p_CheckGuiLock();
				this.p_UpdateState();
				if(this.m_guiLock==0){
					this.m_gui.p_Update2();
					if(this.m_gui.m_clickedId==12){
						this.addWindow(AppGlobals.g_inGameMenuWindow);
						this.m_state=6;
					}
					if(this.m_gui.m_clickedId==33){
						this.m_board.undo();
					}
					if(this.m_gui.m_clickedId==36){
						this.p_ShowNextUnresolvedNumber();
					}
					// Ids match the buttons added in setup; clearing the gui after any click makes
					// each click act once.
					if(this.m_gui.m_clickedId!=0){
						this.m_gui.p_Clear();
					}
					this.m_tooManyTiles.p_Update2();
					// The button's state follows the tip: state 0 until the tip's per reaches 1.0,
					// state 1 after that.
					if(AppGlobals.g_tutorialF.tooManyTiles.per<1.0F){
						this.m_tooManyTiles.p_SetState(0,1);
					}else{
						this.m_tooManyTiles.p_SetState(1,1);
					}
					if(this.m_tooManyTiles.m_clicked!=0){
						this.m_board.blinkTooManyTiles=1;
						this.m_tooManyTiles.p_Clear();
					}
				}
				if(this.m_state==2){
					this.m_hintSet.p_Update2();
				}
				// The board updates in states 2 to 6 but only fades in during state 1.
				if(this.m_state>1 && this.m_state<7){
					this.m_board.update();
				}
				if(this.m_state==1){
					this.m_board.updateFade();
				}
				if(this.m_state==2){
					this.m_palette.p_Update2();
				}
				if(this.m_state!=1){
					AppGlobals.g_tutorialF.update(this.m_levelId);
				}
				AppGlobals.g_particleEngine.update();
				if(this.m_state==2){
					this.p_CheckTooManyTiles();
				}
				this.p_UpdateTime();
				if(this.m_state==2){
					// The finish check runs after the board and palette have taken this frame's
					// input.
					if(this.p_CheckFinish()!=0){
						this.p_Finish();
					}
				}
				// In cheats mode, holding the top-right corner fills in the solution, a click in
				// the bottom-right toggles m_retinaEnabled, and keys 65 and 90 zoom by plus or
				// minus 5.
				if(AppGlobals.g_cheatsMode!=0){
					if(AppGlobals.g_mouse.leftHolded!=0){
						if(AppGlobals.g_mouse.x>1000 && AppGlobals.g_mouse.y<30){
							this.p_WinCheat();
						}
					}
					if(AppGlobals.g_mouse.leftPressed!=0){
						if(AppGlobals.g_mouse.x>1000 && AppGlobals.g_mouse.y>740){
							this.p_ChangeRetinaMode();
						}
					}
					if(bb_input.g_KeyDown(65)!=0){
						this.m_board.applyZoom(5.0F);
					}
					if(bb_input.g_KeyDown(90)!=0){
						this.m_board.applyZoom(-5.0F);
					}
				}
			}
		}
		return 0;
	}
	@Override
	public final int prepare(){
		BackgroundManager.loadBackground(this.m_backgroundUrl);
		this.m_board.show();
		this.m_per[0]=0.0F;
		this.m_per[1]=1.0F;
		AppGlobals.g_globalSound.p_PlayMyMusic(AppGlobals.g_musicManager.getLevelMusic(AppGlobals.g_flowControl.p_GetLevelById(this.m_levelId,-1)));
		// Retina support is set when the device is at least 2048 pixels wide.
		if(bb_app.g_DeviceWidth()>=2048){
			this.m_retinaSupported=1;
		}else{
			this.m_retinaSupported=0;
		}
		return 0;
	}
	@Override
	public final int free(){
		// Leaving the screen saves the profile, including the points added on entering state 7.
		AppGlobals.g_profileManager.p_SaveStatus();
		return 0;
	}
	@Override
	public final int setup(){
		TxtFile t_file=GuiUtils.loadTxtFile("txt/"+AppGlobals.g_langDir+"/mainGame.txt");
		// Ids 12 and 33 must match the clickedId checks in update (menu and undo).
		this.m_gui.p_Add((new c_TSimpleButton()).m_TSimpleButton_new(12,934,61,"",bb_MPicrossResources.g_rPicross,0,1,0.3F,0.1F,null,-1,0.0F,0.0F,3));
		bb_std_lang.as(c_TSimpleButton.class,this.m_gui.p_GetItem(12)).m_adX=30.0F;
		bb_std_lang.as(c_TSimpleButton.class,this.m_gui.p_GetItem(12)).m_adY=40.0F;
		this.m_gui.p_Add((new c_TSimpleButton()).m_TSimpleButton_new(0,935,101,"",bb_MPicrossResources.g_rPicross,1,1,0.3F,0.1F,null,-1,0.0F,0.0F,3));
		this.m_gui.p_GetItem(0).p_SetState(0,1);
		this.m_gui.p_Add((new c_TSimpleButton()).m_TSimpleButton_new(33,936,404,"",bb_MPicrossResources.g_rPicross,4,0,0.3F,0.1F,null,-1,0.0F,0.0F,3));
		bb_std_lang.as(c_TSimpleButton.class,this.m_gui.p_GetItem(33)).m_adY=15.0F;
		// Kept outside m_gui because update drives it separately, only while m_guiLock is 0; its
		// label is entry 4 of the language's mainGame text.
		this.m_tooManyTiles=(new c_TSimpleButton()).m_TSimpleButton_new(35,937,472,GuiUtils.readTxtData(t_file,4),bb_MGlobalResources.g_rGlobal,0,1,0.3F,0.1F,(new Color()).create(60,38,7),2,0.0F,0.0F,3);
		this.m_tooManyTiles.m_adY=10.0F;
		this.m_palette=(new Palette()).m_TPalette_new();
		return 0;
	}
	public final int p_UndoProfileStats(){
		// Subtracts the same m_points that p_UpdateProfileStats added, reversing it.
		AppGlobals.g_profileManager.m_profile.m_totalPoints[0]-=this.m_points;
		return 0;
	}
}
