package com.galdatix.mysteryriddles;

/**
 * Shows the levels of one stage and that stage's story text, fading between a level view and a
 * story view. Levels appended in prepare are removed only in free, so each prepare must follow a
 * free.
 */
class StageScreen extends Screen{
    StageLevelList levels;
    SimpleGui gui;
    int stage;
    StoryList storyText;
    Image background;
    float alphaL;
    float alphaS;
    String actStoryText;
    float targetAlphaL;
    float targetAlphaS;
    int addsChecked;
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
        this.gui=new SimpleGui().init();
        return this;
    }
    /**
     * Precondition: the profile's active level id for the current game mode must resolve to a
     * level, because its stage is read directly.
     */
    public final int setStageByActLevel(){
        this.stage=Globals.flowControl.getLevelById(Globals.profileManager.profile.actLevelId[FlowControl.gameMode],-1).stage;
        return 0;
    }
    @Override
    public final int setup(){
        // Button 8 starts a level or leaves the story view. Button 12 goes back to the map.
        this.gui.add(new SimpleButton().init(8,962,669,"",GlobalResources.rGlobal,2,1,0.3F,0.1F,null,-1,0.0F,0.0F,3));
        this.gui.add(new SimpleButton().init(12,60,669,"",GlobalResources.rGlobal,1,1,0.3F,0.1F,null,-1,0.0F,0.0F,3));
        RcmFile file=Basics.loadRCMFile("data/story_stages.dat",0);
        TxtFile txt=GuiUtils.loadTxtFile("txt/"+Globals.langDir+"/story.txt");
        // Story i is stored at index i-1, which is why prepare reads the story for a stage at
        // index stage-1. Each entry holds a title and a text, and only the text is drawn.
        for(int i=1;i<=file.getFloat("story::i",0,0);i+=1){
            String[] tab=Std_lang.stringArray(2);
            tab[0]=GuiUtils.readTxtData(txt,(int)file.getFloat("story::story"+String.valueOf(i)+"::title",0,0));
            tab[1]=GuiUtils.readTxtData(txt,(int)file.getFloat("story::story"+String.valueOf(i)+"::txt",0,0));
            this.storyText.addLast(tab);
        }
        return 0;
    }
    @Override
    public final int draw(boolean fadeing){
        if(this.background!=null){
            Graphics.g_DrawImage(this.background,0,0,0);
        }
        this.gui.draw2();
        // Level tiles use the level-view alpha and the story text uses the story-view alpha, so a
        // cross-fade blends the two views.
        Graphics.g_SetAlpha(this.alphaL);
        StageLevelIterator temp=this.levels.objectEnumerator();
        while(temp.hasNext()){
            StageScreenLevel tempLevel=temp.nextObject();
            tempLevel.draw();
        }
        Graphics.g_SetAlpha(this.alphaS);
        Functions.g_SetImageFont(FontManager.rFont.font[1]);
        Graphics.g_SetColor(60,38,7);
        // The text height is measured first so the block can be centred on y=645. For example, a
        // height of 80 puts the top at 605.
        int textHeight=Functions.g_countSpecText(this.actStoryText,185,0,644.0F,"CENTER",-1,null,5);
        Functions.g_drawSpecText(this.actStoryText,185,645-textHeight/2,644.0F,"CENTER",-1,null,5);
        Graphics.g_SetColor(255,255,255);
        // Alpha goes back to 1 so windows are drawn opaque.
        Graphics.g_SetAlpha(1.0F);
        drawWindows();
        return 0;
    }
    /**
     * Runs once for each entry to the screen, because prepare resets the flag. If the product is
     * not purchased, the first run only clears the first-run flag. After that, an interstitial is
     * shown only when at least addsMinTime has passed since the last one, and showing one restarts
     * that timer.
     */
    public final int checkAdds(){
        if(this.addsChecked==0){
            this.addsChecked=1;
            if(Commerce.isProductPurchased()==0){
                if(Globals.profileManager.firstRun==0){
                    Globals.profileManager.firstRun=1;
                    Std_lang.print("Can't show Adds on first run");
                }else{
                    if(App.g_Millisecs()-Commerce.addsTime<Commerce.addsMinTime){
                        Std_lang.print("Too erly to show Adds");
                    }else{
                        BBMonkeyGame.ChartboostShowInterstitial();
                        Commerce.addsTime=App.g_Millisecs();
                    }
                }
            }
        }
        return 0;
    }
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
        Globals.particleEngine.update2();
        // While the screen itself is fading, nothing advances, including the view fades and input.
        if(!fadeing){
            this.alphaL=Functions.g_UpdatePer(this.alphaL,this.targetAlphaL,0.05F,-1.0F);
            this.alphaS=Functions.g_UpdatePer(this.alphaS,this.targetAlphaS,0.05F,-1.0F);
            checkAdds();
            updateWindows();
            // While a window is open, the GUI is cleared every frame so no button clicks get
            // through.
            if(windowsCount()!=0){
                this.gui.clear();
            }else{
                this.gui.update2();
                int clickedId=this.gui.clickedId;
                if(clickedId==12){
                    Globals.control.setScreen("MAP");
                }else{
                    if(clickedId==8){
                        // A level starts only once the level view has fully settled on 1.0, so a
                        // click during a fade does nothing. If the active level is in this stage
                        // it is resumed or continued. Otherwise the stage's first level starts,
                        // which requires levels to be non-empty.
                        if(this.alphaL==1.0 && this.targetAlphaL==1.0){
                            if(Globals.flowControl.getLevelById(Globals.profileManager.profile.actLevelId[FlowControl.gameMode],-1).stage==this.stage){
                                // Only state 4 passes 1 to startLevel, the branch the log labels
                                // as loading from the profile.
                                if(Globals.profileManager.profile.actLevelState[FlowControl.gameMode]==4){
                                    Globals.flowControl.startLevel(Globals.profileManager.profile.actLevelId[FlowControl.gameMode],1);
                                    Std_lang.print("load level from profile");
                                }else{
                                    Globals.flowControl.startLevel(Globals.profileManager.profile.actLevelId[FlowControl.gameMode],0);
                                    Std_lang.print("start next level");
                                }
                            }else{
                                Globals.flowControl.startLevel(this.levels.first().id,0);
                                Std_lang.print("start first level from stage");
                            }
                        }
                        // In the fully shown story view, the same button switches to the level
                        // view.
                        if(this.alphaS==1.0 && this.targetAlphaS==1.0){
                            setLevelMode();
                        }
                    }
                }
                if(this.gui.clickedId!=0){
                    this.gui.clear();
                }
                if(this.alphaL==1.0 && this.targetAlphaL==1.0){
                    // key code 83 is the S key
                    if(Input.g_KeyHit(83)!=0){
                        setStoryMode();
                    }
                }
                // per swings back and forth between 0 and 1. The target flips only when per lands
                // exactly on an end value.
                this.per=Functions.g_UpdatePer(this.per,this.targetPer,0.05F,-1.0F);
                if(this.per==1.0){
                    this.targetPer=0.0F;
                }
                if(this.per==0.0){
                    this.targetPer=1.0F;
                }
                // Tiles take input only in the fully shown level view, so taps are ignored in
                // story mode.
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
    /**
     * Setting the current and target alphas together skips the fade.
     */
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
        Globals.particleEngine.clear();
        this.addsChecked=0;
        // Only MAIN-GAME levels get tiles. i counts only those, so the layout slots stay
        // contiguous.
        LevelItemList list=Globals.flowControl.getStageLevels(this.stage);
        if(list.count()==0){
            Std_lang.error("StageScreen: 0 levels found!");
        }
        int i=0;
        LevelItemIterator temp=list.objectEnumerator();
        while(temp.hasNext()){
            Level tempLevel=temp.nextObject();
            if(tempLevel.type.compareTo("MAIN-GAME")==0){
                this.levels.addLast(new StageScreenLevel().init(tempLevel.id,i));
                i+=1;
            }
        }
        // The story view opens directly only when the active level is the quest's current level,
        // its state is 2, it is level number 1, and it belongs to this stage. Every other case
        // opens the level view.
        if(Globals.profileManager.profile.questStatus[FlowControl.gameMode]==Globals.profileManager.profile.actLevelId[FlowControl.gameMode]){
            if(Globals.profileManager.profile.actLevelState[FlowControl.gameMode]==2){
                if(Globals.flowControl.getLevelById(Globals.profileManager.profile.actLevelId[FlowControl.gameMode],-1).number==1){
                    if(Globals.flowControl.getLevelById(Globals.profileManager.profile.actLevelId[FlowControl.gameMode],-1).stage==this.stage){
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
        this.background=Graphics.g_LoadImage(ImageArrayFactory.listToArray(Globals.flowControl.stageScreenBackgrounds)[this.stage],1,Image.defaultFlags);
        // Stage 0 has no story entry, so actStoryText keeps its previous value, which is empty on
        // first use.
        if(this.stage!=0){
            this.actStoryText=StringPairArrayFactory.listToArray(this.storyText)[this.stage-1][1];
        }
        return 0;
    }
    @Override
    public final int free(){
        if(this.background!=null){
            this.background.discard();
            this.background=null;
        }
        this.levels.clear();
        return 0;
    }
}
