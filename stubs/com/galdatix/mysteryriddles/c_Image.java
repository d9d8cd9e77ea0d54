/*
 * Stand-in for the engine's Image class (mojo.graphics Image):
 * one or more frames on a page (a Java2D image shared with the images grabbed from it),
 * a handle (the draw origin), and tinted copies cached for SetColor.
 */
package com.galdatix.mysteryriddles;

import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

class c_Image{
	static int m_DefaultFlags;
	static final int MIDHANDLE=2;

	BufferedImage m_page;
	BufferedImage[] m_frames;
	int[] m_frameX;
	int[] m_frameY;
	int m_width;
	int m_height;
	float m_tx;
	float m_ty;

	// Lays out the frames side by side from (x,y) on the page; the part outside the page is cut off
	final c_Image m_Image_init(BufferedImage t_page,int t_x,int t_y,int t_width,int t_height,int t_nframes,int t_flags){
		if(t_nframes<1){
			t_nframes=1;
		}
		m_page=t_page;
		m_width=t_width;
		m_height=t_height;
		m_frames=new BufferedImage[t_nframes];
		m_frameX=new int[t_nframes];
		m_frameY=new int[t_nframes];
		for(int t_i=0;t_i<t_nframes;t_i=t_i+1){
			int t_fx=t_x+t_i*t_width;
			int t_x0=Math.max(t_fx,0);
			int t_y0=Math.max(t_y,0);
			int t_x1=Math.min(t_fx+t_width,t_page.getWidth());
			int t_y1=Math.min(t_y+t_height,t_page.getHeight());
			m_frameX[t_i]=t_fx;
			m_frameY[t_i]=t_y;
			if(t_x1>t_x0 && t_y1>t_y0){
				m_frames[t_i]=t_page.getSubimage(t_x0,t_y0,t_x1-t_x0,t_y1-t_y0);
			}else{
				m_frames[t_i]=new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB_PRE);
			}
		}
		if((t_flags&MIDHANDLE)!=0){
			p_SetHandle((float)(m_width/2),(float)(m_height/2));
		}
		return this;
	}

	public final int p_Width(){
		return m_width;
	}
	public final int p_Height(){
		return m_height;
	}
	public final int p_SetHandle(float t_tx,float t_ty){
		m_tx=t_tx;
		m_ty=t_ty;
		return 0;
	}
	// Drops the pixels; images grabbed from this one keep the shared page
	public final int p_Discard(){
		m_page=null;
		m_frames=null;
		return 0;
	}
	// A sub-image sharing this image's page, at (x,y) from this image's first frame; its handle starts at (0,0)
	public final c_Image p_GrabImage(int t_x,int t_y,int t_width,int t_height,int t_nframes,int t_flags){
		if(m_page==null){
			return null;
		}
		return (new c_Image()).m_Image_init(m_page,m_frameX[0]+t_x,m_frameY[0]+t_y,t_width,t_height,t_nframes,t_flags);
	}

	// The frame's pixels, or null once discarded
	final BufferedImage frame(int t_frame){
		if(m_frames==null || t_frame<0 || t_frame>=m_frames.length){
			return null;
		}
		return m_frames[t_frame];
	}

	// Left and top offset of the frame's pixels inside the frame (non-zero only when cut by the page edge)
	final int frameLeft(int t_frame){
		return Math.max(m_frameX[t_frame],0)-m_frameX[t_frame];
	}
	final int frameTop(int t_frame){
		return Math.max(m_frameY[t_frame],0)-m_frameY[t_frame];
	}

	// Tinted copies: the colour multiplies each pixel; kept in one cache bounded by pixel count
	record TintKey(c_Image image,int frame,int x,int y,int w,int h,int rgb){}
	static final long TINT_BUDGET=8L*1024*1024;
	static long tintPixels;
	static final LinkedHashMap<TintKey,BufferedImage> tintCache=new LinkedHashMap<TintKey,BufferedImage>(64,0.75f,true);

	static void clearTintCache(){
		tintCache.clear();
		tintPixels=0;
	}

	// The part (x,y,w,h) of a frame's pixels multiplied by the colour rgb (0xRRGGBB)
	final BufferedImage tinted(int t_frame,int t_x,int t_y,int t_w,int t_h,int t_rgb){
		TintKey t_key=new TintKey(this,t_frame,t_x,t_y,t_w,t_h,t_rgb);
		BufferedImage t_img=tintCache.get(t_key);
		if(t_img!=null){
			return t_img;
		}
		BufferedImage t_src=frame(t_frame);
		int[] t_px=t_src.getRGB(t_x,t_y,t_w,t_h,null,0,t_w);
		int t_r=(t_rgb>>16)&255;
		int t_g=(t_rgb>>8)&255;
		int t_b=t_rgb&255;
		for(int t_i=0;t_i<t_px.length;t_i=t_i+1){
			int t_p=t_px[t_i];
			t_px[t_i]=(t_p&0xff000000)|((((t_p>>16)&255)*t_r/255)<<16)|((((t_p>>8)&255)*t_g/255)<<8)|((t_p&255)*t_b/255);
		}
		t_img=new BufferedImage(t_w,t_h,BufferedImage.TYPE_INT_ARGB_PRE);
		t_img.setRGB(0,0,t_w,t_h,t_px,0,t_w);
		tintCache.put(t_key,t_img);
		tintPixels+=(long)t_w*t_h;
		Iterator<Map.Entry<TintKey,BufferedImage>> t_it=tintCache.entrySet().iterator();
		while(tintPixels>TINT_BUDGET && tintCache.size()>1 && t_it.hasNext()){
			Map.Entry<TintKey,BufferedImage> t_e=t_it.next();
			tintPixels-=(long)t_e.getValue().getWidth()*t_e.getValue().getHeight();
			t_it.remove();
		}
		return t_img;
	}
}
