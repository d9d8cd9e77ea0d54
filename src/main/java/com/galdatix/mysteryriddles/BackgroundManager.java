package com.galdatix.mysteryriddles;

class BackgroundManager {

	static String backgroundUrl;
	static Image background;

	public static int loadBackground(String newImageUrl) {
		// Reloads only when nothing is loaded or the url changed, and discards the old image
		// first. backgroundUrl is read only once an image exists.
		if (background==null || backgroundUrl.compareTo(newImageUrl)!=0 ) {
			StdLang.print("load background "+newImageUrl);
			if (background!=null) background.discard();
			background=null;
			backgroundUrl=newImageUrl;
			background = Graphics.loadImage(backgroundUrl, 1,Image.DefaultFlags);
		}
		return 0;
	}
}
