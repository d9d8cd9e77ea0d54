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
 int[][] board = Factory.array2D(25, 25);
 StoneList stones = new StoneList().init();
 int[] hints = new int[3];
 int hintsUsage = 0;

 // Constructor
public final PicrossLevelData init()
{
 super.init();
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
  if (AppGlobals.picrossGame.state == 7 || AppGlobals.picrossGame.state == 8)
  {
   this.gameState = 1;
  }
  else if (AppGlobals.picrossGame.state == 5)
  {
   this.gameState = 3;
  }
  else
  {
   this.gameState = 4;
  }
  return 0;
 }

 //-----------------------------------
 // Method   : fetch
 // Returns  : Error code
 // Action   : Fetch the level's data
 //-----------------------------------
@Override
public final int fetch()
{
 // Gets needed values
 this.time = AppGlobals.picrossGame.time;
 this.points = AppGlobals.picrossGame.points;
 this.mistakes = AppGlobals.picrossGame.mistakes;
 this.board = AppGlobals.picrossGame.board.getStates();
 this.stones = Stone.get();
 this.hints = AppGlobals.picrossGame.hintSet.getStates();
 this.hintsUsage = AppGlobals.picrossGame.hintsUsage;

 // Updates state
 this.updateGameState();
 return 0;
}

 //-----------------------------------
 // Method   : save
 // Arguments: file("RcmFile") = Savegame file to write in
 //            level("string") = Name of the level
 // Returns  : Error code
 // Action   : Saves the level's data in a savegame store
 //-----------------------------------
 @Override
 public final int save(RcmFile file, String level)
 // Saves the level data
 {
  // Sets needed values
  file.setFloat(level+"::picrossLevelData::time", this.time, 0);
  file.setFloat(level+"::picrossLevelData::points", this.points, 0);
  file.setFloat(level+"::picrossLevelData::mistakes", this.mistakes, 0);
  file.setFloat(level+"::picrossLevelData::hintsUsage", this.hintsUsage, 0);

  // Saves the stones
 StringStack stack = new StringStack().init();
 int index = 1;
 // The count is written before the stones so that load knows how many "stoneN" keys to read. Stone
 // keys start at 1, not 0.
 file.setFloat(level+"::picrossLevelData::stonesCount", this.stones.count(), 0);
  StoneEnumerator rt1 = this.stones.objectEnumerator();
  int[] temp;
  while (rt1.hasNext())
  {
   temp = rt1.nextObject();
   stack.clear();

   // Writes an array of values
   for (int j = 0; j <= 4; j++)
   {
    // Each stone is stored as exactly its first five ints, space-separated. Load reads back those
    // five.
    stack.push(String.valueOf(temp[j]));
   }

   // Adds the array in the file
    file.setString(level+"::picrossLevelData::stone"+String.valueOf(index), stack.join(" "), 0);
    index++;
  }

  // Saves the board
  int g = 0;
  // This writes one key per row, board0 to board24. Each holds 25 space-separated cell values.
  for (int i = 0; i <= 24; i++)
  {
   stack.clear();
   g = 0;
   while (g <= 24)
   {    
    // Adds value to the stack
    stack.push(String.valueOf(this.board[i][g]));
    g++;
   }

   // Adds the stack in the file
   file.setString(level+"::picrossLevelData::board"+String.valueOf(i), stack.join(" "), 0);
  }

  // Saves the hints status
  stack.clear();
  index = 0;
  while (index <= 2)
  {
   stack.push(String.valueOf(this.hints[index]));
   index++;
  }
  // All three hint states share one key, for example "1 0 1".
  file.setString(level+"::picrossLevelData::hint", stack.join(" "), 0);
  return 0;
 }

 //-----------------------------------
 // Method   : apply
 // Returns  : Error code
 // Action   : Applies the level's data to the Picross game
 //-----------------------------------
@Override
public final int apply()
{
 // Sets needed values
 AppGlobals.picrossGame.time = this.time;
 AppGlobals.picrossGame.points = this.points;
 AppGlobals.picrossGame.mistakes = this.mistakes;
 AppGlobals.picrossGame.hintsUsage = this.hintsUsage;
 AppGlobals.picrossGame.board.setStates(this.board);
 Stone.set(this.stones);
 // A saved 0 here turns that hint to state 3. A saved 1 keeps whatever state the hint already has.
 AppGlobals.picrossGame.hintSet.setStates(this.hints);
 return 0;
}

 //-----------------------------------
 // Method   : load
 // Arguments: file("RcmFile") = Savegame file
 //            level("string") = Picross level concerned
 // Returns  : Error code
 // Action   : Loads the Picross level's data
 //-----------------------------------
 @Override
 public final int load(RcmFile file, String level)
 // Loads the file
 {
  // Variables
  String str;
  int[] row;
  int[] temp2;
  int k = 0;
  int index = 0;
  int[] tab;

  // Gets values from the savegame
  this.time = (int)file.getFloat(level+"::picrossLevelData::time", 0, 0);
  this.points = (int)file.getFloat(level+"::picrossLevelData::points", 0, 0);
  this.mistakes = (int)file.getFloat(level+"::picrossLevelData::mistakes", 0, 0);
  this.hintsUsage = (int)file.getFloat(level+"::picrossLevelData::hintsUsage", 0, 0);

  // Rebuilds the stones
  this.stones.clear();
  index = 1;
  // The count is read again on every pass. A missing count reads as 0, and then no stones are
  // loaded.
  while (index <= (int)file.getFloat(level+"::picrossLevelData::stonesCount", 0, 0))
  {
   tab = new int[5];
   str = file.getString(level+"::picrossLevelData::stone"+String.valueOf(index),0);
   row = Factory.stringToList(str," ").toArray();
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
   str = file.getString(level+"::picrossLevelData::board"+String.valueOf(index), 0);
   // Creates the list
   temp2 = Factory.stringToList(str, " ").toArray();

   // Sets the values
   k = 0;
   while (k <= 24)
   {
    // Each stored row must hold at least 25 values, or the array access throws.
    this.board[index][k] = temp2[k];
    k++;
   }
   index++;
  }

  // Gets hint's states
  str = file.getString(level+"::picrossLevelData::hint", 0);
  temp2 = Factory.stringToList(str, " ").toArray();
  for (int i = 0; i <= 2; i++)
  {
   // The hint key must hold at least three values.
   this.hints[i] = temp2[i];
  }
  return 0;
 }
}
