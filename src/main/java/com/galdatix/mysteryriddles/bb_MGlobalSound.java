/*
 * Reports through g_ExternMusicPlay that external music never plays; it always returns false.
 */
package com.galdatix.mysteryriddles;

class bb_MGlobalSound {

	public static boolean g_ExternMusicPlay() {
		return false;
	}
}
