// Stand-in for the language's generic list List<PicrossNumber> (c_TPicrossNumberSet.m_list).
package com.galdatix.mysteryriddles;

class PicrossNumberList extends GenericList<PicrossNumber>{
	public final PicrossNumberList m_List_new(){
		return this;
	}
	public final void addLast(PicrossNumber data){
		pushLast(data);
	}
	public final int p_Count(){
		return size();
	}
	public final PicrossNumberEnumerator p_ObjectEnumerator(){
		return new PicrossNumberEnumerator(this);
	}
}
