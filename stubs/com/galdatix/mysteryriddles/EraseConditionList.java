// Stand-in for the language's generic list List<c_TEraseCondition> (TutorialTip.eraseConditions).
package com.galdatix.mysteryriddles;

class EraseConditionList extends GenericList<c_TEraseCondition>{
	public final EraseConditionList init(){
		return this;
	}
	public final void addLast(c_TEraseCondition data){
		pushLast(data);
	}
	public final EraseConditionEnumerator objectEnumerator(){
		return new EraseConditionEnumerator(this);
	}
}
