// Stand-in for the language's generic list List<Int> (the tutorial tips a profile has seen, colour
// lists); its enumerator is IntEnumerator.
package com.galdatix.mysteryriddles;

class c_List15 extends GenericList<Integer>{
	public final c_List15 m_List_new(){
		return this;
	}
	public final void p_AddLast15(int t_data){
		pushLast(t_data);
	}
	public final boolean p_Contains(int t_value){
		return holds(t_value);
	}
	public final void p_Clear(){
		removeAll();
	}
	public final void remove(int t_value){
		removeEach(t_value);
	}
	public final int[] p_ToArray(){
		Integer[] t_values=copyToArray(Integer[]::new);
		int[] t_array=new int[t_values.length];
		for(int t_i=0;t_i<t_values.length;t_i=t_i+1){
			t_array[t_i]=t_values[t_i];
		}
		return t_array;
	}
	public final IntEnumerator p_ObjectEnumerator(){
		return new IntEnumerator(this);
	}
}
