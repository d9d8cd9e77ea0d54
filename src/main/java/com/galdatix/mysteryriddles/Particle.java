/*
 * Holds one animated sprite that moves along a curve and fades, scales and rotates between start
 * and target values over its lifetime. Callers fill it with the long init overload, which records
 * bornTime. update then waits delayTime milliseconds, marks the particle started, and recomputes
 * per as the elapsed fraction of lifeTime, from which the animated fields are derived. draw shows
 * nothing until started, and per reaching 1 means the particle is finished.
 */
package com.galdatix.mysteryriddles;

class Particle {

	c_Image image = null;
	int r = 0, g = 0, b = 0;
	float a = 0, x = 0, y = 0, s = 0;
	float x1 = 0, y1 = 0, x2 = 0, y2 = 0, mx = 0, my = 0;
	float da = 0, ds = 0;
	int dro = 0, ro = 0, lifeTime = 0, delayTime = 0;
	float sa = 0, ss = 0;
	int sro = 0;
	int bornTime = 0, startTime = 0;
	float per = 0;
	int started = 0;
	int rAlpha = 0;

	//init (Constructor) function
	public final Particle init () {
		return this;
	}

	//drawing function
	public final int draw () {
		if (this.started != 0) {
			bb_graphics.g_SetColor(this.r, this.g, this.b);
			bb_graphics.g_SetAlpha(this.a);
			bb_graphics.g_DrawImage2(this.image, this.x, this.y, this.ro, this.s, this.s, 0);
		}
		return 0;
	}

	public final int init (c_Image tImage, float tX1, float tY1, float tX2, float tY2, float tMx, float tMy, int tR, int tG, int tB, float tA, float tDA, float tS, float tDS, int tRO, int tDRO, int tLifeTime, int tDelayTime, int tRAlpha) {
		this.image = tImage;
		this.x1 = tX1;
		this.y1 = tY1;
		this.x2 = tX2;
		this.y2 = tY2;
		this.mx = tMx;
		this.my = tMy;
		this.r = tR;
		this.g = tG;
		this.b = tB;
		this.a = tA;
		this.da = tDA;
		this.s = tS;
		this.ds = tDS;
		this.ro = tRO;
		this.dro = tDRO;
		this.lifeTime = tLifeTime;
		this.delayTime = tDelayTime;
		// Start values are saved here because update overwrites a, ro and s each frame while
		// interpolating from these copies.
		this.sa = this.a;
		this.sro = this.ro;
		this.ss = this.s;
		this.per = 0;
		this.started = 0;
		this.rAlpha = tRAlpha;
		this.bornTime = bb_app.g_Millisecs();
		return 0;
	}

	public final int update () {
		// A finished particle stays frozen. The engine tests per == 1 to recycle it, which works
		// because per is clamped to exactly 1.
		if (this.per == 1) return 0;
		if (this.started == 0) {
			if (bb_app.g_Millisecs() - this.bornTime < this.delayTime)
				return 0;
			this.started = 1;
			this.startTime = bb_app.g_Millisecs();
		}
		// Example: with lifeTime 500 and 250 ms since start, per is 0.5.
		this.per = (float)(bb_app.g_Millisecs() - this.startTime) / this.lifeTime;

		if (this.per > 1)
			this.per = 1;
		this.a = this.sa + (this.da - this.sa) * this.per;
		// The int cast truncates rotation to whole units.
		this.ro = (int) (this.sro + (this.dro - this.sro) * this.per);
		this.s = this.ss + (this.ds - this.ss) * this.per;
		//quadratic bezier through (x1, y1), (mx, my) and (x2, y2)
		this.x = this.x1 + this.per * 2 * (this.mx - this.x1) + this.per * this.per * (this.x2 - 2 * this.mx + this.x1);
		this.y = this.y1 + this.per * 2 * (this.my - this.y1) + this.per * this.per * (this.y2 - 2 * this.my + this.y1);
		// Replaces the linear alpha with a rise to da at per 0.5 and a return to sa at per 1. At
		// per 0.75 the factor is 0.5, halfway back.
		if (this.rAlpha != 0) {
			if (this.per <= 0.5f)
				this.a = this.sa + (this.da - this.sa) * (this.per / 0.5f);
			else
				this.a = this.sa + (this.da - this.sa) * (1 - (this.per - 0.5f) / 0.5f);
		}
		return 0;
	}

}
