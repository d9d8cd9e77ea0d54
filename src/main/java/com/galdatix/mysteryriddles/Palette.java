/*
 * Places the palette entries selected by a table of color indices in a three-column grid, and
 * passes each frame's draw and update calls on to them.
 */
package com.galdatix.mysteryriddles;

class Palette{
	c_List19 availableColors=new c_List19().m_List_new();
	int x=859,aw=10,y=216,ah=10;
	PaletteColor activeColor=null,activeTool=null;

	public final int p_Set5(int[] tab) {
		availableColors.p_Clear();
		for(int i=0;i<=bb_std_lang.length(tab)-1;i++){
			// Zero entries are skipped but still use up a grid cell, because the position comes
			// from i.
			if(tab[i]!=0){
				availableColors.p_AddLast19(PaletteColor.colors[tab[i]]);
				// Cell i sits at column i%3 and row i/3, each cell spaced by sizes[0] plus a gap;
				// i=4 gives (859+sizes[0]+10, 216+sizes[0]+10).
				PaletteColor.colors[tab[i]].set((int)(x+i%3*bb_MPicrossGame.g_sizes[0]+i%3*aw),(int)(y+i/3*bb_MPicrossGame.g_sizes[0]+i/3*ah));
				// Only index 1 selects the active color and tool; if tab[1] is 0, the earlier
				// selection stays.
				if(i==1){
					activeColor=PaletteColor.colors[tab[i]];
					activeTool=PaletteColor.colors[tab[i]];
				}
				PaletteColor.colors[tab[i]].per=0.0f;
				PaletteColor.colors[tab[i]].dPer=0.0f;
			}
		}
		return 0;
	}

	public final int p_Draw2() {
		c_Enumerator27 it=availableColors.p_ObjectEnumerator();

		while(it.p_HasNext()){
            PaletteColor temp=it.p_NextObject();
			temp.draw();
		}
		return 0;
	}
	public final int p_Update2() {
		c_Enumerator27 it=availableColors.p_ObjectEnumerator();
		while(it.p_HasNext()){
            PaletteColor temp=it.p_NextObject();
			temp.update();
		}
		return 0;
	}
	public final Palette m_TPalette_new(){
		// Fills `PaletteColor.colors`, which `p_Set5` indexes into.
		PaletteColor.setup();
		return this;
	}
}
