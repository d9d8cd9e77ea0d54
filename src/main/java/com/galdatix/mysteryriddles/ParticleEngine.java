package com.galdatix.mysteryriddles;

class ParticleEngine {

	ParticleStack stack = new ParticleStack ().init();
	ParticleList lightBlendList = new ParticleList ().init();
	ParticleList alphaBlendList = new ParticleList ().init();

	//init (constructor) function
	public final ParticleEngine init () {
		// Prefills the pool with 1000 particles.
		for (int i = 0; i <= 999; i++)
			//setting new particle to stack
			this.stack.push(new Particle ().init());
		return this;
	}

	//clearing function
	public final int clear () {
		Enumerator t = this.lightBlendList.objectEnumerator();
    	while(t.hasNext()) {
    		Particle temp = t.nextObject();
			// Pooled particles drop their image reference.
			temp.image = null;
			this.stack.push(temp);
		}
		t = this.alphaBlendList.objectEnumerator();
    	while(t.hasNext()) {
    		Particle temp = t.nextObject();
			temp.image = null;
			this.stack.push(temp);
		}
		// Lists are emptied after every particle is pushed, so each one is pooled exactly once.
		this.lightBlendList.clear();
		this.alphaBlendList.clear();
		return 0;
	}

	//cut function. Responsible for stack cutting
	public final int cut (int i) {
		// Live particles return to the pool first, so after this the pool holds at most i.
		this.clear();
		//checking stack length
		while (this.stack.length() > i) {
			ParticleEngineGlobals.particle = this.stack.pop();
			ParticleEngineGlobals.particle = null;
		}
		return 0;
	}

	//draw function
	public final int draw () {
		// Alpha-blended particles are drawn beneath light-blended ones. Afterwards, blend, colour
		// and alpha are reset for later drawing.
		Enumerator t = this.alphaBlendList.objectEnumerator();
		while (t.hasNext()) {
			Particle particle = t.nextObject();
			particle.draw();
		}
    	Graphics.setBlend(Basics.LIGHTBLEND);
		t = this.lightBlendList.objectEnumerator();
		while (t.hasNext()) {
			Particle particle = t.nextObject();
			particle.draw();
		}
    	Graphics.setBlend(Basics.ALPHABLEND);
		Graphics.setColor(255f, 255f, 255f);
		Graphics.setAlpha(1);
		return 0;
	}

	//get function
	public final Particle getNew () {
		//if stack is empty
		if (this.stack.length() == 0)
			//returning new particle
			return new Particle ().init();
		//returning new particle from stack
		else
			return this.stack.pop();
	}

	//add function
	public final int add (Particle particle, int blend, int last) {
		// Any blend other than LIGHTBLEND goes to the alpha list. addFirst draws the particle
		// beneath those already added.
		if (blend == Basics.LIGHTBLEND) {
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
		Enumerator t = this.lightBlendList.objectEnumerator();
    	while(t.hasNext()) {
    		Particle temp = t.nextObject();
			temp.update();
			// Finished particles go back to the pool.
			if (temp.per == 1) {
				temp.image = null;
				this.stack.push(temp);
				this.lightBlendList.remove(temp);
			}
    	}
		t = this.alphaBlendList.objectEnumerator();
    	while(t.hasNext()) {
    		Particle temp = t.nextObject();
			temp.update();
			if (temp.per == 1) {
				temp.image = null;
				this.stack.push(temp);
				this.alphaBlendList.remove(temp);
			}
    	}
		return 0;
	}

}
