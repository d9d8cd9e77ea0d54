/*
 * Holds a rectangle's position, size and corners, or a position with a rotation, depending on
 * which constructor fills it.
 */
package com.galdatix.mysteryriddles;

class c_TDim extends Object
{
	float x=.0f;
	float y=.0f;
	float w=.0f;
	float h=.0f;
	float x1=.0f;
	float y1=.0f;
	float x2=.0f;
	float y2=.0f;
	int rot=0;
	public final c_TDim m_TDim_new(int xx,int yy,int ww,int hh){
		x=(float)(xx);
		y=(float)(yy);
		w=(float)(ww);
		h=(float)(hh);
		x1=x;
		y1=y;
		// x2,y2 is the far corner; for example, position 10,20 with size 30,40 gives 40,60.
		x2=x+w;
		y2=y+h;
		return this;
	}
	public final c_TDim m_TDim_new2(int xx,int yy,int rot0){
		x=(float)(xx);
		y=(float)(yy);
		rot=rot0;
		return this;
	}
	public final c_TDim m_TDim_new3(){
		return this;
	}
}
