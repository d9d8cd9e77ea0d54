/*
 * Wraps one gxtkSample: m_Sound_new stores it, while m_Sound_new2 leaves it null.
 */
package com.galdatix.mysteryriddles;

class c_Sound{
	gxtkSample m_sample;
	public final c_Sound m_Sound_new(gxtkSample t_sample){
		m_sample=t_sample;
		return this;
	}
	public final c_Sound m_Sound_new2(){
		return this;
	}
	public c_Sound(){
		m_sample=null;
	}
}
