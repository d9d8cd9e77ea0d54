// Stand-in for the language's generic list List<c_TPicrossNumberSet> (PicrossBoard.numberSet).
package com.galdatix.mysteryriddles;

class ObjectList extends GenericList<c_TPicrossNumberSet>{
	public final ObjectList init(){
		return this;
	}
	public final void addLast(c_TPicrossNumberSet data){
		pushLast(data);
	}
	public final void clear(){
		removeAll();
	}
	public final ObjectEnumerator objectEnumerator(){
		return new ObjectEnumerator(this);
	}
}
