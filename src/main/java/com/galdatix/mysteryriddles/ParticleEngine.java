/*
 * Manages live particles in two draw lists, one per blend mode, backed by a stack of idle Particle
 * objects for reuse. Callers take an object from getNew, configure it with its init overload and
 * pass it to add. update advances each live particle and, once its per reaches 1, drops its image
 * and moves it back onto the stack. clear returns all live particles to the stack, and cut also
 * shrinks the stack.
 */
package com.galdatix.mysteryriddles;

class ParticleEngine {

	c_Stack4 stack = new c_Stack4 ().m_Stack_new();
	ParticleList lightBlendList = new ParticleList ().init();
	ParticleList alphaBlendList = new ParticleList ().init();

	//init (constructor) function
	public final ParticleEngine init () {
		// Preallocates 1000 idle particles so getNew rarely needs to allocate during play.
		for (int i = 0; i <= 999; i++)
			//setting new particle to stack
			this.stack.p_Push10(new Particle ().init());
		return this;
	}

	//clearing function
	public final int clear () {
		ParticleEnumerator t = this.lightBlendList.objectEnumerator();
    	while(t.hasNext()) {
    		Particle temp = t.nextObject();
			// Dropping the image reference stops idle pooled particles from holding on to images.
			temp.image = null;
			this.stack.p_Push10(temp);
		}
		t = this.alphaBlendList.objectEnumerator();
    	while(t.hasNext()) {
    		Particle temp = t.nextObject();
			temp.image = null;
			this.stack.p_Push10(temp);
		}
		// The lists are emptied only after both loops, so every live particle reaches the stack
		// first.
		this.lightBlendList.clear();
		this.alphaBlendList.clear();
		return 0;
	}

	//cut function. Responsible for stack cutting
	public final int cut (int i) {
		this.clear();
		//checking stack length
		while (this.stack.p_Length2() > i) {
			bb_MParticleEngine.g_particle = this.stack.p_Pop();
			bb_MParticleEngine.g_particle = null;
		}
		return 0;
	}

	//draw function
	public final int draw () {
		ParticleEnumerator t = this.alphaBlendList.objectEnumerator();
		while (t.hasNext()) {
			Particle particle = t.nextObject();
			particle.draw();
		}
    	// Alpha-blended particles draw first and light-blended ones over them. Afterwards blend,
    	// colour and alpha are reset so later drawing isn't tinted by the last particle.
    	bb_graphics.g_SetBlend(bb_basics.g_LIGHTBLEND);
		t = this.lightBlendList.objectEnumerator();
		while (t.hasNext()) {
			Particle particle = t.nextObject();
			particle.draw();
		}
    	bb_graphics.g_SetBlend(bb_basics.g_ALPHABLEND);
		bb_graphics.g_SetColor(255f, 255f, 255f);
		bb_graphics.g_SetAlpha(1);
		return 0;
	}

	//get function
	public final Particle getNew () {
		//if stack is empty
		if (this.stack.p_Length2() == 0)
			//returning new particle
			return new Particle ().init();
		//returning new particle from stack
		else
			return this.stack.p_Pop();
	}

	//add function
	public final int add (Particle particle, int blend, int last) {
		// Any blend value other than light blend goes to the alpha list. Within a list, addLast
		// draws the particle after the others, so it appears on top.
		if (blend == bb_basics.g_LIGHTBLEND) {
			if (last != 0)
				this.lightBlendList.addLast(particle);
			else
				this.lightBlendList.addFirst(particle);
		} else {
			if (last != 0)
				this.alphaBlendList.addLast(particle);
			else
				this.alphaBlendList.addFirst(particle);
		}
		return 0;
	}

	//update function
	public final int update () {
		ParticleEnumerator t = this.lightBlendList.objectEnumerator();
    	while(t.hasNext()) {
    		Particle temp = t.nextObject();
			temp.update();
			// The exact comparison holds because Particle.update clamps per to 1.
			if (temp.per == 1) {
				temp.image = null;
				this.stack.p_Push10(temp);
				this.lightBlendList.remove(temp);
			}
    	}
		t = this.alphaBlendList.objectEnumerator();
    	while(t.hasNext()) {
    		Particle temp = t.nextObject();
			temp.update();
			if (temp.per == 1) {
				temp.image = null;
				this.stack.p_Push10(temp);
				this.alphaBlendList.remove(temp);
			}
    	}
		return 0;
	}

}
