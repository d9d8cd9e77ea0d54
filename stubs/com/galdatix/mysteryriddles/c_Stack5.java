// Stand-in for the language's generic stack Stack<String>, the base of c_StringStack; AppGlobals
// sets its empty value m_NIL to "".
package com.galdatix.mysteryriddles;

class c_Stack5 extends GenericStack<String>{
	static String m_NIL;
}
