/*
 * Keeps a grid of up to 30x30 tiles loaded from a level file, with each cell's number, number
 * colour and solution colour, and drives its per-frame input, zoom, pan and drawing. init
 * allocates the arrays and must run before load. load rebuilds the tiles, blocks the neighbours of
 * zero clues, hands the clue colours to the palette and sizes the board. Each update either plays
 * a slide animation, handles a two-finger pinch or drag, or paints and crosses tiles under a
 * single touch and rechecks which clues are met; draw then renders frame and tiles around the
 * centre dim.x, dim.y. countBestTileSize turns zoom into a tile size, and checkDims and
 * slideToTile start eased slides that updatePushAway plays out.
 */
package com.galdatix.mysteryriddles;

class FillapixBoard
{
	/**
	 * Board centre (x, y) plus full pixel width and height; tile drawing is translated to the
	 * centre.
	 */
	c_TDim dim=null;
	/**
	 * After load only the first rows x cols entries hold tiles and the rest stay null, so every
	 * loop either runs to rows and cols or checks r<rows && c<cols.
	 */
	c_TFillapixTile[][] tiles=new c_TFillapixTile[30][];
	/**
	 * Expected colour per cell, 0 for none, filled by load from the third field of each cell
	 * string.
	 */
	int[][] solution=new int[][]{};
	/**
	 * Only indices 1, 2, 4 and 5 are used, as the left, right, bottom and top limits that
	 * checkDims and slideToTile keep the board within.
	 */
	int[] max=new int[10];
	int rows=0;
	int cols=0;
	/**
	 * gesture is set while two or more touches are down; zooming or moveing is chosen once the
	 * finger spread or the first finger moves more than 25 px.
	 */
	int gesture=0;
	int zooming=0;
	int moveing=0;
	/**
	 * Nonzero while a slide is running; update handles no input until both are 0.
	 */
	int pushAwayX=0;
	int pushAwayY=0;
	/**
	 * Clamped to 0..6; 0 gives tiles of sizes[4], 4 gives sizes[0].
	 */
	float zoom=.0f;
	/**
	 * Runs from 0 to exactly 1.0; reaching 1.0 starts the frame and solution fades.
	 */
	float fadeProgress=.0f;
	float solutionAlpha=.0f;
	float frameFadeAlpha=.0f;
	int holded=0;
	/**
	 * When nonzero, update flags tiles that are coloured where the solution is 0.
	 */
	int blinkTooManyTiles=0;
	int size=0;
	int bestTileSize=0;
	float tileZoomRatio=.0f;
	float nScale=.0f;
	/**
	 * dx1 is the slide start, dx2 its target and perX its 0..1 progress; the dy and perY fields do
	 * the same vertically.
	 */
	float dx2=.0f;
	float dx1=.0f;
	float perX=.0f;
	float dy2=.0f;
	float dy1=.0f;
	float perY=.0f;
	static float wsp;
	static float rNumberH;
	/**
	 * Reference touch points from getTouches, used for the 25 px tests and the zoom delta.
	 */
	float gx1=.0f;
	float gy1=.0f;
	float gx2=.0f;
	float gy2=.0f;
	/**
	 * Stroke mode: 0 none yet, 1 filling or crossing, -1 clearing; the first tile changed in a
	 * stroke sets it.
	 */
	int selecting=0;
	/**
	 * Set by a two-finger gesture; painting stays blocked until the button is released.
	 */
	int lockAfterGesture=0;
	/**
	 * cx, cy is the pinch centre; ix, iy its offset from the board centre in zoom-0 pixels; hx, hy
	 * the pan grab offset.
	 */
	float cx=.0f;
	float cy=.0f;
	float ix=.0f;
	float iy=.0f;
	float hx=.0f;
	float hy=.0f;
	/**
	 * Allocates the 30 tile rows that load fills and sets the limits: x between 10 and 808, y
	 * between 10 and 758.
	 */
	public final FillapixBoard init()
	{
		dim=new c_TDim().m_TDim_new3();
		for(int r=0;r<=29;r=r+1)
		{
			tiles[r]=new c_TFillapixTile[30];
		}
		solution=c_Factory.m_Array2D(30,30);
		max[1]=10;
		max[2]=808;
		max[5]=10;
		max[4]=758;
		return this;
	}
	/**
	 * Snapshots the board into a 30x30x2 array, with [0] the tile colour and [1] the p_GetXes
	 * value; cells outside rows x cols are 0. setData reads the same layout back.
	 */
	public final int[][][] getData()
	{
		int[][][] tab=c_Factory.m_Array3D(30,30,2);
		for(int r=0;r<=29;r=r+1)
		{
			for(int c=0;c<=29;c=c+1)
			{
				if(r<rows && c<cols)
				{
					tab[r][c][0]=tiles[r][c].m_color;
					tab[r][c][1]=tiles[r][c].p_GetXes();
				}else
				{
					tab[r][c][0]=0;
					tab[r][c][1]=0;
				}
			}
		}
		return tab;
	}
	/**
	 * Resets view and animation state and nulls every tile, so load must rebuild tiles before any
	 * are touched. moveing is left at 1, so the next update with fewer than two touches runs
	 * checkDims and slides the board into place.
	 */
	public final int clear()
	{
		gesture=0;
		zooming=0;
		moveing=1;
		pushAwayX=0;
		pushAwayY=0;
		zoom=.0f;
		fadeProgress=.0f;
		solutionAlpha=.0f;
		frameFadeAlpha=.0f;
		holded=0;
		blinkTooManyTiles=0;
		for(int r=0;r<=29;r=r+1)
		{
			for(int c=0;c<=29;c=c+1)
			{
				tiles[r][c]=null;
			}
		}
		return 0;
	}
	/**
	 * Each cell string of row y splits on '|' into three space-separated fields: number and clue
	 * flag, clue colour, solution colour. rows and cols must be at most 30 to fit the arrays.
	 */
	public final int load(final c_TRCMFile file)
	{
		// Read before clear, which leaves rows, cols and size untouched.
		rows=(int)(file.p_getFloat("level::data::dims",0,0));
		cols=(int)(file.p_getFloat("level::data::dims",1,0));
		size=(int)(file.p_getFloat("level::data::size",0,0));
		clear();
		int id=-1;
		int numberColor=1;
		String[] xes=bb_std_lang.emptyStringArray;
		String[] color=bb_std_lang.emptyStringArray;
		String[] solution2=bb_std_lang.emptyStringArray;
		String[] parts=bb_std_lang.emptyStringArray;
		for(int y=0;y<=rows-1;y=y+1)
		{
			for(int x=0;x<=cols-1;x=x+1)
			{
				parts=bb_std_lang.split(file.p_getString("level::tiles::row"+String.valueOf(y),x),"|");
				xes=bb_std_lang.split(parts[0]," ");
				if(bb_std_lang.length(parts)>1)
				{
					color=bb_std_lang.split(parts[1]," ");
				}
				if(bb_std_lang.length(parts)>2)
				{
					solution2=bb_std_lang.split(parts[2]," ");
				}
				// The number in xes[0] counts only when the flag in xes[1] is nonzero; otherwise
				// the tile has no number (-1).
				id=-1;
				if(Integer.parseInt(xes[1].trim())!=0)
				{
					id=Integer.parseInt(xes[0].trim());
				}
				// A missing or empty colour field gives numberColor 0.
				numberColor=0;
				if(bb_std_lang.length(color)!=0 && color[0].compareTo("")!=0)
				{
					numberColor=Integer.parseInt(color[0].trim());
				}
				// solution is written only when a third field was present.
				if(bb_std_lang.length(solution2)!=0)
				{
					if(solution2[0].length()!=0 && solution2[0].compareTo("")!=0)
					{
						solution[y][x]=Integer.parseInt(solution2[0].trim());
					}else
					{
						solution[y][x]=0;
					}
				}
				tiles[y][x]=new c_TFillapixTile().m_TFillapixTile_new(x,y,id,numberColor);
			}
		}
		// A zero clue of colour 1 marks itself and its eight neighbours, clipped to the grid, as
		// absoluteCross; update never paints such tiles and hintDiscoverTile skips them. Here x3
		// steps rows and y3 steps columns.
		for(int y2=0;y2<=rows-1;y2=y2+1)
		{
			for(int x2=0;x2<=cols-1;x2=x2+1)
			{
				if(tiles[y2][x2].m_number==0 && tiles[y2][x2].m_numberColor==1)
				{
					for(int x3=-1;x3<=1;x3=x3+1)
					{
						for(int y3=-1;y3<=1;y3=y3+1)
						{
							if(y2+x3>=0 && y2+x3<=rows-1 && x2+y3>=0 && x2+y3<=cols-1)
							{
								tiles[y2+x3][x2+y3].m_absoluteCross=1;
							}
						}
					}
				}
			}
		}
		// Colour 1 always comes first, then each other clue colour once, in row-major order of
		// first appearance; clues coloured 3, 2, 3 give palette 1, 3, 2.
		c_List15 tmpColors=new c_List15().m_List_new();
		tmpColors.p_AddLast15(1);
		for(int y4=0;y4<=rows-1;y4=y4+1)
		{
			for(int x4=0;x4<=cols-1;x4=x4+1)
			{
				if(tiles[y4][x4].m_number>-1 && tiles[y4][x4].m_numberColor!=0 && !tmpColors.p_Contains(tiles[y4][x4].m_numberColor))
				{
					tmpColors.p_AddLast15(tiles[y4][x4].m_numberColor);
				}
			}
		}
		AppGlobals.g_fillapixGame.m_palette.p_Set5(c_Factory.m_ListToArray(tmpColors));
		// The board starts centred at (420, 384) with tiles of sizes[4], the zoom-0 size.
		dim.x=420.0f;
		dim.y=384.0f;
		dim.w=(float)(cols)*bb_MPicrossGame.g_sizes[4];
		dim.h=(float)(rows)*bb_MPicrossGame.g_sizes[4];
		return 0;
	}
	/**
	 * Zero entries are skipped, so they leave the tile's colour or crosses unchanged rather than
	 * clearing them; call after load so the tiles exist.
	 */
	public final int setData(final int[][][] tab)
	{
		for(int r=0;r<=29;r=r+1)
		{
			for(int c=0;c<=29;c=c+1)
			{
				if(r<rows && c<cols)
				{
					if(tab[r][c][0]!=0)
					{
						tiles[r][c].m_color=tab[r][c][0];
					}
					if(tab[r][c][1]!=0)
					{
						tiles[r][c].p_SetXes(tab[r][c][1]);
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Returns 1 when every tile showing 9 is solved, including when no 9 exists, and 0 at the
	 * first unsolved one.
	 */
	public final int isTutorial9Done()
	{
		for(int r=0;r<=rows-1;r=r+1)
		{
			for(int c=0;c<=cols-1;c=c+1)
			{
				if(tiles[r][c].m_number==9 && tiles[r][c].m_isNumberSolved==0)
				{
					return 0;
				}
			}
		}
		return 1;
	}
	/**
	 * Same test as isTutorial9Done, for clue 6.
	 */
	public final int isTutorial6Done()
	{
		for(int r=0;r<=rows-1;r=r+1)
		{
			for(int c=0;c<=cols-1;c=c+1)
			{
				if(tiles[r][c].m_number==6 && tiles[r][c].m_isNumberSolved==0)
				{
					return 0;
				}
			}
		}
		return 1;
	}
	/**
	 * newZ moves linearly from sizes[4] at zoom 0 to sizes[0] at zoom 4; the nearest sizes entry
	 * wins (ties keep the lower index) and tileZoomRatio stretches it so
	 * sizes[bestTileSize]*tileZoomRatio equals newZ. With sizes[4]=20 and sizes[0]=60, zoom 2
	 * gives 20*(1+2*0.5)=40.
	 */
	public final int countBestTileSize()
	{
		int bs=0;
		float error1=.0f;
		float error2=.0f;
		float newZ=bb_MPicrossGame.g_sizes[4]*(1.0f+(bb_MPicrossGame.g_sizes[0]/bb_MPicrossGame.g_sizes[4]-1.0f)*(zoom/4.0f));
		error1=bb_math.g_Abs2(bb_MPicrossGame.g_sizes[0]-newZ);
		for(int z=1;z<=4;z=z+1)
		{
			error2=bb_math.g_Abs2(bb_MPicrossGame.g_sizes[z]-newZ);
			if(error2<error1)
			{
				error1=bb_math.g_Abs2(bb_MPicrossGame.g_sizes[z]-newZ);
				bs=z;
			}
		}
		bestTileSize=bs;
		tileZoomRatio=newZ/bb_MPicrossGame.g_sizes[bs];
		// Width and height follow the rendered tile size, so checkDims and the touch tests see the
		// zoomed board.
		dim.w=bb_MPicrossGame.g_sizes[bestTileSize]*tileZoomRatio*(float)(cols);
		dim.h=bb_MPicrossGame.g_sizes[bestTileSize]*tileZoomRatio*(float)(rows);
		float tileSize=bb_MPicrossGame.g_sizes[bestTileSize]*tileZoomRatio;
		// nScale grows in proportion to the tile size, by the ratio wsp to rNumberH.
		nScale=wsp*tileSize/rNumberH;
		return 0;
	}
	/**
	 * The frame shows only once updateFade has clamped fadeProgress to exactly 1.0, then gains
	 * 0.05 per render delta up to 1; its alpha is multiplied by the caller's.
	 */
	public final int drawFrame(final float frameAlpha)
	{
		if(fadeProgress==1.0f)
		{
			frameFadeAlpha+=0.05f*bb_MControl.g_deltaRender;
		}
		if(frameFadeAlpha>1.0f)
		{
			frameFadeAlpha=1.0f;
		}
		bb_graphics.g_SetAlpha(frameFadeAlpha*frameAlpha);
		// Drawing is centred on dim.x,dim.y by draw's translate. The edges stretch over length
		// minus 56, leaving 28 px for each corner piece.
		float xStart=-dim.w/2.0f;
		float yStart=-dim.h/2.0f;
		float xLen=dim.w;
		float yLen=dim.h;
		bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_frame2[2],xStart+xLen-1.0f,yStart+28.0f,0.0f,1.0f,(yLen-56.0f)/bb_functions.g_ImageHeight(bb_MPicrossResources.g_rPicross.m_frame2[2]),0);
		bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_frame2[1],xStart-7.0f,yStart+28.0f,0.0f,1.0f,(yLen-56.0f)/bb_functions.g_ImageHeight(bb_MPicrossResources.g_rPicross.m_frame2[1]),0);
		bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_frame2[5],xStart+28.0f,yStart-7.0f,0.0f,(xLen-56.0f)/bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_frame2[5]),1.0f,0);
		bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_frame2[4],xStart+11.0f,yStart+yLen-1.0f,0.0f,(xLen-56.0f)/bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_frame2[4]),1.0f,0);
		// Corner pieces sit at fixed offsets from the board corners, and each ornament is centred
		// on its side.
		bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_frame2[7],xStart-29.0f,yStart-29.0f,0);
		bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_frame2[9],xStart+xLen-54.0f,yStart-29.0f,0);
		bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_frame2[8],xStart-29.0f,yStart+yLen-54.0f,0);
		bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_frame2[10],xStart+xLen-54.0f,yStart+yLen-54.0f,0);
		bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_frameOrnament[5],xStart+xLen/2.0f-bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_frameOrnament[5])/2.0f,yStart-25.0f-4.0f,0);
		bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_frameOrnament[4],xStart+xLen/2.0f-bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_frameOrnament[4])/2.0f,yStart+yLen+5.0f,0);
		bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_frameOrnament[1],xStart-25.0f-4.0f,yStart+yLen/2.0f-bb_functions.g_ImageHeight(bb_MPicrossResources.g_rPicross.m_frameOrnament[1])/2.0f,0);
		bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_frameOrnament[2],xStart+xLen+4.0f,yStart+yLen/2.0f-bb_functions.g_ImageHeight(bb_MPicrossResources.g_rPicross.m_frameOrnament[2])/2.0f,0);
		// Alpha goes back to 1 so later drawing is unaffected.
		bb_graphics.g_SetAlpha(1.0f);
		return 0;
	}
	/**
	 * Recomputes the tile size first so dim.w and dim.h match zoom, then draws inside a
	 * translation to the board centre that PopMatrix undoes.
	 */
	public final int draw(final float alpha)
	{
		countBestTileSize();
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate(dim.x,dim.y);
		drawFrame(alpha);
		for(int r=0;r<=29;r=r+1)
		{
			for(int c=0;c<=29;c=c+1)
			{
				if(r<rows && c<cols)
				{
					tiles[r][c].p_Draw4(alpha,solutionAlpha);
				}
			}
		}
		bb_graphics.g_PopMatrix();
		return 0;
	}
	/**
	 * update calls this when a second finger lands mid-stroke, so a stroke that turns into a pinch
	 * or pan is taken back.
	 */
	public final int undo()
	{
		for(int r=0;r<=rows-1;r=r+1)
		{
			for(int c=0;c<=cols-1;c=c+1)
			{
				tiles[r][c].p_Undo();
			}
		}
		return 0;
	}
	/**
	 * Returns {x, y, flag}: where tile (y, x) will sit once the board slides enough to keep it
	 * half a tile inside the limits, and flag 0 if any slide is running, 1 if none. With
	 * max[2]=808, half tile ds=20, tile x 850 and dim.x 420, dx2 is 358 and tab[0] is 850-62=788.
	 * ds comes from the game's board through AppGlobals.
	 */
	public final float[] slideToTile(int y,int x)
	{
		float[] tab=new float[3];
		tab[0]=tiles[y][x].p_GetDimX();
		tab[1]=tiles[y][x].p_GetDimY();
		float ds=bb_MPicrossGame.g_sizes[AppGlobals.g_fillapixGame.m_board.bestTileSize]*AppGlobals.g_fillapixGame.m_board.tileZoomRatio/2.0f;
		if(tiles[y][x].p_GetDimX()>(float)(max[2])-ds)
		{
			dx2=dim.x+(float)(max[2])-ds-tiles[y][x].p_GetDimX();
			dx1=dim.x;
			pushAwayX=1;
			perX=.0f;
			tab[0]-=dx1-dx2;
		}
		if(tiles[y][x].p_GetDimX()<(float)(max[1])+ds)
		{
			dx2=dim.x+(float)(max[1])+ds-tiles[y][x].p_GetDimX();
			dx1=dim.x;
			pushAwayX=1;
			perX=.0f;
			tab[0]-=dx1-dx2;
		}
		if(tiles[y][x].p_GetDimY()>(float)(max[4])-ds)
		{
			dy2=dim.y+(float)(max[4])-ds-tiles[y][x].p_GetDimY();
			dy1=dim.y;
			pushAwayY=1;
			perY=.0f;
			tab[1]-=dy1-dy2;
		}
		if(tiles[y][x].p_GetDimY()<(float)(max[5])+ds)
		{
			dy2=dim.y+(float)(max[5])+ds-tiles[y][x].p_GetDimY();
			dy1=dim.y;
			pushAwayY=1;
			perY=.0f;
			tab[1]-=dy1-dy2;
		}
		if(pushAwayX!=0 || pushAwayY!=0)
		{
			tab[2]=0.0f;
		}else
		{
			tab[2]=1.0f;
		}
		return tab;
	}
	/**
	 * Returns 1 and stores the row and column in the hint set, locking the mouse, when the held
	 * pointer is over a tile; -1 when held over none; 0 when not held.
	 */
	public final int hintCheckBoardTouch()
	{
		for(int r=0;r<=rows-1;r=r+1)
		{
			for(int c=0;c<=cols-1;c=c+1)
			{
				if(AppGlobals.g_mouse.leftHolded!=0)
				{
					if(tiles[r][c].p_IsOver()!=0)
					{
						AppGlobals.g_fillapixGame.m_hintSet.m_hr=r;
						AppGlobals.g_fillapixGame.m_hintSet.m_hc=c;
						AppGlobals.g_fillapixGame.m_mouseLock=1;
						return 1;
					}
				}
			}
		}
		if(AppGlobals.g_mouse.leftHolded!=0)
		{
			return -1;
		}
		return 0;
	}
	/**
	 * Out-of-range and blocked cells are ignored. Otherwise colours 0..16 are all crossed, then a
	 * nonzero solution colour is painted and its cross removed, leaving only that colour open.
	 */
	public final int hintDiscoverTile(int r,int c)
	{
		if(r>=0 && r<=rows-1 && c>=0 && c<=cols-1 && tiles[r][c].m_absoluteCross==0)
		{
			for(int i=0;i<=16;i=i+1)
			{
				tiles[r][c].m_crosses[i]=1;
			}
			if(solution[r][c]!=0)
			{
				tiles[r][c].m_color=solution[r][c];
				tiles[r][c].m_crosses[solution[r][c]]=0;
			}
		}
		return 0;
	}
	/**
	 * Each running slide advances 0.05 per delta and eases from start to target through g_Sin90;
	 * at progress 1 its flag drops and update handles input again. With delta 1 a slide takes 20
	 * calls.
	 */
	public final int updatePushAway()
	{
		if(pushAwayX!=0)
		{
			perX+=bb_MControl.g_delta*0.05f;
			if(perX>=1.0f)
			{
				perX=1.0f;
				pushAwayX=0;
				dim.x=dx2;
			}
			dim.x=dx1+(dx2-dx1)*bb_functions.g_Sin90(perX);
		}
		if(pushAwayY!=0)
		{
			perY+=bb_MControl.g_delta*0.05f;
			if(perY>=1.0f)
			{
				perY=1.0f;
				pushAwayY=0;
			}
			dim.y=dy1+(dy2-dy1)*bb_functions.g_Sin90(perY);
		}
		return 0;
	}
	/**
	 * Records both touch points as the reference for the 25 px thresholds and for the spread
	 * change.
	 */
	public final int getTouches()
	{
		gx1=AppGlobals.g_mouse.x;
		gy1=AppGlobals.g_mouse.y;
		gx2=AppGlobals.g_mouse.x2;
		gy2=AppGlobals.g_mouse.y2;
		return 0;
	}
	/**
	 * A board wider than the space from max[1] to max[2] slides so neither edge leaves a gap; a
	 * narrower one slides back to x=420. With w=1000 and dim.x=200 the right edge is at 700, short
	 * of 808, so the target is -500+808=308. Height works the same with max[5], max[4] and 384.
	 */
	public final int checkDims()
	{
		if(dim.w>(float)(max[2]-max[1]))
		{
			if(dim.x<-dim.w/2.0f+(float)(max[2]))
			{
				dx2=-dim.w/2.0f+(float)(max[2]);
				dx1=dim.x;
				pushAwayX=1;
				perX=.0f;
			}
			if(dim.x>dim.w/2.0f+(float)(max[1]))
			{
				dx2=dim.w/2.0f+(float)(max[1]);
				dx1=dim.x;
				pushAwayX=1;
				perX=.0f;
			}
		}else
		{
			// This starts a slide even when the board already sits at 420.
			dx2=420.0f;
			dx1=dim.x;
			pushAwayX=1;
			perX=.0f;
		}
		if(dim.h>(float)(max[4]-max[5]))
		{
			if(dim.y<-dim.h/2.0f+(float)(max[4]))
			{
				dy2=-dim.h/2.0f+(float)(max[4]);
				dy1=dim.y;
				pushAwayY=1;
				perY=.0f;
			}
			if(dim.y>dim.h/2.0f+(float)(max[5]))
			{
				dy2=dim.h/2.0f+(float)(max[5]);
				dy1=dim.y;
				pushAwayY=1;
				perY=.0f;
			}
		}else
		{
			dy2=384.0f;
			dy1=dim.y;
			pushAwayY=1;
			perY=.0f;
		}
		return 0;
	}
	/**
	 * A spread change of 100 px moves zoom by 1; the clamp lets zoom pass 4, where newZ goes
	 * beyond sizes[0].
	 */
	public final int applyZoom(final float delta)
	{
		zoom+=delta/100.0f;
		if(zoom<.0f)
		{
			zoom=.0f;
		}
		if(zoom>6.0f)
		{
			zoom=6.0f;
		}
		return 0;
	}
	/**
	 * Each tile begins a new undo record; update calls this on a fresh press inside the board
	 * before the stroke changes any tile.
	 */
	public final int resetUndo()
	{
		for(int r=0;r<=rows-1;r=r+1)
		{
			for(int c=0;c<=cols-1;c=c+1)
			{
				tiles[r][c].p_ResetUndo();
			}
		}
		return 0;
	}
	public final int update()
	{
		// solutionAlpha rises a fixed 0.05 per call, not scaled by delta.
		if(fadeProgress==1.0f)
		{
			solutionAlpha+=0.05f;
		}
		if(solutionAlpha>1.0f)
		{
			solutionAlpha=1.0f;
		}
		if(pushAwayX!=0 || pushAwayY!=0)
		{
			updatePushAway();
		}else
		{
			if(AppGlobals.g_mouse.touching>1)
			{
				// Only on the first frame of a gesture: take reference touches and undo any stroke
				// in progress.
				if(gesture==0)
				{
					getTouches();
					if(selecting!=0)
					{
						undo();
					}
				}
				gesture=1;
				lockAfterGesture=1;
			}else
			{
				// Ending a pan or pinch pulls the board back inside the limits; if that starts a
				// slide, the rest of this call is skipped.
				if(zooming!=0 || moveing!=0)
				{
					checkDims();
				}
				gesture=0;
				zooming=0;
				moveing=0;
				if(pushAwayX!=0 || pushAwayY!=0)
				{
					return 0;
				}
			}
			// An undecided gesture becomes a pinch once the spread changes by more than 25 px,
			// otherwise a pan once the first finger has moved 25 px and is inside the board and
			// left of x=855.
			if(gesture!=0 && zooming==0 && moveing==0)
			{
				AppGlobals.g_fillapixGame.m_guiLock=1;
				if(bb_math.g_Abs2(bb_functions.g_Distance(AppGlobals.g_mouse.x,AppGlobals.g_mouse.y,AppGlobals.g_mouse.x2,AppGlobals.g_mouse.y2)-bb_functions.g_Distance(gx1,gy1,gx2,gy2))>25.0f)
				{
					zooming=1;
					getTouches();
					if(AppGlobals.g_mouse.x<AppGlobals.g_mouse.x2)
					{
						cx=AppGlobals.g_mouse.x+(float)((AppGlobals.g_mouse.x2-AppGlobals.g_mouse.x)/2);
					}else
					{
						cx=AppGlobals.g_mouse.x2+(float)((AppGlobals.g_mouse.x-AppGlobals.g_mouse.x2)/2);
					}
					if(AppGlobals.g_mouse.y<AppGlobals.g_mouse.y2)
					{
						cy=AppGlobals.g_mouse.y+(float)((AppGlobals.g_mouse.y2-AppGlobals.g_mouse.y)/2);
					}else
					{
						cy=AppGlobals.g_mouse.y2+(float)((AppGlobals.g_mouse.y-AppGlobals.g_mouse.y2)/2);
					}
					// Dividing by the current scale factor stores the pinch point in zoom-0
					// pixels, so the same board point can be held under the centre as zoom
					// changes.
					ix=(cx-dim.x)/(1.0f+(bb_MPicrossGame.g_sizes[0]/bb_MPicrossGame.g_sizes[4]-1.0f)*(zoom/4.0f));
					iy=(cy-dim.y)/(1.0f+(bb_MPicrossGame.g_sizes[0]/bb_MPicrossGame.g_sizes[4]-1.0f)*(zoom/4.0f));
				}else
				{
					if(bb_functions.g_Distance(AppGlobals.g_mouse.x,AppGlobals.g_mouse.y,gx1,gy1)>25.0f)
					{
						if(AppGlobals.g_mouse.x>=dim.x-dim.w/2.0f && AppGlobals.g_mouse.x<=dim.x+dim.w/2.0f && AppGlobals.g_mouse.y>=dim.y-dim.h/2.0f && AppGlobals.g_mouse.y<=dim.y+dim.h/2.0f && AppGlobals.g_mouse.x<855)
						{
							hx=(float)(AppGlobals.g_mouse.x)-dim.x;
							hy=(float)(AppGlobals.g_mouse.y)-dim.y;
							moveing=1;
						}
					}
				}
			}else
			{
				if(moveing!=0)
				{
					dim.x=(float)(AppGlobals.g_mouse.x)-hx;
					dim.y=(float)(AppGlobals.g_mouse.y)-hy;
				}else
				{
					if(zooming!=0)
					{
						// Zoom follows the spread change since the last snapshot, and the board
						// moves so the pinch centre stays over the same point; with ix=50, a
						// factor going from 1 to 2 moves dim.x from cx-50 to cx-100. getTouches
						// then resets the reference so each frame applies only the new change.
						applyZoom(bb_functions.g_Distance(AppGlobals.g_mouse.x,AppGlobals.g_mouse.y,AppGlobals.g_mouse.x2,AppGlobals.g_mouse.y2)-bb_functions.g_Distance(gx1,gy1,gx2,gy2));
						dim.x=cx-ix*(1.0f+(bb_MPicrossGame.g_sizes[0]/bb_MPicrossGame.g_sizes[4]-1.0f)*(zoom/4.0f));
						dim.y=cy-iy*(1.0f+(bb_MPicrossGame.g_sizes[0]/bb_MPicrossGame.g_sizes[4]-1.0f)*(zoom/4.0f));
						getTouches();
					}else
					{
						// Release clears the stroke mode and the post-gesture lock.
						if(AppGlobals.g_mouse.leftHolded==0)
						{
							selecting=0;
							lockAfterGesture=0;
						}
						if(lockAfterGesture==0)
						{
							// A press inside the board and left of max[2], before the stroke has a
							// mode, starts a new undo record; this repeats each frame until a tile
							// changes.
							if(AppGlobals.g_mouse.leftHolded!=0 && selecting==0 && AppGlobals.g_mouse.x<(float)(max[2])&& AppGlobals.g_mouse.x>=dim.x-dim.w/2.0f && AppGlobals.g_mouse.x<=dim.x+dim.w/2.0f && AppGlobals.g_mouse.y>=dim.y-dim.h/2.0f && AppGlobals.g_mouse.y<=dim.y+dim.h/2.0f)
							{
								resetUndo();
							}
							for(int r=0;r<=rows-1;r=r+1)
							{
								for(int c=0;c<=cols-1;c=c+1)
								{
									tiles[r][c].p_Update2();
									tiles[r][c].m_blink=0;
									if(blinkTooManyTiles!=0)
									{
										if(tiles[r][c].m_color!=0 && solution[r][c]==0)
										{
											tiles[r][c].m_blink=1;
										}
									}
									// A tile changes at most once per stroke: m_lock is set after
									// the change and fails this test afterwards.
									if(AppGlobals.g_mouse.leftHolded!=0 && AppGlobals.g_fillapixGame.m_boardLock==0 && tiles[r][c].p_IsOver()!=0 && tiles[r][c].m_lock==0)
									{
										// Blocked tiles never change. With a paint tool (id above
										// 1) the tile must be empty or already the active colour,
										// and a numbered tile needs the active colour as its clue
										// colour; tools 0 and 1 skip both colour tests. A tile
										// failing here goes to the next tile without its clue
										// check.
										if(tiles[r][c].m_absoluteCross==0 && (tiles[r][c].m_color==0 || tiles[r][c].m_color==AppGlobals.g_fillapixGame.m_palette.activeColor.id || AppGlobals.g_fillapixGame.m_palette.activeTool.id<=1) && (tiles[r][c].m_number<=-1 || tiles[r][c].m_numberColor==AppGlobals.g_fillapixGame.m_palette.activeColor.id || AppGlobals.g_fillapixGame.m_palette.activeTool.id<=1))
										{
											AppGlobals.g_globalSound.p_PlayMySound(1,0,1);
											// Paint tool: the first tile sets the mode, clearing
											// (-1) if it was coloured and filling (1) otherwise,
											// and later tiles follow it; the active colour's cross
											// is removed in every case.
											if(AppGlobals.g_fillapixGame.m_palette.activeTool.id>1)
											{
												if(selecting>0)
												{
													tiles[r][c].p_SetUndo();
													tiles[r][c].m_color=AppGlobals.g_fillapixGame.m_palette.activeColor.id;
													tiles[r][c].m_crosses[AppGlobals.g_fillapixGame.m_palette.activeColor.id]=0;
												}else
												{
													if(selecting<0)
													{
														tiles[r][c].p_SetUndo();
														tiles[r][c].m_color=0;
														tiles[r][c].m_crosses[AppGlobals.g_fillapixGame.m_palette.activeColor.id]=0;
													}else
													{
														if(tiles[r][c].m_color!=0)
														{
															tiles[r][c].p_SetUndo();
															tiles[r][c].m_color=0;
															tiles[r][c].m_crosses[AppGlobals.g_fillapixGame.m_palette.activeColor.id]=0;
															selecting=-1;
														}else
														{
															tiles[r][c].p_SetUndo();
															tiles[r][c].m_color=AppGlobals.g_fillapixGame.m_palette.activeColor.id;
															tiles[r][c].m_crosses[AppGlobals.g_fillapixGame.m_palette.activeColor.id]=0;
															selecting=1;
														}
													}
												}
											}else
											{
												// Cross tool: the first tile sets the mode, removing
												// crosses (-1) if the active colour was crossed and
												// adding them (1) otherwise; any tile holding the
												// active colour loses it.
												if(selecting>0)
												{
													tiles[r][c].p_SetUndo();
													if(tiles[r][c].m_color==AppGlobals.g_fillapixGame.m_palette.activeColor.id)
													{
														tiles[r][c].m_color=0;
													}
													tiles[r][c].m_crosses[AppGlobals.g_fillapixGame.m_palette.activeColor.id]=1;
												}else
												{
													if(selecting<0)
													{
														tiles[r][c].p_SetUndo();
														if(tiles[r][c].m_color==AppGlobals.g_fillapixGame.m_palette.activeColor.id)
														{
															tiles[r][c].m_color=0;
														}
														tiles[r][c].m_crosses[AppGlobals.g_fillapixGame.m_palette.activeColor.id]=0;
													}else
													{
														if(tiles[r][c].m_crosses[AppGlobals.g_fillapixGame.m_palette.activeColor.id]!=0)
														{
															tiles[r][c].p_SetUndo();
															if(tiles[r][c].m_color==AppGlobals.g_fillapixGame.m_palette.activeColor.id)
															{
																tiles[r][c].m_color=0;
															}
															tiles[r][c].m_crosses[AppGlobals.g_fillapixGame.m_palette.activeColor.id]=0;
															selecting=-1;
														}else
														{
															tiles[r][c].p_SetUndo();
															if(tiles[r][c].m_color==AppGlobals.g_fillapixGame.m_palette.activeColor.id)
															{
																tiles[r][c].m_color=0;
															}
															tiles[r][c].m_crosses[AppGlobals.g_fillapixGame.m_palette.activeColor.id]=1;
															selecting=1;
														}
													}
												}
											}
											tiles[r][c].m_lock=1;
										}else
										{
											// A locked tile under the pointer also skips the number check below
											continue;
										}
									}
									// A clue is solved when exactly m_number cells of its 3x3
									// block, itself included, carry the clue colour; a 3 of colour
									// 2 with three such cells is solved. Clues of number 0 or
									// colour 0 or 1 stay unsolved here.
									tiles[r][c].m_isNumberSolved=0;
									if(tiles[r][c].m_number!=0)
									{
										if(tiles[r][c].m_numberColor>1)
										{
											int counter=0;
											for(int r2=-1;r2<=1;r2=r2+1)
											{
												for(int c2=-1;c2<=1;c2=c2+1)
												{
													if(r+r2>=0 && r+r2<=rows-1 && c+c2>=0 && c+c2<=cols-1 && tiles[r+r2][c+c2].m_color==tiles[r][c].m_numberColor)
													{
														counter+=1;
													}
												}
											}
											if(counter==tiles[r][c].m_number)
											{
												tiles[r][c].m_isNumberSolved=1;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return 0;
	}
	/**
	 * fadeProgress gains 0.01 per delta, 100 calls at delta 1, and is clamped to exactly 1.0,
	 * which drawFrame and update test for equality before starting their fades.
	 */
	public final int updateFade()
	{
		fadeProgress+=0.01f*bb_MControl.g_delta;
		if(fadeProgress>1.0f)
		{
			fadeProgress=1.0f;
			for(int r=0;r<=rows-1;r=r+1)
			{
				for(int c=0;c<=cols-1;c=c+1)
				{
					tiles[r][c].p_UpdateFade2(fadeProgress);
				}
			}
		}else
		{
			for(int r2=0;r2<=rows-1;r2=r2+1)
			{
				for(int c2=0;c2<=cols-1;c2=c2+1)
				{
					tiles[r2][c2].p_UpdateFade2(fadeProgress);
				}
			}
		}
		return 0;
	}
	/**
	 * Inverts the zoom formula of countBestTileSize so the rendered tile size equals sizes[size],
	 * the index read by load; with sizes[4]=20 and sizes[0]=60, a size entry of 40 gives zoom 2.
	 */
	public final int show()
	{
		float viewTileSize=bb_MPicrossGame.g_sizes[size];
		zoom=(viewTileSize/bb_MPicrossGame.g_sizes[4]-1.0f)/(bb_MPicrossGame.g_sizes[0]/bb_MPicrossGame.g_sizes[4]-1.0f)*4.0f;
		countBestTileSize();
		return 0;
	}
}
