/*
 * Static state only; each field reads 0 until it is assigned.
 */
package com.galdatix.mysteryriddles;

// Module globals of the font glyph code (CharInfo); set in AppGlobals.bbInit
class bb_char {
	static int g_gradient;
	static float g_scissorStep;
	static float g_gradientSteps;
}
