/*
 * Holds one credits line: its text and a size class from 1 to 3 that chooses the font.
 */
package com.galdatix.mysteryriddles;

class CreditsText {
	int size = 0;
	String text = "";
	
	public final CreditsText init(String text, int size) {
		this.text = text;
		this.size = size;
		return this;
	}
	
	public final CreditsText init2() {
		return this;
	}
}
