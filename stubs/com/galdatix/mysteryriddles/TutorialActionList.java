// Stand-in for the language's generic list List<TutorialAction> (TutorialTip.actions).
package com.galdatix.mysteryriddles;

class TutorialActionList extends GenericList<TutorialAction>{
	public final TutorialActionList init(){
		return this;
	}
	public final void addLast(TutorialAction data){
		pushLast(data);
	}
	public final TutorialActionEnumerator objectEnumerator(){
		return new TutorialActionEnumerator(this);
	}
}
