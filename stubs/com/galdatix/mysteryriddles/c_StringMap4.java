// Stand-in for the language's StringMap<TexturePageData>: TexturePage.imageList, the sub-images of
// a texture atlas, by name.
package com.galdatix.mysteryriddles;

class c_StringMap4 extends GenericStringMap<TexturePageData>{
	public final c_StringMap4 m_StringMap_new(){
		return this;
	}
	public final boolean p_Set10(String t_key,TexturePageData t_value){
		return store(t_key,t_value);
	}
	public final TexturePageData p_Get3(String t_key){
		return lookup(t_key);
	}
}
