// Stand-in for the language's list enumerator of TutorialTipList (TutorialTip).
package com.galdatix.mysteryriddles;

class TutorialTipEnumerator extends GenericListEnumerator<TutorialTip>{
	TutorialTipEnumerator(GenericList<TutorialTip> list){
		super(list);
	}
	public final boolean hasNext(){
		return more();
	}
	public final TutorialTip nextObject(){
		return advance();
	}
}
