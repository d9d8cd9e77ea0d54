// Stand-in for the language's list enumerator of c_List9 (c_TPicrossHintEmiter).
package com.galdatix.mysteryriddles;

class HintEmiterEnumerator extends GenericListEnumerator<c_TPicrossHintEmiter>{
	HintEmiterEnumerator(GenericList<c_TPicrossHintEmiter> list){
		super(list);
	}
	public final boolean hasNext(){
		return more();
	}
	public final c_TPicrossHintEmiter nextObject(){
		return advance();
	}
}
