// Stand-in for the language's generic list List<Stone>: the translator's name of StoneList, the
// type of Stone.list, which AppGlobals creates as a c_List8.
package com.galdatix.mysteryriddles;

class c_List8 extends StoneList{
	public final c_List8 m_List_new(){
		return this;
	}
}
