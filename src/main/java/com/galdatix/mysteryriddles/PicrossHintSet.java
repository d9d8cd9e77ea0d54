package com.galdatix.mysteryriddles;

//====================================================================
// Class        : PicrossHintSet
// Superclass   :
// Subclasses   :
// Description  : Set of Picross' hints
//====================================================================
class PicrossHintSet
{
 // Properties
 c_TPicrossHint[] hints = new c_TPicrossHint[3];
 c_List9 emiters = null;

 // Constructor
public final PicrossHintSet init()
{
 // Initializes each hint's location
 this.hints[0] = new c_TPicrossHint().m_TPicrossHint_new(884, 479);
 // The three hints sit 56 pixels apart on one row: x = 884, 940 and 996, all at y = 479.
 this.hints[1] = new c_TPicrossHint().m_TPicrossHint_new(940, 479);
 this.hints[2] = new c_TPicrossHint().m_TPicrossHint_new(996, 479);

 // Initializes the emiters list
 this.emiters = new c_List9().m_List_new();
 
 return this; 
}

 //-----------------------------------
 // Method  : getStates
 // Returns : Hint states (1 if the hint is in state 1, else 0)
 // Action  : Gets the current states of the set of hints
 //-----------------------------------
 public final int[] getStates()
 // Returns the set of hints states
 {
  // Gets each hint's state
  int[] tab = new int[3];
  // The set is fixed at exactly three hints, indexes 0 to 2.
  for (int i = 0; i <= 2; i++)
  {
   // Only state 1 is reported as 1. Every other state, including 3, is reported as 0.
   if (this.hints[i].m_state == 1) { tab[i] = 1; } else { tab[i] = 0; }
  }
  return tab;
 }

 //-----------------------------------
 // Method  : clear
 // Returns : None
 // Action  : Clears the hints
 //-----------------------------------
 public final int clear()
 // Clears the hints
 {
  // Clears each hint, and the emiters
  for (int i = 0; i <= 2; i++)
  {
   this.hints[i].p_Clear();
  }
  this.emiters.p_Clear();
  return 0;
 }

 //-----------------------------------
 // Method  : setStates
 // Arguments : tab("int[]") = Set of hint states
 // Returns : None
 // Action  : Sets the hints states
 //-----------------------------------
 public final int setStates(int[] tab)
 // Sets the hints states
 {
  // Hints saved with state 0 are set to state 3
  for (int i = 0; i <= 2; i++)
  {
   // A saved 1 leaves the hint's current state as it is. Only a 0 changes it, to state 3. tab must
   // hold at least three entries.
   if (tab[i] == 0) { this.hints[i].m_state = 3; }
  }
  return 0;
 }

 //-----------------------------------
 // Method  : draw
 // Returns : None
 // Action  : Draws the hints
 //-----------------------------------
 public final int draw()
 // Draws the hints
 {
  // Draws each hint
  for (int i = 0; i <= 2; i++)
  {
   this.hints[i].p_Draw2();
  }
  
  // Draws each emiter
  HintEmiterEnumerator rt3 = this.emiters.p_ObjectEnumerator();
  c_TPicrossHintEmiter temp;
  while (rt3.hasNext())
  {
   temp = rt3.nextObject();
   // Only emiters still in the list are drawn, so an emiter removed in update is never drawn
   // again.
   temp.p_Draw2();
  }
  return 0;
 }

 //-----------------------------------
 // Method  : update
 // Returns : None
 // Action  : Updates the hints
 //-----------------------------------
 public final int update()
 // Updates the hints
 {
  // Updates each hint
  for (int i = 0; i <= 2; i++)
  {
   this.hints[i].p_Update2();
  }

  // Updates each emiter
  c_TPicrossHintEmiter temp;
  HintEmiterEnumerator rt3 = this.emiters.p_ObjectEnumerator();
  while (rt3.hasNext())
  {
   temp = rt3.nextObject();
   temp.p_Update2();

   // Removes inactive emiters
   if (temp.m_active == 0)
   {
    // An emiter is updated once more on the frame it turns inactive. It is dropped in that same
    // pass.
    this.emiters.p_Remove4(temp);
   }
  }
  return 0;
 }
}
