package com.galdatix.mysteryriddles;

class TexturePage{
	c_Image textureImage=null;
	boolean loaded=false;
	
	c_StringMap4 imageList=(new c_StringMap4()).m_StringMap_new();
	/**
	 * Reads TextureAtlas XML from dir/fileName, loads its imagePath image from the same dir, and
	 * maps each SubTexture name to its rectangle.
	 */
	public final TexturePage initTexturePage(String dirString,String fileName){
		this.loaded=false;
		String dir=dirString; //Directory of the atlas file
		//Load atlas XML from "dir" directory
		String xmlStr=bb_app.g_LoadString(dir+"/"+fileName); //Load file content as string
		// Empty file content leaves loaded false, so both find methods return null.
		if(xmlStr.length()>0){ //If data is inside string
			Config configData=bb_config.g_LoadConfig(xmlStr); //Load XML into config data object
			ConfigNode atlasNode=configData.findNodeByPath("TextureAtlas"); //Get only 1 node with this name
			c_List30 nodes=configData.findNodesByPath("TextureAtlas/SubTexture"); //Get list with all SubTexture nodes
			String texturePageFileName=atlasNode.getAttribute("imagePath",""); //Load attribute 'imagePath' from atlasNode
			this.textureImage=bb_graphics.g_LoadImage(dir+"/"+texturePageFileName,1,c_Image.m_DefaultFlags); //Open texture page image to memory
			if(this.textureImage!=null){
				c_Enumerator32 nodesEn=nodes.p_ObjectEnumerator();
				ConfigNode node;
				int nx,ny,nw,nh;
				while(nodesEn.p_HasNext()){ //For each loaded node
					node=nodesEn.p_NextObject();
					// The default is an empty string, so a missing or non-numeric attribute throws
					// NumberFormatException.
					nx=Integer.parseInt(node.getAttribute("x","").trim().trim());
					ny=Integer.parseInt(node.getAttribute("y","").trim().trim());
					nw=Integer.parseInt(node.getAttribute("width","").trim().trim());
					nh=Integer.parseInt(node.getAttribute("height","").trim().trim());				
					this.imageList.p_Set10(node.getAttribute("name",""),(new TexturePageData()).initTexturePageData(nx,ny,nw,nh));

					// True only if the page image loaded and at least one SubTexture was read.
					loaded=true;
				}
			}
		}
		return this;
	}
	public final TexturePage initEmptyTexturePage(){
		return this;
	}
	public final boolean isLoaded(){
		return this.loaded;
	}
	public final c_Image findImage(String name){
		if(this.isLoaded()){
			TexturePageData imageData=this.imageList.p_Get3(name);
			if(imageData!=null){
				// Grabs a sub-image from the page on each call. Returns null when not loaded or
				// when the name is unknown.
				return textureImage.p_GrabImage(imageData.x,imageData.y,imageData.width,imageData.height,1,c_Image.m_DefaultFlags);
			}
		}
		return null;
	}
	public final c_Image findImageAdjusted(String name,int xOffset,int yOffset,int widthOffset,int heightOffset){
		if(this.isLoaded()){
			TexturePageData imageData=this.imageList.p_Get3(name);
			if(imageData!=null){
				// Offsets are added to the stored rectangle: x 10 and width 50 with offsets 1 and
				// -2 grab x 11 and width 48.
				return textureImage.p_GrabImage(imageData.x+xOffset,imageData.y+yOffset,imageData.width+widthOffset,imageData.height+heightOffset,1,c_Image.m_DefaultFlags);
			}
		}
		return null;
	}
}
