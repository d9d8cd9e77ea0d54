// Stand-in for the language's list enumerator of StoneList (Stone).
package com.galdatix.mysteryriddles;

class StoneIterator extends GenericListEnumerator<Stone>{
	StoneIterator(GenericList<Stone> list){
		super(list);
	}
	public final boolean hasNext(){
		return more();
	}
	public final Stone nextObject(){
		return advance();
	}
}
