// Stand-in for the language's generic list List<MapStage> (the stages of MapScreen).
package com.galdatix.mysteryriddles;

class StageList extends GenericList<MapStage>{
	public final StageList init(){
		return this;
	}
	public final void addLast(MapStage data){
		pushLast(data);
	}
	public final StageEnumerator objectEnumerator(){
		return new StageEnumerator(this);
	}
}
