// Stand-in for the language's list enumerator of EraseConditionList (c_TEraseCondition).
package com.galdatix.mysteryriddles;

class EraseConditionEnumerator extends GenericListEnumerator<c_TEraseCondition>{
	EraseConditionEnumerator(GenericList<c_TEraseCondition> list){
		super(list);
	}
	public final boolean hasNext(){
		return more();
	}
	public final c_TEraseCondition nextObject(){
		return advance();
	}
}
