/*
 * A hint button that acts when the left button is released after a press inside it during play. It
 * sends flying emitters from its position to one or two unresolved board tiles, then fades in a
 * used overlay. m_state runs 1 ready, 2 overlay fading in, 3 spent, and p_Clear returns it to
 * ready. It works on the current game through AppGlobals.g_picrossGame, adding to m_hintsUsage and
 * to the hint set's emitter list.
 */
package com.galdatix.mysteryriddles;

// membery
class c_TPicrossHint{
	c_TDim m_dim;
	int m_state;
	int m_frame;
	float m_per;
	float m_scale;
	float m_dScale;
	int m_over;
	//methods
	public final c_TPicrossHint m_TPicrossHint_new(int t__x,int t__y){
		m_dim=new c_TDim().m_TDim_new3();
		m_dim.x=(float)(t__x);
		m_dim.y=(float)(t__y);
		m_dim.w=(float)(80);
		m_dim.h=(float)(54);
		m_state=1;
		m_frame=7;
		m_per=0.0f;
		m_scale=1.0f;
		m_dScale=1.0f;
		return this;
	}
	public final c_TPicrossHint m_TPicrossHint_new2(){
		return this;
	}
	public final int p_Clear(){
		m_state=1;
		m_per=0.0f;
		m_frame=0;
		m_scale=1.0f;
		m_dScale=1.0f;
		return 0;
	}
	public final int p_Draw2(){
		if(AppGlobals.g_tutorial.isBasicTutorial()==0){
			// Scale eases toward m_dScale every render, which gives the hover grow and shrink.
			m_scale=bb_functions.g_UpdatePer(m_scale,m_dScale,0.01f,bb_MControl.g_deltaRender);
			//zmensovat lepe vzdy ze stredu cely gui element speco. a draw image pak v 0 0
			bb_graphics.g_PushMatrix();
			bb_graphics.g_Translate(m_dim.x,m_dim.y);
			bb_graphics.g_Scale(m_scale,m_scale);
			bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_hint[0],0.0f,0.0f,0);
			// Overlay alpha follows m_per while fading in and is full once spent.
			if(m_state>1){
				bb_graphics.g_SetAlpha(m_per);
				if(m_state==3){
					bb_graphics.g_SetAlpha(1.0f);
				}
				bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_hint[1],0.0f,0.0f,0);
				bb_graphics.g_SetAlpha(1.0f);
			}
			bb_graphics.g_PopMatrix();
		}
		return 0;
	}
	public final int p_Activate(){
		//nalezne 1 nebo 2 (pokud zbyva min nez 3) a priradi jim ze maji byt plnene. v partiklu pak strilim do patricnych bunek
		BBMonkeyGame.FlurryLogEvent("use hint");
		int t_min=0;
		int t_n1;
		int t_n2;
		int t_hintCount=0;
		for(int t_i=0;t_i<=AppGlobals.g_picrossGame.m_board.rows-1;t_i=t_i+1){
			for(int t_j=0;t_j<=AppGlobals.g_picrossGame.m_board.cols-1;t_j=t_j+1){
				if(AppGlobals.g_picrossGame.m_board.tile[t_i][t_j].state==-1/*<Unresolved>*/){
					t_hintCount+=1;
				}
			}
		}
		// With no unresolved tiles nothing happens: no sound, no usage count, and the button stays
		// ready.
		if(t_hintCount!=0){
			m_state=2;
			AppGlobals.g_globalSound.p_PlayMySound(3/*<SOUND_HINT>*/,0/*<Loop>*/,1/*<Effect>*/);
			AppGlobals.g_picrossGame.m_hintsUsage+=1;
			// With one or two unresolved tiles, every one of them gets an emitter.
			if(t_hintCount<3){
				for(int t_i2=0;t_i2<=AppGlobals.g_picrossGame.m_board.rows-1;t_i2=t_i2+1){
					for(int t_j2=0;t_j2<=AppGlobals.g_picrossGame.m_board.cols-1;t_j2=t_j2+1){
						if(AppGlobals.g_picrossGame.m_board.tile[t_i2][t_j2].state==-1/*<Unresolved>*/){
							// Each emitter aims at the tile centre: its draw position plus half
							// its size.
							AppGlobals.g_picrossGame.m_hintSet.emiters.p_AddLast9(new c_TPicrossHintEmiter().m_TPicrossHintEmiter_new(m_dim.x,m_dim.y,AppGlobals.g_picrossGame.m_board.tile[t_i2][t_j2].getDrawX()+AppGlobals.g_picrossGame.m_board.tile[t_i2][t_j2].getDrawSize()/2,AppGlobals.g_picrossGame.m_board.tile[t_i2][t_j2].getDrawY()+AppGlobals.g_picrossGame.m_board.tile[t_i2][t_j2].getDrawSize()/2,t_i2,t_j2,0));
						}
					}
				}
			}else{
				// Otherwise two distinct ordinals are drawn, with n2 redrawn until it differs from
				// n1.
				t_n1=bb_basics.g_RandInt(1,t_hintCount);
				do{
					t_n2=bb_basics.g_RandInt(1,t_hintCount);
				}while(!(t_n1!=t_n2));
				t_min=0;
				// t_min counts unresolved tiles in row-major order, and the tiles whose count
				// equals n1 or n2 are targeted; n1=4, n2=2 picks the second and fourth.
				for(int t_i3=0;t_i3<=AppGlobals.g_picrossGame.m_board.rows-1;t_i3=t_i3+1){
					for(int t_j3=0;t_j3<=AppGlobals.g_picrossGame.m_board.cols-1;t_j3=t_j3+1){
						if(AppGlobals.g_picrossGame.m_board.tile[t_i3][t_j3].state==-1/*<Unresolved>*/){
							t_min+=1;
							if(t_min==t_n1 || t_min==t_n2){
								AppGlobals.g_picrossGame.m_hintSet.emiters.p_AddLast9(new c_TPicrossHintEmiter().m_TPicrossHintEmiter_new(m_dim.x,m_dim.y,AppGlobals.g_picrossGame.m_board.tile[t_i3][t_j3].getDrawX()+AppGlobals.g_picrossGame.m_board.tile[t_i3][t_j3].getDrawSize()/2,AppGlobals.g_picrossGame.m_board.tile[t_i3][t_j3].getDrawY()+AppGlobals.g_picrossGame.m_board.tile[t_i3][t_j3].getDrawSize()/2,t_i3,t_j3,0));
							}
						}
					}
				}
			}
		}
		return 0;
	}
	public final int p_Update2(){
		if(m_state==2){
			// The overlay fades only once the button has settled at scale 1.0; at 0.05 per delta
			// unit it takes 20 units.
			if(m_scale==1.0f){
				m_per+=bb_MControl.g_delta*0.05f;
			}
			if(m_per>1.0f){
				m_per=1.0f;
				m_state=3;
			}
		}
		//gui scale
		if(m_over!=0){
			m_dScale=1.1f;
		}else{
			m_dScale=1.0f;
		}
		if(m_state!=1){
			m_dScale=1.0f;//over neprochazi
		}
		// Input is read only while the button is ready and the game's GUI and board are idle.
		if(AppGlobals.g_picrossGame.m_guiLock==0 && AppGlobals.g_picrossGame.m_board.zooming==0 && AppGlobals.g_picrossGame.m_board.moveing==0 && m_state==1){
			if(AppGlobals.g_mouse.leftHolded!=0 && AppGlobals.g_tutorial.isBasicTutorial()==0){
				m_over=0;
				// The hit box is centred on m_dim: with w=80, x spans m_dim.x-40 to m_dim.x+40.
				if(AppGlobals.g_mouse.x>=m_dim.x-m_dim.w/(float)(2) && AppGlobals.g_mouse.x<=(m_dim.x+m_dim.w-m_dim.w/(float)(2)) && AppGlobals.g_mouse.y>=m_dim.y-m_dim.h/(float)(2) && AppGlobals.g_mouse.y<=(m_dim.y+m_dim.h-m_dim.h/(float)(2))){
					m_over=1;
				}
			}else{
				//directly activate
				if(m_over!=0){
					p_Activate();
				}
				m_over=0;
			}
		}
		return 0;
	}
}
