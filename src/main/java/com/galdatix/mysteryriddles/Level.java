/*
 * Holds one level's fields; LevelSummaryWindow reads stage, number and name from it.
 */
package com.galdatix.mysteryriddles;

class Level{
	int m_id = 0;
	String m_type = "";
	int m_tutorial = 0;
	int m_stage = 0;
	String m_url = "";
	int m_number = 0;
	String m_name = "";
	
	public final Level m_TLevel_new(){
		return this;
	}
}
