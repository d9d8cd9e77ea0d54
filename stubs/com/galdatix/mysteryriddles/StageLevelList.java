// Stand-in for the language's generic list List<StageScreenLevel> (the level tiles of StageScreen).
package com.galdatix.mysteryriddles;

class StageLevelList extends GenericList<StageScreenLevel>{
	public final StageLevelList init(){
		return this;
	}
	public final void addLast(StageScreenLevel data){
		pushLast(data);
	}
	public final void clear(){
		removeAll();
	}
	public final StageScreenLevel first(){
		return firstValue();
	}
	public final StageLevelIterator objectEnumerator(){
		return new StageLevelIterator(this);
	}
}
