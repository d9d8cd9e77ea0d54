/*
 * Stand-in for the engine's graphics context (mojo.graphics GraphicsContext):
 * the drawing state that bb_graphics reads and sets (colour, alpha, blend, the
 * current matrix and its stack, the scissor).
 */
package com.galdatix.mysteryriddles;

import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;

class c_GraphicsContext{
	float m_color_r=255.0f;
	float m_color_g=255.0f;
	float m_color_b=255.0f;
	float m_alpha=1.0f;
	int m_blend=0;
	AffineTransform m_matrix=new AffineTransform();
	ArrayDeque<AffineTransform> m_matrixStack=new ArrayDeque<AffineTransform>();
	int m_scissor_x=0;
	int m_scissor_y=0;
	int m_scissor_width=bb_graphics.WIDTH;
	int m_scissor_height=bb_graphics.HEIGHT;

	public final c_GraphicsContext m_GraphicsContext_new(){
		return this;
	}
}
