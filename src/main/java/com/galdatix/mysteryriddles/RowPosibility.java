/*
 * Holds one candidate filling of a tutorial row: its row number, five tile flags and two curves of
 * four values each, either of which may be empty.
 */
package com.galdatix.mysteryriddles;

class RowPosibility {
	int[] line1		= bb_std_lang.emptyIntArray;
	int[] line2		= bb_std_lang.emptyIntArray;
	int[] tile		= bb_std_lang.emptyIntArray;
	int   row 		= 0;

	public final RowPosibility init (int row, int[] tile,int[] line1,int[] line2) {
		this.row=row;
		this.tile=tile;
		this.line1=line1;
		this.line2=line2;
		return this;
	}
	public final RowPosibility init () {
		return this;
	}
}
