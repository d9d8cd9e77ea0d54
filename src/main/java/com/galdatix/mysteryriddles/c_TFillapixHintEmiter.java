/*
 * Moves one hint emitter from the hint button at (ax,ay) to a board tile at (bx,by), along a curve
 * through a random point on the 1024x768 layout. On arrival it marks that tile discovered on the
 * board. p_Update2 first waits m_waitTime ms of unlocked board time. Then it advances m_per by
 * delta times 0.01 and spawns particles along the segment to a point one step ahead.
 */
package com.galdatix.mysteryriddles;

class c_TFillapixHintEmiter
{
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
	float m_per2;
	float m_x2;
	float m_y2;
	
	public int p_Draw2(){
		return 0;
	}
	public final c_TFillapixHintEmiter m_TFillapixHintEmiter_new(float t__ax,float t__ay,float t__bx,float t__by,int t__r,int t__c,int t__waitTime)
	{
		this.m_ax=t__ax;
		this.m_ay=t__ay;
		this.m_bx=t__bx;
		this.m_by=t__by;
		this.m_x=this.m_ax;
		this.m_y=this.m_ay;
		this.m_mx=bb_random.g_Rnd2(0.0F,1024.0F);
		this.m_my=bb_random.g_Rnd2(0.0F,768.0F);
		this.m_r=t__r;
		this.m_c=t__c;
		this.m_active=1;
		this.m_per=0.0F;
		this.m_waitTime=t__waitTime;
		this.m_timer=bb_app.g_Millisecs();
		return this;
	}
	public final c_TFillapixHintEmiter m_TFillapixHintEmiter_new2()
	{
		return this;
	}
	public int p_FinishFly(){
		this.m_active=0;
		AppGlobals.g_fillapixGame.m_board.hintDiscoverTile(this.m_r,this.m_c);
		return 0;
	}
	public final int p_Generate(){
		bb_MParticleEngine.g_GenerateHintParticle2(this.m_x,this.m_y,this.m_x2,this.m_y2);
		return 0;
	}
	public int p_Update2(){
		if(AppGlobals.g_fillapixGame.m_boardLock!=0){
			// While the board is locked the start time keeps resetting, so the wait counts only
			// unlocked time.
			this.m_timer=bb_app.g_Millisecs();
		}else{
			if(this.m_waitTime!=0){
				if(bb_app.g_Millisecs()-this.m_timer<this.m_waitTime){
					return 0;
				}else{
					this.m_waitTime=0;
				}
			}
			// With delta 1 on each update, per reaches 1 after 100 updates.
			this.m_per+=bb_MControl.g_delta*0.01F;
			if(this.m_per>1.0F){
				this.m_per=1.0F;
				this.p_FinishFly();
			}
			// per2 is one step ahead of per, so (x2,y2) gives the direction the particle generator
			// draws along.
			this.m_per2=this.m_per+bb_MControl.g_delta*0.01F;
			if(this.m_per2>1.0F){
				this.m_per2=1.0F;
			}
			// quadratic Bezier from (ax,ay) through control point (mx,my) to (bx,by)
			this.m_x=this.m_ax+this.m_per*2.0F*(this.m_mx-this.m_ax)+this.m_per*this.m_per*(this.m_bx-this.m_mx*2.0F+this.m_ax);
			this.m_y=this.m_ay+this.m_per*2.0F*(this.m_my-this.m_ay)+this.m_per*this.m_per*(this.m_by-this.m_my*2.0F+this.m_ay);
			this.m_x2=this.m_ax+this.m_per2*2.0F*(this.m_mx-this.m_ax)+this.m_per2*this.m_per2*(this.m_bx-this.m_mx*2.0F+this.m_ax);
			this.m_y2=this.m_ay+this.m_per2*2.0F*(this.m_my-this.m_ay)+this.m_per2*this.m_per2*(this.m_by-this.m_my*2.0F+this.m_ay);
			this.p_Generate();
		}
		return 0;
	}
}
