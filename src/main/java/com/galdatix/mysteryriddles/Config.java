/*
 * Answers path queries over a tree built by bb_config: find walks it one level per path segment
 * from the root, and the two public methods differ only in stopping at the first match or
 * collecting every match into a c_List30.
 */
package com.galdatix.mysteryriddles;

import java.util.ArrayList;
import java.util.List;

/**
 * A loaded XML file (bb_config.g_LoadConfig). Paths name elements from the root down, separated
 * by "/": "TextureAtlas" is the root element, "TextureAtlas/SubTexture" its SubTexture children.
 */
class Config {
	ConfigNode root;

	Config(ConfigNode root) {
		this.root = root;
	}

	// The first node on the path, or null
	public final ConfigNode findNodeByPath(String path) {
		List<ConfigNode> found = find(path, true);
		return found.isEmpty() ? null : found.get(0);
	}

	// Every node on the path, in document order (an empty list when none)
	public final c_List30 findNodesByPath(String path) {
		c_List30 nodes = new c_List30().m_List_new();
		for (ConfigNode node : find(path, false)) {
			nodes.p_AddLast30(node);
		}
		return nodes;
	}

	/**
	 * level holds every node matching the segments read so far; each pass keeps their children
	 * named by the next segment, in document order, and with firstOnly the walk returns on the
	 * first match of the last segment.
	 */
	private List<ConfigNode> find(String path, boolean firstOnly) {
		List<ConfigNode> level = new ArrayList<ConfigNode>();
		String[] parts = path.split("/");
		// A root with another name matches nothing, and a one-segment path can match only the
		// root.
		if (root == null || parts.length == 0 || !root.name.equals(parts[0])) {
			return level;
		}
		level.add(root);
		for (int i = 1; i < parts.length; i++) {
			List<ConfigNode> next = new ArrayList<ConfigNode>();
			for (ConfigNode node : level) {
				for (ConfigNode child : node.children) {
					if (child.name.equals(parts[i])) {
						next.add(child);
						if (firstOnly && i == parts.length - 1) {
							return next;
						}
					}
				}
			}
			level = next;
		}
		return level;
	}
}
