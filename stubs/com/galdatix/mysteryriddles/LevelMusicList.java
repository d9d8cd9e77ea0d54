// Stand-in for the language's generic list List<LevelMusic> (MusicManager.levelMusics).
package com.galdatix.mysteryriddles;

class LevelMusicList extends GenericList<LevelMusic>{
	public final LevelMusicList init(){
		return this;
	}
	public final void addLast(LevelMusic data){
		pushLast(data);
	}
	public final LevelMusicIterator objectEnumerator(){
		return new LevelMusicIterator(this);
	}
}
