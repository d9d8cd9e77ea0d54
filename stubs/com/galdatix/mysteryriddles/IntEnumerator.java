// Stand-in for the language's list enumerator of c_List15 (int).
package com.galdatix.mysteryriddles;

class IntEnumerator extends GenericListEnumerator<Integer>{
	IntEnumerator(GenericList<Integer> list){
		super(list);
	}
	public final boolean hasNext(){
		return more();
	}
	public final int nextObject(){
		return advance();
	}
}
