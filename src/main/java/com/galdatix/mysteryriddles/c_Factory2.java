/*
 * Copies a c_StringList into a String array through its own p_ToArray.
 */
package com.galdatix.mysteryriddles;

// Factory<String>
class c_Factory2{
	public static String[] m_ListToArray(c_StringList t_list){
		return t_list.p_ToArray();
	}
}
