/*
 * Holds one shared static float array, null until something assigns it.
 */
package com.galdatix.mysteryriddles;

class bb_MPicrossGame {
	static float[] g_sizes;
}
