// Stand-in for the language's generic list List<TutorialArrow> (TutorialTip.arrows).
package com.galdatix.mysteryriddles;

class TutorialArrowList extends GenericList<TutorialArrow>{
	public final TutorialArrowList init(){
		return this;
	}
	public final void addLast(TutorialArrow data){
		pushLast(data);
	}
	public final void clear(){
		removeAll();
	}
	public final TutorialArrowEnumerator objectEnumerator(){
		return new TutorialArrowEnumerator(this);
	}
}
