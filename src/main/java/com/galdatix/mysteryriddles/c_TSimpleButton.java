/*
 * Manages one clickable GUI element. It is drawn either as an image from a resource table or as
 * centered text, and its press animation level eases toward a target each frame. p_Update2
 * hit-tests the mouse against the image or text bounds, widened by m_adX/m_adY, and sets the
 * target m_dPer to 1 while the button is pressed over. It raises m_clicked on release. p_Draw2
 * eases m_per through p_UpdatePer and renders with the fade style chosen by m_fadeMethod. Debug
 * code lets key code 72 pick up the button and key code 82 drop it; while it is held this way,
 * normal click handling is skipped.
 */
package com.galdatix.mysteryriddles;

class c_TSimpleButton extends c_TSimpleGuiObject{
	c_Resources m_res=null;
	int m_resId=0;
	float m_x=0.0f;
	/**
	 * Moves m_per toward m_dPer by a tenth of the frame delta and clamps so it never overshoots.
	 * For example, m_per 0, m_dPer 1 and delta 3 give 0.3 after one call. Once clamped, the second
	 * test cannot fire.
	 */
	public final int p_UpdatePer(){
		if(m_per>m_dPer){
			m_per-=(bb_MControl.g_deltaRender*0.1f);
			if(m_per<m_dPer){
				m_per=m_dPer;
			}
		}
		if(m_per<m_dPer){
			m_per+=(bb_MControl.g_deltaRender*0.1f);
			if(m_per>m_dPer){
				m_per=m_dPer;
			}
		}
		return 0;
	}
	float m_adX=0.0f;
	float m_y=0.0f;
	float m_adY=0.0f;
	String m_text="";
	/**
	 * m_per is the current animation level and m_dPer its target, which p_Update2 sets to 0 or 1.
	 */
	float m_per=0.0f;
	float m_dPer=0.0f;
	/**
	 * 0 selects scale fade, 1 blend fade and 2 both; any other value draws nothing.
	 */
	int m_fadeMethod=0;
	/**
	 * m_tx/m_ty offset only the drawing, not the hit area used in p_Update2.
	 */
	float m_tx=0.0f;
	float m_ty=0.0f;
	public final int p_DrawWithScaleFade(){
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate(m_x+m_tx,m_y+m_ty);
		// Scale grows linearly with m_per. With m_s 0.1, a fully pressed button (m_per 1) draws at
		// 1.1x, and at m_per 0 it is unscaled.
		bb_graphics.g_Scale(m_per*m_s+1.0f,m_per*m_s+1.0f);
		if(m_res!=null && m_resId>-1){
			bb_graphics.g_DrawImage(m_res.m_gui[m_resId],0.0f,0.0f,0);
		}
		if(m_text.compareTo("")!=0){
			if(m_color!=null){
				bb_graphics.g_SetColor(m_color.r,m_color.g,m_color.b);
			}
			bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[m_fontId]);
			// Text is centered on the translated origin, so it sits over the image centre.
			bb_functions.g__DrawText(m_text,(int)(-bb_functions.g__TextWidth(m_text)/2.0f),(int)(-bb_functions.g__TextHeight(m_text)/2.0f),1);
			// Resets the colour to white so later drawing is not tinted.
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		}
		bb_graphics.g_PopMatrix();
		return 0;
	}
	float m_alpha=0.0f;
	float m_a=0.0f;
	public final int p_DrawWithBlendFade(){
		// Saves the current alpha so the highlight pass can scale it and then restore it.
		m_alpha=bb_graphics.g_GetAlpha();
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate(m_x+m_tx,m_y+m_ty);
		if(m_res!=null && m_resId>-1){
			bb_graphics.g_DrawImage(m_res.m_gui[m_resId],0.0f,0.0f,0);
		}
		// A second copy of the image is drawn with light blending at alpha m_per*m_a*saved alpha,
		// for example 0.5*0.8*1 = 0.4. Blend and alpha are then put back.
		if(m_per>0.0f){
			bb_graphics.g_SetBlend(bb_basics.g_LIGHTBLEND);
			bb_graphics.g_SetAlpha(m_per*m_a*m_alpha);
			if(m_res!=null && m_resId>-1){
				bb_graphics.g_DrawImage(m_res.m_gui[m_resId],0.0f,0.0f,0);
			}
			bb_graphics.g_SetBlend(bb_basics.g_ALPHABLEND);
			bb_graphics.g_SetAlpha(m_alpha);
		}
		if(m_text.compareTo("")!=0){
			if(m_color!=null){
				bb_graphics.g_SetColor(m_color.r,m_color.g,m_color.b);
			}
			bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[m_fontId]);
			bb_functions.g__DrawText(m_text,(int)(-bb_functions.g__TextWidth(m_text)/2.0f),(int)(-bb_functions.g__TextHeight(m_text)/2.0f),1);
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		}
		bb_graphics.g_PopMatrix();
		return 0;
	}
	public final int p_DrawWithBlendAndScaleFade(){
		m_alpha=bb_graphics.g_GetAlpha();
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate(m_x+m_tx,m_y+m_ty);
		bb_graphics.g_Scale(m_per*m_s+1.0f,m_per*m_s+1.0f);
		if(m_res!=null && m_resId>-1){
			bb_graphics.g_DrawImage(m_res.m_gui[m_resId],0.0f,0.0f,0);
		}
		if(m_per>0.0f){
			bb_graphics.g_SetBlend(bb_basics.g_LIGHTBLEND);
			bb_graphics.g_SetAlpha(m_per*m_a*m_alpha);
			if(m_res!=null && m_resId>-1){
				bb_graphics.g_DrawImage(m_res.m_gui[m_resId],0.0f,0.0f,0);
			}
			bb_graphics.g_SetBlend(bb_basics.g_ALPHABLEND);
			bb_graphics.g_SetAlpha(m_alpha);
		}
		if(m_text.compareTo("")!=0){
			if(m_color!=null){
				bb_graphics.g_SetColor(m_color.r,m_color.g,m_color.b);
			}
			bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[m_fontId]);
			bb_functions.g__DrawText(m_text,(int)(-bb_functions.g__TextWidth(m_text)/2.0f),(int)(-bb_functions.g__TextHeight(m_text)/2.0f),1);
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		}
		bb_graphics.g_PopMatrix();
		return 0;
	}
	@Override
	public final int p_Draw2(){
		// While key code 32 is held, outlines the padded hit area. It ignores m_tx/m_ty, and the
		// text size comes from whatever font is currently set.
		if((bb_input.g_KeyDown(32))!=0){
			if(m_res!=null && m_resId>-1){
				bb_graphics.g_DrawRect(m_x-bb_functions.g_ImageWidth(m_res.m_gui[m_resId])/2.0f-m_adX,m_y-bb_functions.g_ImageHeight(m_res.m_gui[m_resId])/2.0f-m_adY,bb_functions.g_ImageWidth(m_res.m_gui[m_resId])+m_adX*2.0f,bb_functions.g_ImageHeight(m_res.m_gui[m_resId])+m_adY*2.0f);
			}else{
				if(m_text.compareTo("")!=0){
					bb_graphics.g_DrawRect(m_x-bb_functions.g__TextWidth(m_text)/2.0f-m_adX,m_y-bb_functions.g__TextHeight(m_text)/2.0f-m_adY,bb_functions.g__TextWidth(m_text)+m_adX*2.0f,bb_functions.g__TextHeight(m_text)+m_adY*2.0f);
				}
			}
		}
		// Runs before the visibility check, so the animation keeps easing while the button is
		// hidden.
		p_UpdatePer();
		if((m_visible)!=0){
			int t_method=m_fadeMethod;
			if(t_method==0){
				p_DrawWithScaleFade();
			}else{
				if(t_method==1){
					p_DrawWithBlendFade();
				}else{
					if(t_method==2){
						p_DrawWithBlendAndScaleFade();
					}
				}
			}
			// While dragged in debug mode, shows the integer position 30 pixels above the button.
			if((m_draged)!=0){
				bb_graphics.g_DrawText(String.valueOf((int)m_x)+" -  "+String.valueOf((int)m_y),m_x+m_tx,m_y+m_ty-30.0f,0.0f,0.0f);
			}
		}
		return 0;
	}
	/**
	 * Extra scale added at full press; see p_DrawWithScaleFade.
	 */
	float m_s=0.0f;
	/**
	 * Returns 1 while the button is being dragged and 0 otherwise; p_Update2 handles clicks only
	 * on 0. The pick-up area has no padding. m_hx/m_hy keep the grab offset so the button does not
	 * jump to the cursor.
	 */
	public final int p_UpdateDebugMode(){
		if((bb_input.g_KeyHit(72))!=0){
			if(m_res!=null && m_resId>-1){
				if(AppGlobals.g_mouse.x>=m_x-bb_functions.g_ImageWidth(m_res.m_gui[m_resId])/2.0f && AppGlobals.g_mouse.x<=m_x+bb_functions.g_ImageWidth(m_res.m_gui[m_resId])/2.0f && AppGlobals.g_mouse.y>=m_y-bb_functions.g_ImageHeight(m_res.m_gui[m_resId])/2.0f && AppGlobals.g_mouse.y<=m_y+bb_functions.g_ImageHeight(m_res.m_gui[m_resId])/2.0f){
					m_draged=1;
					m_hx=(int)(AppGlobals.g_mouse.x-m_x);
					m_hy=(int)(AppGlobals.g_mouse.y-m_y);
				}
			}else{
				if(m_text.compareTo("")!=0){
					if(AppGlobals.g_mouse.x>=m_x-bb_functions.g__TextWidth(m_text)/2.0f && AppGlobals.g_mouse.x<=m_x+bb_functions.g__TextWidth(m_text)/2.0f && AppGlobals.g_mouse.y>=m_y-bb_functions.g__TextHeight(m_text)/2.0f && AppGlobals.g_mouse.y<=m_y+bb_functions.g__TextHeight(m_text)/2.0f){
						m_draged=1;
						m_hx=(int)(AppGlobals.g_mouse.x-m_x);
						m_hy=(int)(AppGlobals.g_mouse.y-m_y);
					}
				}
			}
		}
		if(((m_draged)!=0) && (bb_input.g_KeyHit(82))!=0){
			m_draged=0;
		}
		if((m_draged)!=0){
			m_x=AppGlobals.g_mouse.x-(float)(m_hx);
			m_y=AppGlobals.g_mouse.y-(float)(m_hy);
		}else{
			return 0;
		}
		return 1;
	}
	@Override
	public final int p_Update2(){
		if(p_UpdateDebugMode()==0){
			if((m_active)!=0){
				// Cleared every update, so a click reads as 1 for exactly one update after
				// release.
				m_clicked=0;
				if(m_text.compareTo("")!=0){
					// Sets the font before measuring so the text bounds match the font used to
					// draw.
					bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[m_fontId]);
				}
				if(m_res!=null && m_resId>-1){
					if(AppGlobals.g_mouse.x>=m_x-bb_functions.g_ImageWidth(m_res.m_gui[m_resId])/2.0f-m_adX && AppGlobals.g_mouse.x<=m_x+bb_functions.g_ImageWidth(m_res.m_gui[m_resId])/2.0f+m_adX && AppGlobals.g_mouse.y>=m_y-bb_functions.g_ImageHeight(m_res.m_gui[m_resId])/2.0f-m_adY && AppGlobals.g_mouse.y<=m_y+bb_functions.g_ImageHeight(m_res.m_gui[m_resId])/2.0f+m_adY){
						m_over=1;
					}else{
						m_over=0;
					}
				}else{
					if(m_text.compareTo("")!=0){
						if(AppGlobals.g_mouse.x>=m_x-bb_functions.g__TextWidth(m_text)/2.0f-m_adX && AppGlobals.g_mouse.x<=m_x+bb_functions.g__TextWidth(m_text)/2.0f+m_adX && AppGlobals.g_mouse.y>=m_y-bb_functions.g__TextHeight(m_text)/2.0f-m_adY && AppGlobals.g_mouse.y<=m_y+bb_functions.g__TextHeight(m_text)/2.0f+m_adY){
							m_over=1;
						}else{
							m_over=0;
						}
					}
				}
				// After the mouse is pressed outside the button, m_locked blocks hover until
				// release, so sliding onto the button cannot press it.
				if((m_locked)!=0){
					m_over=0;
				}
				// A click needs the mouse held over the button and then released. Sliding off
				// while holding clears m_pressed and locks the button, so that release does not
				// count.
				if((AppGlobals.g_mouse.leftHolded)!=0){
					if((m_over)!=0){
						m_pressed=1;
						m_dPer=1.0f;
					}else{
						m_locked=1;
						m_pressed=0;
						m_dPer=0.0f;
					}
				}else{
					m_locked=0;
					if((m_pressed)!=0){
						// Plays sound 8 once per completed click.
						AppGlobals.g_globalSound.p_PlayMySound(8,0,1);
						m_clicked=1;
					}
					m_pressed=0;
					m_dPer=0.0f;
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_Clear(){
		m_dPer=0.0f;
		m_over=0;
		m_pressed=0;
		m_clicked=0;
		return 0;
	}
	int m_over=0;
	int m_locked=0;
	int m_pressed=0;
	/**
	 * A font of -1 means font 2, and padding is fixed at 20 on each side. Text-only buttons with
	 * align 1 shift right by half the truncated text width, so t_x becomes the left edge. Align 2
	 * shifts left, making t_x the right edge; for example, a width of 101 gives a shift of 50.
	 * With font 0 no font is set before measuring.
	 */
	public final c_TSimpleButton m_TSimpleButton_new(int t_id,int t_x,int t_y,String t_txt,c_Resources t_res,int t_resId,int t_method,float t_a,float t_s,Color t_color,int t_font,float t_dx,float t_dy,int t_align){
		super.m_TSimpleGuiObject_new();
		m_id=t_id;
		m_x=(float)(t_x);
		m_y=(float)(t_y);
		m_tx=t_dx;
		m_ty=t_dy;
		m_text=t_txt;
		m_clicked=0;
		m_draged=0;
		m_res=t_res;
		m_resId=t_resId;
		m_over=0;
		m_pressed=0;
		m_fadeMethod=t_method;
		m_a=t_a;
		m_s=t_s;
		m_active=1;
		m_visible=1;
		m_adX=0.0f;
		m_adY=0.0f;
		m_adX=20.0f;
		m_adY=20.0f;
		m_color=t_color;
		m_locked=0;
		m_fontId=t_font;
		if(m_fontId==-1){
			m_fontId=2;
		}
		if(m_text.length()!=0 && t_res==null){
			if((m_fontId)!=0){
				bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[m_fontId]);
			}
			if(t_align==1){
				m_x+=(float)((int)(bb_functions.g__TextWidth(m_text)/2.0f));
			}
			if(t_align==2){
				m_x-=(float)((int)(bb_functions.g__TextWidth(m_text)/2.0f));
			}
		}
		return this;
	}
	/**
	 * Debug drag flag and grab offset from the button centre to the mouse.
	 */
	int m_draged=0;
	int m_hx=0;
	int m_hy=0;
	/**
	 * Only runs the base setup, so m_active and m_visible stay 0 and the button neither updates
	 * nor draws until they are set.
	 */
	public final c_TSimpleButton m_TSimpleButton_new2(){
		super.m_TSimpleGuiObject_new();
		return this;
	}
}
