// Stand-in for the language's list enumerator of c_List2 (Screen).
package com.galdatix.mysteryriddles;

class ScreenEnumerator extends GenericListEnumerator<Screen>{
	ScreenEnumerator(GenericList<Screen> list){
		super(list);
	}
	public final boolean hasNext(){
		return more();
	}
	public final Screen nextObject(){
		return advance();
	}
}
