/*
 * Base for windows that fade: prepare starts a fade in from alpha 0 toward 1, close sets the
 * target to 0, and updateFade moves alpha toward the target on each frame.
 */
package com.galdatix.mysteryriddles;

abstract class TWindow{
	public abstract int setup();
	public abstract int updateContent();
	public abstract int drawContent();
	public int prepare(){
		alpha=0.0f;
		dAlpha=1.0f;
		active=1;
		rValue=0;
		return 0;
	}
	public final int close(){
		dAlpha=0.0f;
		return 0;
	}
	public int free(){
		return 0;
	}
	/**
	 * Steps by aSpeed times g_delta and clamps at the target; with delta 1 and speed 0.05, 20
	 * calls reach full opacity. Returns 0 only when fully shown.
	 */
	public int updateFade(){
		int stillActive=0;
		if(alpha<dAlpha){
			alpha=alpha+aSpeed*bb_MControl.g_delta;
			if(alpha>dAlpha) alpha=dAlpha;
		}
		if(alpha>dAlpha){
			alpha=alpha-aSpeed*bb_MControl.g_delta;
			if(alpha<dAlpha) alpha=dAlpha;
		}
		if(alpha==0.0f && dAlpha==0.0f) {
			active=0;
		}
		if(alpha!=1.0f || dAlpha!=1.0f){
			stillActive=1;
		}
		return stillActive;
	}
	public final TWindow initWindow(){
		return this;
	}
	
	int noUWF=0;
	float alpha=0.0f;
	float dAlpha=0.0f;
	float aSpeed=0.05f;
	int active=0;
	int rValue=0;
}
