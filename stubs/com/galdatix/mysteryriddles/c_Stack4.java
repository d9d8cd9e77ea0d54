// Stand-in for the language's generic stack Stack<Particle>: ParticleEngine.stack, the pool of
// particles not in use.
package com.galdatix.mysteryriddles;

class c_Stack4 extends GenericStack<Particle>{
	public final c_Stack4 m_Stack_new(){
		return this;
	}
	public final void p_Push10(Particle t_value){
		pushValue(t_value);
	}
	public final Particle p_Pop(){
		return popValue();
	}
	public final int p_Length2(){
		return size();
	}
	static Particle m_NIL;
}
