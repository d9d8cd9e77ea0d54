// Stand-in for the language's list enumerator of PointList (int[]).
package com.galdatix.mysteryriddles;

class IntArrayIterator extends GenericListEnumerator<int[]>{
	IntArrayIterator(GenericList<int[]> list){
		super(list);
	}
	public final boolean hasNext(){
		return more();
	}
	public final int[] nextObject(){
		return advance();
	}
}
