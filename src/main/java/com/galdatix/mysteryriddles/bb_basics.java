/*
 * Small shared helpers: RCM settings files are created and loaded through c_TRCMFile, and integer
 * draws are built on bb_random.g_Rnd2.
 */
package com.galdatix.mysteryriddles;

class bb_basics {
	// Entry types of the RCM settings files (c_TRCMEntry.m__type)
	static int g__RCM_number = 1;
	static int g__RCM_string = 0;
	// Blend modes as the particle engine passes them to SetBlend
	static int g_ALPHABLEND = 0;
	static int g_LIGHTBLEND = 1;

	// Loads an RCM settings file (a path, or the text itself when longer than 100 characters).
	// Every caller passes 0 as the second argument; it selects nothing else.
	public static c_TRCMFile g_loadRCMFile(String t_path, int t_mode) {
		c_TRCMFile t_file = g_CreateRCMFile();
		t_file.p_Load5(t_path);
		return t_file;
	}

	// An empty RCM tree, filled with p_setFloat / p_setString and written with p_save
	public static c_TRCMFile g_CreateRCMFile() {
		return (new c_TRCMFile()).m_TRCMFile_new();
	}

	// Random integer from t_min to t_max, both included (the order of the bounds does not matter)
	public static int g_RandInt(int t_min, int t_max) {
		if (t_max < t_min) {
			int t_t = t_min;
			t_min = t_max;
			t_max = t_t;
		}
		// The draw spans min to max + 1 and floor maps it onto whole numbers, so 1 and 6 give 1 to
		// 6; the clamp keeps a draw that reaches max + 1 at max.
		int t_r = (int)Math.floor(bb_random.g_Rnd2((float)(t_min), (float)(t_max + 1)));
		if (t_r > t_max) {
			t_r = t_max;
		}
		return t_r;
	}
}
