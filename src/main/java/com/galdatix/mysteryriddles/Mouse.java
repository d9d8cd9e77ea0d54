package com.galdatix.mysteryriddles;

/**
 * Pointer state for one frame, in Autofit's virtual screen coordinates.
 */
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

		this.leftPressed = Input.mouseHit(0);
		this.rightPressed = Input.mouseHit(2);

		// A new touch counts as a left press, so touch and mouse share one path.
		if (Input.touchHit(0) != 0)
			this.leftPressed = 1;

		this.middleHit = Input.mouseHit(3);
		this.middleHold = Input.mouseDown(3);

		this.leftHolded = Input.mouseDown(0);
		if (this.leftHolded == 0)
			this.draging = 0;

		// remember when the current left-button hold started
		if (this.leftHolded != 0) {
			if (this.prevLeftHolded == 0) {
				this.prevLeftHoldedTime = Functions.milliSecs();
				this.prevLeftHolded = 1;
			}
		}
		else
		{
			this.prevLeftHoldedTime = 0;
			this.prevLeftHolded = 0;
		}

		// leftHolded reads 0 on the press frame and while dragging. prevLeftHolded above was
		// already taken from the raw button state.
		if (this.leftPressed != 0) {
			this.leftHolded = 0;
		}

		if (this.draging != 0) {
			this.leftHolded = 0;
		}


		this.px = this.x;
		this.py = this.y;
		this.touching = 0;

		for (g = 0; g < 32; g++) {
			if (Input.touchDown(g) != 0)
				this.touching++;
		}

		this.x = Autofit.vMouseX();
		this.y = Autofit.vMouseY();
		this.x2 = Autofit.vMouseX2();
		this.y2 = Autofit.vMouseY2();

		// sgn*abs gives back the plain difference, previous minus current. px 100 and x 90 give vx
		// 10.
		this.vx = MathUtils.sgn(this.px - this.x) * MathUtils.abs(this.px - this.x);
		this.vy = MathUtils.sgn(this.py - this.y) * MathUtils.abs(this.py - this.y);

		this.tx = this.x;
		this.ty = this.y;
		// A pointer that did not move is parked at -100, off screen.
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
	 * Corners are inclusive on every edge.
	 */
	public final int inRect2(int x1, int y1, int x2, int y2){
		if ((this.x >= x1) && (this.x <= x2) && (this.y >= y1) && (this.y <= y2))
			return 1;
		else
			return 0;
	}

	/**
	 * Edges are inclusive, so the area is w+1 by h+1 pixels.
	 */
	public final int inRect(int x, int y, int w, int h) {
		if ((this.x >= x) && (this.x <= (x + w)) && (this.y >= y) && (this.y <= (y + h)))
			return 1;
		else
			return 0;
	}

}
