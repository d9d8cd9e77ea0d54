// Stand-in for the language's generic list List<CreditsText> (the lines of Credits).
package com.galdatix.mysteryriddles;

class TextList extends GenericList<CreditsText>{
	public final TextList init(){
		return this;
	}
	public final void addLast(CreditsText data){
		pushLast(data);
	}
	public final TextEnumerator objectEnumerator(){
		return new TextEnumerator(this);
	}
}
