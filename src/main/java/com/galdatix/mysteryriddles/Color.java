/*
 * Holds an RGB triple. create sets all three components and returns the same object for chaining.
 */
package com.galdatix.mysteryriddles;

class Color {

	int r=0;
	int g=0;
	int b=0;

	Color() {

	}

	public final Color create(int r,int g,int b) {
		this.r=r;
		this.g=g;
		this.b=b;
		return this;
	}

	/**
	 * Leaves all components at 0.
	 */
	public final Color create2() {

		return this;
	}


}
