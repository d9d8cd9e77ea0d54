/*
 * Snapshots the global Fillapix game (time, points, a 30x30x2 board, hint usage and a mapped game
 * state) and moves it to and from a key-value save file. Every key is prefixed by a suffix that
 * the caller gives. p_Get2 reads the game and p_Set3 writes back into it, while p_Save2 and
 * p_Load4 touch only the file. Saving a live game therefore needs p_Get2 before p_Save2, and
 * restoring one needs p_Load4 before p_Set3.
 */
package com.galdatix.mysteryriddles;

class c_TFillapixLevelData extends LevelData{
	int m_time=0;
	int m_points=0;
	int[][][] m_board=c_Factory.m_Array3D(30,30,2);
	int[] m_hints=new int[3];
	public final c_TFillapixLevelData m_TFillapixLevelData_new(){
		super.m_TLevelData_new();
		return this;
	}
	public final int p_GetState(){
		int t_1=AppGlobals.g_fillapixGame.m_state;
		// Game states 7 and 8 map to level state 1 and state 5 maps to 3. Every other game state,
		// including unknown ones, maps to 4.
		if(t_1==7 || t_1==8){
			this.m_gameState=1;
		}else{
			if(t_1==5){
				this.m_gameState=3;
			}else{
				this.m_gameState=4;
			}
		}
		return 0;
	}
	@Override
	public final int p_Get2(){
		this.m_time=AppGlobals.g_fillapixGame.m_time;
		this.m_points=AppGlobals.g_fillapixGame.m_points;
		this.m_board=AppGlobals.g_fillapixGame.m_board.getData();
		this.m_hints=AppGlobals.g_fillapixGame.m_hintSet.p_Get2();
		this.p_GetState();
		return 0;
	}
	@Override
	public final int p_Save2(c_TRCMFile t_file,String t_sufix){
		// Time and points are stored as floats, and p_Load4 truncates them back to int.
		t_file.p_setFloat(t_sufix+"::fillapixLevelData::time",this.m_time,0);
		t_file.p_setFloat(t_sufix+"::fillapixLevelData::points",this.m_points,0);
		c_StringStack t_l=new c_StringStack().m_StringStack_new2();
		// Each of the 30 rows becomes one space-separated string of 30 numbers. Layer 0 goes under
		// boardColors<row> and layer 1 under boardCrosses<row>, for example key boardColors0
		// holding "0 2 2 ... 1".
		for(int t_i=0;t_i<=29;t_i=t_i+1){
			t_l.p_Clear();
			for(int t_i2=0;t_i2<=29;t_i2=t_i2+1){
				t_l.p_Push13(String.valueOf(this.m_board[t_i][t_i2][0]));
			}
			t_file.p_setString(t_sufix+"::fillapixLevelData::boardColors"+String.valueOf(t_i),t_l.p_Join(" "),0);
		}
		for(int t_i3=0;t_i3<=29;t_i3=t_i3+1){
			t_l.p_Clear();
			for(int t_i22=0;t_i22<=29;t_i22=t_i22+1){
				t_l.p_Push13(String.valueOf(this.m_board[t_i3][t_i22][1]));
			}
			t_file.p_setString(t_sufix+"::fillapixLevelData::boardCrosses"+String.valueOf(t_i3),t_l.p_Join(" "),0);
		}
		t_l.p_Clear();
		// The three hint values are stored as one string such as "0 1 1", where 0 marks a slot
		// that was in state 3.
		for(int t_i4=0;t_i4<=2;t_i4=t_i4+1){
			t_l.p_Push13(String.valueOf(this.m_hints[t_i4]));
		}
		t_file.p_setString(t_sufix+"::fillapixLevelData::hint",t_l.p_Join(" "),0);
		return 0;
	}
	@Override
	public final int p_Set3(){
		AppGlobals.g_fillapixGame.m_time=this.m_time;
		AppGlobals.g_fillapixGame.m_points=this.m_points;
		AppGlobals.g_fillapixGame.m_board.setData(this.m_board);
		AppGlobals.g_fillapixGame.m_hintSet.p_Set5(this.m_hints);
		return 0;
	}
	@Override
	public final int p_Load4(c_TRCMFile t_file,String t_sufix){
		this.m_time=(int)(t_file.p_getFloat(t_sufix+"::fillapixLevelData::time",0,0));
		this.m_points=(int)(t_file.p_getFloat(t_sufix+"::fillapixLevelData::points",0,0));
		// Every stored row must contain at least 30 numbers, because t_colors is indexed up to 29
		// without a length check.
		for(int t_i=0;t_i<=29;t_i=t_i+1){
			int[] t_colors=c_Factory.m_StringToList(t_file.p_getString(t_sufix+"::fillapixLevelData::boardColors"+String.valueOf(t_i),0)," ").p_ToArray();
			for(int t_i2=0;t_i2<=29;t_i2=t_i2+1){
				this.m_board[t_i][t_i2][0]=t_colors[t_i2];
			}
		}
		// Same row format as the colors, written into layer 1 of the same board array.
		for(int t_i3=0;t_i3<=29;t_i3=t_i3+1){
			int[] t_crosses=c_Factory.m_StringToList(t_file.p_getString(t_sufix+"::fillapixLevelData::boardCrosses"+String.valueOf(t_i3),0)," ").p_ToArray();
			for(int t_i22=0;t_i22<=29;t_i22=t_i22+1){
				this.m_board[t_i3][t_i22][1]=t_crosses[t_i22];
			}
		}
		int[] t_hints=c_Factory.m_StringToList(t_file.p_getString(t_sufix+"::fillapixLevelData::hint",0)," ").p_ToArray();
		for(int t_i4=0;t_i4<=2;t_i4=t_i4+1){
			// Only indexes the stored list actually has are copied. A short or empty hint string
			// leaves the remaining m_hints entries unchanged instead of failing.
			if(bb_std_lang.length(t_hints)-1>=t_i4){
				this.m_hints[t_i4]=t_hints[t_i4];
			}
		}
		return 0;
	}
}
