/*
 * Value holder for one kerning entry, filled by create, which returns this for chaining.
 */
package com.galdatix.mysteryriddles;

/**
 * Kerning of one pair of chars of an AngelFont: amount is added to the pen position between them.
 */
class KernPair {
	int first=0;
	int second=0;
	int amount=0;

	public final KernPair create(int first, int second, int amount) {
		this.first=first;
		this.second=second;
		this.amount=amount;
		return this;
	}
}
