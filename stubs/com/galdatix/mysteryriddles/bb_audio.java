/*
 * Stand-in for the engine's audio module (mojo.audio): a
 * sound device that plays nothing and records what it was asked (readable by tests: the sample
 * last played on each channel and its volume, the music file, its state and volume).
 */
package com.galdatix.mysteryriddles;

import java.util.Arrays;

class bb_audio{
	static Object g_device;

	static final String[] channelSample=new String[32];
	static final float[] channelVolume=new float[32];
	static String musicPath="";
	static int musicFlags;
	static int musicState;
	static float musicVolume=1.0f;

	static void reset(){
		Arrays.fill(channelSample,null);
		Arrays.fill(channelVolume,1.0f);
		musicPath="";
		musicFlags=0;
		musicState=0;
		musicVolume=1.0f;
	}

	// A sound for a file that exists in the resources, else null
	public static c_Sound g_LoadSound(String t_path){
		if(!BBGame.Game().ResourceExists(t_path)){
			return null;
		}
		return (new c_Sound()).m_Sound_new(new gxtkSample(t_path));
	}
	/**
	 * The flags are ignored, so a looping play (flag 1 in mojo) is recorded like a single one.
	 */
	public static int g_PlaySound(c_Sound t_sound,int t_channel,int t_flags){
		if(t_sound!=null && t_sound.m_sample!=null && t_channel>=0 && t_channel<channelSample.length){
			channelSample[t_channel]=t_sound.m_sample.m_path;
		}
		return 0;
	}
	// Music state 1 (playing) when the file exists, else 0 and -1 is returned
	public static int g_PlayMusic(String t_path,int t_flags){
		if(!BBGame.Game().ResourceExists(t_path)){
			musicState=0;
			return -1;
		}
		musicPath=t_path;
		musicFlags=t_flags;
		musicState=1;
		return 0;
	}
	// There is no expansion file: the music is looked up in the resources as well
	public static int g_PlayMusicFromExpansionFile(String t_path,int t_flags){
		return g_PlayMusic(t_path,t_flags);
	}
	public static int g_SetChannelVolume(int t_channel,float t_volume){
		if(t_channel>=0 && t_channel<channelVolume.length){
			channelVolume[t_channel]=t_volume;
		}
		return 0;
	}
	public static int g_StopMusic(){
		musicState=0;
		return 0;
	}
	public static int g_MusicState(){
		return musicState;
	}
	public static int g_SetMusicVolume(float t_volume){
		musicVolume=t_volume;
		return 0;
	}
}
