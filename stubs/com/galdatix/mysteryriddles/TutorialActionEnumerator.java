// Stand-in for the language's list enumerator of TutorialActionList (TutorialAction).
package com.galdatix.mysteryriddles;

class TutorialActionEnumerator extends GenericListEnumerator<TutorialAction>{
	TutorialActionEnumerator(GenericList<TutorialAction> list){
		super(list);
	}
	public final boolean hasNext(){
		return more();
	}
	public final TutorialAction nextObject(){
		return advance();
	}
}
