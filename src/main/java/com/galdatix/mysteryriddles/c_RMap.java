/*
 * Loads the map screen's background and, from the map texture page, the compass, two arrow
 * buttons, two flags, ten stages with two images each, and ten particles. p_Load2 opens the page,
 * allocates m_stage, and then fills the arrays by building image names from loop counters.
 */
package com.galdatix.mysteryriddles;

class c_RMap extends c_Resources{
	TexturePage m_texture=null;
	c_Image m_background=null;
	c_Image[] m_flag=new c_Image[2];
	c_Image[][] m_stage=new c_Image[][] {};
	c_Image m_compass=null;
	c_Image[] m_particle=new c_Image[10];
	public final int p_Load2()
	{
		m_background=bb_graphics.g_LoadImage("gfx/backgrounds/map.jpg",1,c_Image.m_DefaultFlags);
		m_texture=new TexturePage().initTexturePage("gfx/textures","map.xml");
		m_gui=new c_Image[2];
		// Replaces the empty initial array; the loop below writes rows 0 to 9 at columns 0 and 1.
		m_stage=c_Factory3.m_Array2D(10,2);
		m_compass=m_texture.findImage("compass");
		bb_functions.g_MidHandleImage(m_compass);
		m_gui[0]=m_texture.findImage("butL");
		bb_functions.g_MidHandleImage(m_gui[0]);
		m_gui[1]=m_texture.findImage("butR");
		bb_functions.g_MidHandleImage(m_gui[1]);
		m_flag[0]=m_texture.findImage("flaga0");
		m_flag[1]=m_texture.findImage("flaga1");
		for(int t_i=0;t_i<=9;t_i=t_i+1){
			// Names start at 1, so row 0 gets "stage1" and "stage1o", and row 9 gets "stage10" and
			// "stage10o".
			m_stage[t_i][0]=m_texture.findImage("stage"+String.valueOf(t_i+1));
			m_stage[t_i][1]=m_texture.findImage("stage"+String.valueOf(t_i+1)+"o");
		}
		for(int t_i2=0;t_i2<=4;t_i2=t_i2+1){
			m_particle[t_i2]=m_texture.findImage(String.valueOf(t_i2+1));
			bb_functions.g_MidHandleImage(m_particle[t_i2]);
		}
		// Slots 5 to 9 map to "chmura1" to "chmura5" by subtracting 4; for example, slot 7 loads
		// "chmura3".
		for(int t_i3=5;t_i3<=9;t_i3=t_i3+1){
			m_particle[t_i3]=m_texture.findImage("chmura"+String.valueOf(t_i3-4));
			bb_functions.g_MidHandleImage(m_particle[t_i3]);
		}
		return 0;
	}
	public final c_RMap m_RMap_new(){
		super.m_Resources_new();
		return this;
	}
	public c_RMap(){
	}
}
