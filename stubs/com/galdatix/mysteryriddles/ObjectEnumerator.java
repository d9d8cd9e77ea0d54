// Stand-in for the language's list enumerator of ObjectList (c_TPicrossNumberSet).
package com.galdatix.mysteryriddles;

class ObjectEnumerator extends GenericListEnumerator<c_TPicrossNumberSet>{
	ObjectEnumerator(GenericList<c_TPicrossNumberSet> list){
		super(list);
	}
	public final boolean hasNext(){
		return more();
	}
	public final c_TPicrossNumberSet nextObject(){
		return advance();
	}
}
