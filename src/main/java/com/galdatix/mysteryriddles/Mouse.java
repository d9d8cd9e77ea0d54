/*
 * Samples pointer and touch input once per frame into fields that other code reads, such as x, y
 * and leftHolded. update must run each frame before those readers, because it overwrites press
 * flags, position and movement.
 */
package com.galdatix.mysteryriddles;

class Mouse {
	int leftPressed;
	int rightPressed;
	int middleHit;
	int middleHold;
	int leftHolded;
	int draging;
	int prevLeftHolded;
	int prevLeftHoldedTime;
	int x;
	int px;
	int y;
	int py;
	int touching;
	int x2;
	int y2;
	int vx;
	int vy;
	int tx;
	int ty;
	int leftPressed2;
	int rightPressed2;
	int leftHolded2;
	int rightHolded;
	int rightHolded2;

	public final Mouse init() {
		return this;
	}

	public final int update() {
		int g;

		this.leftPressed = bb_input.g_MouseHit(0);
		this.rightPressed = bb_input.g_MouseHit(2);

		// A new touch counts as a left press.
		if (bb_input.g_TouchHit(0) != 0)
			this.leftPressed = 1;

		this.middleHit = bb_input.g_MouseHit(3);
		this.middleHold = bb_input.g_MouseDown(3);

		this.leftHolded = bb_input.g_MouseDown(0);
		if (this.leftHolded == 0)
			this.draging = 0;

		// remember when the current left-button hold started
		if (this.leftHolded != 0) {
			if (this.prevLeftHolded == 0) {
				this.prevLeftHoldedTime = bb_functions.g_MilliSecs();
				this.prevLeftHolded = 1;
			}
		}
		else
		{
			this.prevLeftHoldedTime = 0;
			this.prevLeftHolded = 0;
		}

		// On the frame a press registers, and while draging is set, leftHolded reads 0 so hold
		// logic does not fire alongside it.
		if (this.leftPressed != 0) {
			this.leftHolded = 0;
		}

		if (this.draging != 0) {
			this.leftHolded = 0;
		}


		// The previous position is kept so that movement can be measured.
		this.px = this.x;
		this.py = this.y;
		this.touching = 0;

		for (g = 0; g < bb_input.TOUCHES; g++) {
			if (bb_input.g_TouchDown(g) != 0)
				this.touching++;
		}

		this.x = bb_autofit.g_VMouseX();
		this.y = bb_autofit.g_VMouseY();
		this.x2 = bb_autofit.g_VMouseX2();
		this.y2 = bb_autofit.g_VMouseY2();

		// Sgn times Abs returns the plain difference, so vx is positive when the pointer moved
		// left. Example: px 100 and x 90 give 10.
		this.vx = bb_math.g_Sgn(this.px - this.x) * bb_math.g_Abs(this.px - this.x);
		this.vy = bb_math.g_Sgn(this.py - this.y) * bb_math.g_Abs(this.py - this.y);

		this.tx = this.x;
		this.ty = this.y;
		// Without movement, tx and ty move off-screen to -100 so that hit tests on them fail.
		if ((this.vx == 0) && (this.vy == 0)){
			this.tx = -100;
			this.ty = -100;
		}

		this.leftPressed2 = this.leftPressed;
		this.rightPressed2 = this.rightPressed;
		this.leftHolded2 = this.leftHolded;
		this.rightHolded2 = this.rightHolded;

		return 0;
	}

	/**
	 * Takes corner coordinates, inclusive on all edges.
	 */
	public final int inRect2(int x1, int y1, int x2, int y2){
		if ((this.x >= x1) && (this.x <= x2) && (this.y >= y1) && (this.y <= y2))
			return 1;
		else
			return 0;
	}

	/**
	 * Takes origin and size. Edges are inclusive, so the area spans w+1 by h+1 pixels.
	 */
	public final int inRect(int x, int y, int w, int h) {
		if ((this.x >= x) && (this.x <= (x + w)) && (this.y >= y) && (this.y <= (y + h)))
			return 1;
		else
			return 0;
	}

}
