package com.galdatix.mysteryriddles;

//====================================================================
// Class        : PicrossLevelData
// Superclass   : LevelData
// Subclasses   :
// Description  : Picross level's data
//====================================================================
class PicrossLevelData extends LevelData
{
 // Properties
 int time = 0;
 int points = 0;
 int mistakes = 0;
 /**
  * Save and load always cover all 25 x 25 cells, whatever size the playing board has.
  */
 int[][] board = c_Factory.m_Array2D(25, 25);
 PointList stones = new PointList().init();
 int[] hints = new int[3];
 int hintsUsage = 0;

 // Constructor
public final PicrossLevelData init()
{
 super.m_TLevelData_new();
 return this;
}

 //-----------------------------------
 // Method   : updateGameState
 // Returns  : Error code
 // Action   : Updates the games's state
 //-----------------------------------
 public final int updateGameState()
 // Updates the game state
 {
  // States 7 and 8 both map to 1 and state 5 maps to 3. Any other state falls through to 4, so
  // every state gives a value.
  if (AppGlobals.g_picrossGame.m_state == 7 || AppGlobals.g_picrossGame.m_state == 8)
  {
   this.m_gameState = 1;
  }
  else if (AppGlobals.g_picrossGame.m_state == 5)
  {
   this.m_gameState = 3;
  }
  else
  {
   this.m_gameState = 4;
  }
  return 0;
 }

 //-----------------------------------
 // Method   : p_Get2
 // Returns  : Error code
 // Action   : Fetch the level's data
 //-----------------------------------
@Override
public final int p_Get2()
{
 // Gets needed values
 this.time = AppGlobals.g_picrossGame.m_time;
 this.points = AppGlobals.g_picrossGame.m_points;
 this.mistakes = AppGlobals.g_picrossGame.m_mistakes;
 this.board = AppGlobals.g_picrossGame.m_board.getGrid();
 this.stones = Stone.get();
 this.hints = AppGlobals.g_picrossGame.m_hintSet.getStates();
 this.hintsUsage = AppGlobals.g_picrossGame.m_hintsUsage;

 // Updates state
 this.updateGameState();
 return 0;
}

 //-----------------------------------
 // Method   : p_Save2
 // Arguments: file("c_TRCMFile") = Savegame file to write in
 //            level("string") = Name of the level
 // Returns  : Error code
 // Action   : Saves the level's data in a savegame store
 //-----------------------------------
 @Override
 public final int p_Save2(c_TRCMFile file, String level)
 // Saves the level data
 {
  // Sets needed values
  file.p_setFloat(level+"::picrossLevelData::time", this.time, 0);
  file.p_setFloat(level+"::picrossLevelData::points", this.points, 0);
  file.p_setFloat(level+"::picrossLevelData::mistakes", this.mistakes, 0);
  file.p_setFloat(level+"::picrossLevelData::hintsUsage", this.hintsUsage, 0);

  // Saves the stones
 c_StringStack stack = new c_StringStack().m_StringStack_new2();
 int index = 1;
 // The count is written before the stones so that load knows how many "stoneN" keys to read. Stone
 // keys start at 1, not 0.
 file.p_setFloat(level+"::picrossLevelData::stonesCount", this.stones.count(), 0);
  IntArrayIterator rt1 = this.stones.objectEnumerator();
  int[] stone;
  while (rt1.hasNext())
  {
   stone = rt1.nextObject();
   stack.p_Clear();

   // Writes an array of values
   for (int j = 0; j <= 4; j++)
   {
    // Each stone is stored as exactly its first five ints, space-separated. Load reads back those
    // five.
    stack.p_Push13(String.valueOf(stone[j]));
   }

   // Adds the array in the file
    file.p_setString(level+"::picrossLevelData::stone"+String.valueOf(index), stack.p_Join(" "), 0);
    index++;
  }

  // Saves the board
  int g = 0;
  // This writes one key per row, board0 to board24. Each holds 25 space-separated cell values.
  for (int i = 0; i <= 24; i++)
  {
   stack.p_Clear();
   g = 0;
   while (g <= 24)
   {    
    // Adds value to the stack
    stack.p_Push13(String.valueOf(this.board[i][g]));
    g++;
   }

   // Adds the stack in the file
   file.p_setString(level+"::picrossLevelData::board"+String.valueOf(i), stack.p_Join(" "), 0);
  }

  // Saves the hints status
  stack.p_Clear();
  index = 0;
  while (index <= 2)
  {
   stack.p_Push13(String.valueOf(this.hints[index]));
   index++;
  }
  // All three hint states share one key, for example "1 0 1".
  file.p_setString(level+"::picrossLevelData::hint", stack.p_Join(" "), 0);
  return 0;
 }

 //-----------------------------------
 // Method   : p_Set3
 // Returns  : Error code
 // Action   : Applies the level's data to the Picross game
 //-----------------------------------
@Override
public final int p_Set3()
{
 // Sets needed values
 AppGlobals.g_picrossGame.m_time = this.time;
 AppGlobals.g_picrossGame.m_points = this.points;
 AppGlobals.g_picrossGame.m_mistakes = this.mistakes;
 AppGlobals.g_picrossGame.m_hintsUsage = this.hintsUsage;
 AppGlobals.g_picrossGame.m_board.setGrid(this.board);
 Stone.set(this.stones);
 // A saved 0 here turns that hint to state 3. A saved 1 keeps whatever state the hint already has.
 AppGlobals.g_picrossGame.m_hintSet.setStates(this.hints);
 return 0;
}

 //-----------------------------------
 // Method   : p_Load4
 // Arguments: file("c_TRCMFile") = Savegame file
 //            level("string") = Picross level concerned
 // Returns  : Error code
 // Action   : Loads the Picross level's data
 //-----------------------------------
 @Override
 public final int p_Load4(c_TRCMFile file, String level)
 // Loads the file
 {
  // Variables
  String str;
  int[] row;
  int[] values;
  int k = 0;
  int index = 0;
  int[] tab;

  // Gets values from the savegame
  this.time = (int)file.p_getFloat(level+"::picrossLevelData::time", 0, 0);
  this.points = (int)file.p_getFloat(level+"::picrossLevelData::points", 0, 0);
  this.mistakes = (int)file.p_getFloat(level+"::picrossLevelData::mistakes", 0, 0);
  this.hintsUsage = (int)file.p_getFloat(level+"::picrossLevelData::hintsUsage", 0, 0);

  // Rebuilds the stones
  this.stones.clear();
  index = 1;
  // The count is read again on every pass. A missing count reads as 0, and then no stones are
  // loaded.
  while (index <= (int)file.p_getFloat(level+"::picrossLevelData::stonesCount", 0, 0))
  {
   tab = new int[5];
   str = file.p_getString(level+"::picrossLevelData::stone"+String.valueOf(index),0);
   row = c_Factory.m_StringToList(str," ").p_ToArray();
   for (int i = 0; i <= 4; i++)
   {
    // A stored stone with fewer than five values throws ArrayIndexOutOfBoundsException here.
    tab[i] = row[i];
   }
   this.stones.addLast(tab);
   index++;
  }

  // Board keys are indexed from 0, matching save, unlike the stone keys.
  index = 0;
  while (index <= 24)
  {
   str = file.p_getString(level+"::picrossLevelData::board"+String.valueOf(index), 0);
   // Creates the list
   values = c_Factory.m_StringToList(str, " ").p_ToArray();

   // Sets the values
   k = 0;
   while (k <= 24)
   {
    // Each stored row must hold at least 25 values, or the array access throws.
    this.board[index][k] = values[k];
    k++;
   }
   index++;
  }

  // Gets hint's states
  str = file.p_getString(level+"::picrossLevelData::hint", 0);
  values = c_Factory.m_StringToList(str, " ").p_ToArray();
  for (int i = 0; i <= 2; i++)
  {
   // The hint key must hold at least three values.
   this.hints[i] = values[i];
  }
  return 0;
 }
}
