/*
 * A hint button at a fixed point, with an 80x54 hit box centred on it, that cycles m_state between
 * 1 (resting), 4 (pulsing glow, board locked) and 3 (hint spent). p_Update2 tracks whether a held
 * press is over the box, and on release it toggles between 1 and 4. While in state 4 it asks the
 * board for a touched tile through p_CheckBoardTouch. A hit sends emitters to the tile and its
 * neighbours and leaves the button in state 3, where input is ignored until p_Clear.
 */
package com.galdatix.mysteryriddles;

class c_TFillapixHint
{
	c_TDim m_dim;
	int m_state;
	float m_per;
	float m_scale;
	float m_dScale;
	float m_dPer;
	int m_over;
	
	public final c_TFillapixHint m_TFillapixHint_new(int t_x,int t_y)
	{
		this.m_dim=(new c_TDim()).m_TDim_new3();
		this.m_dim.x=t_x;
		this.m_dim.y=t_y;
		this.m_dim.w=80.0F;
		this.m_dim.h=54.0F;
		this.m_state=1;
		this.m_per=0.0F;
		this.m_scale=1.0F;
		this.m_dScale=1.0F;
		return this;
	}
	public final c_TFillapixHint m_TFillapixHint_new2()
	{
		return this;
	}
	public final int p_Clear(){
		this.m_state=1;
		this.m_dPer=0.0F;
		this.m_per=0.0F;
		this.m_scale=1.0F;
		this.m_dScale=1.0F;
		return 0;
	}
	public final int p_Draw2(){
		if(AppGlobals.g_tutorialF.isBasicTutorial()==0){
			// Scale and glow ease toward their targets by the render delta on each draw.
			this.m_scale=bb_functions.g_UpdatePer(this.m_scale,this.m_dScale,0.01F,bb_MControl.g_deltaRender);
			this.m_per=bb_functions.g_UpdatePer(this.m_per,this.m_dPer,0.05F,bb_MControl.g_deltaRender);
			bb_graphics.g_PushMatrix();
			bb_graphics.g_Translate(this.m_dim.x,this.m_dim.y);
			bb_graphics.g_Scale(this.m_scale,this.m_scale);
			bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_hint[0],0.0F,0.0F,0);
			// State 4 pulses the overlay with g_LIGHTBLEND; state 3 fades it in with normal alpha
			// and keeps it there.
			if(this.m_state==4){
				bb_graphics.g_SetAlpha(this.m_per);
				bb_graphics.g_SetBlend(bb_basics.g_LIGHTBLEND);
				bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_hint[1],0.0F,0.0F,0);
				bb_graphics.g_SetBlend(bb_basics.g_ALPHABLEND);
			}
			if(this.m_state==3){
				bb_graphics.g_SetAlpha(this.m_per);
				bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_hint[1],0.0F,0.0F,0);
			}
			bb_graphics.g_SetAlpha(1.0F);
			bb_graphics.g_PopMatrix();
		}
		return 0;
	}
	public final int p_CheckBoardTouch(){
		int result=AppGlobals.g_fillapixGame.m_board.hintCheckBoardTouch();
		// 1 means the board took a touch as the hinted tile; -1 means a touch missed, which
		// returns the button to rest unless the pointer is over it.
		if(result==1){
			BBMonkeyGame.FlurryLogEvent("use hint");
			this.m_state=3;
			this.m_per=0.0F;
			AppGlobals.g_globalSound.p_PlayMySound(3,0,1);
			int t_c=0;
			int t_i=0;
			int t_j=0;
			// send an emitter to every board tile around the hinted tile
			for(t_i=AppGlobals.g_fillapixGame.m_hintSet.m_hr-1;t_i<=AppGlobals.g_fillapixGame.m_hintSet.m_hr+1;t_i=t_i+1){
				for(t_j=AppGlobals.g_fillapixGame.m_hintSet.m_hc-1;t_j<=AppGlobals.g_fillapixGame.m_hintSet.m_hc+1;t_j=t_j+1){
					if(t_i>=0 && t_i<=AppGlobals.g_fillapixGame.m_board.rows-1){
						if(t_j>=0 && t_j<=AppGlobals.g_fillapixGame.m_board.cols-1){
							AppGlobals.g_fillapixGame.m_hintSet.m_emiters.p_AddLast10((new c_TFillapixHintEmiter()).m_TFillapixHintEmiter_new(this.m_dim.x,this.m_dim.y,AppGlobals.g_fillapixGame.m_board.tiles[t_i][t_j].p_GetDimX(),AppGlobals.g_fillapixGame.m_board.tiles[t_i][t_j].p_GetDimY(),t_i,t_j,t_c));
							// Each emitter waits 50 ms longer than the one before; a corner tile
							// has 4 in-board tiles in its 3x3 block, which wait 0, 50, 100 and 150
							// ms.
							t_c=t_c+50;
						}
					}
				}
			}
		}else if(result==-1){
			if(this.m_over==0){
				this.m_state=1;
			}
		}
		return 0;
	}
	public final int p_Update2(){
		if(this.m_state==1){
			this.m_dPer=0.0F;
		}else if(this.m_state==4){
			// In state 4 the target flips when per reaches 1 or 0, which makes the glow pulse.
			if(this.m_per==1.0F){
				this.m_dPer=0.0F;
			}
			if(this.m_per==0){
				this.m_dPer=1.0F;
			}
		}else if(this.m_state==3){
			this.m_dPer=1.0F;
		}
		if(this.m_over!=0){
			this.m_dScale=1.1F;
		}else{
			this.m_dScale=1.0F;
		}
		if(this.m_state==3){
			this.m_dScale=1.0F;
		}
		if(AppGlobals.g_fillapixGame.m_guiLock==0){
			if(this.m_state!=3){
				// While held, m_over records whether the press lies in the box centred on (x,y);
				// e.g. x runs from x-40 to x+40 for the 80-wide box.
				if(AppGlobals.g_mouse.leftHolded!=0 && AppGlobals.g_tutorialF.isBasicTutorial()==0){
					this.m_over=0;
					if(AppGlobals.g_mouse.x>=this.m_dim.x-this.m_dim.w/2 && AppGlobals.g_mouse.x<=this.m_dim.x+this.m_dim.w-this.m_dim.w/2){
						if(AppGlobals.g_mouse.y>=this.m_dim.y-this.m_dim.h/2 && AppGlobals.g_mouse.y<=this.m_dim.y+this.m_dim.h-this.m_dim.h/2){
							this.m_over=1;
						}
					}
				}else{
					// A release over the box toggles between 1 and 4, and shows the hint tip when
					// entering 4.
					if(this.m_over!=0){
						if(this.m_state==1){
							this.m_state=4;
							AppGlobals.g_tutorialF.hintTip.show(0);
						}else{
							this.m_state=1;
						}
					}
					this.m_over=0;
				}
				// State 4 keeps m_boardLock set, which also holds the emitters' wait timers.
				if(this.m_state==4){
					AppGlobals.g_fillapixGame.m_boardLock=1;
					this.p_CheckBoardTouch();
				}
			}
		}
		return 0;
	}
}
