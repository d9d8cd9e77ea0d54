/*
 * Record pairing a loaded sound with an id and a priority value.
 */
package com.galdatix.mysteryriddles;

class c_TSoundData{
	int m_id=0;
	int m_priority=0;
	c_Sound m_snd=null;
	public final c_TSoundData m_TSoundData_new(){
		return this;
	}
}
