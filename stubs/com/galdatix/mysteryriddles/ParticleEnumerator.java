// Stand-in for the language's list enumerator of ParticleList (Particle).
package com.galdatix.mysteryriddles;

class ParticleEnumerator extends GenericListEnumerator<Particle>{
	ParticleEnumerator(GenericList<Particle> list){
		super(list);
	}
	public final boolean hasNext(){
		return more();
	}
	public final Particle nextObject(){
		return advance();
	}
}
