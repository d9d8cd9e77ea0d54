/*
 * Parses a text condition, made of a keyword and an optional integer, and tests it against game
 * state. init maps the keyword to a type code. satisfy returns 1 for type 11 when the game mode
 * equals value and the profile's tutorial flag is set. It also returns 1 for type 1 when the
 * current mode's tip list contains value, and always returns 1 for type 5.
 */
package com.galdatix.mysteryriddles;

class ShowCondition {
	int type=0;
	int value=0;
	int id=0;
	public final int satisfy () {
		int r=0;
		switch(type) {
			case 11:
			if(bb_MFlowControl.g_gameMode==value) {
				if(AppGlobals.g_profileManager.m_profile.m_showTutorial!=0) {
					r=1;
				}
			}
			break;
			case 1:
			if(bb_MFlowControl.g_gameMode==0) {
				r=AppGlobals.g_profileManager.m_profile.m_tutorialTipsPicross.p_Contains(value)?1:0;
			} else {
				r=AppGlobals.g_profileManager.m_profile.m_tutorialTipsFillapix.p_Contains(value)?1:0;
			}
			break;
			case 5:
			r=1;
			break;
		}
		return r;
	}
	public final ShowCondition init (int id,String text) {
		this.id=id;
		String[] args=bb_std_lang.split(text," ");
		String t=args[0];
		// LIVING and POWER-UP give types 2 and 3, and an unknown keyword keeps type 0; satisfy has
		// no case for these, so they return 0.
		if(t.compareTo("GAME-MODE")==0) {
			type=11;
		} else if(t.compareTo("TIP-EXECUTED")==0) {
			type=1;
		} else if(t.compareTo("LIVING")==0) {
			type=2;
		} else if(t.compareTo("POWER-UP")==0) {
			type=3;
		} else if(t.compareTo("fade")==0) {
			type=5;
		}
		// Only the second token is read. Without one, value stays 0; a non-numeric token makes
		// parseInt throw NumberFormatException.
		if(bb_std_lang.length(args)>1) {
			value=Integer.parseInt(args[1].trim());
		}
		return this;
	}
	public final ShowCondition init () {
		
		return this;
	}
}
