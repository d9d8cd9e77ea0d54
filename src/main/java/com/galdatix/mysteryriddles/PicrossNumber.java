package com.galdatix.mysteryriddles;

//====================================================================
// Class        : PicrossNumber
// Superclass   :
// Subclasses   :
// Description  : Hint Number class (from Picross)
//====================================================================
class PicrossNumber
{
 // Properties
 int orientation = 0;
 int line = 0;
 int firstTile = 0;
 int number = 0;
 float alpha = 0.0f;
 float dAlpha = 0.0f;
 float aSpeed = 0.05f;
 /**
  * Once this is 1, update only keeps fading alpha toward dAlpha. dAlpha is never lowered again.
  */
 int discovered = 0;

 // Constructor
public final PicrossNumber init(int number, int line, int firstTile, int orientation)
{
 // Loads
 this.orientation = orientation;
 this.line = line;
 this.firstTile = firstTile;
 this.number = number;
 this.orientation = orientation;
 this.alpha = 0;
 this.dAlpha = 0;
 return this;
}

public final PicrossNumber init2()
{
 // Empty initializer
 return this;
}

 // Updates the number's alpha
 //-----------------------------------
 // Method  : updateAlpha
 // Returns : None
 // Action  : Updates the number's appearance
 //-----------------------------------
 public final int updateAlpha()
 // Updates the number's apparition
 {
  // If we need to increment the alpha
  if (this.alpha < this.dAlpha)
  {
   // Alpha moves by aSpeed * delta per update and is clamped at dAlpha. With delta 1, going from 0
   // to 0.6 takes 12 updates.
   this.alpha += (this.aSpeed * bb_MControl.g_delta);
   if (this.alpha > this.dAlpha)
   {
    this.alpha = this.dAlpha;
   }
  }

  // After the clamp above, alpha equals dAlpha, so only one direction runs per call.
  if (this.alpha > this.dAlpha)
  {
   this.alpha -= (this.aSpeed * bb_MControl.g_delta);
   if (this.alpha < this.dAlpha)
   {
    this.alpha = this.dAlpha;
   }
  }
  return 0;
 }

 //-----------------------------------
 // Method  : update
 // Returns : None
 // Action  : Updates the hint number
 //-----------------------------------
 public final int update()
 // Updates the number
 {
  // Updates the alpha
  this.updateAlpha();

  // If we need to change the goal alpha, if we did not discovered the number yet
  if (this.discovered == 0)
  {
   // We see if we can discover the number => We see if the tiles this hint concerns and their neighbours have been marked
   if (this.firstTile == -1)
   // The hint concerns the whole line
   {
    // If it's a row hint number
    if (this.orientation == 1)
    {
     // Checks if all tiles have been ruled out
     int discover = 1;
     int j = 0;
     while (j <= AppGlobals.g_picrossGame.m_board.cols-1)
     {
      // A tile in state -1 is still unresolved. The line is revealed only when none of its tiles
      // is -1.
      if (AppGlobals.g_picrossGame.m_board.tile[this.line][j].state == -1)
      {
       discover = 0;
       break;
      }
      j++;
     }
     // Discovers the number if the player has ruled out all tiles
     if (discover == 1)
     {
      this.discovered = 1;
      // A whole-line number is revealed more faintly (0.4) than a block number (0.6).
      this.dAlpha = 0.4f;
     }
     // This returns here, so the column code below runs only when orientation is not 1.
     return 0;
    }

    // Else, it's a column hint number
    int discover = 1;
    int i = 0;
    while (i <= AppGlobals.g_picrossGame.m_board.rows-1)
    {
     if (AppGlobals.g_picrossGame.m_board.tile[i][this.line].state == -1)
     {
      discover = 0;
      break;
     }
     i++;
    }
    
    // Discovers the number if the player has ruled out all tiles
    if (discover == 1)
    {
     this.discovered = 1;
     this.dAlpha = 0.4f;
    }
    return 0;
   }

   // The hint does not concern the whole line
   // If is a row hint
   if (this.orientation == 1)
   {
    // Checks if all next tiles have been ruled out
    int before = 0;
    int after = 0;
    int discover = 1;
    // The cell before the block must be resolved, or the block must start at the edge.
    if (this.firstTile == 0)
    {
     before = 1;
    }
    else if ((AppGlobals.g_picrossGame.m_board.tile[this.line][(this.firstTile-1)].state != -1))
    {
     before = 1;
    }

    int i = 0;
    // The bounds test comes first, so the id lookup never leaves the row. The block ends at the
    // first tile with id 0.
    while (this.firstTile + i <= AppGlobals.g_picrossGame.m_board.cols-1 && AppGlobals.g_picrossGame.m_board.tile[this.line][(this.firstTile+i)].id != 0)
    {
     if ((AppGlobals.g_picrossGame.m_board.tile[this.line][(this.firstTile + i)].state == -1))
     {
      discover = 0;
     }
     i++;
    }

    // Sees if the tile after the concerned ones is ruled out
    if (this.firstTile + i > AppGlobals.g_picrossGame.m_board.cols-1)
    {
     after = 1;
    }
    else if ((AppGlobals.g_picrossGame.m_board.tile[this.line][(this.firstTile+i)].state != -1))
    {
     after = 1;
    }

    // Sees if we all check out
    if (before == 1 && after == 1 && discover == 1)
    {
     // If we do, we set the number to be a little apparent
     this.discovered = 1;
     this.dAlpha = 0.6f;
    }
    
    return 0;
   }
   // Or If is a column hint
   int before = 0;
   int after = 0;
   int discover = 1;
   if (this.firstTile == 0)
   {
    before = 1;
   }
   else if ((AppGlobals.g_picrossGame.m_board.tile[(this.firstTile-1)][this.line].state != -1))
   {
    before = 1;
   }

   int i = 0;
   // The bounds test comes first, so the id lookup never leaves the column.
   while (this.firstTile + i <= AppGlobals.g_picrossGame.m_board.rows-1 && AppGlobals.g_picrossGame.m_board.tile[this.firstTile+i][this.line].id != 0)
   {
    if (AppGlobals.g_picrossGame.m_board.tile[(this.firstTile+i)][this.line].state == -1)
    {
     discover = 0;
    }
    i++;
   }

   // Sees if the tile after is ruled out
   if (this.firstTile + i > AppGlobals.g_picrossGame.m_board.rows-1)
   {
    after = 1;
   }
   else if ((AppGlobals.g_picrossGame.m_board.tile[(this.firstTile+i)][this.line].state != -1))
   {
    after = 1;
   }

   // Sees if we all check out
   if (before == 1 && after == 1 && discover == 1)
   {
    // If we do, we set the number to be a little apparent
    this.discovered = 1;
    this.dAlpha = 0.6f;
   }
   return 0;
  }
  return 0;
 }
}
