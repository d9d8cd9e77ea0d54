// Stand-in for the language's list enumerator of TutorialArrowList (TutorialArrow).
package com.galdatix.mysteryriddles;

class TutorialArrowEnumerator extends GenericListEnumerator<TutorialArrow>{
	TutorialArrowEnumerator(GenericList<TutorialArrow> list){
		super(list);
	}
	public final boolean hasNext(){
		return more();
	}
	public final TutorialArrow nextObject(){
		return advance();
	}
}
