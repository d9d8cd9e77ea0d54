// Stand-in for the language's list enumerator of PicrossNumberList (PicrossNumber).
package com.galdatix.mysteryriddles;

class PicrossNumberEnumerator extends GenericListEnumerator<PicrossNumber>{
	PicrossNumberEnumerator(GenericList<PicrossNumber> t_list){
		super(t_list);
	}
	public final boolean p_HasNext(){
		return more();
	}
	public final PicrossNumber p_NextObject(){
		return advance();
	}
}
