// Stand-in for the language's list enumerator of StageLevelList (StageScreenLevel).
package com.galdatix.mysteryriddles;

class StageLevelIterator extends GenericListEnumerator<StageScreenLevel>{
	StageLevelIterator(GenericList<StageScreenLevel> list){
		super(list);
	}
	public final boolean hasNext(){
		return more();
	}
	public final StageScreenLevel nextObject(){
		return advance();
	}
}
