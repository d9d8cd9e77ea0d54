// Stand-in for the language's generic list List<TutorialTip> (Tutorial.tips).
package com.galdatix.mysteryriddles;

class TutorialTipList extends GenericList<TutorialTip>{
	public final TutorialTipList init(){
		return this;
	}
	public final void addLast(TutorialTip data){
		pushLast(data);
	}
	public final TutorialTipEnumerator objectEnumerator(){
		return new TutorialTipEnumerator(this);
	}
}
