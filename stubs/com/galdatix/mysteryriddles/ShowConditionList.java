// Stand-in for the language's generic list List<ShowCondition> (TutorialTip.showConditions).
package com.galdatix.mysteryriddles;

class ShowConditionList extends GenericList<ShowCondition>{
	public final ShowConditionList init(){
		return this;
	}
	public final void addLast(ShowCondition data){
		pushLast(data);
	}
	public final ShowConditionEnumerator objectEnumerator(){
		return new ShowConditionEnumerator(this);
	}
}
