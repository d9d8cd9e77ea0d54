/*
 * Holds the shared c_RPicross reference whose m_particle images hint particles use.
 */
package com.galdatix.mysteryriddles;

class bb_MPicrossResources {
	static c_RPicross g_rPicross;
}
