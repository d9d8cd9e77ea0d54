// Stand-in for the language's StringMap<KernPair>: AngelFont.kernPairs, the kerning amounts of a
// font, by the key "first_second".
package com.galdatix.mysteryriddles;

class KernMap extends GenericStringMap<KernPair>{
	public final KernMap create(){
		return this;
	}
	public final boolean insert(String key,KernPair value){
		return store(key,value);
	}
	public final boolean contains(String key){
		return hasKey(key);
	}
	public final KernPair get(String key){
		return lookup(key);
	}
}
