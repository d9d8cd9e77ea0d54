// Stand-in for the language's StringMap<AngelFont>: AngelFont.list, the fonts loaded, by file.
package com.galdatix.mysteryriddles;

class c_StringMap3 extends GenericStringMap<AngelFont>{
	public final c_StringMap3 m_StringMap_new(){
		return this;
	}
	public final boolean p_Insert(String t_key,AngelFont t_value){
		return store(t_key,t_value);
	}
}
