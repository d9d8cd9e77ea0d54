/*
 * Draws one image with a scale that grows with its y position relative to the intro's cy minus
 * height.
 */
package com.galdatix.mysteryriddles;

class BufferedObject {

	float sc =0;
	float minY=0;
	float y=0;
	float h=0;
	float a=0;

	int img=0;
	float x = 0;
	float s = 0;

	public final int draw(float aa, c_Image[] images) {
		this.sc=1;
		this.minY= AppGlobals.g_intro.cy- AppGlobals.g_intro.height;
		this.h=this.y-(AppGlobals.g_intro.cy- AppGlobals.g_intro.height);
		// For minY 200 and y 400, h is 200 and sc is 1.0. The drawn scale is sc times 0.8 times s.
		this.sc=0.7f+(this.h/this.minY)*0.3f;
		bb_graphics.g_SetAlpha(this.a*aa);
		bb_graphics.g_DrawImage2(images[this.img],this.x,this.y,0,this.sc*0.8f*this.s,this.sc*0.8f*this.s,0);
		return 0;
	}

	BufferedObject() {

	}

	public final BufferedObject create() {

		return this;
	}

}
