// Stand-in for the language's generic list List<Int[]> of stone records [x, y, targetX, targetY, 0]
// (Stone.get/set, PicrossLevelData.stones).
package com.galdatix.mysteryriddles;

class PointList extends GenericList<int[]>{
	public final PointList init(){
		return this;
	}
	public final void addLast(int[] data){
		pushLast(data);
	}
	public final void clear(){
		removeAll();
	}
	public final int count(){
		return size();
	}
	public final IntArrayIterator objectEnumerator(){
		return new IntArrayIterator(this);
	}
}
