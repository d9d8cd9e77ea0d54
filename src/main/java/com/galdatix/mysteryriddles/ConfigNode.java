/*
 * Plain holder for one element; bb_config fills all three fields while parsing, and Config walks
 * children by name.
 */
package com.galdatix.mysteryriddles;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One XML element of a Config: its name, its attributes and its child elements.
 */
class ConfigNode {
	String name;
	/**
	 * LinkedHashMap keeps the attributes in the order they were put.
	 */
	Map<String, String> attributes = new LinkedHashMap<String, String>();
	List<ConfigNode> children = new ArrayList<ConfigNode>();

	ConfigNode(String name) {
		this.name = name;
	}

	// The attribute's value, or defaultValue when the element has no such attribute
	public final String getAttribute(String attributeName, String defaultValue) {
		String value = attributes.get(attributeName);
		return value == null ? defaultValue : value;
	}
}
