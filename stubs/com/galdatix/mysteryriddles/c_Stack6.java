// Stand-in for one of the language's generic stack instantiations whose element type no caller
// shows; AppGlobals only resets its empty value m_NIL.
package com.galdatix.mysteryriddles;

class c_Stack6 extends GenericStack<Object>{
	static Object m_NIL;
}
