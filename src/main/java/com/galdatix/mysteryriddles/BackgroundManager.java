/*
 * Keeps a single background image and reloads it only when a different url is asked for. The old
 * image is discarded before the new one loads.
 */
package com.galdatix.mysteryriddles;

class BackgroundManager {

	static String backgroundUrl;
	static c_Image background;

	public static int loadBackground(String newImageUrl) {
		// When nothing is loaded yet, the check stops before reading backgroundUrl.
		if (background==null || backgroundUrl.compareTo(newImageUrl)!=0 ) {
			bb_std_lang.print("load background "+newImageUrl);
			if (background!=null) background.p_Discard();
			background=null;
			backgroundUrl=newImageUrl;
			background = bb_graphics.g_LoadImage(backgroundUrl, 1,c_Image.m_DefaultFlags);
		}
		return 0;
	}
}
