// Stand-in for the language's generic list List<String[]> (StageScreen.storyText: a title and a
// text per stage; ArrayFactory copies it to an array).
package com.galdatix.mysteryriddles;

class StoryList extends GenericList<String[]>{
	public final StoryList init(){
		return this;
	}
	public final void addLast(String[] data){
		pushLast(data);
	}
}
