/*
 * Holds one static c_RFont reference, whose font images bb_MControl draws.
 */
package com.galdatix.mysteryriddles;

class bb_MFontManager {
	static c_RFont g_rFont;
}
