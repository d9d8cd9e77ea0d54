// Stand-in for the language's list enumerator of DruidList (c_TDruid).
package com.galdatix.mysteryriddles;

class DruidEnumerator extends GenericListEnumerator<c_TDruid>{
	DruidEnumerator(GenericList<c_TDruid> list){
		super(list);
	}
	public final boolean hasNext(){
		return more();
	}
	public final c_TDruid nextObject(){
		return advance();
	}
}
