/*
 * Shares frame timing values and the screen list, and offers two drawing helpers. g_ResetDraw
 * restores white colour and full opacity so later draws are untinted. g_PrerenderTextures draws
 * every global, picross and font texture once at the origin.
 */
package com.galdatix.mysteryriddles;

class bb_MControl {
	static c_TDeltaTime g_deltaTime;
	static c_TDeltaTime g_deltaTimeRender;
	static c_TDeltaTime g_fpsCounter;
	static float g_deltaRender;
	static float g_delta;
	static c_List2 g_screens;
	static int g_loadingTime;

	public static int g_ResetDraw() {
		bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
		bb_graphics.g_SetAlpha(1.0f);
		return 0;
	}

	public static int g_PrerenderTextures() {
		int t_i = 0;
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_texture.textureImage, 0.0f, 0.0f, 0);
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rMainMenu.m_texture.textureImage, 0.0f, 0.0f, 0);
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rMap.m_texture.textureImage, 0.0f, 0.0f, 0);
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rCommerce.m_texture.textureImage, 0.0f, 0.0f, 0);
		bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_texture.textureImage, 0.0f, 0.0f, 0);
		// Font slots 1 to 5 are drawn, never slot 0. Each slot needs image[0], while images 1 and
		// 2 are drawn only when present and non-null.
		t_i = 1;
		while (t_i <= 5) {
			bb_graphics.g_DrawImage(bb_MFontManager.g_rFont.m_font[t_i].image[0], 0.0f, 0.0f, 0);
			if (bb_std_lang.length(bb_MFontManager.g_rFont.m_font[t_i].image) > 1 && bb_MFontManager.g_rFont.m_font[t_i].image[1] != null) {
				bb_graphics.g_DrawImage(bb_MFontManager.g_rFont.m_font[t_i].image[1], 0.0f, 0.0f, 0);
			}
			if (bb_std_lang.length(bb_MFontManager.g_rFont.m_font[t_i].image) > 2 && bb_MFontManager.g_rFont.m_font[t_i].image[2] != null) {
				bb_graphics.g_DrawImage(bb_MFontManager.g_rFont.m_font[t_i].image[2], 0.0f, 0.0f, 0);
			}
			t_i += 1;
		}
		return 0;
	}
}
