package com.galdatix.mysteryriddles;

import java.util.ArrayList;

// Factory<String[]>: the stage stories (title, text) as an array
class ArrayFactory{
	public static String[][] m_ListToArray(StoryList list){
		ArrayList<String[]> rows=new ArrayList<String[]>();
		var it=list.objectEnumerator();
		while(it.hasNext()){
			rows.add(it.nextObject());
		}
		return rows.toArray(new String[rows.size()][]);
	}
}
