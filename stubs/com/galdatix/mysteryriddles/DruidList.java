// Stand-in for the language's generic list List<c_TDruid> (Intro.druidList); c_TDruid removes
// itself with p_Remove8 and reads p_Last.
package com.galdatix.mysteryriddles;

class DruidList extends GenericList<c_TDruid>{
	public final DruidList initList(){
		return this;
	}
	public final void addLast(c_TDruid data){
		pushLast(data);
	}
	public final void clear(){
		removeAll();
	}
	public final c_TDruid last(){
		return lastValue();
	}
	public final DruidEnumerator objectEnumerator(){
		return new DruidEnumerator(this);
	}
	public final c_TDruid p_Last(){
		return lastValue();
	}
	public final void p_Remove8(c_TDruid value){
		removeEach(value);
	}
}
