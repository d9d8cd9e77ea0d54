/*
 * Holds one shared static int, g_tSpace, which starts at zero.
 */
package com.galdatix.mysteryriddles;

class bb_MPicrossBoard {
	static int g_tSpace;
}
