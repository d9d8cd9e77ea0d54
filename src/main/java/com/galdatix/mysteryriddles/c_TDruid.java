/*
 * Animates one intro druid sprite. Once its start time passes, the last druid in the intro's list
 * slides sideways and schedules the intro's scroll timers when it arrives. Any other druid fades
 * out and removes itself from that list.
 */
package com.galdatix.mysteryriddles;

class c_TDruid extends Object
{
	float alpha=1.0f;
	int image=0;
	int x=0;
	int y=0;
	float scale=.0f;
	int dir=1;
	float targetAlpha=1.0f;
	int time=0;
	int startX=0;
	float progress=.0f;
	float travelDistance=380.0f;
	public final int p_Destroy(){
		AppGlobals.g_intro.druidList.p_Remove8(this);
		return 0;
	}
	public final int p_Update22(){
		if(alpha>targetAlpha){
			alpha-=.01f*bb_MControl.g_delta;
			if(alpha<targetAlpha){
				// Snapping to exactly 0 lets the equality check below trigger removal even when
				// the step overshoots.
				alpha=0.0f;
			}
		}
		if(alpha==0.0f){
			p_Destroy();
		}
		return 0;
	}
	public final int p_MoveMe(){
		// x is startX plus travelDistance times a sine of progress, and progress is clamped to 1
		// below.
		x=(int)(((float)(startX)+(float)Math.sin(90.0f*progress*bb_std_lang.D2R)*travelDistance));
		progress+=.005f*bb_MControl.g_delta;
		if(progress>1.0f){
			progress=1.0f;
			// A scrollTime of 0 means not yet scheduled, so the arrival timers are set just once,
			// with the four scrolls spaced 2000 ms apart.
			if(AppGlobals.g_intro.scrollTime==0){
				AppGlobals.g_intro.scrollTime=bb_functions.g_MilliSecs()+200;
				AppGlobals.g_intro.flyScroll[0]=bb_functions.g_MilliSecs()+2000;
				AppGlobals.g_intro.flyScroll[1]=bb_functions.g_MilliSecs()+4000;
				AppGlobals.g_intro.flyScroll[2]=bb_functions.g_MilliSecs()+6000;
				AppGlobals.g_intro.flyScroll[3]=bb_functions.g_MilliSecs()+8000;
			}
		}
		return 0;
	}
	public final int p_Update2(){
		if(bb_functions.g_MilliSecs()>time){
			// Only the last druid in the list moves; the others fade out
			if(AppGlobals.g_intro.druidList.p_Last()==this){
				// A startX of 0 means not yet captured, so the first move records the current x as
				// the origin.
				if(startX==0){
					startX=x;
				}
				p_MoveMe();
				return 0;
			}
			targetAlpha=0.0f;
		}
		if(alpha>targetAlpha){
			alpha-=.01f*bb_MControl.g_delta;
			if(alpha<targetAlpha){
				alpha=0.0f;
			}
		}
		if(alpha==0.0f){
			p_Destroy();
		}
		return 0;
	}
	public final c_TDruid m_TDruid_new(){
		return this;
	}
}
