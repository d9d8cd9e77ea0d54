// Stand-in for the language's stack enumerator of Stack (Stack<TWindow>, Screen's windows), from
// the bottom window to the top one.
package com.galdatix.mysteryriddles;

class Enumerator extends GenericStackEnumerator<TWindow>{
	Enumerator(GenericStack<TWindow> stack){
		super(stack);
	}
	public final boolean hasNext(){
		return more();
	}
	public final TWindow nextObject(){
		return advance();
	}
}
