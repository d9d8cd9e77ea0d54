// Stand-in for the language's list enumerator of ShowConditionList (ShowCondition).
package com.galdatix.mysteryriddles;

class ShowConditionEnumerator extends GenericListEnumerator<ShowCondition>{
	ShowConditionEnumerator(GenericList<ShowCondition> list){
		super(list);
	}
	public final boolean hasNext(){
		return more();
	}
	public final ShowCondition nextObject(){
		return advance();
	}
}
