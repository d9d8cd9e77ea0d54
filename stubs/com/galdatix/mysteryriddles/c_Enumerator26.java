// Stand-in for the language's list enumerator of c_List28 (MusicData).
package com.galdatix.mysteryriddles;

class c_Enumerator26 extends GenericListEnumerator<MusicData>{
	c_Enumerator26(GenericList<MusicData> t_list){
		super(t_list);
	}
	public final boolean p_HasNext(){
		return more();
	}
	public final MusicData p_NextObject(){
		return advance();
	}
}
