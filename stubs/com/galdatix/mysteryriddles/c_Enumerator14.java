// Stand-in for the language's stack enumerator of c_Stack2 (Stack<c_Product>, declared in the
// project); c_Stack2.p_ObjectEnumerator creates it, nothing reads it.
package com.galdatix.mysteryriddles;

/**
 * Lacks HasNext and NextObject entirely.
 */
class c_Enumerator14{
	c_Stack2 m_stack;
	public final c_Enumerator14 m_Enumerator_new(c_Stack2 t_stack){
		this.m_stack=t_stack;
		return this;
	}
}
