// Stand-in for the language's list enumerator of TextList (CreditsText).
package com.galdatix.mysteryriddles;

class TextEnumerator extends GenericListEnumerator<CreditsText>{
	TextEnumerator(GenericList<CreditsText> list){
		super(list);
	}
	public final boolean hasNext(){
		return more();
	}
	public final CreditsText nextObject(){
		return advance();
	}
}
