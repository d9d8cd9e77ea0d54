/*
 * Holds four static resource references whose textures bb_MControl.g_PrerenderTextures draws.
 */
package com.galdatix.mysteryriddles;

class bb_MGlobalResources {
	static c_RGlobal g_rGlobal;
	static c_RMainMenu g_rMainMenu;
	static c_RMap g_rMap;
	static c_RCommerce g_rCommerce;
}
