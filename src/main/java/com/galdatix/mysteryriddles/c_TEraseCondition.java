/*
 * Parses a tutorial condition string, a keyword followed by up to two integers, into a numeric
 * type and arguments. Satisfy then tests the picross or fillapix game, or a touch, according to
 * that type. An unrecognised keyword leaves type at 0, which Satisfy never reports as met.
 */
package com.galdatix.mysteryriddles;

class c_TEraseCondition extends Object
{
	int type=0;
	int[] value=new int[2];
	int id=0;
	// Returns 1 when the condition is met, else 0
	public final int p_Satisfy(){
		// Each test yields 0 while true. For example, type 6 gives 1 once
		// tutorialIsRowCleared(value[0]) is non-zero, and type 12 gives 1 when the fillapix state
		// is 3 to 5 or above 6.
		return ((type==6)?AppGlobals.g_picrossGame.m_board.tutorialIsRowCleared(value[0])==0:(type==7)?AppGlobals.g_picrossGame.m_board.tutorialIsColCleared(value[0])==0:(type==8)?AppGlobals.g_picrossGame.m_board.tutorialIsTileCleared(value[0],value[1])==0:(type==9)?bb_input.g_TouchHit(0)==0:(type==10)?AppGlobals.g_picrossGame.m_selectTool.mode==0:(type==12)?(AppGlobals.g_fillapixGame.m_state<3 || AppGlobals.g_fillapixGame.m_state==6):(type==13)?AppGlobals.g_fillapixGame.m_board.isTutorial9Done()==0:(type!=14 || AppGlobals.g_fillapixGame.m_board.isTutorial6Done()==0))?0:1;
	}
	public final c_TEraseCondition m_TEraseCondition_new(int id0,String args0){
		id=id0;
		// The keyword comes first and its numeric arguments follow, separated by single spaces.
		String[] args=bb_std_lang.split(args0," ");
		String type0=args[0];
		if(type0.compareTo("ROW-CLEAR")==0){
			type=6;
		}else{
			if(type0.compareTo("COL-CLEAR")==0){
				type=7;
			}else{
				if(type0.compareTo("CLEARED")==0){
					type=8;
				}else{
					if(type0.compareTo("MOUSE")==0){
						type=9;
					}else{
						if(type0.compareTo("HOOK-SELECT")==0){
							type=10;
						}else{
							if(type0.compareTo("LEVEL-FINISHED")==0){
								type=12;
							}else{
								if(type0.compareTo("9-DONE")==0){
									type=13;
								}else{
									if(type0.compareTo("6-DONE")==0){
										type=14;
									}
								}
							}
						}
					}
				}
			}
		}
		if(bb_std_lang.length(args)>1){
			// A missing argument leaves its value at 0, and a non-numeric one makes parseInt throw
			// NumberFormatException.
			value[0]=Integer.parseInt(args[1].trim());
		}
		if(bb_std_lang.length(args)>2){
			value[1]=Integer.parseInt(args[2].trim());
		}
		return this;
	}
	public final c_TEraseCondition m_TEraseCondition_new2(){
		return this;
	}
}
