/*
 * Searches atlas pages in array order and skips null slots, so when two pages hold the same name
 * the earlier page wins.
 */
package com.galdatix.mysteryriddles;

class bb_texture {
	// The image named t_name from the first page that holds it; null when no page does
	public static c_Image g_FindImageInTexturesArray(TexturePage[] t_pages, String t_name) {
		for (int t_i = 0; t_i < t_pages.length; t_i = t_i + 1) {
			if (t_pages[t_i] != null) {
				c_Image t_image = t_pages[t_i].findImage(t_name);
				if (t_image != null) {
					return t_image;
				}
			}
		}
		return null;
	}
}
