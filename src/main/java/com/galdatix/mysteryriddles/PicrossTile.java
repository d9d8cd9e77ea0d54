/*
 * Models one cell of a picross board: its grid position, its content id and a state that goes from
 * covered (-1) through opening (0) to opened (1). breakTile or discover starts opening; update
 * then waits out a per-tile delay, plays sound, spawns stones, awards points and settles at state
 * 1. draw places the tile relative to AppGlobals.g_picrossGame.m_board, offset by dim, which
 * updateFade moves during the board's entry animation. Selection and the tutorial red light apply
 * only while the tile is covered, because update clears both once state leaves -1.
 */
package com.galdatix.mysteryriddles;

class PicrossTile{

	/**
	 * Set to -1 by init; 0 while the opening plays; 1 once opened.
	 */
	int		state = 0;
	int		row = 0;
	int		col = 0;
	/**
	 * Offset of the tile inside its translated cell. init parks it at -3000 until updateFade
	 * places it.
	 */
	c_TDim	dim = null;
	/**
	 * 0 marks a cell the basic tutorial expects to be broken; a nonzero id indexes m_tile and
	 * marks a cell expected to be discovered.
	 */
	int		id = 0;
	int		over = 0;
	int		soundPlayed = 0;
	int		tutorialLock = 0;
	int		tutorialLight = 0;
	float	lightAlpha = 0.0f;
	float	lightDAlpha = 0.0f;
	int		tutorialRedLight = 0;
	int		selected = 0;
	/**
	 * Progress of the discover animation, 0 to 1 over 400 ms.
	 */
	float	per = 0.0f;
	float	alpha = 0.0f;
	int		overNr = 0;
	/**
	 * Delay in 40 ms steps before update opens the tile; e.g. 3 means 120 ms after waitTimer.
	 */
	int		selectOrder = 0;
	int		waitTimer = 0;
	int		animationTimer = 0;
	/**
	 * 0 after discover, 1 after breakTile; chooses the branch in update.
	 */
	int		mode = 0;
	/**
	 * Millisecs time after which the tutorial light may turn on.
	 */
	int		tutorialLightDelay = 0;
	
	PicrossTile()
	{
		
	}
	
	public final PicrossTile init( int r, int c, int i )
	{
		row = r;
		col = c;
		dim = new c_TDim().m_TDim_new3();
		dim.x = -3000.0f;
		dim.y = -3000.0f;
		id = i;
		state = -1;
		over = 0;
		soundPlayed = 0;
		tutorialLock = 0;
		tutorialLight = 0;
		lightAlpha = 0.0f;
		lightDAlpha = 0.0f;
		tutorialRedLight = 0;
		selected = 0;
		per = 0.0f;
		return this;
	}
	
	public final PicrossTile initEmpty(  )
	{
		return this;
	}
	
	/**
	 * Board left edge plus row times the scaled tile size, plus one g_tSpace gap per full group of
	 * 5 rows; e.g. row 7 gets 7/5 = 1 gap. Rows run along x.
	 */
	public final int getDrawX(  )
	{
		return (int)(AppGlobals.g_picrossGame.m_board.dim.x - AppGlobals.g_picrossGame.m_board.dim.w / 2 + row * bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize] * AppGlobals.g_picrossGame.m_board.tileZoomRatio + row / 5 * bb_MPicrossBoard.g_tSpace);
	}
	
	/**
	 * Truncated to int, so all screen-space tests in draw use whole pixels.
	 */
	public final int getDrawSize(  )
	{
		return (int)(bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize] * AppGlobals.g_picrossGame.m_board.tileZoomRatio);
	}
	
	/**
	 * Same as getDrawX, but columns run along y.
	 */
	public final int getDrawY(  )
	{
		return (int)(AppGlobals.g_picrossGame.m_board.dim.y - AppGlobals.g_picrossGame.m_board.dim.h / 2 + col * bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize] * AppGlobals.g_picrossGame.m_board.tileZoomRatio + col / 5 * bb_MPicrossBoard.g_tSpace);
	}
	
	public final int draw( float fa,int noOver )
	{
		bb_graphics.g_PushMatrix();
		// Shifts the origin back by half the grid width and height, including the (count/5 - 1)
		// group gaps, so the grid is centered on the current transform.
		bb_graphics.g_Translate(-bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize] * AppGlobals.g_picrossGame.m_board.tileZoomRatio * AppGlobals.g_picrossGame.m_board.cols / 2 - (AppGlobals.g_picrossGame.m_board.cols / 5 - 1) * bb_MPicrossBoard.g_tSpace / 2,-bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize] * AppGlobals.g_picrossGame.m_board.tileZoomRatio * AppGlobals.g_picrossGame.m_board.rows / 2 - (AppGlobals.g_picrossGame.m_board.rows / 5 - 1) * bb_MPicrossBoard.g_tSpace / 2);
		bb_graphics.g_PushMatrix();
		// Group gaps are scaled by fa, so they widen as the board fades in.
		bb_graphics.g_Translate(row * bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize] * AppGlobals.g_picrossGame.m_board.tileZoomRatio + (float)(row / 5 * bb_MPicrossBoard.g_tSpace) * fa,col * bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize] * AppGlobals.g_picrossGame.m_board.tileZoomRatio + (float)(col / 5 * bb_MPicrossBoard.g_tSpace) * fa);
		// After this scale, dim and the image coordinates below are in unzoomed tile units.
		bb_graphics.g_Scale(AppGlobals.g_picrossGame.m_board.tileZoomRatio,AppGlobals.g_picrossGame.m_board.tileZoomRatio);
		float oldAlpha = bb_graphics.g_GetAlpha();
		float oa;
		oa=1.0f;
		alpha = oldAlpha;
		// Fade out tiles that lie under the overflowing number sets
		if(c_TPicrossNumberSet.m_ovX < 0.0f){
			if(getDrawX() + getDrawSize() / 2<AppGlobals.g_picrossGame.m_board.dim.x - AppGlobals.g_picrossGame.m_board.dim.w / 2 - c_TPicrossNumberSet.m_ovX){
				// Fades over three tile sizes past the overflow edge; e.g. size 20 and centre 30
				// px past gives 1 - 30/60 = 0.5, then 0.5*0.9+0.1 = 0.55. The 0.1 floor keeps
				// hidden tiles faintly visible.
				oa = 1.0f - (AppGlobals.g_picrossGame.m_board.dim.x - AppGlobals.g_picrossGame.m_board.dim.w / 2 - c_TPicrossNumberSet.m_ovX - (getDrawX() + getDrawSize() / 2)) / (getDrawSize() * 3);
				if(AppGlobals.g_picrossGame.m_board.dim.x - AppGlobals.g_picrossGame.m_board.dim.w / 2 - c_TPicrossNumberSet.m_ovX - (getDrawX() + getDrawSize() / 2)>getDrawSize() * 3){
					oa = 0.0f;
				}
				oa = oa * 0.9f + 0.1f;
				alpha = oa;
			}
		}
		if(c_TPicrossNumberSet.m_ovY < 0.0f){
			if(getDrawY() + getDrawSize() / 2<AppGlobals.g_picrossGame.m_board.dim.y - AppGlobals.g_picrossGame.m_board.dim.h / 2 - c_TPicrossNumberSet.m_ovY){
				float ay = 1.0f - (AppGlobals.g_picrossGame.m_board.dim.y - AppGlobals.g_picrossGame.m_board.dim.h / 2 - c_TPicrossNumberSet.m_ovY - (getDrawY() + getDrawSize() / 2)) / (getDrawSize() * 3);
				if(AppGlobals.g_picrossGame.m_board.dim.y - AppGlobals.g_picrossGame.m_board.dim.h / 2 - c_TPicrossNumberSet.m_ovY - (getDrawY() + getDrawSize() / 2)>getDrawSize() * 3){
					ay = 0.0f;
				}
				ay = ay * 0.9f + 0.1f;
				// oa stays 1 when no x fade applied, so the lower of the two fades wins.
				if(ay < oa){
					alpha = ay;
				}
			}
		}
		// noOver ignores both fades and draws at the caller's alpha.
		if(noOver!=0){
			alpha = oldAlpha;
		}
		// Grid lines at half strength, also scaled by this tile's fa and the board's fa.
		bb_graphics.g_SetAlpha(alpha * fa * 0.5f * AppGlobals.g_picrossGame.m_board.fa);
		bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_grid[AppGlobals.g_picrossGame.m_board.bestTileSize],dim.x,dim.y,0);
		bb_graphics.g_SetAlpha(alpha);
		int currentState = state;
		if(currentState==-1){
			bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_wood[AppGlobals.g_picrossGame.m_board.bestTileSize],dim.x,dim.y,0);
			// Draws a dark overlay only once lightAlpha has reached 0, then clears the flag, so
			// the overlay lasts one frame per request.
			if(tutorialRedLight!=0 && lightAlpha==0.0f){
				tutorialRedLight = 0;
				bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
				bb_graphics.g_SetAlpha(0.5f * alpha);
				bb_graphics.g_DrawRect(dim.x,dim.y,bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize],bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize]);
				bb_graphics.g_SetAlpha(alpha);
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			}
		}else{
			if(currentState==0){
				// Wood stays only until the animation starts moving per.
				if(per==0.0f){
					bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_wood[AppGlobals.g_picrossGame.m_board.bestTileSize],dim.x,dim.y,0);
				}
				if(id > 0){
					// The image fades in with g_Sin90(per). It grows by 0.3*g_Sin180(per) and is
					// shifted up-left by half the growth so it stays centered.
					bb_graphics.g_SetAlpha(bb_functions.g_Sin90(per) * alpha);
					bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_tile[id][AppGlobals.g_picrossGame.m_board.bestTileSize],dim.x-bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_tile[id][AppGlobals.g_picrossGame.m_board.bestTileSize]) / 2.0f * bb_functions.g_Sin180(per) * 0.3f,dim.y-bb_functions.g_ImageHeight(bb_MPicrossResources.g_rPicross.m_tile[id][AppGlobals.g_picrossGame.m_board.bestTileSize]) / 2.0f * bb_functions.g_Sin180(per) * 0.3f,0.0f,(1.0f + bb_functions.g_Sin180(per) * 0.3f),(1.0f + bb_functions.g_Sin180(per) * 0.3f),0);
					bb_graphics.g_SetAlpha(alpha);
				}
			}else{
				if(currentState==1){
					if(id > 0){
						bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_tile[id][AppGlobals.g_picrossGame.m_board.bestTileSize],dim.x,dim.y,0);
					}
				}
			}
		}
		// Early exit still pops both matrices and restores alpha, but skips hover, selection and
		// light drawing.
		if(noOver!=0){
			bb_graphics.g_PopMatrix();
			bb_graphics.g_PopMatrix();
			bb_graphics.g_SetAlpha(oldAlpha);
			return 0;
		}
		if(over!=0 || selected!=0){
			// m_over2 is used while the select tool is active in selectMode 0; both branches
			// center with m_over's size.
			if(AppGlobals.g_picrossGame.m_selectTool.mode!=0 && AppGlobals.g_picrossGame.m_selectMode==0){
				bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_over2[AppGlobals.g_picrossGame.m_board.bestTileSize],dim.x + bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize] / 2.0f - bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_over[AppGlobals.g_picrossGame.m_board.bestTileSize]) / 2.0f,dim.y + bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize] / 2.0f - bb_functions.g_ImageHeight(bb_MPicrossResources.g_rPicross.m_over[AppGlobals.g_picrossGame.m_board.bestTileSize]) / 2.0f,0);
			}else{
				bb_graphics.g_DrawImage(bb_MPicrossResources.g_rPicross.m_over[AppGlobals.g_picrossGame.m_board.bestTileSize],dim.x + bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize] / 2.0f - bb_functions.g_ImageWidth(bb_MPicrossResources.g_rPicross.m_over[AppGlobals.g_picrossGame.m_board.bestTileSize]) / 2.0f,dim.y + bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize] / 2.0f - bb_functions.g_ImageHeight(bb_MPicrossResources.g_rPicross.m_over[AppGlobals.g_picrossGame.m_board.bestTileSize]) / 2.0f,0);
			}
		}
		if(selected!=0){
			bb_graphics.g_SetAlpha(0.3f * alpha);
			// Yellow marks the hovered tile when the board's firstOverSelected is set; other
			// selected tiles are cyan.
			if(over!=0 && AppGlobals.g_picrossGame.m_board.firstOverSelected!=0){
				bb_graphics.g_SetColor(255.0f,255.0f,0.0f);
			}else{
				bb_graphics.g_SetColor(0.0f,255.0f,255.0f);
			}
			bb_graphics.g_DrawRect(dim.x,dim.y,bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize],bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize]);
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			bb_graphics.g_SetAlpha(alpha);
		}
		// The red highlight is drawn twice, once with alpha blend and once with g_LIGHTBLEND.
		// Afterwards alpha, blend and colour go back to 1, alpha blend and white.
		if(lightAlpha>0.0f){
			bb_graphics.g_SetBlend(bb_basics.g_ALPHABLEND);
			bb_graphics.g_SetAlpha(lightAlpha * 0.4f * alpha);
			bb_graphics.g_SetColor(165.0f,0.0f,0.0f);
			bb_graphics.g_DrawRect(dim.x,dim.y,bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize],bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize]);
			bb_graphics.g_SetBlend(bb_basics.g_LIGHTBLEND);
			bb_graphics.g_SetColor(255.0f,0.0f,0.0f);
			bb_graphics.g_DrawRect(dim.x,dim.y,bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize],bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize]);
			bb_graphics.g_SetAlpha(1.0f);
			bb_graphics.g_SetBlend(bb_basics.g_ALPHABLEND);
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		}
		bb_graphics.g_PopMatrix();
		bb_graphics.g_PopMatrix();
		bb_graphics.g_SetAlpha(oldAlpha);
		return 0;
	}
	
	public final int selectTile(  )
	{
		// Only covered tiles toggle. overNr becomes selectOrder, so the opening delays follow the
		// order tiles were selected.
		if(state==-1){
			if(selected!=0){
				selected = 0;
			}else{
				selected = 1;
				selectOrder = overNr;
			}
		}
		return 0;
	}
	
	public final int breakTile(  )
	{
		// In the basic tutorial, breaking a nonzero id shows tip 1 and leaves the tile untouched.
		if(AppGlobals.g_tutorial.isBasicTutorial()!=0){
			if(id!=0){
				AppGlobals.g_tutorial.showBadMoveTip(1);
				return 0;
			}
			AppGlobals.g_tutorial.hideBadMoveTip();
		}
		state = 0;
		waitTimer = bb_app.g_Millisecs();
		// -1 tells update to start the animation clock on its first frame after the delay.
		animationTimer = -1;
		per = 0.0f;
		mode = 1;
		return 0;
	}
	
	public final int discover(  )
	{
		// Mirrors breakTile: in the tutorial, discovering id 0 is refused with tip 0.
		if(AppGlobals.g_tutorial.isBasicTutorial()!=0){
			if(id==0){
				AppGlobals.g_tutorial.showBadMoveTip(0);
				return 0;
			}
			AppGlobals.g_tutorial.hideBadMoveTip();
		}
		state = 0;
		waitTimer = bb_app.g_Millisecs();
		animationTimer = -1;
		per = 0.0f;
		mode = 0;
		return 0;
	}
	
	public final int update(  )
	{
		// Nothing happens until selectOrder*40 ms have passed since breakTile or discover.
		if(state==0 && bb_app.g_Millisecs() - waitTimer>selectOrder * 40){
			if(mode == 0){
				// soundPlayed is only reset by init, so the sound plays once per tile.
				if(soundPlayed==0){
					// Discovering an id-0 cell resolves at once with a stone and no points, though
					// per still advances on this call.
					if(id == 0){
						AppGlobals.g_globalSound.p_PlayMySound(2,0,1);
						Stone.createStone(AppGlobals.g_picrossGame.m_board.bestTileSize,getDrawX() + getDrawSize() / 2,getDrawY() + getDrawSize() / 2);
						state = 1;
					}else{
						AppGlobals.g_globalSound.p_PlayMySound(1,0,1);
					}
					soundPlayed = 1;
				}
				if(animationTimer<0){
					animationTimer = bb_app.g_Millisecs();
				}
				// e.g. 200 ms into the animation gives per = 0.5.
				per = (float)(bb_app.g_Millisecs() - animationTimer) / 400.0f;
				// Clamps at 1. The 25 points go only to a nonzero id, i.e. when discover matched
				// the content.
				if(per > 1.0f){
					per=1.0f;
					state=1;
					if(id != 0){
						AppGlobals.g_picrossGame.p_AddPoints(25);
					}
				}
			}else{
				// Break mode resolves in one call. Points go only when an id-0 cell was broken;
				// breaking a nonzero id spawns a stone instead.
				if(id != 0){
					Stone.createStone(AppGlobals.g_picrossGame.m_board.bestTileSize,getDrawX() + getDrawSize() / 2,getDrawY() + getDrawSize() / 2);
					AppGlobals.g_globalSound.p_PlayMySound(2,0,1);
				}else{
					AppGlobals.g_picrossGame.p_AddPoints(25);
					AppGlobals.g_globalSound.p_PlayMySound(1,0,1);
				}
				state=1;
			}
		}
		if(state!=-1){
			tutorialLight = 0;
		}
		// The light target is 1 only while tutorialLight is set and its delay has passed;
		// lightAlpha follows it through g_UpdatePer.
		if(tutorialLight!=0 && bb_app.g_Millisecs() > tutorialLightDelay){
			lightDAlpha = 1.0f;
		}else{
			lightDAlpha = 0.0f;
		}
		lightAlpha = bb_functions.g_UpdatePer(lightAlpha,lightDAlpha,0.05f,-1.0f);
		if(state!=-1){
			selected = 0;
		}
		return 0;
	}
	
	// Moves the tile along a quadratic Bezier curve from off-screen to its place
	public final int updateFade( float fa )
	{
		// The start point moves further out with (col+1)*(row+1)/(rows*cols). On a 10x10 board it
		// is -520 for the first tile and -2500 for the last. Subtracting the row offset cancels
		// draw's inner translate.
		int ax = (int)(-500.0f - (float)((col + 1) * (row + 1)) / (AppGlobals.g_picrossGame.m_board.rows * AppGlobals.g_picrossGame.m_board.cols) * 1.0f * 2000.0f - row * bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize] * AppGlobals.g_picrossGame.m_board.tileZoomRatio);
		int ay = (int)(-500.0f - (float)((col + 1) * (row + 1)) / (AppGlobals.g_picrossGame.m_board.rows * AppGlobals.g_picrossGame.m_board.cols) * 1.0f * 2000.0f - col * bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize] * AppGlobals.g_picrossGame.m_board.tileZoomRatio);
		int bx = 0;
		int by = 0;
		// The control point shrinks with the same ratio, from about 500 toward 0. The end point
		// (bx, by) is the tile's resting offset 0.
		int mx = (int)((1.0f - (float)((col + 1) * (row + 1)) / (AppGlobals.g_picrossGame.m_board.rows * AppGlobals.g_picrossGame.m_board.cols)) * 1.0f * 500.0f - row * bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize] * AppGlobals.g_picrossGame.m_board.tileZoomRatio);
		int my = (int)((1.0f - (float)((col + 1) * (row + 1)) / (AppGlobals.g_picrossGame.m_board.rows * AppGlobals.g_picrossGame.m_board.cols)) * 1.0f * 500.0f - col * bb_MPicrossGame.g_sizes[AppGlobals.g_picrossGame.m_board.bestTileSize] * AppGlobals.g_picrossGame.m_board.tileZoomRatio);
		dim.x = ax + 2.0f * fa * (mx - ax) + fa * fa * (bx - mx * 2 + ax);
		dim.y = ay + 2.0f * fa * (my - ay) + fa * fa * (by - my * 2 + ay);
		// Snaps exactly to rest at the end, dropping any float or int rounding.
		if(fa==1.0f){
			dim.x = 0.0f;
			dim.y = 0.0f;
		}
		return 0;
	}
	
	public final int breakSilent(  )
	{
		// Opens the tile with no delay, animation, sound, stones or points.
		state = 1;
		tutorialLight = 0;
		return 0;
	}
	
}
