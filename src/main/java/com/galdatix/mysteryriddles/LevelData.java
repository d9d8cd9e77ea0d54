package com.galdatix.mysteryriddles;

/**
 * Per-level state. Subclasses load and save it under a string id in a c_TRCMFile.
 */
abstract class LevelData{
	int m_gameState = 0;
	
	public final LevelData m_TLevelData_new() {
		return this;
	}
	
	public abstract int p_Get2();
	public abstract int p_Load4(c_TRCMFile t_txt, String t_id);
	public abstract int p_Save2(c_TRCMFile t_file, String t_id);
	public abstract int p_Set3();
}
