// Stand-in for the language's generic list List<BufferedObject> (base of BufferedObjectList, the
// draw buffer of Intro and Outro, sorted by the subclass's p_Compare before drawing).
package com.galdatix.mysteryriddles;

class c_List35 extends GenericList<BufferedObject>{
	public final c_List35 m_List_new(){
		return this;
	}
	public final void p_AddLast35(BufferedObject t_data){
		pushLast(t_data);
	}
	public final void p_Clear(){
		removeAll();
	}
	public final c_Enumerator37 p_ObjectEnumerator(){
		return new c_Enumerator37(this);
	}
	public int p_Compare(BufferedObject t_lhs,BufferedObject t_rhs){
		bb_std_lang.error("Unable to compare items");
		return 0;
	}
	@Override
	final int compareValues(BufferedObject t_lhs,BufferedObject t_rhs){
		return p_Compare(t_lhs,t_rhs);
	}
	public final int p_Sort(int t_ascending){
		mergeSort(t_ascending!=0);
		return 0;
	}
}
