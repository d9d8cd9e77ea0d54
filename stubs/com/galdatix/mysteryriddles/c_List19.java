// Stand-in for the language's generic list List<PaletteColor> (Palette.availableColors).
package com.galdatix.mysteryriddles;

/**
 * A list of PaletteColor whose add, clear and enumeration pass to GenericList.
 */
class c_List19 extends GenericList<PaletteColor>{
	public final c_List19 m_List_new(){
		return this;
	}
	public final void p_AddLast19(PaletteColor t_data){
		pushLast(t_data);
	}
	public final void p_Clear(){
		removeAll();
	}
	public final c_Enumerator27 p_ObjectEnumerator(){
		return new c_Enumerator27(this);
	}
}
