/*
 * Orders BufferedObjects by their y coordinate.
 */
package com.galdatix.mysteryriddles;

class BufferedObjectList extends c_List35 {

	public final BufferedObjectList create() {
		super.m_List_new();
		return this;
	}

	@Override
	public final int p_Compare(BufferedObject item1,BufferedObject item2) {
		int compareResult=0;
		// The result is only ever 1 or 0, never negative.
		if (item1.y>item2.y) compareResult=1;
		return compareResult;
	}

}
