/*
 * Plain record pairing a number and stage with a string id.
 */
package com.galdatix.mysteryriddles;

class LevelMusic{
	int m_number = 0;
	int m_stage = 0;
	String m_id = "";
	
	public final LevelMusic m_TLevelMusic_new(){
		return this;
	}
}
