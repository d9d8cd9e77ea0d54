// Stand-in for the language's generic list List<c_TStageMusic> (MusicManager.stageMusics).
package com.galdatix.mysteryriddles;

class StageMusicList extends GenericList<c_TStageMusic>{
	public final StageMusicList init(){
		return this;
	}
	public final void addLast(c_TStageMusic data){
		pushLast(data);
	}
	public final StageMusicIterator objectEnumerator(){
		return new StageMusicIterator(this);
	}
}
