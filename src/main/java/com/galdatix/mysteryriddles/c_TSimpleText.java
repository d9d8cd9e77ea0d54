/*
 * Draws a text label centered on its position, at half alpha when inactive. Its only input
 * handling is the same debug drag as the button: key code 72 over the text picks it up, key code
 * 82 drops it, and p_Update2 ignores the result.
 */
package com.galdatix.mysteryriddles;

class c_TSimpleText extends c_TSimpleGuiObject{
	int m_x=0;
	int m_y=0;
	String m_text="";
	@Override
	public final int p_Draw2(){
		// Saves the current alpha in m_a and halves it, for example 1.0 to 0.5. The saved value is
		// restored after drawing.
		if((m_active)==0){
			m_a=bb_graphics.g_GetAlpha();
			bb_graphics.g_SetAlpha(m_a*0.5f);
		}
		if(m_color!=null){
			bb_graphics.g_SetColor(m_color.r,m_color.g,m_color.b);
		}
		bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[m_fontId]);
		bb_functions.g__DrawText(m_text,(int)((float)(m_x)-bb_functions.g__TextWidth(m_text)/2.0f),(int)((float)(m_y)-bb_functions.g__TextHeight(m_text)/2.0f),1);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		if((m_draged)!=0){
			bb_graphics.g_DrawText(String.valueOf(m_x)+" -  "+String.valueOf(m_y),(float)(m_x),(float)(m_y-30),0.0f,0.0f);
		}
		if((m_active)==0){
			bb_graphics.g_SetAlpha(m_a);
		}
		return 0;
	}
	public final int p_UpdateDebugMode(){
		if((bb_input.g_KeyHit(72))!=0){
			// The pick-up area has no padding, and no font is set here, so the text size comes
			// from whichever font was last set.
			if(AppGlobals.g_mouse.x>=(float)(m_x)-bb_functions.g__TextWidth(m_text)/2.0f && AppGlobals.g_mouse.x<=(float)(m_x)+bb_functions.g__TextWidth(m_text)/2.0f && AppGlobals.g_mouse.y>=(float)(m_y)-bb_functions.g__TextHeight(m_text)/2.0f && AppGlobals.g_mouse.y<=(float)(m_y)+bb_functions.g__TextHeight(m_text)/2.0f){
				m_draged=1;
				m_hx=AppGlobals.g_mouse.x-m_x;
				m_hy=AppGlobals.g_mouse.y-m_y;
			}
		}
		if(((m_draged)!=0) && (bb_input.g_KeyHit(82))!=0){
			m_draged=0;
		}
		if((m_draged)!=0){
			m_x=AppGlobals.g_mouse.x-m_hx;
			m_y=AppGlobals.g_mouse.y-m_hy;
		}else{
			return 0;
		}
		return 1;
	}
	@Override
	public final int p_Update2(){
		if(p_UpdateDebugMode()!=0){
		}
		return 0;
	}
	int m_draged=0;
	float m_a=0.0f;
	int m_hx=0;
	int m_hy=0;
	/**
	 * A font of -1 means font 2. m_visible stays 0, but p_Draw2 never checks it, so the label is
	 * drawn anyway.
	 */
	public final c_TSimpleText m_TSimpleText_new(int t_x,int t_y,String t_text,Color t_color,int t_font){
		super.m_TSimpleGuiObject_new();
		m_x=t_x;
		m_y=t_y;
		m_text=t_text;
		m_draged=0;
		m_color=t_color;
		m_fontId=t_font;
		if(m_fontId==-1){
			m_fontId=2;
		}
		m_active=1;
		return this;
	}
	/**
	 * Only runs the base setup; the label stays inactive with empty text.
	 */
	public final c_TSimpleText m_TSimpleText_new2(){
		super.m_TSimpleGuiObject_new();
		return this;
	}
}
