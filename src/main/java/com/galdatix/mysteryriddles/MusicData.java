/*
 * Holds one track's id, url, loop flag and playback values.
 */
package com.galdatix.mysteryriddles;

class MusicData {
	float pinch = 1f;
	int fromExpansionFile;
	String url = "";
	String id = "";
	int loop;

	public final MusicData init() {
		return this;
	}

}
