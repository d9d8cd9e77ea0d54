// Stand-in for the language's generic map with string keys (monkey.map StringMap<V>), written once:
// keys kept in order, as the language's tree map keeps them. The map names the game uses
// (c_StringMap3, c_StringMap4, KernMap) are short subclasses giving their callers' member names.
package com.galdatix.mysteryriddles;

import java.util.TreeMap;

class GenericStringMap<V> {
	private final TreeMap<String, V> map = new TreeMap<String, V>();

	/** Sets the value of key; true when the key was new. */
	final boolean store(String key, V value) {
		boolean added = !map.containsKey(key);
		map.put(key, value);
		return added;
	}

	/** The value of key, or null when the key is absent. */
	final V lookup(String key) {
		return map.get(key);
	}

	final boolean hasKey(String key) {
		return map.containsKey(key);
	}
}
