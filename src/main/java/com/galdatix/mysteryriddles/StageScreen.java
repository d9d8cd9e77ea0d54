/*
 * Shows one stage's level buttons and that stage's story text, and cross-fades between a level
 * view and a story view. setup adds two GUI buttons and loads every story title/body pair once;
 * prepare fills the level list for the current stage, chooses the starting view, loads the
 * background and picks the story text. update eases the two view alphas toward their targets and
 * reacts to clicks, the S key and the level buttons; draw renders both views at their current
 * alpha. The stage field must be set before prepare, because prepare reads it to choose levels,
 * background and story entry.
 */
package com.galdatix.mysteryriddles;

class StageScreen extends Screen{
    StageLevelList levels;
    c_TSimpleGui gui;
    int stage;
    StoryList storyText;
    c_Image background;
    /**
     * Current opacity of the level view; update eases it toward targetAlphaL, and input is only
     * accepted once it and its target are both exactly 1.
     */
    float alphaL;
    /**
     * Current opacity of the story view, eased toward targetAlphaS the same way.
     */
    float alphaS;
    String actStoryText;
    float targetAlphaL;
    float targetAlphaS;
    /**
     * 0 until the first non-fading update after prepare, so the ad check runs at most once per
     * visit to this screen.
     */
    int addsChecked;
    /**
     * Bounces between 0 and 1: each time it reaches one end, update flips targetPer to the other
     * end.
     */
    float per;
    float targetPer;
    public StageScreen(){
        this.levels=null;
        this.gui=null;
        this.stage=0;
        this.storyText=new StoryList().init();
        this.background=null;
        this.alphaL=0.0F;
        this.alphaS=0.0F;
        this.actStoryText="";
        this.targetAlphaL=0.0F;
        this.targetAlphaS=0.0F;
        this.addsChecked=0;
        this.per=0.0F;
        this.targetPer=1.0F;
    }
    public final StageScreen initStageScreen(){
        super.init();
        this.id="STAGE_SCREEN";
        this.levels=new StageLevelList().init();
        this.gui=new c_TSimpleGui().m_TSimpleGui_new();
        return this;
    }
    public final int setStageByActLevel(){
        // Takes the stage of the profile's current level for the active game mode, so the screen
        // opens on the stage the player is in.
        this.stage=AppGlobals.g_flowControl.p_GetLevelById(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode],-1).m_stage;
        return 0;
    }
    @Override
    public final int setup(){
        // Button ids matter: update treats id 12 as going back to the map and id 8 as play, or as
        // leaving the story view.
        this.gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(8,962,669,"",bb_MGlobalResources.g_rGlobal,2,1,0.3F,0.1F,null,-1,0.0F,0.0F,3));
        this.gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(12,60,669,"",bb_MGlobalResources.g_rGlobal,1,1,0.3F,0.1F,null,-1,0.0F,0.0F,3));
        c_TRCMFile file=bb_basics.g_loadRCMFile("data/story_stages.dat",0);
        TxtFile txt=GuiUtils.loadTxtFile("txt/"+AppGlobals.g_langDir+"/story.txt");
        // The entry count comes from "story::i"; entry i holds two indexes into the language's
        // story text, and prepare later uses entry i as the story for stage i.
        for(int i=1;i<=file.p_getFloat("story::i",0,0);i+=1){
            String[] tab=bb_std_lang.stringArray(2);
            // Slot 0 holds the title and slot 1 the body; only the body is shown on this screen.
            tab[0]=GuiUtils.readTxtData(txt,(int)file.p_getFloat("story::story"+String.valueOf(i)+"::title",0,0));
            tab[1]=GuiUtils.readTxtData(txt,(int)file.p_getFloat("story::story"+String.valueOf(i)+"::txt",0,0));
            this.storyText.addLast(tab);
        }
        return 0;
    }
    @Override
    public final int draw(boolean fadeing){
        if(this.background!=null){
            bb_graphics.g_DrawImage(this.background,0,0,0);
        }
        this.gui.p_Draw2();
        bb_graphics.g_SetAlpha(this.alphaL);
        StageLevelIterator temp=this.levels.objectEnumerator();
        while(temp.hasNext()){
            StageScreenLevel tempLevel=temp.nextObject();
            tempLevel.draw();
        }
        bb_graphics.g_SetAlpha(this.alphaS);
        bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[1]);
        bb_graphics.g_SetColor(60,38,7);
        // The text height is measured first so the next line can centre the block on y=645; for
        // example, a height of 100 puts its top at 595.
        int textHeight=bb_functions.g_countSpecText(this.actStoryText,185,0,644.0F,"CENTER",-1,null,5);
        bb_functions.g_drawSpecText(this.actStoryText,185,645-textHeight/2,644.0F,"CENTER",-1,null,5);
        bb_graphics.g_SetColor(255,255,255);
        // Alpha is reset so the windows drawn next are not faded with the story text.
        bb_graphics.g_SetAlpha(1.0F);
        drawWindows();
        return 0;
    }
    /**
     * Shows an interstitial ad at most once per prepare, never after a purchase and never on the
     * profile's first run, which instead clears the first-run state by setting the flag. Otherwise
     * it shows only if g_addsMinTime ms have passed since g_addsTime; for example, with a minimum
     * of 60000, a last ad at 10000 and now at 50000, 40000 < 60000, so it skips. After showing it,
     * the timestamp is updated.
     */
    public final int checkAdds(){
        if(this.addsChecked==0){
            this.addsChecked=1;
            if(bb_MCommerce.g_IsProductPurchased()==0){
                if(AppGlobals.g_profileManager.m_firstRun==0){
                    AppGlobals.g_profileManager.m_firstRun=1;
                    bb_std_lang.print("Can't show Adds on first run");
                }else{
                    if(bb_app.g_Millisecs()-bb_MCommerce.g_addsTime<bb_MCommerce.g_addsMinTime){
                        bb_std_lang.print("Too erly to show Adds");
                    }else{
                        BBMonkeyGame.ChartboostShowInterstitial();
                        bb_MCommerce.g_addsTime=bb_app.g_Millisecs();
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Only the targets change; update then eases the alphas over later frames.
     */
    public final int setLevelMode(){
        this.targetAlphaL=1.0F;
        this.targetAlphaS=0.0F;
        return 0;
    }
    public final int setStoryMode(){
        this.targetAlphaL=0.0F;
        this.targetAlphaS=1.0F;
        return 0;
    }
    @Override
    public final int update(boolean fadeing){
        AppGlobals.g_particleEngine.update();
        if(!fadeing){
            // Alphas are eased only while the screen is not fading.
            this.alphaL=bb_functions.g_UpdatePer(this.alphaL,this.targetAlphaL,0.05F,-1.0F);
            this.alphaS=bb_functions.g_UpdatePer(this.alphaS,this.targetAlphaS,0.05F,-1.0F);
            checkAdds();
            updateWindows();
            // While any window is open, pending GUI clicks are discarded so nothing behind the
            // window reacts.
            if(windowsCount()!=0){
                this.gui.p_Clear();
            }else{
                this.gui.p_Update2();
                int clickedId=this.gui.m_clickedId;
                if(clickedId==12){
                    AppGlobals.g_control.setScreen("MAP");
                }else{
                    if(clickedId==8){
                        // Play works only when the level view is fully shown. If the profile's
                        // current level belongs to this stage, that level is resumed (state 4,
                        // flag 1) or started. Otherwise the first MAIN-GAME level of this stage is
                        // started.
                        if(this.alphaL==1.0 && this.targetAlphaL==1.0){
                            if(AppGlobals.g_flowControl.p_GetLevelById(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode],-1).m_stage==this.stage){
                                if(AppGlobals.g_profileManager.m_profile.m_actLevelState[bb_MFlowControl.g_gameMode]==4){
                                    AppGlobals.g_flowControl.p_StartLevel(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode],1);
                                    bb_std_lang.print("load level from profile");
                                }else{
                                    AppGlobals.g_flowControl.p_StartLevel(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode],0);
                                    bb_std_lang.print("start next level");
                                }
                            }else{
                                AppGlobals.g_flowControl.p_StartLevel(this.levels.first().id,0);
                                bb_std_lang.print("start first level from stage");
                            }
                        }
                        // In the fully shown story view, the same button switches to the level
                        // view instead of starting a level.
                        if(this.alphaS==1.0 && this.targetAlphaS==1.0){
                            setLevelMode();
                        }
                    }
                }
                // Clearing after any click keeps the same click from firing again on the next
                // frame.
                if(this.gui.m_clickedId!=0){
                    this.gui.p_Clear();
                }
                // In the level view, the S key brings the story back.
                if(this.alphaL==1.0 && this.targetAlphaL==1.0){
                    // key code 83 is the S key
                    if(bb_input.g_KeyHit(83)!=0){
                        setStoryMode();
                    }
                }
                this.per=bb_functions.g_UpdatePer(this.per,this.targetPer,0.05F,-1.0F);
                if(this.per==1.0){
                    this.targetPer=0.0F;
                }
                if(this.per==0.0){
                    this.targetPer=1.0F;
                }
                // Level buttons are updated only when the level view is fully shown, so presses
                // are ignored during the fade.
                if(this.alphaL==1.0 && this.targetAlphaL==1.0){
                    StageLevelIterator temp=this.levels.objectEnumerator();
                    while(temp.hasNext()){
                        StageScreenLevel tempLevel=temp.nextObject();
                        tempLevel.update();
                    }
                }
            }
        }
        return 0;
    }
    public final int setStoryModeImmediately(){
        this.alphaL=0.0F;
        this.targetAlphaL=0.0F;
        this.alphaS=1.0F;
        this.targetAlphaS=1.0F;
        return 0;
    }
    public final int setLevelModeImmediately(){
        this.alphaL=1.0F;
        this.targetAlphaL=1.0F;
        this.alphaS=0.0F;
        this.targetAlphaS=0.0F;
        return 0;
    }
    @Override
    public final int prepare(){
        removeAllWindows();
        AppGlobals.g_particleEngine.clear();
        this.addsChecked=0;
        c_List6 list=AppGlobals.g_flowControl.p_GetStageLevels(this.stage);
        if(list.p_Count()==0){
            bb_std_lang.error("StageScreen: 0 levels found!");
        }
        // Counts only MAIN-GAME levels, so they get grid slots 0, 1, 2 and so on with no gaps,
        // whatever other level types are in the stage.
        int i=0;
        c_Enumerator9 temp=list.p_ObjectEnumerator();
        while(temp.p_HasNext()){
            Level tempLevel=temp.p_NextObject();
            if(tempLevel.m_type.compareTo("MAIN-GAME")==0){
                this.levels.addLast(new StageScreenLevel().init(tempLevel.m_id,i));
                i+=1;
            }
        }
        // Opens straight into the story view only when the current level is the quest frontier, is
        // in state 2, is level number 1 and belongs to this stage, which is the first level of a
        // stage just reached. Every other case opens the level view.
        if(AppGlobals.g_profileManager.m_profile.m_questStatus[bb_MFlowControl.g_gameMode]==AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode]){
            if(AppGlobals.g_profileManager.m_profile.m_actLevelState[bb_MFlowControl.g_gameMode]==2){
                if(AppGlobals.g_flowControl.p_GetLevelById(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode],-1).m_number==1){
                    if(AppGlobals.g_flowControl.p_GetLevelById(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode],-1).m_stage==this.stage){
                        setStoryModeImmediately();
                    }else{
                        setLevelModeImmediately();
                    }
                }else{
                    setLevelModeImmediately();
                }
            }else{
                setLevelModeImmediately();
            }
        }else{
            setLevelModeImmediately();
        }
        // The stage number indexes the background list directly.
        this.background=bb_graphics.g_LoadImage(c_Factory2.m_ListToArray(AppGlobals.g_flowControl.m_stageScreenBackgrounds)[this.stage],1,c_Image.m_DefaultFlags);
        // Stage 0 has no story entry and keeps the previous text; stage n uses entry n-1's body
        // (slot 1).
        if(this.stage!=0){
            this.actStoryText=ArrayFactory.m_ListToArray(this.storyText)[this.stage-1][1];
        }
        return 0;
    }
    @Override
    public final int free(){
        if(this.background!=null){
            this.background.p_Discard();
            this.background=null;
        }
        this.levels.clear();
        return 0;
    }
}
