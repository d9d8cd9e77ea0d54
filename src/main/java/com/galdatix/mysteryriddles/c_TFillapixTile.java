package com.galdatix.mysteryriddles;

/**
 * One cell of the Fillapix board: a painted color, cross marks per palette color, an optional clue
 * number, and blink and fly-in animation. Its geometry comes from the global board's tile size and
 * zoom, with m_r along x and m_c along y. p_IsOver and p_GetDimX/Y use that geometry for hit tests
 * and centers, and p_UpdateFade2 flies m_dim in from off screen. Undo is one level deep: p_SetUndo
 * keeps the first values recorded after p_ResetUndo, and p_Undo restores them. p_Update2 clears
 * m_lock whenever the pointer leaves the cell or the button is released.
 */
class c_TFillapixTile{
	int m_color=0;
	/**
	 * Indexed by palette color id 0..16, as in the activeColor.id lookup in p_Draw4.
	 */
	int[] m_crosses=new int[17];
	int m_number=0;
	int m_numberColor=0;
	/**
	 * Offset of the tile's images inside its cell, not its board position. The constructor parks
	 * it at -3000 and p_UpdateFade2 brings it to 0,0.
	 */
	c_TDim m_dim=null;
	int m_lock=0;
	int m_r=0;
	int m_c=0;
	/**
	 * -1 means no undo value recorded. Each m_prevCrosses entry uses the same convention.
	 */
	int m_prevColor=0;
	int m_blink=0;
	int m_absoluteCross=0;
	int m_isNumberSolved=0;
	/**
	 * Eased toward m_blinkDAlpha on every p_Draw4 call.
	 */
	float m_blinkAlpha=.0f;
	float m_blinkDAlpha=.0f;
	int[] m_prevCrosses=new int[17];
	float m_dx=.0f;
	float m_dy=.0f;
	public final int p_GetXes(){
		// Packs crosses for colors 1..16 into a 16-bit mask, with color k in bit k-1. Slot 0 is
		// not packed. For example, crosses at colors 1 and 3 give 1|4 = 5.
		int t_xes=0;
		for(int t_i=0;t_i<=15;t_i=t_i+1){
			if(this.m_crosses[t_i+1]!=0){
				t_xes=t_xes|(int)Math.pow(2.0,(double)t_i);
			}
		}
		return t_xes;
	}
	public final c_TFillapixTile m_TFillapixTile_new(int t_r,int t_c,int t_number,int t_numberColor){
		// A number of -1 or lower means no clue, since p_Draw4 draws numbers only above -1. Undo
		// slots start empty.
		this.m_number=t_number;
		this.m_numberColor=t_numberColor;
		this.m_dim=(new c_TDim().m_TDim_new3());
		this.m_dim.x=-3000.0f;
		this.m_dim.y=-3000.0f;
		this.m_lock=0;
		this.m_r=t_r;
		this.m_c=t_c;
		this.m_prevColor=-1;
		this.m_blink=0;
		for(int t_i=0;t_i<=16;t_i=t_i+1){
			this.m_prevCrosses[t_i]=-1;
		}
		return this;
	}
	public final c_TFillapixTile m_TFillapixTile_new2(){
		return this;
	}
	public final int p_SetXes(int t_xes){
		// The inverse of p_GetXes: bit i sets crosses[i+1] to 1 or 0. Slot 0 keeps its value, and
		// bits above 15 are ignored.
		for(int t_i=0;t_i<=15;t_i=t_i+1){
			if(((int)Math.pow(2.0,(double)t_i) & t_xes)!=0){
				this.m_crosses[t_i+1]=1;
			}else{
				this.m_crosses[t_i+1]=0;
			}
		}
		return 0;
	}
	public final int p_Draw4(float t_nalpha,float t_nalpha2){
		// Five matrix pushes are matched by five pops, so the caller's transform is restored.
		// t_nalpha fades the wood, tile and crosses, while numbers use t_nalpha*t_nalpha2.
		bb_graphics.g_PushMatrix();
		// Moves the origin back by half the board extent, rows along x and cols along y, so cells
		// are laid out from the board's corner around a centered origin.
		bb_graphics.g_Translate(-bb_MPicrossGame.g_sizes[AppGlobals.g_fillapixGame.m_board.bestTileSize]*AppGlobals.g_fillapixGame.m_board.tileZoomRatio*AppGlobals.g_fillapixGame.m_board.rows/2.0f,-bb_MPicrossGame.g_sizes[AppGlobals.g_fillapixGame.m_board.bestTileSize]*AppGlobals.g_fillapixGame.m_board.tileZoomRatio*AppGlobals.g_fillapixGame.m_board.cols/2.0f);
		bb_graphics.g_PushMatrix();
		// Cell offset: m_r scaled tiles along x and m_c along y.
		bb_graphics.g_Translate(this.m_r*bb_MPicrossGame.g_sizes[AppGlobals.g_fillapixGame.m_board.bestTileSize]*AppGlobals.g_fillapixGame.m_board.tileZoomRatio,this.m_c*bb_MPicrossGame.g_sizes[AppGlobals.g_fillapixGame.m_board.bestTileSize]*AppGlobals.g_fillapixGame.m_board.tileZoomRatio);
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Scale(AppGlobals.g_fillapixGame.m_board.tileZoomRatio,AppGlobals.g_fillapixGame.m_board.tileZoomRatio);
		bb_graphics.g_SetAlpha(t_nalpha);
		bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_wood[AppGlobals.g_fillapixGame.m_board.bestTileSize],this.m_dim.x,this.m_dim.y,0);
		bb_graphics.g_SetAlpha(1.0f);
		if(this.m_color!=0){
			if(AppGlobals.g_fillapixGame.m_palette.activeColor.id!=this.m_color){
				// Painted tiles whose color is not the selected one are drawn at half alpha, but
				// only in game states up to 2 or state 6.
				if(AppGlobals.g_fillapixGame.m_state<=2 || AppGlobals.g_fillapixGame.m_state==6){
					bb_graphics.g_SetAlpha(0.5f);
				}
			}
			bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_tile[PaletteColor.colors[this.m_color].resId][AppGlobals.g_fillapixGame.m_board.bestTileSize],this.m_dim.x,this.m_dim.y,0);
			bb_graphics.g_SetAlpha(1.0f);
		}
		bb_graphics.g_PopMatrix();
		bb_graphics.g_PushMatrix();
		// Numbers use nScale, not the tile zoom, so their offsets are based on g_sizes[0].
		bb_graphics.g_Scale(AppGlobals.g_fillapixGame.m_board.nScale,AppGlobals.g_fillapixGame.m_board.nScale);
		if(this.m_number>-1){
			if(this.m_numberColor!=0){
				// Numbers of an inactive color drop to 30% of the combined alpha.
				if(AppGlobals.g_fillapixGame.m_palette.activeColor.id!=this.m_numberColor){
					bb_graphics.g_SetAlpha(t_nalpha*0.3f*t_nalpha2);
				}else{
					bb_graphics.g_SetAlpha(t_nalpha*t_nalpha2);
				}
				// Only unpainted tiles tint the number with its palette color. On painted tiles it
				// is drawn in the current color.
				if(this.m_color==0){
					bb_graphics.g_SetColor(PaletteColor.colors[this.m_numberColor].r,PaletteColor.colors[this.m_numberColor].g,PaletteColor.colors[this.m_numberColor].b);
				}
				// With retina both supported and enabled, the alternate number and dot images are
				// drawn at half scale, centered by DrawImage2's handle arguments.
				if(AppGlobals.g_fillapixGame.m_retinaSupported!=0 && AppGlobals.g_fillapixGame.m_retinaEnabled!=0){
					bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_numberFR[this.m_number][0],this.m_dim.x+bb_MPicrossGame.g_sizes[0]*0.5f,this.m_dim.y+bb_MPicrossGame.g_sizes[0]*0.5f,0.0f,0.5f,0.5f,0);
					if(this.m_isNumberSolved!=0){
						// The solved dot sits 80% across and 22% down a base-size tile.
						bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_dot[1],this.m_dim.x+bb_MPicrossGame.g_sizes[0]*0.8f,this.m_dim.y+bb_MPicrossGame.g_sizes[0]*0.22f,0.0f,0.5f,0.5f,0);
					}
				}else{
					bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_numberF[this.m_number][0],this.m_dim.x+bb_MPicrossGame.g_sizes[0]*0.5f,this.m_dim.y+bb_MPicrossGame.g_sizes[0]*0.5f,0);
					if(this.m_isNumberSolved!=0){
						bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_dot[0],this.m_dim.x+bb_MPicrossGame.g_sizes[0]*0.8f,this.m_dim.y+bb_MPicrossGame.g_sizes[0]*0.22f,0);
					}
				}
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
				bb_graphics.g_SetAlpha(1.0f);
			}
		}
		bb_graphics.g_PopMatrix();
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Scale(AppGlobals.g_fillapixGame.m_board.tileZoomRatio,AppGlobals.g_fillapixGame.m_board.tileZoomRatio);
		bb_graphics.g_SetAlpha(t_nalpha);
		// A cross for the active color and an absolute cross draw the same color-1 tile image over
		// the cell.
		if(this.m_crosses[AppGlobals.g_fillapixGame.m_palette.activeColor.id]!=0){
			bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_tile[PaletteColor.colors[1].resId][AppGlobals.g_fillapixGame.m_board.bestTileSize],this.m_dim.x,this.m_dim.y,0);
		}
		if(this.m_absoluteCross!=0){
			bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_tile[PaletteColor.colors[1].resId][AppGlobals.g_fillapixGame.m_board.bestTileSize],this.m_dim.x,this.m_dim.y,0);
		}
		bb_graphics.g_SetAlpha(1.0f);
		if(this.m_blink!=0){
			// While m_blink is set, the target flips at the ends, to 1 when alpha is 0 and to 0
			// when alpha is 1, so alpha bounces. Clearing m_blink sets the target to 0 so it fades
			// out.
			if(this.m_blinkAlpha==0.0f){
				this.m_blinkDAlpha=1.0f;
			}
			if(this.m_blinkAlpha==1.0f){
				this.m_blinkDAlpha=0.0f;
			}
		}else{
			this.m_blinkDAlpha=0.0f;
		}
		// Alpha is eased on every draw, but the overlay below appears only in game state 2.
		this.m_blinkAlpha=bb_functions.g_UpdatePer(this.m_blinkAlpha,this.m_blinkDAlpha,0.05f,bb_MControl.g_deltaRender);
		if(this.m_blinkAlpha>0.0f){
			if(AppGlobals.g_fillapixGame.m_state==2){
				bb_graphics.g_SetAlpha(this.m_blinkAlpha);
				bb_graphics.g_SetBlend(bb_basics.g_LIGHTBLEND);
				bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_wood[AppGlobals.g_fillapixGame.m_board.bestTileSize],this.m_dim.x,this.m_dim.y,0);
				// Restores alpha blending so later draws are not lightened.
				bb_graphics.g_SetBlend(bb_basics.g_ALPHABLEND);
				bb_graphics.g_SetAlpha(1.0f);
			}
		}
		bb_graphics.g_PopMatrix();
		bb_graphics.g_PopMatrix();
		bb_graphics.g_PopMatrix();
		return 0;
	}
	public final int p_Undo(){
		// Only values recorded by p_SetUndo are restored, and -1 slots are skipped, so without a
		// snapshot nothing changes. The snapshot stays until p_ResetUndo.
		if(this.m_prevColor!=-1){
			this.m_color=this.m_prevColor;
		}
		for(int t_i=0;t_i<=16;t_i=t_i+1){
			if(this.m_prevCrosses[t_i]!=-1){
				this.m_crosses[t_i]=this.m_prevCrosses[t_i];
			}
		}
		return 0;
	}
	public final float p_GetDimX(){
		// Screen x of the cell center: the board's left edge (center x minus half width), plus m_r
		// scaled tiles, plus half a tile. For example, board x 500, width 300, tile 30 at zoom 1
		// and m_r 2 give 500-150+60+15 = 425.
		return AppGlobals.g_fillapixGame.m_board.dim.x-AppGlobals.g_fillapixGame.m_board.dim.w/2.0f+this.m_r*bb_MPicrossGame.g_sizes[AppGlobals.g_fillapixGame.m_board.bestTileSize]*AppGlobals.g_fillapixGame.m_board.tileZoomRatio+bb_MPicrossGame.g_sizes[AppGlobals.g_fillapixGame.m_board.bestTileSize]*AppGlobals.g_fillapixGame.m_board.tileZoomRatio/2.0f;
	}
	public final float p_GetDimY(){
		// Same as p_GetDimX, using m_c and the board height for y.
		return AppGlobals.g_fillapixGame.m_board.dim.y-AppGlobals.g_fillapixGame.m_board.dim.h/2.0f+this.m_c*bb_MPicrossGame.g_sizes[AppGlobals.g_fillapixGame.m_board.bestTileSize]*AppGlobals.g_fillapixGame.m_board.tileZoomRatio+bb_MPicrossGame.g_sizes[AppGlobals.g_fillapixGame.m_board.bestTileSize]*AppGlobals.g_fillapixGame.m_board.tileZoomRatio/2.0f;
	}
	public final int p_IsOver(){
		// m_dx/m_dy hold the cell's top-left corner on screen and are recomputed on every call.
		this.m_dx=AppGlobals.g_fillapixGame.m_board.dim.x-AppGlobals.g_fillapixGame.m_board.dim.w/2.0f+this.m_r*bb_MPicrossGame.g_sizes[AppGlobals.g_fillapixGame.m_board.bestTileSize]*AppGlobals.g_fillapixGame.m_board.tileZoomRatio;
		this.m_dy=AppGlobals.g_fillapixGame.m_board.dim.y-AppGlobals.g_fillapixGame.m_board.dim.h/2.0f+this.m_c*bb_MPicrossGame.g_sizes[AppGlobals.g_fillapixGame.m_board.bestTileSize]*AppGlobals.g_fillapixGame.m_board.tileZoomRatio;
		// Hits also require x below max[2]. The bounds are inclusive, so a pointer on a shared
		// border counts for both tiles.
		if((AppGlobals.g_mouse.x<AppGlobals.g_fillapixGame.m_board.max[2]) && (AppGlobals.g_mouse.x>=this.m_dx) && (AppGlobals.g_mouse.x<=this.m_dx+bb_MPicrossGame.g_sizes[AppGlobals.g_fillapixGame.m_board.bestTileSize]*AppGlobals.g_fillapixGame.m_board.tileZoomRatio) && (AppGlobals.g_mouse.y>=this.m_dy) && (AppGlobals.g_mouse.y<=this.m_dy+bb_MPicrossGame.g_sizes[AppGlobals.g_fillapixGame.m_board.bestTileSize]*AppGlobals.g_fillapixGame.m_board.tileZoomRatio)){
			return 1;
		}
		return 0;
	}
	public final int p_ResetUndo(){
		this.m_prevColor=-1;
		for(int t_i=0;t_i<=16;t_i=t_i+1){
			this.m_prevCrosses[t_i]=-1;
		}
		return 0;
	}
	public final int p_Update2(){
		// Nothing in this method sets m_lock; it only releases it.
		if(this.p_IsOver()==0){
			this.m_lock=0;
		}
		if(AppGlobals.g_mouse.leftHolded==0){
			this.m_lock=0;
		}
		return 0;
	}
	public final int p_SetUndo(){
		// Records only slots still at -1. Several calls between resets therefore keep the values
		// from before the first change.
		if(this.m_prevColor==-1){
			this.m_prevColor=this.m_color;
		}
		for(int t_i=0;t_i<=16;t_i=t_i+1){
			if(this.m_prevCrosses[t_i]==-1){
				this.m_prevCrosses[t_i]=this.m_crosses[t_i];
			}
		}
		return 0;
	}
	public final int p_UpdateFade2(float t_per){
		// quadratic Bezier from an off-screen start point through a control point to the tile's resting place
		int t_fx=(int)(-500.0f-(float)((this.m_c+1)*(this.m_r+1))/(AppGlobals.g_fillapixGame.m_board.rows*AppGlobals.g_fillapixGame.m_board.cols)*1.0f*2000.0f-this.m_r*bb_MPicrossGame.g_sizes[AppGlobals.g_fillapixGame.m_board.bestTileSize]*AppGlobals.g_fillapixGame.m_board.tileZoomRatio);
		int t_fy=(int)(-500.0f-(float)((this.m_c+1)*(this.m_r+1))/(AppGlobals.g_fillapixGame.m_board.rows*AppGlobals.g_fillapixGame.m_board.cols)*1.0f*2000.0f-this.m_c*bb_MPicrossGame.g_sizes[AppGlobals.g_fillapixGame.m_board.bestTileSize]*AppGlobals.g_fillapixGame.m_board.tileZoomRatio);
		int t_sx=0;
		int t_sy=0;
		// Control point is (1-ratio)*500 minus the cell offset, so a ratio of 0.25 gives 375
		// before the offset. The endpoint t_sx,t_sy is 0,0, the resting place. All points are
		// truncated to int.
		int t_mx=(int)((1.0f-(float)((this.m_c+1)*(this.m_r+1))/(AppGlobals.g_fillapixGame.m_board.rows*AppGlobals.g_fillapixGame.m_board.cols))*1.0f*500.0f-this.m_r*bb_MPicrossGame.g_sizes[AppGlobals.g_fillapixGame.m_board.bestTileSize]*AppGlobals.g_fillapixGame.m_board.tileZoomRatio);
		int t_my=(int)((1.0f-(float)((this.m_c+1)*(this.m_r+1))/(AppGlobals.g_fillapixGame.m_board.rows*AppGlobals.g_fillapixGame.m_board.cols))*1.0f*500.0f-this.m_c*bb_MPicrossGame.g_sizes[AppGlobals.g_fillapixGame.m_board.bestTileSize]*AppGlobals.g_fillapixGame.m_board.tileZoomRatio);
		// Quadratic Bezier B(t) = F + 2t(M-F) + t²(S-2M+F) with t = t_per, which gives F at 0 and
		// S at 1.
		this.m_dim.x=t_fx+2.0f*t_per*(t_mx-t_fx)+t_per*t_per*(t_sx-t_mx*2+t_fx);
		this.m_dim.y=t_fy+2.0f*t_per*(t_my-t_fy)+t_per*t_per*(t_sy-t_my*2+t_fy);
		// At t_per 1 it sets exactly 0,0 rather than relying on the float formula.
		if(t_per==1.0f){
			this.m_dim.x=0.0f;
			this.m_dim.y=0.0f;
		}
		return 0;
	}
}
