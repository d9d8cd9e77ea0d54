/*
 * Holds the x, y, width and height of one named sub-image that TexturePage cuts from its atlas
 * image.
 */
package com.galdatix.mysteryriddles;

class TexturePageData{
	int x=0,y=0;
	int width=0,height=0;
	public final TexturePageData initTexturePageData(int newX,int newY,int newWidht,int newHeight){
		this.x=newX;
		this.y=newY;
		this.width=newWidht;
		this.height=newHeight;
		return this;
	}
	public final TexturePageData initEmptyTexturePageData(){
		return this;
	}
	
}
