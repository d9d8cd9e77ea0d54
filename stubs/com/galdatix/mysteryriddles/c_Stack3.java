// Stand-in for the language's generic stack Stack<IAsyncEventSource>: the value of
// bb_asyncevent.g__sources (the async-event sources; the stand-in delivers events its own way).
package com.galdatix.mysteryriddles;

class c_Stack3 extends GenericStack<Object>{
	public final c_Stack3 m_Stack_new(){
		return this;
	}
	static Object m_NIL;
}
