/*
 * A tappable level icon on the stage screen. init places it in a five-column grid inside the
 * shared static rect, which must be set before any init. draw picks an icon from how the level
 * relates to the quest frontier and the current level, and grows it while pressed. update tracks a
 * press inside the icon and starts the level on release.
 */
package com.galdatix.mysteryriddles;

class StageScreenLevel{
    /**
     * Shared layout area for every icon; init reads it, so it must be assigned first.
     */
    static c_TDim rect;
    int id;
    c_TDim dim;
    float progress;
    /**
     * 1 while the mouse is held inside the icon; a release while it is 1 starts the level.
     */
    int holded;
    float targetProgress;
    public StageScreenLevel(){
        this.id=0;
        this.dim=null;
        this.progress=0.0F;
        this.holded=0;
        this.targetProgress=0.0F;
    }
    public final int draw(){
        // Icon choice: the frontier level (id equal to questStatus) uses index 3 or 0 if it ends a
        // finished quest, otherwise 4 or 1. Levels beyond the frontier use index 2, unscaled.
        // Earlier levels use 3 or 0. The first index of each pair is used when the level is the
        // profile's current one, drawn with a fixed offset.
        if(this.id==AppGlobals.g_profileManager.m_profile.m_questStatus[bb_MFlowControl.g_gameMode]){
            if(AppGlobals.g_flowControl.p_IsLevelEndOfQuest(this.id)!=0 && AppGlobals.g_profileManager.m_profile.m_questFinish[bb_MFlowControl.g_gameMode]!=0){
                if(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode]==this.id){
                    // Scale is 1 + 0.3·progress and the position moves back by 0.15 of the size;
                    // for example, with w=100 and progress 1, it shifts x by −15 and draws at 1.3.
                    bb_graphics.g_DrawImage2(bb_MGlobalResources.g_rGlobal.m_level[3],-11.0F+this.dim.x-this.dim.w/2.0F*this.progress*0.3F,-11.0F+this.dim.y-this.dim.h/2.0F*this.progress*0.3F,0.0F,1.0F+this.progress*0.3F,1.0F+this.progress*0.3F,0);
                }else{
                    bb_graphics.g_DrawImage2(bb_MGlobalResources.g_rGlobal.m_level[0],this.dim.x-this.dim.w/2.0F*this.progress*0.3F,this.dim.y-this.dim.h/2.0F*this.progress*0.3F,0.0F,1.0F+this.progress*0.3F,1.0F+this.progress*0.3F,0);
                }
            }else{
                if(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode]==this.id){
                    bb_graphics.g_DrawImage2(bb_MGlobalResources.g_rGlobal.m_level[4],-11.0F+this.dim.x-this.dim.w/2.0F*this.progress*0.3F,16.0F+this.dim.y-this.dim.h/2.0F*this.progress*0.3F,0.0F,1.0F+this.progress*0.3F,1.0F+this.progress*0.3F,0);
                }else{
                    bb_graphics.g_DrawImage2(bb_MGlobalResources.g_rGlobal.m_level[1],this.dim.x-this.dim.w/2.0F*this.progress*0.3F,this.dim.y-this.dim.h/2.0F*this.progress*0.3F,0.0F,1.0F+this.progress*0.3F,1.0F+this.progress*0.3F,0);
                }
            }
        }else{
            if(this.id>AppGlobals.g_profileManager.m_profile.m_questStatus[bb_MFlowControl.g_gameMode]){
                bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_level[2],this.dim.x,this.dim.y,0);
            }else{
                if(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode]==this.id){
                    bb_graphics.g_DrawImage2(bb_MGlobalResources.g_rGlobal.m_level[3],-11.0F+this.dim.x-this.dim.w/2.0F*this.progress*0.3F,-11.0F+this.dim.y-this.dim.h/2.0F*this.progress*0.3F,0.0F,1.0F+this.progress*0.3F,1.0F+this.progress*0.3F,0);
                }else{
                    bb_graphics.g_DrawImage2(bb_MGlobalResources.g_rGlobal.m_level[0],this.dim.x-this.dim.w/2.0F*this.progress*0.3F,this.dim.y-this.dim.h/2.0F*this.progress*0.3F,0.0F,1.0F+this.progress*0.3F,1.0F+this.progress*0.3F,0);
                }
            }
        }
        // Progress is eased here in draw, not in update, so the press animation advances once per
        // drawn frame.
        if(this.holded!=0){
            this.targetProgress=1.0F;
        }else{
            this.targetProgress=0.0F;
        }
        this.progress=bb_functions.g_UpdatePer(this.progress,this.targetProgress,0.05F,-1.0F);
        return 0;
    }
    public final int update(){
        // Only levels up to the quest frontier react to input.
        if(this.id<=AppGlobals.g_profileManager.m_profile.m_questStatus[bb_MFlowControl.g_gameMode]){
            if(AppGlobals.g_mouse.leftHolded!=0){
                if(AppGlobals.g_mouse.x>=this.dim.x && AppGlobals.g_mouse.x<=this.dim.x+this.dim.w && AppGlobals.g_mouse.y>=this.dim.y && AppGlobals.g_mouse.y<=this.dim.y+this.dim.h){
                    this.holded=1;
                }else{
                    this.holded=0;
                }
            }else{
                if(this.holded!=0){
                    // The current level saved mid-play (state 4) is resumed with flag 1; any other
                    // level starts fresh.
                    if(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode]==this.id && AppGlobals.g_profileManager.m_profile.m_actLevelState[bb_MFlowControl.g_gameMode]==4){
                        AppGlobals.g_flowControl.p_StartLevel(AppGlobals.g_profileManager.m_profile.m_actLevelId[bb_MFlowControl.g_gameMode],1);
                        bb_std_lang.print("load level from profile");
                    }else{
                        AppGlobals.g_flowControl.p_StartLevel(this.id,0);
                        bb_std_lang.print("start new level");
                    }
                }
                // Every release clears the press, whether or not a level was started.
                this.holded=0;
            }
        }
        return 0;
    }
    public final StageScreenLevel init(int id,int num){
        this.id=id;
        // Levels are laid out five per line inside rect
        int col=num % 5;
        int row=num/5;
        // Free width is split into five equal gaps, with half a gap before the first column. For
        // example, with rect.w=800 and icon width 100, spacing is 60, so column 2 sits at
        // rect.x+30+120+200 = rect.x+350.
        int spacing=(int)((rect.w-bb_functions.g_ImageWidth(bb_MGlobalResources.g_rGlobal.m_level[0])*5)/5);
        int x=(int)(rect.x+spacing/2+col*spacing+col*bb_functions.g_ImageWidth(bb_MGlobalResources.g_rGlobal.m_level[0]));
        // The vertical spacing is sized for two rows, so num ≥ 10 places icons below the fitted
        // area.
        spacing=(int)((rect.h-bb_functions.g_ImageHeight(bb_MGlobalResources.g_rGlobal.m_level[0])*2)/2);
        int y=(int)(rect.y+spacing/2+row*spacing+row*bb_functions.g_ImageHeight(bb_MGlobalResources.g_rGlobal.m_level[0]));
        this.dim=new c_TDim().m_TDim_new(x,y,(int)bb_functions.g_ImageWidth(bb_MGlobalResources.g_rGlobal.m_level[0]),(int)bb_functions.g_ImageHeight(bb_MGlobalResources.g_rGlobal.m_level[0]));
        return this;
    }
    public final StageScreenLevel init2(){
        return this;
    }
}
