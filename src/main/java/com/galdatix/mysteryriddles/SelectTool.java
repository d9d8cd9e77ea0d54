/*
 * Handles the hand and hammer tool icons on the picross screen. update eases each icon's scale
 * toward 1.15 while the left button is held over it and back to 1 otherwise, and acts on release.
 * In select mode, releasing the hand discovers the board's selected tiles and releasing the hammer
 * breaks them; otherwise the release sets mode to 0 or 1. draw picks images and positions from the
 * select mode and mode, and clear resets the holds, mode and scales.
 */
package com.galdatix.mysteryriddles;

class SelectTool {
	//modes 0 hand 1 hamer
	int		handHolded=0;
	int		hockHolded=0;
	int		mode=0;
	float	handPer=0;
	float	handDPer=0;
	float	hockPer=0;
	float	hockDPer=0;
	public final SelectTool init  () {
		return this;
	}
	public final int clear  () {
		handHolded=0;
		hockHolded=0;
		mode=0;
		handPer=1;
		handDPer=1;
		hockPer=1;
		hockDPer=1;
		return 0;
	}
	public final int draw () {
		if(AppGlobals.g_picrossGame.m_selectMode!=0) {
			if(handHolded!=0) {
				// In select mode both icons sit at x 895 and 978, and the held image (index 1 or
				// 3) replaces the normal one (0 or 2).
				bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_tool[1],895,282,0,handPer,handPer,0);
			} else {
				bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_tool[0],895,282,0,handPer,handPer,0);
			}
			if(hockHolded!=0) {
				bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_tool[3],978,282,0,hockPer,hockPer,0);
			} else {
				bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_tool[2],978,282,0,hockPer,hockPer,0);
			}

		} else {
			// Outside select mode, mode sets the layout: mode 1 draws images 0 and 3 at 895 and
			// 978, and mode 0 draws images 1 and 2 at 840 and 943.
			if(mode!=0) {
				bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_tool[0],895,282,0,handPer,handPer,0);
			} else {
				bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_tool[1],840,282,0,handPer,handPer,0);
			}
			if(mode!=0) {
				bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_tool[3],978,282,0,hockPer,hockPer,0);
			} else {
				bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_tool[2],943,282,0,hockPer,hockPer,0);
			}
		}
		return 0;
	}
	public final int update () {
		if(hockHolded!=0) {
			hockDPer=1.15f;
		} else {
			hockDPer=1;
		}
		if(handHolded!=0) {
			handDPer=1.15f;
		} else {
			handDPer=1;
		}
		hockPer=bb_functions.g_UpdatePer(hockPer,hockDPer,0.03f,-1);
		handPer=bb_functions.g_UpdatePer(handPer,handDPer,0.03f,-1);
		// Holds are tracked only while the gui is unlocked and the board is neither zooming nor
		// moving; otherwise both are cleared, so no release action can fire.
		if(AppGlobals.g_picrossGame.m_guiLock==0 && AppGlobals.g_picrossGame.m_board.zooming==0
				&& AppGlobals.g_picrossGame.m_board.moveing==0) {
			if(AppGlobals.g_mouse.leftHolded!=0) {
				// The hit boxes are x 852 to 926 for the hand and x 944 to 1020 for the hammer,
				// both with y 239 to 313. Dragging off a box while holding drops that hold, so
				// releasing there does nothing.
				if(AppGlobals.g_mouse.x>=852 && AppGlobals.g_mouse.x<=926) {
					if(AppGlobals.g_mouse.y>=239 && AppGlobals.g_mouse.y<=313) {
						handHolded=1;
					} else {
						handHolded=0;
					}
				} else {
					handHolded=0;
				}
				if(AppGlobals.g_mouse.x>=944 && AppGlobals.g_mouse.x<=1020) {
					if(AppGlobals.g_mouse.y>=239 && AppGlobals.g_mouse.y<=313) {
						hockHolded=1;
					} else {
						hockHolded=0;
					}
				} else {
					hockHolded=0;
				}
			} else {
				// With the button up, an action fires only for a tool still held from the previous
				// frame. Both holds are then reset, so each press acts once.
				if(AppGlobals.g_picrossGame.m_selectMode!=0) {
					if(handHolded!=0) {
						AppGlobals.g_picrossGame.m_board.discoverSelectedTiles();
					}
					if(hockHolded!=0)	{
						AppGlobals.g_picrossGame.m_board.breakSelectedTiles();
					}
				} else {
					if(handHolded!=0) {
						mode=0;//hand
					}
					if(hockHolded!=0)	{
						mode=1;//hammer
					}
				}
				hockHolded=0;
				handHolded=0;
			}
		} else {
			hockHolded=0;
			handHolded=0;
		}

		return 0;
	}
}
