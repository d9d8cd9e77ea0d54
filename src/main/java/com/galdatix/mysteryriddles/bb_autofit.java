/*
 * The mouse and update helpers call through VirtualDisplay.display directly, so that field must be
 * set before they run; the scissor helper instead falls back to device pixels when it is missing.
 */
package com.galdatix.mysteryriddles;

/**
 * Module functions of the virtual display (the class part is VirtualDisplay). The game works in a
 * fixed virtual resolution; these map it onto the device and back. Scissor rectangles are given in
 * virtual coordinates as x, y, width, height and set in device pixels with the display's scale and
 * offset.
 */
class bb_autofit {
	public static int g_SetVirtualDisplay(int t_width, int t_height) {
		(new VirtualDisplay()).initVirtualDisplay(t_width, t_height);
		return 0;
	}

	public static int g_UpdateVirtualDisplay(boolean t_widthToScreen, boolean t_heightToScreen, float t_retinaFactor) {
		VirtualDisplay.display.updateVirtualDisplay(t_widthToScreen, t_heightToScreen, t_retinaFactor);
		return 0;
	}

	public static int g_VMouseX() {
		return VirtualDisplay.display.vMouseX();
	}

	public static int g_VMouseY() {
		return VirtualDisplay.display.vMouseY();
	}

	public static int g_VMouseX2() {
		return VirtualDisplay.display.vMouseX2();
	}

	public static int g_VMouseY2() {
		return VirtualDisplay.display.vMouseY2();
	}

	// Device height over device width: 0.75 for 4:3, smaller for wider screens
	public static float g_DeviceRatio() {
		// Both sizes are cast to float first, so integer division does not truncate the ratio.
		return (float)(bb_app.g_DeviceHeight()) / (float)(bb_app.g_DeviceWidth());
	}

	public static int g__SetScissor(float t_x, float t_y, float t_width, float t_height) {
		VirtualDisplay t_d = VirtualDisplay.display;
		float t_sx = 1.0f;
		float t_sy = 1.0f;
		float t_ox = 0.0f;
		float t_oy = 0.0f;
		// A zero ratio would shrink every rectangle to nothing, so the unscaled mapping is kept
		// instead.
		if (t_d != null && t_d.hr != 0.0f && t_d.vr != 0.0f) {
			t_sx = t_d.hr;
			t_sy = t_d.vr;
			t_ox = t_d.tx;
			t_oy = t_d.ty;
		}
		// Example: with hr and vr 2, tx 0 and ty 64, the virtual rectangle 10, 20, 100, 50 becomes
		// the device rectangle 20, 104, 200, 100.
		bb_graphics.g_SetScissor(t_x * t_sx + t_ox, t_y * t_sy + t_oy, t_width * t_sx, t_height * t_sy);
		return 0;
	}

	// Integer form of g__SetScissor (x, y, width, height); the map frame uses it
	public static int g__SetScissor2(int t_x, int t_y, int t_width, int t_height) {
		return g__SetScissor((float)(t_x), (float)(t_y), (float)(t_width), (float)(t_height));
	}

	// The whole device again
	public static int g__ResetScissor() {
		bb_graphics.g_SetScissor(0.0f, 0.0f, (float)(bb_app.g_DeviceWidth()), (float)(bb_app.g_DeviceHeight()));
		return 0;
	}
}
