/*
 * Maps a fixed virtual resolution onto the device and converts pointer positions back into virtual
 * coordinates.
 */
package com.galdatix.mysteryriddles;

class VirtualDisplay{
	static VirtualDisplay display;
	float vwidth=0.0f, vheight=0.0f;
	float tx=0.0f,hr=0.0f,ty=0.0f,vr=0.0f;
	public final VirtualDisplay initVirtualDisplay(int vwidthValue,int vheightValue){
		vwidth=vwidthValue;
		vheight=vheightValue;
		VirtualDisplay.display=this;
		return this;
	}
	public final VirtualDisplay initEmptyVirtualDisplay(){
		return this;
	}
	public final int vMouseX(){
		return (int)((bb_input.g_MouseX()-tx)/hr);
	}
	public final int vMouseY(){
		return (int)((bb_input.g_MouseY()-ty)/vr);
	}
	public final int vMouseX2(){
		return (int)((bb_input.g_TouchX(1)-tx)/hr);
	}
	public final int vMouseY2(){
		return (int)((bb_input.g_TouchY(1)-ty)/vr);
	}	
	/**
	 * Scale comes from height alone and the picture is centred horizontally while ty stays 0:
	 * virtual 1024x768 on 1920x1080 gives scale 1.40625 and tx 240, so mouse x 960 maps back to
	 * 512.
	 */
	public final int updateVirtualDisplay(boolean widthToScreen,boolean heightToScreen,float retinaFactor){
		vr=(float)bb_app.g_DeviceHeight()/this.vheight;
		hr=vr;
		tx=((float)bb_app.g_DeviceWidth()-(this.vwidth*hr))/2;
		bb_graphics.g_SetScissor(0.0f,0.0f, bb_app.g_DeviceWidth(),bb_app.g_DeviceHeight()); 
		bb_graphics.g_Cls(0.0f,0.0f,0.0f);
		bb_graphics.g_Translate(tx,ty);
		bb_graphics.g_Scale(hr,vr);
		return 0;
	}
}
