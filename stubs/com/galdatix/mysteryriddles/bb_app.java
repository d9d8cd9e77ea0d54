/*
 * Stand-in for the engine's app module (mojo.app): the
 * module globals the game's init assigns, the clock, the update rate, the end of the app, the
 * device size, and data, state and URL access (through BBGame and the host, MonkeyGame).
 */
package com.galdatix.mysteryriddles;

class bb_app{
	static c_App g__app;
	static Object g__delegate;
	static BBGame g__game;
	static int g__devWidth;
	static int g__devHeight;
	static c_DisplayMode[] g__displayModes;
	static c_DisplayMode g__desktopMode;
	static int g__updateRate;

	// Milliseconds since the start: the virtual clock of the headless host, else the real clock
	public static int g_Millisecs(){
		return MonkeyGame.millisecs();
	}
	public static int g_SetUpdateRate(int t_hertz){
		g__updateRate=t_hertz;
		return 0;
	}
	// Ends the program in the window; the headless host only marks the app ended
	public static int g_EndApp(){
		MonkeyGame.endApp();
		return 0;
	}
	/**
	 * Fixed at 1024 by 768 here, where mojo reports the actual device or window size.
	 */
	public static int g_DeviceWidth(){
		return bb_graphics.WIDTH;
	}
	public static int g_DeviceHeight(){
		return bb_graphics.HEIGHT;
	}
	// A data file from the classpath resources as UTF-8 text, "" when missing
	public static String g_LoadString(String t_path){
		return BBGame.Game().LoadString(t_path);
	}
	public static int g_SaveState(String t_state){
		return BBGame.Game().SaveState(t_state);
	}
	// The last saved state, "" when there is none
	public static String g_LoadState(){
		return BBGame.Game().LoadState();
	}
	// Nothing is opened: the address is printed
	public static int g_OpenUrl(String t_url){
		System.out.println("OpenUrl: "+t_url);
		return 0;
	}
}
