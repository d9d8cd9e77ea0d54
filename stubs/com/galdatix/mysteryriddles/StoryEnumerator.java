// Stand-in for the language's list enumerator of StoryList (String[]), used by ArrayFactory.
package com.galdatix.mysteryriddles;

class StoryEnumerator extends GenericListEnumerator<String[]>{
	StoryEnumerator(GenericList<String[]> list){
		super(list);
	}
	public final boolean hasNext(){
		return more();
	}
	public final String[] nextObject(){
		return advance();
	}
}
