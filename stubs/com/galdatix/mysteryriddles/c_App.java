/*
 * Stand-in for the engine's App class (mojo.app): the base
 * class of the game's app. Constructing it registers it as the running app; the host (MonkeyGame)
 * then calls the On... methods.
 */
package com.galdatix.mysteryriddles;

class c_App{
	/**
	 * A second app replaces the first; mojo errors instead.
	 */
	public final c_App m_App_new(){
		bb_app.g__app=this;
		return this;
	}
	public int p_OnCreate(){
		return 0;
	}
	public int p_OnUpdate(){
		return 0;
	}
	public int p_OnRender(){
		return 0;
	}
	public int p_OnSuspend(){
		return 0;
	}
	public int p_OnResume(){
		return 0;
	}
	public int p_OnClose(){
		bb_app.g_EndApp();
		return 0;
	}
}
