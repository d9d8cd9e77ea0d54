/*
 * Measures frame timing. Each instance adds itself to a shared static list. SetFPS sets the target
 * frame length, and each Update2 call records elapsed milliseconds and keeps a frame count that is
 * refreshed once per second.
 */
package com.galdatix.mysteryriddles;

class c_TDeltaTime extends Object
{
	static c_List deltaList;
	float fps=.0f;
	float delta=.0f;
	int currTime=0;
	int oldTime=0;
	int elapsedTime=0;
	int checkTime=0;
	int fpsCounter=0;
	int currFps=0;
	public final c_TDeltaTime m_TDeltaTime_new(){
		if(deltaList==null)
		{
			deltaList=(new c_List()).m_List_new();
		}
		deltaList.p_AddLast(this);
		return this;
	}
	public final int p_SetFPS(float newFps){
		fps=newFps;
		// delta is the target frame length in milliseconds; for example, 60 fps gives about 16.67.
		delta=1000.0f/fps;
		return 0;
	}
	// Returns the time elapsed since the last call, measured in target frames
	public final float p_Update2(){
		currTime=bb_functions.g_MilliSecs();
		elapsedTime=currTime-oldTime;
		oldTime=currTime;
		// Once currTime passes checkTime, the count gathered so far becomes currFps and the next
		// check is one second later.
		if(currTime>checkTime){
			checkTime=currTime+1000;
			currFps=fpsCounter;
			fpsCounter=0;
		}else{
			fpsCounter+=1;
		}
		return elapsedTime/delta;
	}
	public final int p_FPS(){
		return currFps;
	}
}
