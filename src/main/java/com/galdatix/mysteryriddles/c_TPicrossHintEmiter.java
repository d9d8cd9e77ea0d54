/*
 * A hint shot flies from the hint button to one board tile along a quadratic Bézier curve bent
 * through a random screen point, spawning hint particles at its position on each update. On
 * arrival it resolves tile (m_r, m_c): an unresolved non-blank tile is discovered and an
 * unresolved blank one is broken.
 */
package com.galdatix.mysteryriddles;

// membery
class c_TPicrossHintEmiter{
	float m_ax;
	float m_ay;
	float m_bx;
	float m_by;
	float m_x;
	float m_y;
	float m_mx;
	float m_my;
	int m_r;
	int m_c;
	int m_active;
	float m_per;
	int m_waitTime;
	int m_timer;
	//methods
	public final c_TPicrossHintEmiter m_TPicrossHintEmiter_new(float t__ax,float t__ay,float t__bx,float t__by,int t__r,int t__c,int t__waitTime){
		m_ax=t__ax;
		m_ay=t__ay;
		m_bx=t__bx;
		m_by=t__by;
		m_x=m_ax;
		m_y=m_ay;
		// A random control point inside a 1024 by 768 area shapes the curve.
		m_mx=bb_random.g_Rnd2(0.0f,(float)(1024));
		m_my=bb_random.g_Rnd2(0.0f,(float)(768));
		m_r=t__r;
		m_c=t__c;
		m_active=1;
		m_per=0;
		m_waitTime=t__waitTime;
		m_timer=bb_app.g_Millisecs();
		return this;
	}
	public final c_TPicrossHintEmiter m_TPicrossHintEmiter_new2(){
		return this;
	}
	public final int p_Draw2(){
		return 0;
	}
	public final int p_FinishFly(){
		m_active=0;
		//nastav policko ktere se udeli na hintu. ze neni blank a je unresolved
		if(AppGlobals.g_picrossGame.m_board.tile[m_r][m_c].id!=0/*<Blank>*/){
			if(AppGlobals.g_picrossGame.m_board.tile[m_r][m_c].state==-1/*<Unresolved>*/){
				AppGlobals.g_picrossGame.m_board.tile[m_r][m_c].discover();
			}
		}
		if(AppGlobals.g_picrossGame.m_board.tile[m_r][m_c].id==0/*<Blank>*/){
			if(AppGlobals.g_picrossGame.m_board.tile[m_r][m_c].state==-1/*<Unresolved>*/){
				AppGlobals.g_picrossGame.m_board.tile[m_r][m_c].breakTile();
			}
		}
		return 0;
	}
	public final int p_Generate(){
		for(int t_i=0;t_i<=4;t_i=t_i+1){
			bb_MParticleEngine.g_GenerateHintParticle(m_x,m_y);
		}
		return 0;
		
	}
	public final int p_Update2(){
		// While the board is locked the timer keeps restarting, so the wait counts only unlocked
		// time.
		if(AppGlobals.g_picrossGame.m_boardLock!=0){
			//umerni delku
			m_timer=bb_app.g_Millisecs();
		}else{
			//cekej
			if(m_waitTime!=0){
				if(bb_app.g_Millisecs()-m_timer<m_waitTime){
					//nemuzes updatovat..
					return 0;
				}else{
					m_waitTime=0;//vypnout wait
				}
			}
			//update
			m_per+=0.01f*bb_MControl.g_delta;
			if(m_per>1.0f){
				m_per=1.0f;
				p_FinishFly();
			}
			// Quadratic Bézier a + 2t(m-a) + t²(b-2m+a): t=0 gives a and t=1 gives b. With a=0,
			// m=100, b=0, t=0.5 gives 50.
			m_x=m_ax+m_per*2.0f*(m_mx-m_ax)+m_per*m_per*(m_bx-m_mx*2.0f+m_ax);
			m_y=m_ay+m_per*2.0f*(m_my-m_ay)+m_per*m_per*(m_by-m_my*2.0f+m_ay);
			p_Generate();
		}
		return 0;
	}
}
