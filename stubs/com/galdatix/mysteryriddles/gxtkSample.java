/*
 * Stand-in for the engine's native sound sample (gxtkSample):
 * it only remembers the resource path it was loaded from; nothing is played.
 */
package com.galdatix.mysteryriddles;

class gxtkSample{
	String m_path;
	gxtkSample(String t_path){
		m_path=t_path;
	}
}
