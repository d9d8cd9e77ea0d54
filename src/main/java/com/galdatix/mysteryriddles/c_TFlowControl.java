/*
 * Holds the level sequences for game modes 0 and 1, plus lists of background names, all read from
 * data files by Load2. It moves the player through those levels by writing the current level id,
 * level state and furthest level reached into the profile for the current game mode, then picking
 * the next screen. NewQuest, ContinueGame, ContinueQuest, StartNextLevel and RestartLevel all lead
 * to StartLevel or to the stage screen. StartLevel can send the player to the buy or rate screen
 * before any level is loaded. Every method indexes profile arrays with the global game mode, so
 * that mode must be set first.
 */
package com.galdatix.mysteryriddles;

class c_TFlowControl extends c_Resources{
	/**
	 * Levels for game mode 0, in file order, with ids 1 to count.
	 */
	c_List6 m_picross=(new c_List6().m_List_new());
	c_List6 m_fillapix=(new c_List6().m_List_new());
	/**
	 * Filled from index 0 up to and including the count in the data file, so it holds count+1
	 * names.
	 */
	c_StringList m_backgrounds=(new c_StringList().m_StringList_new2());
	c_StringList m_stageScreenBackgrounds=(new c_StringList().m_StringList_new2());

	public final c_TFlowControl m_TFlowControl_new(){
		super.m_Resources_new();
		return this;
	}

	/**
	 * Returns 0 without doing anything; StartNextLevel calls it before it advances.
	 */
	public final int p_LogEvents_NextLevel(){
		return 0;
	}

	/**
	 * Returns 1 when the id is at or past the size of the current mode's list, and 0 otherwise.
	 * Because ids run from 1 to count, the last level itself counts as the end: with 40 levels, id
	 * 39 gives 0 and id 40 gives 1. Any mode other than 0 is checked against the mode-1 list.
	 */
	public final int p_IsLevelEndOfQuest(int t_id){
		if(bb_MFlowControl.g_gameMode==0){
			if(t_id<m_picross.p_Count()){
				return 0;
			}
		}else{
			if(t_id<m_fillapix.p_Count()){
				return 0;
			}
		}
		return 1;
	}

	/**
	 * A mode of -1 means the global game mode. This is a linear search by id, and an unknown id
	 * falls back to the last level of that mode's list. Null is returned only for modes other than
	 * 0 and 1.
	 */
	public final Level p_GetLevelById(int t_id,int t_gameMode){
		if(t_gameMode==-1){
			t_gameMode=bb_MFlowControl.g_gameMode;
		}
		if(t_gameMode==0){
			c_Enumerator9 t_=m_picross.p_ObjectEnumerator();
			while(t_.p_HasNext()){
				Level t_l=t_.p_NextObject();
				if(t_l.m_id==t_id){
					return t_l;
				}
			}
			return m_picross.p_Last();
		}else{
			if(t_gameMode==1){
				c_Enumerator9 t_2=m_fillapix.p_ObjectEnumerator();
				while(t_2.p_HasNext()){
					Level t_l2=t_2.p_NextObject();
					if(t_l2.m_id==t_id){
						return t_l2;
					}
				}
				return m_fillapix.p_Last();
			}
		}
		return null;
	}

	/**
	 * A flag of 0 starts the level fresh: it sets state 2 and resets the tutorial. A non-zero flag
	 * resumes instead. The buy and rate branches only record the id and save; they load no level.
	 */
	public final int p_StartLevel(int t_id,int t_doNotClearState){
		AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode]=t_id;
		if(t_doNotClearState==0){
			AppGlobals.g_profileManager.m_profile.m_actLevelState[bb_MFlowControl.g_gameMode]=2;
			if(bb_MFlowControl.g_gameMode==0){
				AppGlobals.g_tutorial.resetForLevel(t_id);
			}else{
				AppGlobals.g_tutorialF.resetForLevel(t_id);
			}
		}
		// The purchase check comes first, so an unpaid player past the limit never sees a rate
		// prompt here.
		if(bb_MCommerce.g_IsProductPurchased()==0 && t_id>bb_MCommerce.g_PURCHASE_LEVEL[bb_MFlowControl.g_gameMode]){
			AppGlobals.g_buyScreen.initFromGame=1;
			AppGlobals.g_control.setScreen("BUY_SCREEN");
			AppGlobals.g_profileManager.p_SaveStatus();
		}else{
			// The show count lets each prompt appear at most once, and the second only after the
			// first. Jumping from id 10 to id 55 with a count of 0 takes this branch and sets the
			// count to 1; the prompt for ids above 50 then comes on a later start.
			if(AppGlobals.g_profileManager.m_gameWasRated==0 && t_id>30 && AppGlobals.g_profileManager.m_rateScreenShowCount<1){
				AppGlobals.g_rateScreen.m_initFromGame=1;
				AppGlobals.g_control.setScreen("RATE_SCREEN");
				AppGlobals.g_profileManager.m_rateScreenShowCount=1;
				AppGlobals.g_profileManager.p_SaveStatus();
			}else{
				if(AppGlobals.g_profileManager.m_gameWasRated==0 && t_id>50 && AppGlobals.g_profileManager.m_rateScreenShowCount<2){
					AppGlobals.g_rateScreen.m_initFromGame=1;
					AppGlobals.g_control.setScreen("RATE_SCREEN");
					AppGlobals.g_profileManager.m_rateScreenShowCount=2;
					AppGlobals.g_profileManager.p_SaveStatus();
				}else{
					Level t_l=p_GetLevelById(t_id,-1);
					if(t_l==null){
						bb_std_lang.error("Cant load level "+String.valueOf(t_id));
					}
					// The type picks the screen. MAIN-GAME loads the puzzle into the game object
					// for the current mode, MAP opens the map, and any other type sets no screen.
					String t_2=t_l.m_type;
					if(t_2.compareTo("MAIN-GAME")==0){
						if(bb_MFlowControl.g_gameMode==0){
							AppGlobals.g_picrossGame.p_ClearAll();
							AppGlobals.g_picrossGame.p_LoadLevel(t_l);
							// Only a resumed start calls p_Set3 on the saved level data. It runs
							// after ClearAll and LoadLevel.
							if(t_doNotClearState!=0){
								AppGlobals.g_profileManager.m_profile.m_picrossLevelData.p_Set3();
							}
							AppGlobals.g_control.setScreen("PICROSS_GAME");
						}else{
							AppGlobals.g_fillapixGame.p_ClearAll();
							AppGlobals.g_fillapixGame.p_LoadLevel(t_l);
							if(t_doNotClearState!=0){
								AppGlobals.g_profileManager.m_profile.m_fillapixLevelData.p_Set3();
							}
							AppGlobals.g_control.setScreen("FILLAPIX_GAME");
						}
					}else{
						if(t_2.compareTo("MAP")==0){
							AppGlobals.g_control.setScreen("MAP");
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Does nothing while Control.screen is set. The end-of-quest test uses the id
	 * before it is incremented.
	 */
	public final int p_StartNextLevel(){
		if(AppGlobals.g_control.screen==null){
			p_LogEvents_NextLevel();
			// On the last level, the quest for this mode is marked finished and the outro is shown
			// instead of advancing.
			if(p_IsLevelEndOfQuest(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode])!=0){
				AppGlobals.g_profileManager.m_profile.m_questFinish[bb_MFlowControl.g_gameMode]=1;
				AppGlobals.g_control.setScreen("OUTRO");
				AppGlobals.g_profileManager.p_SaveStatus();
			}else{
				AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode]=AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode]+1;
				AppGlobals.g_profileManager.m_profile.m_actLevelState[bb_MFlowControl.g_gameMode]=2;
				// The quest status only ever rises here, so it holds the furthest level reached.
				if(AppGlobals.g_profileManager.m_profile.m_questStatus[bb_MFlowControl.g_gameMode]<AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode]){
					AppGlobals.g_profileManager.m_profile.m_questStatus[bb_MFlowControl.g_gameMode]=AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode];
				}
				AppGlobals.g_profileManager.p_SaveStatus();
				// Main-game levels without a tutorial go through the stage screen. Tutorials and
				// other types start at once.
				if(p_GetLevelById(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode],-1).m_type.compareTo("MAIN-GAME")==0 && p_GetLevelById(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode],-1).m_tutorial==0){
					AppGlobals.g_stageScreen.setStageByActLevel();
					// Because && binds tighter than ||, this matches ids 5 and 16 in mode 0, or
					// ids 9 and 20 in mode 1. Those ids get ZOOMING_SPLASH instead of the stage
					// screen.
					if(bb_MFlowControl.g_gameMode==0 && AppGlobals.g_profileManager.m_profile.m_actLevelId[0]==5 || bb_MFlowControl.g_gameMode==1 && AppGlobals.g_profileManager.m_profile.m_actLevelId[1]==9 || bb_MFlowControl.g_gameMode==0 && AppGlobals.g_profileManager.m_profile.m_actLevelId[0]==16 || bb_MFlowControl.g_gameMode==1 && AppGlobals.g_profileManager.m_profile.m_actLevelId[1]==20){
						AppGlobals.g_control.setScreen("ZOOMING_SPLASH");
					}else{
						AppGlobals.g_control.setScreen("STAGE_SCREEN");
					}
				}else{
					p_StartLevel(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode],0);
				}
			}
		}
		return 0;
	}

	/**
	 * Does nothing while a screen is pending. Otherwise it restarts the current level with its
	 * state cleared.
	 */
	public final int p_RestartLevel(){
		if(AppGlobals.g_control.screen==null){
			p_StartLevel(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode],0);
		}
		return 0;
	}

	/**
	 * Reloads the profile, then branches on the saved state for this mode. States 2 and 3 route as
	 * StartNextLevel does, and state 1 opens FLOW_NEXT. State 4 resumes with flag 1, so neither
	 * the state nor the tutorial is reset. Any other state does nothing.
	 */
	public final int p_ContinueGame(){
		AppGlobals.g_profileManager.p_LoadStatus();
		int t_=AppGlobals.g_profileManager.m_profile.m_actLevelState[bb_MFlowControl.g_gameMode];
		if(t_==2 || t_==3){
			if(p_GetLevelById(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode],-1).m_type.compareTo("MAIN-GAME")==0 && p_GetLevelById(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode],-1).m_tutorial==0){
				AppGlobals.g_stageScreen.setStageByActLevel();
				AppGlobals.g_control.setScreen("STAGE_SCREEN");
			}else{
				p_StartLevel(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode],0);
			}
		}else{
			if(t_==1){
				AppGlobals.g_control.setScreen("FLOW_NEXT");
			}else{
				if(t_==4){
					p_StartLevel(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode],1);
				}
			}
		}
		return 0;
	}

	public final int p_ContinueQuest(){
		// If the current level is the furthest one reached and is a main-game level, this behaves
		// like ContinueGame. Otherwise the current level jumps to the furthest one reached, is
		// reset to state 2 and saved, and then routed. Tutorials start directly, other main-game
		// levels go to the stage screen, and anything else goes to FLOW_NEXT.
		if(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode]==AppGlobals.g_profileManager.m_profile.m_questStatus[bb_MFlowControl.g_gameMode] && p_GetLevelById(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode],-1).m_type.compareTo("MAIN-GAME")==0){
			p_ContinueGame();
		}else{
			AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode]=AppGlobals.g_profileManager.m_profile.m_questStatus[bb_MFlowControl.g_gameMode];
			AppGlobals.g_profileManager.m_profile.m_actLevelState[bb_MFlowControl.g_gameMode]=2;
			AppGlobals.g_profileManager.p_SaveStatus();
			if(p_GetLevelById(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode],-1).m_tutorial!=0){
				p_StartLevel(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode],0);
			}else{
				if(p_GetLevelById(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode],-1).m_type.compareTo("MAIN-GAME")==0){
					AppGlobals.g_stageScreen.setStageByActLevel();
					AppGlobals.g_control.setScreen("STAGE_SCREEN");
				}else{
					AppGlobals.g_control.setScreen("FLOW_NEXT");
				}
			}
		}
		return 0;
	}

	/**
	 * Both flow files use the same layout: the count under flow::i, then levels 1 to count with
	 * keys as spelled, including "numer". Types are upper-cased before any comparison with
	 * "MAIN-GAME". Level names come from the language's text file, with hyphens turned into
	 * spaces.
	 */
	@Override
	public final int p_Load2(){
		TxtFile t_txt=GuiUtils.loadTxtFile("txt/"+AppGlobals.g_langDir+"/levelNamesArizona.txt");
		c_TRCMFile t_file=bb_basics.g_loadRCMFile("data/flow_picross.dat",0);
		int t_count=(int)t_file.p_getFloat("flow::i",0,0);
		int t_actName=1;
		for(int t_i=1;t_i<=t_count;t_i=t_i+1){
			Level t_level=(new Level().m_TLevel_new());
			t_level.m_id=t_i;
			t_level.m_number=(int)t_file.p_getFloat("flow::level"+String.valueOf(t_i)+"::numer",0,0);
			t_level.m_url=t_file.p_getString("flow::level"+String.valueOf(t_i)+"::url",0);
			t_level.m_stage=(int)t_file.p_getFloat("flow::level"+String.valueOf(t_i)+"::stage",0,0);
			t_level.m_tutorial=(int)t_file.p_getFloat("flow::level"+String.valueOf(t_i)+"::tutorial",0,0);
			t_level.m_type=t_file.p_getString("flow::level"+String.valueOf(t_i)+"::type",0).toUpperCase();
			t_level.m_name=bb_std_lang.replace(GuiUtils.readTxtData(t_txt,t_actName),"-"," ");
			// The name index advances only after a MAIN-GAME level, so other levels share the name
			// of the next main-game level. Types MAP, MAIN-GAME, MAIN-GAME get names 1, 1 and 2.
			if(t_level.m_type.compareTo("MAIN-GAME")==0){
				t_actName+=1;
			}
			m_picross.p_AddLast6(t_level);
		}
		t_txt=GuiUtils.loadTxtFile("txt/"+AppGlobals.g_langDir+"/levelNamesPicma.txt");
		t_file=bb_basics.g_loadRCMFile("data/flow_fillapix.dat",0);
		t_count=(int)t_file.p_getFloat("flow::i",0,0);
		t_actName=1;
		for(int t_i2=1;t_i2<=t_count;t_i2=t_i2+1){
			Level t_level2=(new Level().m_TLevel_new());
			t_level2.m_id=t_i2;
			t_level2.m_number=(int)t_file.p_getFloat("flow::level"+String.valueOf(t_i2)+"::numer",0,0);
			t_level2.m_url=t_file.p_getString("flow::level"+String.valueOf(t_i2)+"::url",0);
			t_level2.m_stage=(int)t_file.p_getFloat("flow::level"+String.valueOf(t_i2)+"::stage",0,0);
			t_level2.m_tutorial=(int)t_file.p_getFloat("flow::level"+String.valueOf(t_i2)+"::tutorial",0,0);
			t_level2.m_type=t_file.p_getString("flow::level"+String.valueOf(t_i2)+"::type",0).toUpperCase();
			t_level2.m_name=bb_std_lang.replace(GuiUtils.readTxtData(t_txt,t_actName),"-"," ");
			if(t_level2.m_type.compareTo("MAIN-GAME")==0){
				t_actName+=1;
			}
			m_fillapix.p_AddLast6(t_level2);
		}
		t_file=bb_basics.g_loadRCMFile("data/backgrounds.dat",0);
		t_count=(int)t_file.p_getFloat("levelBackgrounds::i",0,0);
		// The loop is inclusive from 0, which yields count+1 entries.
		for(int t_i3=0;t_i3<=t_count;t_i3=t_i3+1){
			m_backgrounds.p_AddLast14(t_file.p_getString("levelBackgrounds::stage"+String.valueOf(t_i3),0));
		}
		t_count=(int)t_file.p_getFloat("stageScreenBackgrounds::i",0,0);
		for(int t_i4=0;t_i4<=t_count;t_i4=t_i4+1){
			m_stageScreenBackgrounds.p_AddLast14(t_file.p_getString("stageScreenBackgrounds::stage"+String.valueOf(t_i4),0));
		}
		return 0;
	}

	/**
	 * Builds a new list of the current mode's levels in that stage, in list order. It is empty for
	 * an unmatched stage or for a mode other than 0 and 1.
	 */
	public final c_List6 p_GetStageLevels(int t_stage){
		c_List6 t_all=(new c_List6().m_List_new());
		int t_3=bb_MFlowControl.g_gameMode;
		if(t_3==0){
			c_Enumerator9 t_=m_picross.p_ObjectEnumerator();
			while(t_.p_HasNext()){
				Level t_l=t_.p_NextObject();
				if(t_l.m_stage==t_stage){
					t_all.p_AddLast6(t_l);
				}
			}
		}else{
			if(t_3==1){
				c_Enumerator9 t_2=m_fillapix.p_ObjectEnumerator();
				while(t_2.p_HasNext()){
					Level t_l2=t_2.p_NextObject();
					if(t_l2.m_stage==t_stage){
						t_all.p_AddLast6(t_l2);
					}
				}
			}
		}
		return t_all;
	}

	/**
	 * Wipes this mode's profile data, sets the quest status to level 1, saves, and starts level 1
	 * fresh.
	 */
	public final int p_NewQuest(){
		AppGlobals.g_profileManager.m_profile.p_Clear2(bb_MFlowControl.g_gameMode);
		AppGlobals.g_profileManager.m_profile.m_questStatus[bb_MFlowControl.g_gameMode]=1;
		AppGlobals.g_profileManager.p_SaveStatus();
		p_StartLevel(1,0);
		return 0;
	}
}
