// Stand-in for the language's list enumerator of c_List35 (BufferedObject).
package com.galdatix.mysteryriddles;

class c_Enumerator37 extends GenericListEnumerator<BufferedObject>{
	c_Enumerator37(GenericList<BufferedObject> t_list){
		super(t_list);
	}
	public final boolean p_HasNext(){
		return more();
	}
	public final BufferedObject p_NextObject(){
		return advance();
	}
}
