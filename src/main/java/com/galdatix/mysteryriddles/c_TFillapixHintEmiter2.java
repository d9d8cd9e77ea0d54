/*
 * Spawns hint particles along a circle around a fixed point. Each update advances progress by
 * frame delta, turns it into an angle and emits one particle there. At full progress it clamps and
 * sets m_active to 0, so the owning hint set drops it. Drawing is empty, so the particles are all
 * that is visible.
 */
package com.galdatix.mysteryriddles;

class c_TFillapixHintEmiter2 extends c_TFillapixHintEmiter{
	float m_rot=.0f;
	float m_dist=.0f;
	public final c_TFillapixHintEmiter2 m_TFillapixHintEmiter2_new(float x,float y,int r){
		super.m_TFillapixHintEmiter_new2();
		this.m_x=x;
		this.m_y=y;
		this.m_r=r;
		this.m_active=1;
		return this;
	}
	public final c_TFillapixHintEmiter2 m_TFillapixHintEmiter2_new2(){
		super.m_TFillapixHintEmiter_new2();
		return this;
	}
	@Override
	public final int p_Draw2(){
		return 0;
	}
	@Override
	public final int p_FinishFly(){
		this.m_active=0;
		return 0;
	}
	@Override
	public final int p_Update2(){
		// At 0.005 per delta unit, progress reaches 1 after 200 delta units.
		this.m_per+=bb_MControl.g_delta*.005f;
		if(this.m_per>1.0f){
			this.m_per=1.0f;
			this.p_FinishFly();
		}
		// three full turns on a circle of radius m_dist around the emitter
		this.m_rot=this.m_per*1080.0f;
		this.m_dist=30.0f;
		bb_MParticleEngine.g_GenerateHintParticle3(this.m_x+(float)Math.cos(this.m_rot*bb_std_lang.D2R)*this.m_dist,this.m_y+(float)Math.sin(this.m_rot*bb_std_lang.D2R)*this.m_dist);
		return 0;
	}
}
