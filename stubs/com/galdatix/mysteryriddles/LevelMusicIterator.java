// Stand-in for the language's list enumerator of LevelMusicList (LevelMusic).
package com.galdatix.mysteryriddles;

class LevelMusicIterator extends GenericListEnumerator<LevelMusic>{
	LevelMusicIterator(GenericList<LevelMusic> list){
		super(list);
	}
	public final boolean hasNext(){
		return more();
	}
	public final LevelMusic nextObject(){
		return advance();
	}
}
