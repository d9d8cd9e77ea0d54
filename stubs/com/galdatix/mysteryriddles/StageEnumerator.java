// Stand-in for the language's list enumerator of StageList (MapStage).
package com.galdatix.mysteryriddles;

class StageEnumerator extends GenericListEnumerator<MapStage>{
	StageEnumerator(GenericList<MapStage> list){
		super(list);
	}
	public final boolean hasNext(){
		return more();
	}
	public final MapStage nextObject(){
		return advance();
	}
}
