package com.galdatix.mysteryriddles;

class BufferedObjectList extends SortableList {

	public final BufferedObjectList create() {
		super.create();
		return this;
	}

	@Override
	public final int compare(BufferedObject item1,BufferedObject item2) {
		int compareResult=0;
		if (item1.y>item2.y) compareResult=1;
		return compareResult;
	}

}
