// Stand-in for the language's generic list List<String[]> (StageScreen.storyText: a title and a
// text per stage; ArrayFactory reads it through StoryEnumerator).
package com.galdatix.mysteryriddles;

class StoryList extends GenericList<String[]>{
	public final StoryList init(){
		return this;
	}
	public final void addLast(String[] data){
		pushLast(data);
	}
	public final StoryEnumerator objectEnumerator(){
		return new StoryEnumerator(this);
	}
}
