// Stand-in for the language's generic stack Stack<TWindow>: Screen.windowsStack, the windows open
// over a screen (the top one gets input); its enumerator is Enumerator.
package com.galdatix.mysteryriddles;

class Stack extends GenericStack<TWindow>{
	public final Stack init(){
		return this;
	}
	public final void push(TWindow value){
		pushValue(value);
	}
	public final TWindow top(){
		return topValue();
	}
	public final void remove(int index){
		removeAt(index);
	}
	public final void clear(){
		removeAll();
	}
	public final int length(){
		return size();
	}
	public final Enumerator objectEnumerator(){
		return new Enumerator(this);
	}
}
