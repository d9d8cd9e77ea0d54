/*
 * Stand-in for the engine's graphics module (mojo.graphics):
 * Java2D drawing on the host's 1024x768 back buffer (the device). Images, rectangles,
 * lines and text are drawn through the current matrix, tinted by SetColor, faded by SetAlpha and
 * blended by SetBlend (0 alpha, 1 additive); the scissor is in device pixels.
 */
package com.galdatix.mysteryriddles;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

class bb_graphics{
	static Object g_device;
	static c_GraphicsContext g_context;
	static Object g_renderDevice;
	static int g_setColorEnabled;
	static int g_countTexSwaps;
	static Object g_lastSurface;
	static int g_swapsCount;

	static final int WIDTH=1024;
	static final int HEIGHT=768;
	static final AffineTransform IDENTITY=new AffineTransform();
	// The back buffer (the device) and its Java2D context, opened by the host
	static BufferedImage buffer;
	static Graphics2D canvas;
	static Font textFont=new Font(Font.MONOSPACED,Font.PLAIN,12);

	static void openDevice(){
		if(canvas!=null){
			canvas.dispose();
		}
		buffer=new BufferedImage(WIDTH,HEIGHT,BufferedImage.TYPE_INT_RGB);
		canvas=buffer.createGraphics();
		canvas.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		canvas.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);
		canvas.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		c_Image.clearTintCache();
	}

	// Called by the host before each OnRender: identity matrix, white, alpha 1, blend 0, full scissor
	static void beginRender(){
		if(g_context==null){
			g_context=(new c_GraphicsContext()).m_GraphicsContext_new();
		}
		g_context.m_matrixStack.clear();
		g_context.m_matrix=new AffineTransform();
		g_SetColor(255.0f,255.0f,255.0f);
		g_SetAlpha(1.0f);
		g_SetBlend(0);
		g_SetScissor(0.0f,0.0f,(float)WIDTH,(float)HEIGHT);
	}

	public static c_Image g_LoadImage(String t_path,int t_frameCount,int t_flags){
		BufferedImage t_read;
		try(java.io.InputStream t_in=BBGame.Game().OpenInputStream(t_path)){
			if(t_in==null){
				return null;
			}
			t_read=javax.imageio.ImageIO.read(t_in);
		}catch(java.io.IOException t_e){
			return null;
		}
		if(t_read==null){
			return null;
		}
		BufferedImage t_page=new BufferedImage(t_read.getWidth(),t_read.getHeight(),BufferedImage.TYPE_INT_ARGB_PRE);
		Graphics2D t_g=t_page.createGraphics();
		t_g.setComposite(AlphaComposite.Src);
		t_g.drawImage(t_read,0,0,null);
		t_g.dispose();
		if(t_frameCount<1){
			t_frameCount=1;
		}
		return (new c_Image()).m_Image_init(t_page,0,0,t_page.getWidth()/t_frameCount,t_page.getHeight(),t_frameCount,t_flags);
	}

	public static int g_SetColor(float t_r,float t_g,float t_b){
		g_context.m_color_r=t_r;
		g_context.m_color_g=t_g;
		g_context.m_color_b=t_b;
		return 0;
	}
	public static float[] g_GetColor(){
		return new float[]{g_context.m_color_r,g_context.m_color_g,g_context.m_color_b};
	}
	public static int g_SetAlpha(float t_alpha){
		g_context.m_alpha=t_alpha;
		return 0;
	}
	public static float g_GetAlpha(){
		return g_context.m_alpha;
	}
	public static int g_SetBlend(int t_blend){
		g_context.m_blend=t_blend;
		return 0;
	}
	// Device pixels, not transformed by the matrix
	public static int g_SetScissor(float t_x,float t_y,float t_width,float t_height){
		int t_r=Math.min((int)(t_x+t_width),WIDTH);
		int t_b=Math.min((int)(t_y+t_height),HEIGHT);
		int t_sx=Math.max((int)t_x,0);
		int t_sy=Math.max((int)t_y,0);
		g_context.m_scissor_x=t_sx;
		g_context.m_scissor_y=t_sy;
		g_context.m_scissor_width=Math.max(t_r-t_sx,0);
		g_context.m_scissor_height=Math.max(t_b-t_sy,0);
		canvas.setTransform(IDENTITY);
		canvas.setClip(g_context.m_scissor_x,g_context.m_scissor_y,g_context.m_scissor_width,g_context.m_scissor_height);
		return 0;
	}
	// Clears the device (inside the scissor) to the colour
	public static int g_Cls(float t_r,float t_g,float t_b){
		canvas.setTransform(IDENTITY);
		canvas.setComposite(AlphaComposite.Src);
		canvas.setColor(new Color(clampByte(t_r),clampByte(t_g),clampByte(t_b)));
		canvas.fillRect(0,0,WIDTH,HEIGHT);
		return 0;
	}

	// The matrix calls post-multiply the current matrix (they act in local space)
	public static int g_PushMatrix(){
		g_context.m_matrixStack.push(new AffineTransform(g_context.m_matrix));
		return 0;
	}
	public static int g_PopMatrix(){
		if(!g_context.m_matrixStack.isEmpty()){
			g_context.m_matrix=g_context.m_matrixStack.pop();
		}
		return 0;
	}
	public static int g_Translate(float t_x,float t_y){
		g_context.m_matrix.translate(t_x,t_y);
		return 0;
	}
	public static int g_Scale(float t_x,float t_y){
		g_context.m_matrix.scale(t_x,t_y);
		return 0;
	}
	// Degrees, counter-clockwise on screen
	public static int g_Rotate(float t_angle){
		g_context.m_matrix.rotate(-Math.toRadians(t_angle));
		return 0;
	}

	public static int g_DrawImage(c_Image t_image,float t_x,float t_y,int t_frame){
		AffineTransform t_m=new AffineTransform(g_context.m_matrix);
		t_m.translate(t_x-t_image.m_tx,t_y-t_image.m_ty);
		drawPart(t_image,t_frame,t_m,0,0,t_image.m_width,t_image.m_height);
		return 0;
	}
	// Translate to (x,y), rotate, scale, then offset by the handle: a negative scale mirrors about the handle
	public static int g_DrawImage2(c_Image t_image,float t_x,float t_y,float t_rotation,float t_scaleX,float t_scaleY,int t_frame){
		AffineTransform t_m=new AffineTransform(g_context.m_matrix);
		t_m.translate(t_x,t_y);
		t_m.rotate(-Math.toRadians(t_rotation));
		t_m.scale(t_scaleX,t_scaleY);
		t_m.translate(-t_image.m_tx,-t_image.m_ty);
		drawPart(t_image,t_frame,t_m,0,0,t_image.m_width,t_image.m_height);
		return 0;
	}
	// The rectangle (srcX,srcY,srcW,srcH) of a frame, its top-left at (x,y) less the handle
	public static int g_DrawImageRect(c_Image t_image,float t_x,float t_y,int t_srcX,int t_srcY,int t_srcWidth,int t_srcHeight,int t_frame){
		AffineTransform t_m=new AffineTransform(g_context.m_matrix);
		t_m.translate(t_x-t_image.m_tx-t_srcX,t_y-t_image.m_ty-t_srcY);
		drawPart(t_image,t_frame,t_m,t_srcX,t_srcY,t_srcWidth,t_srcHeight);
		return 0;
	}

	// Draws the part (x,y,w,h) of a frame (frame coordinates) with the transform m of the frame's top-left
	static void drawPart(c_Image t_image,int t_frame,AffineTransform t_m,int t_x,int t_y,int t_w,int t_h){
		BufferedImage t_src=t_image.frame(t_frame);
		if(t_src==null || t_m.getDeterminant()==0.0){
			return;
		}
		// frame coordinates -> pixel coordinates of the (possibly page-cut) frame image
		int t_left=t_image.frameLeft(t_frame);
		int t_top=t_image.frameTop(t_frame);
		int t_x0=Math.max(t_x-t_left,0);
		int t_y0=Math.max(t_y-t_top,0);
		int t_x1=Math.min(t_x+t_w-t_left,t_src.getWidth());
		int t_y1=Math.min(t_y+t_h-t_top,t_src.getHeight());
		if(t_x1<=t_x0 || t_y1<=t_y0){
			return;
		}
		int t_rgb=colorRGB();
		BufferedImage t_img;
		if(t_rgb==0xffffff){
			t_img=(t_x0==0 && t_y0==0 && t_x1==t_src.getWidth() && t_y1==t_src.getHeight())?t_src:t_src.getSubimage(t_x0,t_y0,t_x1-t_x0,t_y1-t_y0);
		}else{
			t_img=t_image.tinted(t_frame,t_x0,t_y0,t_x1-t_x0,t_y1-t_y0,t_rgb);
		}
		AffineTransform t_at=new AffineTransform(t_m);
		t_at.translate(t_x0+t_left,t_y0+t_top);
		canvas.setTransform(t_at);
		canvas.setComposite(composite());
		canvas.drawImage(t_img,0,0,null);
	}

	public static int g_DrawRect(float t_x,float t_y,float t_w,float t_h){
		paintWith(g_context.m_matrix);
		canvas.fill(new Rectangle2D.Float(t_x,t_y,t_w,t_h));
		return 0;
	}
	// A one-pixel line between the transformed end points
	public static int g_DrawLine(float t_x1,float t_y1,float t_x2,float t_y2){
		Point2D t_p1=g_context.m_matrix.transform(new Point2D.Float(t_x1,t_y1),null);
		Point2D t_p2=g_context.m_matrix.transform(new Point2D.Float(t_x2,t_y2),null);
		paintWith(IDENTITY);
		canvas.draw(new Line2D.Double(t_p1,t_p2));
		return 0;
	}
	// The built-in font (a small monospaced one); align 0..1 moves the text left and up by that part of its size
	public static int g_DrawText(String t_text,float t_x,float t_y,float t_xalign,float t_yalign){
		try{
			canvas.setFont(textFont);
			FontMetrics t_fm=canvas.getFontMetrics();
			float t_w=(float)t_fm.stringWidth(t_text);
			float t_h=(float)(t_fm.getAscent()+t_fm.getDescent());
			paintWith(g_context.m_matrix);
			canvas.drawString(t_text,t_x-t_w*t_xalign,t_y-t_h*t_yalign+t_fm.getAscent());
		}catch(RuntimeException|LinkageError|InternalError t_e){
			// no usable font on this machine: the debug text is left out
		}
		return 0;
	}

	static int clampByte(float t_v){
		return t_v<=0.0f?0:(t_v>=255.0f?255:(int)t_v);
	}
	static int colorRGB(){
		return (clampByte(g_context.m_color_r)<<16)|(clampByte(g_context.m_color_g)<<8)|clampByte(g_context.m_color_b);
	}
	// The canvas set to draw through the transform m in the current colour, alpha and blend
	static void paintWith(AffineTransform t_m){
		canvas.setTransform(t_m);
		canvas.setComposite(composite());
		canvas.setColor(new Color(colorRGB()));
	}
	static Composite composite(){
		float t_a=g_context.m_alpha<=0.0f?0.0f:(g_context.m_alpha>=1.0f?1.0f:g_context.m_alpha);
		if(g_context.m_blend==1){
			return new Additive(t_a);
		}
		return AlphaComposite.getInstance(AlphaComposite.SRC_OVER,t_a);
	}

	// Additive blend: destination += source colour * source alpha * alpha
	static final class Additive implements Composite{
		final float m_alpha;
		Additive(float t_alpha){
			m_alpha=t_alpha;
		}
		@Override
		public CompositeContext createContext(ColorModel t_srcCM,ColorModel t_dstCM,RenderingHints t_hints){
			return new AdditiveContext(t_srcCM,t_dstCM,m_alpha);
		}
	}
	static final class AdditiveContext implements CompositeContext{
		final ColorModel m_srcCM;
		final ColorModel m_dstCM;
		final float m_alpha;
		AdditiveContext(ColorModel t_srcCM,ColorModel t_dstCM,float t_alpha){
			m_srcCM=t_srcCM;
			m_dstCM=t_dstCM;
			m_alpha=t_alpha;
		}
		@Override
		public void dispose(){
		}
		static boolean packedInt(ColorModel t_cm,Raster t_r){
			return t_cm.getTransferType()==DataBuffer.TYPE_INT && t_r.getNumDataElements()==1;
		}
		int add(int t_s,int t_d){
			int t_sa=t_s>>>24;
			if(t_sa==0){
				return t_d;
			}
			float t_k=t_sa*m_alpha/255.0f;
			int t_r=Math.min(255,((t_d>>16)&255)+(int)(((t_s>>16)&255)*t_k+0.5f));
			int t_g=Math.min(255,((t_d>>8)&255)+(int)(((t_s>>8)&255)*t_k+0.5f));
			int t_b=Math.min(255,(t_d&255)+(int)((t_s&255)*t_k+0.5f));
			return (t_d&0xff000000)|(t_r<<16)|(t_g<<8)|t_b;
		}
		@Override
		public void compose(Raster t_src,Raster t_dstIn,WritableRaster t_dstOut){
			int t_w=Math.min(t_src.getWidth(),t_dstIn.getWidth());
			int t_h=Math.min(t_src.getHeight(),t_dstIn.getHeight());
			int t_sx=t_src.getMinX(),t_sy=t_src.getMinY();
			int t_dx=t_dstIn.getMinX(),t_dy=t_dstIn.getMinY();
			int t_ox=t_dstOut.getMinX(),t_oy=t_dstOut.getMinY();
			if(packedInt(m_srcCM,t_src) && packedInt(m_dstCM,t_dstIn)){
				int[] t_s=(int[])t_src.getDataElements(t_sx,t_sy,t_w,t_h,null);
				int[] t_d=(int[])t_dstIn.getDataElements(t_dx,t_dy,t_w,t_h,null);
				int[] t_one=new int[1];
				for(int t_i=0;t_i<t_s.length;t_i=t_i+1){
					int t_rgb=add(m_srcCM.getRGB(t_s[t_i]),m_dstCM.getRGB(t_d[t_i]));
					t_d[t_i]=((int[])m_dstCM.getDataElements(t_rgb,t_one))[0];
				}
				t_dstOut.setDataElements(t_ox,t_oy,t_w,t_h,t_d);
				return;
			}
			Object t_sp=null,t_dp=null;
			for(int t_y=0;t_y<t_h;t_y=t_y+1){
				for(int t_x=0;t_x<t_w;t_x=t_x+1){
					t_sp=t_src.getDataElements(t_sx+t_x,t_sy+t_y,t_sp);
					t_dp=t_dstIn.getDataElements(t_dx+t_x,t_dy+t_y,t_dp);
					int t_rgb=add(m_srcCM.getRGB(t_sp),m_dstCM.getRGB(t_dp));
					t_dp=m_dstCM.getDataElements(t_rgb,t_dp);
					t_dstOut.setDataElements(t_ox+t_x,t_oy+t_y,t_dp);
				}
			}
		}
	}
}
