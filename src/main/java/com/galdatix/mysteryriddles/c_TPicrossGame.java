/*
 * Runs a single picross level as a screen. prepare starts the background, board and level music;
 * update advances everything each frame while no window is open; draw layers the board, panel,
 * GUI, hints, stones, particles, tutorial and windows. Progress is a state machine in m_state.
 * p_UpdateState, p_Finish and p_Lose move it from fade to play to finishing, and then to win or
 * lose. Lock fields gate input so a press carried over from a window or a state change cannot act
 * on the board or buttons. p_LoadLevel must run before prepare, because prepare reads the
 * background URL and level id that it sets.
 */
package com.galdatix.mysteryriddles;

// membery
class c_TPicrossGame extends Screen{
	c_TSimpleGui m_gui;
	int m_time;
	int m_points;
	int m_mistakes;
	PicrossBoard m_board;
	PicrossHintSet m_hintSet;
	int m_hintsUsage;
	/**
	 * Game phase: 1 fade-in, 2 play, 3 finishing (waiting for stones), 5 lose, 6 in-game menu, 7
	 * win window shown, 8 waiting to leave the screen.
	 */
	int m_state;
	SelectTool m_selectTool;
	int m_addCaption;
	//statistics
	int m_timer;
	int m_levelId;
	String m_backgroundUrl;
	/**
	 * Loss is tested as m_mistakes > m_maxMistakes, so with the fallback of 5 the fifth mistake is
	 * allowed and the sixth loses.
	 */
	int m_maxMistakes;
	int m_selectMode;
	int m_retinaSupported;
	int m_retinaEnabled;
	//texty
	String m_mistakesString;
	//kontrola zamknutí tlačítek pro nedoklikávací koncipy :D
	int m_mouseLock;
	/**
	 * Set whenever the state is not play, and cleared only by p_CheckGuiLock once the left button
	 * is up, so a press held over from a window cannot trigger a button.
	 */
	int m_guiLock;
	/**
	 * Zero only during play; hint emitters keep restarting their timers while it is set.
	 */
	int m_boardLock;
	//plocha
	float[] m_per=new float[2];
	//methods
	public final c_TPicrossGame m_TPicrossGame_new(){
		super.init();
		m_gui=null;
		m_time=0;
		m_points=0;
		m_mistakes=0;
		m_board=new PicrossBoard().init();
		m_hintSet=new PicrossHintSet().init();
		m_hintsUsage=0;
		m_state=0;
		m_selectTool=new SelectTool().init();
		m_addCaption=(int)(0.0f);
		m_timer=0;
		m_levelId=0;
		m_backgroundUrl="";
		m_maxMistakes=0;
		m_selectMode=1;
		m_retinaSupported=(int)(0.0f);
		m_retinaEnabled=1;
		m_mistakesString="";
		m_mouseLock=0;
		m_guiLock=0;
		m_boardLock=0;
		id="PICROSS_GAME";
		out:do{
			bb_MPicrossGame.g_sizes[0]=(float)(45);
			bb_MPicrossGame.g_sizes[1]=(float)(40);
			bb_MPicrossGame.g_sizes[2]=(float)(32);
			bb_MPicrossGame.g_sizes[3]=(float)(24);
			bb_MPicrossGame.g_sizes[4]=(float)(20);
			m_gui=new c_TSimpleGui().m_TSimpleGui_new();
			
			break out;
		}while(false);
		return this;
	}
	public final int p_ClearAll(){
		removeAllWindows();
		m_board.clear();
		m_hintSet.clear();
		Stone.destroyAll();
		AppGlobals.g_particleEngine.clear();
		AppGlobals.g_tutorial.clear();
		m_selectTool.clear();
		m_mistakes=0;
		m_addCaption=(int)(0.0f);
		m_points=0;
		m_time=0;
		// The timer starts now, and state 1 keeps it following the clock until the fade ends.
		m_timer=bb_app.g_Millisecs();
		m_state=1;
		m_hintsUsage=0;
		return 0;
	}
	public final int p_LoadLevel(Level t_level){
		m_levelId=t_level.m_id;
		c_TRCMFile t_file=bb_basics.g_loadRCMFile(t_level.m_url,0);
		// The level's stage indexes the background list, so a stage past its end throws.
		m_backgroundUrl=AppGlobals.g_flowControl.m_backgrounds.p_ToArray()[t_level.m_stage];
		m_board.load(t_file);
		// The float is truncated, and a result of 0 falls back to 5.
		m_maxMistakes=(int)(t_file.p_getFloat("level::data::maxMistakes",0,0));
		if(m_maxMistakes==0){
			m_maxMistakes=5;
		}
		return 0;
	}
	public final int p_DrawGuiTexture(){
		// Right-aligns the panel: x is 1024 minus its width, so a 90-pixel panel starts at 934.
		bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_panel,1024.0f-bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_panel),0.0f,0);
		bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_gui[3],937.0f,346.0f,0);
		bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_gui[2],937.0f,428.0f,0);
		return 0;
	}
	public final int p_DrawStatsAndTexts(){
		bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[3]);
		bb_graphics.g_SetColor(247.0f,222.0f,113.0f);
		// Centres the text on (939, 387) using half its width and half the height of "A"; a
		// 40-pixel string starts at x 919.
		bb_functions.g__DrawText(m_mistakesString,((939-(int)(bb_functions.g__TextWidth(m_mistakesString)/(float)(2)))),((387-(int)(bb_functions.g__TextHeight("A")/(float)(2)))),1);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		return 0;
	}
	@Override
	public final int draw(boolean t_fadeing){
		if(BackgroundManager.background!=null){
			bb_graphics.g_DrawImage(BackgroundManager.background,0.0f,0.0f,0);
		}
		if(m_state<7/*<Win*/){
			m_board.draw(0,1.0f);
		}
		p_DrawGuiTexture();
		m_gui.p_Draw2();
		m_selectTool.draw();
		m_hintSet.draw();
		p_DrawStatsAndTexts();
		Stone.drawAll();
		// Outside the win state, particles go under the windows. In state 7 they are drawn after
		// drawWindows so the win window's particles sit on top.
		if(m_state!=7/*<Win*/){
			//vse částice kromě 2 (TPicrossWinScreen, win)
			AppGlobals.g_particleEngine.draw();
		}
		AppGlobals.g_tutorial.draw();
		drawWindows();
		if(m_state==7/*<Win*/){
			//dej činky z win window nad okna
			AppGlobals.g_particleEngine.draw();
		}
		return 0;
	}
	public final int p_CheckGuiLock(){
		if(AppGlobals.g_mouse.leftHolded==0){
			m_guiLock=0;
		}
		return 0;
	}
	public final int p_Lose(){
		m_state=5/*<Lose*/;
		return 0;
	}
	/**
	 * p_UndoProfileStats subtracts the same two fields, so it only reverses this while m_points
	 * and m_hintsUsage are unchanged.
	 */
	public final int p_UpdateProfileStats(){
		AppGlobals.g_profileManager.m_profile.m_totalPoints[0]+=m_points;
		AppGlobals.g_profileManager.m_profile.m_hintsGlobalUsage[0]+=m_hintsUsage;
		return 0;
	}
	public final int p_UndoProfileStats(){
		AppGlobals.g_profileManager.m_profile.m_totalPoints[0]-=m_points;
		AppGlobals.g_profileManager.m_profile.m_hintsGlobalUsage[0]-=m_hintsUsage;
		return 0;
	}
	public final int p_UpdateState(){
		if(m_state!=2/*<Play*/){
			m_guiLock=1;
			m_boardLock=1;
		}else{
			m_boardLock=0;
		}
		switch(m_state){
		case 1:
			//cekame az dobehnou fade
			if(m_board.per==1.0f){
				m_state=2/*<Play*/;
			}
			break;
		case 3:
			// Waits for all stones to be gone, then sets win. Too many mistakes overwrite that
			// with lose; otherwise stats are added and the summary window opens.
			if(Stone.list.p_Count()==0){
				m_state=7/*<Win*/;
				if(m_mistakes>m_maxMistakes){
					p_Lose();
				}else{
					p_UpdateProfileStats();
					addWindow(AppGlobals.g_levelSummaryWindow);
				}
			}
			break;
		case 7:
			// update runs this only with no window open. State 7 moves on once the summary window
			// closes, and state 8 leaves on a later frame, going to the newsletter screen when
			// g_CheckNewsletter is nonzero.
			if(windowsCount()==0){
				m_state=8/*<WaitFlow>*/;
			}
			break;
		case 8:
			//pokud dojela animace win screenu, tak s win screenem vyhod i particle engine.. aby se jiz nekreslil
			if(windowsCount()==0){
				if(bb_MCommerce.g_CheckNewsletter()!=0){
					AppGlobals.g_newsletterScreen.initFromGame=1;
					AppGlobals.g_control.setScreen("NEWSLETTER_SCREEN");
				}else{
					AppGlobals.g_control.setScreen("FLOW_NEXT");
				}
			}
			break;
		case 5:
			//ceka se az doptaji stony
			if(Stone.list.p_Count()==0){
				// Since this runs only with no window open, the lose window is not added again
				// while it is showing.
				addWindow(AppGlobals.g_loseWindow);
			}
			break;
		}
		return 0;
	}
	//1: fade, 2: game, 3: finish
	public final int p_AddPoints(int t_pts){
		m_points+=t_pts;
		return 0;
	}
	public final int p_UpdateTime(){
		// During the fade the timer follows the clock, so counting starts at zero when play
		// begins. In play, each check that finds more than 1000 ms elapsed adds one second and
		// restarts from now. So 1016 ms counts as one second and the 16 ms are dropped.
		if(m_state==1/*<Fade>*/){
			m_timer=bb_app.g_Millisecs();
		}else{
			if(bb_app.g_Millisecs()-m_timer>1000){
				if(m_state==2/*<Play*/){
					m_time+=1;
					m_timer=bb_app.g_Millisecs();
				}
			}
		}
		return 0;
	}
	public final int p_CheckFinish(){
		// Returns 1 when every non-blank tile has state 1; blank tiles are ignored, so a board
		// with no non-blank tiles counts as finished.
		for(int t_i=0;t_i<=m_board.rows-1;t_i=t_i+1){
			for(int t_j=0;t_j<=m_board.cols-1;t_j=t_j+1){
				if(m_board.tile[t_i][t_j].id!=0/*<Blank>*/){
					if(m_board.tile[t_i][t_j].state!=1/*<Valid>*/){
						return 0;
					}
				}
			}
		}
		return 1;
	}
	public final int p_Finish(){
		// The guard makes this run once per level, from fade or play.
		if(m_state<3){
			AppGlobals.g_tutorial.hideAndLock();
			m_state=3;
			m_boardLock=1;
			//zamklu board.. a vsechny volne podlozky zrus
			for(int t_i=0;t_i<=m_board.rows-1;t_i=t_i+1){
				for(int t_j=0;t_j<=m_board.cols-1;t_j=t_j+1){
					if(m_board.tile[t_i][t_j].id==0/*<Blank>*/){
						m_board.tile[t_i][t_j].breakSilent();
					}
				}
			}
			AppGlobals.g_globalSound.p_PlayMySound(1/*<SOUND_FINISH>*/,0/*<Loop>*/,1/*<Effect>*/);
		}
		return 0;
	}
	public final int p_WinCheat(){
		for(int t_i=0;t_i<=m_board.rows-1;t_i=t_i+1){
			for(int t_j=0;t_j<=m_board.cols-1;t_j=t_j+1){
				if(m_board.tile[t_i][t_j].id!=0/*<Blank>*/){
					m_board.tile[t_i][t_j].state=1/*<Valid>*/;
				}
			}
		}
		return 0;
	}
	public final int p_ChangeRetinaMode(){
		if(m_retinaEnabled!=0){
			m_retinaEnabled=0;
		}else{
			m_retinaEnabled=1;
		}
		return 0;
	}
	@Override
	public final int update(boolean t_fadeing){
		if(!t_fadeing){
			// While the mouse lock is on, a held left button is erased each frame; releasing it
			// drops the lock.
			if(m_mouseLock!=0){
				if(AppGlobals.g_mouse.leftHolded!=0){
					AppGlobals.g_mouse.leftHolded=0;
				}else{
					m_mouseLock=0;
				}
			}
			// Rebuilt every frame as mistakes over limit, for example "2 / 5".
			m_mistakesString=bb_functions.g_JoinStringsByStack(new String[]{String.valueOf(m_mistakes),
					" / "
					,String.valueOf(m_maxMistakes)});
			//update windows
			updateWindows();
			if(windowsCount()==0){
				//<-- there are no active windows
				p_CheckGuiLock();
				p_UpdateState();
				// GUI clicks are read only when unlocked and while the board is neither zooming
				// nor moving.
				if(m_guiLock==0 && m_board.zooming==0 && m_board.moveing==0){
					m_gui.p_Update2();
					if(m_gui.m_clickedId==12){
						addWindow(AppGlobals.g_inGameMenuWindow);
						// State 6 has no case in p_UpdateState, so it holds, with board and GUI
						// locked, until something else changes it.
						m_state=6/*<Menu>*/;
					}
					if(m_gui.m_clickedId==37){
						m_board.clearSelectedTiles();
					}
					if(m_gui.m_clickedId!=0){
						m_gui.p_Clear();
					}
				}
				if(m_state!=1/*<Fade>*/){
					m_board.update();
				}else{
					m_board.updateFade();
				}
				if(m_state==2/*<Play*/){
					m_selectTool.update();
				}
				if(m_state==2/*<Play>*/){
					m_hintSet.update();
				}
				Stone.updateAll();
				if(m_state!=1/*<Fade>*/){
					AppGlobals.g_tutorial.update(m_levelId);
				}
				AppGlobals.g_particleEngine.update();
				p_UpdateTime();
				// Finish is tested before the mistake limit, so both can fire in one frame,
				// leaving state 5.
				if(m_state==2/*<Play>*/){
					if(p_CheckFinish()!=0){
						p_Finish();
					}
					if(m_mistakes>m_maxMistakes){
						p_Lose();
					}
				}
				// Holding the top-right corner solves the board, pressing the bottom-right corner
				// toggles retina mode, and keys 65 and 90 zoom by +5 and -5.
				if(AppGlobals.g_cheatsMode!=0){
					if(AppGlobals.g_mouse.leftHolded!=0 && AppGlobals.g_mouse.x>1000 && AppGlobals.g_mouse.y<30){
						p_WinCheat();
					}
					if(AppGlobals.g_mouse.leftPressed!=0 && AppGlobals.g_mouse.x>1000 && AppGlobals.g_mouse.y>740){
						p_ChangeRetinaMode();
					}
					if(bb_input.g_KeyDown(65)!=0){
						m_board.zoom(5.0f);
					}
					if(bb_input.g_KeyDown(90)!=0){
						m_board.zoom(-5.0f);
					}
				}
			}
		}
		return 0;
	}
	@Override
	public final int prepare(){
		BackgroundManager.loadBackground(m_backgroundUrl);
		m_board.show();
		m_per[0]=(float)(0);
		m_per[1]=(float)(1);//maximize
		//spust chroupai hudbu
		AppGlobals.g_globalSound.p_PlayMyMusic(AppGlobals.g_musicManager.getLevelMusic(AppGlobals.g_flowControl.p_GetLevelById(m_levelId,-1/*<ignore>*/)));
		// Retina counts as supported at device widths of 2048 or more.
		if(bb_app.g_DeviceWidth()>=2048){
			m_retinaSupported=1;
		}else{
			m_retinaSupported=0;
		}
		// Also built here so a draw before the first update shows the right text.
		m_mistakesString=bb_functions.g_JoinStringsByStack(new String[]{String.valueOf(m_mistakes),
				" / "
				,String.valueOf(m_maxMistakes)});
		bb_std_lang.print("start level "+String.valueOf(m_levelId));
		return 0;
	}
	@Override
	public final int free(){
		AppGlobals.g_profileManager.p_SaveStatus();
		return 0;
	}
	@Override
	public final int setup(){
		// Button ids must match the checks in update: 12 opens the menu and 37 clears the
		// selection.
		m_gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(12,934,61,"",bb_MPicrossResources.g_rPicross,0,1,0.3f,0.1f,null,-1/*<None>*/,0,0,3));
		bb_std_lang.as(c_TSimpleButton.class, m_gui.p_GetItem(12)).m_adX=(float)(30);
		bb_std_lang.as(c_TSimpleButton.class, m_gui.p_GetItem(12)).m_adY=(float)(40);
		m_gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(0,935,101,"",bb_MPicrossResources.g_rPicross,1,1,0.3f,0.1f,null,-1/*<None>*/,0,0,3));
		m_gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(37,937,620,"",bb_MPicrossResources.g_rPicross,5,0,0.3f,0.1f,null,-1/*<None>*/,0,0,3));
		// Id 0 is also the "nothing clicked" value in update, and this button starts disabled.
		m_gui.p_GetItem(0).p_SetState(0/*<Disabled>*/,1);
		return 0;
	}
}
