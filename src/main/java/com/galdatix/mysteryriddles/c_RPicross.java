/*
 * Loads every image the picross screen uses from the game texture page: buttons in m_gui, window
 * and frame pieces, ornaments, number glyphs, tools, hints, mistake icons, particles, grids, five
 * variants of each tile colour, and overlays. p_Load2 opens the page first, then allocates the
 * inner rows of the jagged arrays before the loops that write into them. Most icons get centred
 * handles. Frame pieces, grids, tiles, wood and overlays keep the handle findImage gives them.
 */
package com.galdatix.mysteryriddles;

class c_RPicross extends c_Resources{
	c_Image m_border=null;
	c_Image[] m_frame1=new c_Image[11];
	c_Image[] m_grid=new c_Image[5];
	c_Image[] m_wood=new c_Image[5];
	/**
	 * Rows are allocated in p_Load2; only rows 1 to 16 receive images, so row 0 holds nulls.
	 */
	c_Image[][] m_tile=new c_Image[17][];
	c_Image[] m_over2=new c_Image[5];
	c_Image[] m_over=new c_Image[5];
	c_Image[] m_numberPR=new c_Image[10];
	c_Image[] m_numberP=new c_Image[10];
	c_Image m_counter=null;
	c_Image m_panel=null;
	c_Image[] m_tool=new c_Image[4];
	c_Image[] m_hint=new c_Image[2];
	c_Image[] m_mistake=new c_Image[5];
	c_Image m_tutorialArrow=null;
	c_Image[] m_particle=new c_Image[7];
	c_Image[] m_frame2=new c_Image[11];
	c_Image[] m_frameOrnament=new c_Image[11];
	c_Image[][] m_numberFR=new c_Image[10][];
	c_Image[] m_dot=new c_Image[5];
	/**
	 * p_Load2 fills only column 0 of each row; columns 1 to 4 stay null.
	 */
	c_Image[][] m_numberF=new c_Image[10][];
	c_Image m_colorsFrame=null;
	c_Image m_colorsSelector=null;
	TexturePage m_texture=null;
	c_Image m_colorsTick=null;
	c_Image[][] m_number=new c_Image[10][];
	c_Image[][] m_numberR=new c_Image[10][];
	public final int p_Load2()
	{
		// Must come first, because every findImage and findImageAdjusted call below reads from
		// this page.
		m_texture=new TexturePage().initTexturePage("gfx/textures","game.xml");
		m_border=m_texture.findImage("border");
		// The border uses a fixed handle at x 240, y 0, the same as the main menu border.
		m_border.p_SetHandle(240.0f,0.0f);
		// Eight buttons, replacing the empty array from the c_Resources constructor.
		m_gui=new c_Image[8];
		m_gui[0]=m_texture.findImage("pause_normal");
		bb_functions.g_MidHandleImage(m_gui[0]);
		m_gui[1]=m_texture.findImage("show_normal");
		bb_functions.g_MidHandleImage(m_gui[1]);
		m_gui[2]=m_texture.findImage("hints");
		bb_functions.g_MidHandleImage(m_gui[2]);
		m_gui[3]=m_texture.findImage("mistakes");
		bb_functions.g_MidHandleImage(m_gui[3]);
		m_gui[4]=m_texture.findImage("undo_icoB");
		bb_functions.g_MidHandleImage(m_gui[4]);
		m_gui[5]=m_texture.findImage("clear");
		bb_functions.g_MidHandleImage(m_gui[5]);
		m_gui[6]=m_texture.findImage("show_normal2");
		bb_functions.g_MidHandleImage(m_gui[6]);
		m_gui[7]=m_texture.findImage("button0");
		bb_functions.g_MidHandleImage(m_gui[7]);
		// Sides and the centre use findImageAdjusted with per-orientation arguments: left and right pass
		// 0,1,0,-2, top and bottom pass 1,0,-2,0. Corners use plain findImage.
		m_frame1[1]=m_texture.findImageAdjusted("okno_l",0,1,0,-2);
		// The m_frame1 layout is 1 "l", 2 "p", 3 "s", 4 "d", 5 "g", and 7 to 10 corners. Slots 0
		// and 6 stay null.
		m_frame1[2]=m_texture.findImageAdjusted("okno_p",0,1,0,-2);
		m_frame1[5]=m_texture.findImageAdjusted("okno_g",1,0,-2,0);
		m_frame1[4]=m_texture.findImageAdjusted("okno_d",1,0,-2,0);
		m_frame1[7]=m_texture.findImage("okno_lg");
		m_frame1[8]=m_texture.findImage("okno_ld");
		m_frame1[9]=m_texture.findImage("okno_pg");
		m_frame1[10]=m_texture.findImage("okno_pd");
		// The centre combines both side offsets, 1,1,-2,-2, which are the left/right and
		// top/bottom arguments merged.
		m_frame1[3]=m_texture.findImageAdjusted("okno_s",1,1,-2,-2);
		// Same slot layout as m_frame1, but without a centre, so slots 0, 3 and 6 stay null.
		m_frame2[1]=m_texture.findImageAdjusted("frame_L",0,1,0,-2);
		m_frame2[2]=m_texture.findImageAdjusted("frame_R",0,1,0,-2);
		m_frame2[5]=m_texture.findImageAdjusted("frame_U",1,0,-2,0);
		m_frame2[4]=m_texture.findImageAdjusted("frame_D",1,0,-2,0);
		m_frame2[7]=m_texture.findImage("frame_LU");
		m_frame2[8]=m_texture.findImage("frame_LD");
		m_frame2[9]=m_texture.findImage("frame_RU");
		m_frame2[10]=m_texture.findImage("frame_RD");
		// Ornaments reuse the side slots 1, 2, 5 and 4 so they line up with m_frame2 indices, and
		// they are fetched unadjusted.
		m_frameOrnament[1]=m_texture.findImage("frame_ornament_l");
		m_frameOrnament[2]=m_texture.findImage("frame_ornament_r");
		m_frameOrnament[5]=m_texture.findImage("frame_ornament_u");
		m_frameOrnament[4]=m_texture.findImage("frame_ornament_d");
		m_panel=m_texture.findImage("panel");
		m_colorsFrame=m_texture.findImage("tileFrame");
		m_colorsSelector=m_texture.findImage("checked");
		m_colorsTick=m_texture.findImage("tick");
		// Inner rows must exist before the tile and number loops below, or those writes would
		// throw NullPointerException.
		for(int t_i=0;t_i<=16;t_i=t_i+1){
			m_tile[t_i]=new c_Image[5];
		}
		for(int t_i2=0;t_i2<=9;t_i2=t_i2+1){
			m_number[t_i2]=new c_Image[5];
		}
		for(int t_i3=0;t_i3<=9;t_i3=t_i3+1){
			m_numberR[t_i3]=new c_Image[5];
		}
		for(int t_i4=0;t_i4<=9;t_i4=t_i4+1){
			m_numberF[t_i4]=new c_Image[5];
			m_numberFR[t_i4]=new c_Image[5];
		}
		// Names "1" to "5" fill slots 0 to 4; slots 5 and 6 of the seven-element array stay null.
		for(int t_i5=0;t_i5<=4;t_i5=t_i5+1){
			m_particle[t_i5]=m_texture.findImage(String.valueOf(t_i5+1));
			bb_functions.g_MidHandleImage(m_particle[t_i5]);
		}
		for(int t_i6=0;t_i6<=4;t_i6=t_i6+1){
			// Unlike the particles, the index equals the name suffix: slot 0 is "m0" and slot 4 is
			// "m4".
			m_mistake[t_i6]=m_texture.findImage("m"+String.valueOf(t_i6));
			bb_functions.g_MidHandleImage(m_mistake[t_i6]);
		}
		m_hint[0]=m_texture.findImage("hint_0");
		bb_functions.g_MidHandleImage(m_hint[0]);
		m_hint[1]=m_texture.findImage("hint_1");
		bb_functions.g_MidHandleImage(m_hint[1]);
		m_counter=m_texture.findImage("counter");
		bb_functions.g_MidHandleImage(m_counter);
		m_tool[0]=m_texture.findImage("reka-normal");
		m_tool[1]=m_texture.findImage("reka-over");
		m_tool[2]=m_texture.findImage("hak-normal");
		m_tool[3]=m_texture.findImage("hak-over");
		// Handles are centred only after all four tool images are fetched.
		for(int t_i7=0;t_i7<=3;t_i7=t_i7+1){
			bb_functions.g_MidHandleImage(m_tool[t_i7]);
		}
		for(int t_i8=0;t_i8<=4;t_i8=t_i8+1){
			// Grid images "grid0" to "grid4" are not mid-handled.
			m_grid[t_i8]=m_texture.findImage("grid"+String.valueOf(t_i8));
		}
		// Only slots 0 and 1 of the five-element array are filled.
		m_dot[0]=m_texture.findImage("point0");
		bb_functions.g_MidHandleImage(m_dot[0]);
		m_dot[1]=m_texture.findImage("pointR0");
		bb_functions.g_MidHandleImage(m_dot[1]);
		for(int t_i9=0;t_i9<=9;t_i9=t_i9+1){
			// For digit 3, this loads "3_0" into m_numberF[3][0] and "fr3" into m_numberFR[3][0].
			m_numberF[t_i9][0]=m_texture.findImage(String.valueOf(t_i9)+"_0");
			bb_functions.g_MidHandleImage(m_numberF[t_i9][0]);
			m_numberFR[t_i9][0]=m_texture.findImage("fr"+String.valueOf(t_i9));
			bb_functions.g_MidHandleImage(m_numberFR[t_i9][0]);
		}
		for(int t_i10=0;t_i10<=9;t_i10=t_i10+1){
			// For digit 3, "n3" goes to m_numberP and "nr3" goes to m_numberPR.
			m_numberP[t_i10]=m_texture.findImage("n"+String.valueOf(t_i10));
			bb_functions.g_MidHandleImage(m_numberP[t_i10]);
			m_numberPR[t_i10]=m_texture.findImage("nr"+String.valueOf(t_i10));
			bb_functions.g_MidHandleImage(m_numberPR[t_i10]);
		}
		// The row index is the colour slot and the column is the name suffix. For example,
		// m_tile[3][2] is "red2".
		for(int t_i11=0;t_i11<=4;t_i11=t_i11+1){
			m_tile[1][t_i11]=m_texture.findImage("blue"+String.valueOf(t_i11));
			m_tile[2][t_i11]=m_texture.findImage("green"+String.valueOf(t_i11));
			m_tile[3][t_i11]=m_texture.findImage("red"+String.valueOf(t_i11));
			m_tile[4][t_i11]=m_texture.findImage("white"+String.valueOf(t_i11));
			m_tile[5][t_i11]=m_texture.findImage("yellow"+String.valueOf(t_i11));
			m_tile[6][t_i11]=m_texture.findImage("orange"+String.valueOf(t_i11));
			m_tile[7][t_i11]=m_texture.findImage("darkGreen"+String.valueOf(t_i11));
			m_tile[8][t_i11]=m_texture.findImage("black"+String.valueOf(t_i11));
			m_tile[9][t_i11]=m_texture.findImage("grey"+String.valueOf(t_i11));
			m_tile[10][t_i11]=m_texture.findImage("purple"+String.valueOf(t_i11));
			m_tile[11][t_i11]=m_texture.findImage("cyan"+String.valueOf(t_i11));
			m_tile[12][t_i11]=m_texture.findImage("brown"+String.valueOf(t_i11));
			m_tile[13][t_i11]=m_texture.findImage("violet"+String.valueOf(t_i11));
			m_tile[14][t_i11]=m_texture.findImage("or"+String.valueOf(t_i11));
			m_tile[15][t_i11]=m_texture.findImage("pur"+String.valueOf(t_i11));
			m_tile[16][t_i11]=m_texture.findImage("x"+String.valueOf(t_i11));
		}
		// Wood images are fetched by name, with the index equal to the suffix.
		m_wood[0]=m_texture.findImage("empty0");
		m_wood[1]=m_texture.findImage("empty1");
		m_wood[2]=m_texture.findImage("empty2");
		m_wood[3]=m_texture.findImage("empty3");
		m_wood[4]=m_texture.findImage("empty4");
		// Index 0 holds the "-50" image and index 4 holds the "-20" one, so the order runs down by
		// the number in the name. m_over2 follows the same order.
		m_over[0]=m_texture.findImage("over-size-50");
		m_over[1]=m_texture.findImage("over-size-36");
		m_over[2]=m_texture.findImage("over-size-30");
		m_over[3]=m_texture.findImage("over-size-24");
		m_over[4]=m_texture.findImage("over-size-20");
		m_over2[0]=m_texture.findImage("over-size-50-2");
		m_over2[1]=m_texture.findImage("over-size-36-2");
		m_over2[2]=m_texture.findImage("over-size-30-2");
		m_over2[3]=m_texture.findImage("over-size-24-2");
		m_over2[4]=m_texture.findImage("over-size-20-2");
		m_tutorialArrow=m_texture.findImage("arrow");
		bb_functions.g_MidHandleImage(m_tutorialArrow);
		return 0;
	}
	public final c_RPicross m_RPicross_new(){
		super.m_Resources_new();
		return this;
	}
	public c_RPicross(){
	}
}
