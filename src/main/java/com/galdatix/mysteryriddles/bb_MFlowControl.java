/*
 * Holds one static game-mode integer shared across the package.
 */
package com.galdatix.mysteryriddles;

class bb_MFlowControl {
	static int g_gameMode;
}
