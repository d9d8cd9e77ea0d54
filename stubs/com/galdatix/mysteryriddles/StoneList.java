// Stand-in for the language's generic list List<Stone> (Stone.list); AppGlobals fills it with a
// c_List8, its translator-named subclass.
package com.galdatix.mysteryriddles;

class StoneList extends GenericList<Stone>{
	public final void addLast(Stone data){
		pushLast(data);
	}
	public final void clear(){
		removeAll();
	}
	public final Stone last(){
		return lastValue();
	}
	public final void remove(Stone value){
		removeEach(value);
	}
	public final int p_Count(){
		return size();
	}
	public final StoneIterator objectEnumerator(){
		return new StoneIterator(this);
	}
}
