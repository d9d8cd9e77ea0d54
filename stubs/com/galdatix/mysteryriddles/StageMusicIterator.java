// Stand-in for the language's list enumerator of StageMusicList (c_TStageMusic).
package com.galdatix.mysteryriddles;

class StageMusicIterator extends GenericListEnumerator<c_TStageMusic>{
	StageMusicIterator(GenericList<c_TStageMusic> list){
		super(list);
	}
	public final boolean hasNext(){
		return more();
	}
	public final c_TStageMusic nextObject(){
		return advance();
	}
}
