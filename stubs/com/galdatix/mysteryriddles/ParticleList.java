// Stand-in for the language's generic list List<Particle> (ParticleEngine's light and alpha blend
// lists).
package com.galdatix.mysteryriddles;

class ParticleList extends GenericList<Particle>{
	public final ParticleList init(){
		return this;
	}
	public final void addFirst(Particle data){
		pushFirst(data);
	}
	public final void addLast(Particle data){
		pushLast(data);
	}
	public final void clear(){
		removeAll();
	}
	public final void remove(Particle value){
		removeEach(value);
	}
	public final ParticleEnumerator objectEnumerator(){
		return new ParticleEnumerator(this);
	}
}
