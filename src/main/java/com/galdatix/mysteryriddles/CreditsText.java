package com.galdatix.mysteryriddles;

/**
 * One credits line and its size class (1 to 3), which picks the font.
 */
class CreditsText {
	int size = 0;
	String text = "";
	
	public final CreditsText init(int text, int size) {
		this.text = this.text;
		this.size = this.size;
		return this;
	}
	
	public final CreditsText init2() {
		return this;
	}
}
