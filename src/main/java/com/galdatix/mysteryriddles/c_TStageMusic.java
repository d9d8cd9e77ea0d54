/*
 * Cycles through a stage's music ids in list order, wrapping back to the first after the last.
 */
package com.galdatix.mysteryriddles;

class c_TStageMusic{
	int m_stage=0;
	c_StringList m_ids=(new c_StringList()).m_StringList_new2();
	int m_lastPlayed=999;
	public final String p_GetNextId(){
		// Starting at 999 makes the first call return index 0 for up to 1000 ids. With 3 ids,
		// successive calls return indices 0, 1, 2, 0.
		if(m_lastPlayed+1>m_ids.p_Count()-1){
			m_lastPlayed=0;
		}else{
			m_lastPlayed+=1;
		}
		return c_Factory2.m_ListToArray(m_ids)[m_lastPlayed];
	}
	public final c_TStageMusic m_TStageMusic_new(){
		return this;
	}
}
