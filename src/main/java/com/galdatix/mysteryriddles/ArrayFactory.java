/*
 * Hands a StoryList's entries out as a new array of string arrays, made by copyToArray with the
 * array constructor.
 */
package com.galdatix.mysteryriddles;

// Factory<String[]>: the stage stories (title, text) as an array
class ArrayFactory{
	public static String[][] m_ListToArray(StoryList list){
		return list.copyToArray(String[][]::new);
	}
}
