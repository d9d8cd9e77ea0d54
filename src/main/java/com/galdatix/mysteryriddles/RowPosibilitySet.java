/*
 * Runs a looping tutorial demo that cycles through alternative fillings of one puzzle row. setup
 * fills the static definitions[0] and [1] with three possibilities each, so the array must already
 * hold at least two slots. get resets a set's timer and returns it. update highlights the current
 * possibility's tiles on the picross board and advances after each timed interval. draw renders
 * the current possibility's curves in yellow and cyan.
 */
package com.galdatix.mysteryriddles;

class RowPosibilitySet {
	static RowPosibilitySet[]  definitions;
	RowPosibility[]		posibilities= new RowPosibility[3];
	int					actPosibility = 0;
	float				per = 0;

	public final int draw () {
		bb_graphics.g_SetColor(255,255,0);
		// An empty curve array is skipped, as with every line2 of set 1; otherwise its four values
		// are passed to g_DrawCurve in order.
		if(posibilities[actPosibility].line1.length!=0) {
			bb_functions.g_DrawCurve(
				posibilities[actPosibility].line1[0],
				posibilities[actPosibility].line1[1],
				posibilities[actPosibility].line1[2],
				posibilities[actPosibility].line1[3]
			);
		}
		bb_graphics.g_SetColor(0,255,255);
		if(posibilities[actPosibility].line2.length!=0) {
			bb_functions.g_DrawCurve(
				posibilities[actPosibility].line2[0],
				posibilities[actPosibility].line2[1],
				posibilities[actPosibility].line2[2],
				posibilities[actPosibility].line2[3]
			);
		}
		bb_graphics.g_SetColor(255,255,255);
		return 0;
	}
	public final int update () {
		int i=0;
		// Tile indices 0 to 4 are read, so every tile array needs at least five entries; each
		// nonzero flag highlights column i of this possibility's row.
		for(i=0;i<=4;i++) {
			if(posibilities[actPosibility].tile[i]!=0) {
				AppGlobals.g_picrossGame.m_board.tutorialHighlightTile(posibilities[actPosibility].row,i);
			}
		}
		// per moves toward 1 by a step derived from 1000 through g_TimeToPerStep. When it reaches
		// 1 it restarts at 0 and the next possibility is shown, so with three entries the order is
		// 0, 1, 2, 0.
		per=bb_functions.g_UpdatePer(per,1,bb_functions.g_TimeToPerStep(1000),-1);
		if(per>=1) {
			per=0;
			actPosibility++;
		}
		if(actPosibility>2) {
			actPosibility=0;
		}
		return 0;
	}
	/**
	 * Only per is reset, so a fetched set starts a fresh interval but resumes on whichever
	 * possibility it last showed.
	 */
	public static RowPosibilitySet get (int nr) {
		definitions[nr].per=0;
		return definitions[nr];
	}
	public final RowPosibilitySet init () {
		return this;
	}

	public static int setup () {
		definitions[0]=new RowPosibilitySet ().init();

		definitions[0].posibilities[0]=new RowPosibility ().init(1,new int[]{1,1,0,1,0},
			new int[]{280,321,471,316},
			new int[]{248,321,347,316}
		);
		definitions[0].posibilities[1]=new RowPosibility ().init(1,new int[]{0,1,1,0,1},
			new int[]{280,321,521,316},
			new int[]{248,321,398,316}
		);
		definitions[0].posibilities[2]=new RowPosibility ().init(1,new int[]{1,1,0,0,1},
			new int[]{280,321,521,316},
			new int[]{248,321,347,316}
		);

		definitions[1]=new RowPosibilitySet ().init();
		definitions[1].posibilities[0]=new RowPosibility ().init(2,new int[]{1,1,1,0,0},
			new int[]{280,374,371,371},
			bb_std_lang.emptyIntArray
		);
		definitions[1].posibilities[1]=new RowPosibility ().init(2,new int[]{0,1,1,1,0},
			new int[]{280,374,422,371},
			bb_std_lang.emptyIntArray
		);
		definitions[1].posibilities[2]=new RowPosibility ().init(2,new int[]{0,0,1,1,1},
			new int[]{280,374,473,371},
			bb_std_lang.emptyIntArray
		);
		return 0;
	}
}
