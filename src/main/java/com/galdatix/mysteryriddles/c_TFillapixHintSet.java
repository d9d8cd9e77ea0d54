/*
 * Keeps three hint slots at fixed screen positions and a list of emitters, and updates and draws
 * them each frame. Its hint state converts to and from the three-int form that level data saves.
 * Update also drops emitters whose m_active is 0, and hides the tutorial hint tip once no slot is
 * in state 4.
 */
package com.galdatix.mysteryriddles;

class c_TFillapixHintSet{
	c_TFillapixHint[] m_hint=new c_TFillapixHint[3];
	c_List10 m_emiters=null;
	int m_hr=0;
	int m_hc=0;
	public final c_TFillapixHintSet m_TFillapixHintSet_new(){
		this.m_hint[0]=(new c_TFillapixHint().m_TFillapixHint_new(884,539));
		this.m_hint[1]=(new c_TFillapixHint().m_TFillapixHint_new(940,539));
		this.m_hint[2]=(new c_TFillapixHint().m_TFillapixHint_new(996,539));
		this.m_emiters=new c_List10().m_List_new();
		return this;
	}
	public final int[] p_Get2(){
		int[] t_tab=new int[3];
		for(int t_i=0;t_i<=2;t_i=t_i+1){
			// State 3 becomes 0 and any other state becomes 1. For example, slot states {3,4,1}
			// give {0,1,1}.
			if(this.m_hint[t_i].m_state==3){
				t_tab[t_i]=0;
			}else{
				t_tab[t_i]=1;
			}
		}
		return t_tab;
	}
	public final int p_Clear(){
		for(int t_i=0;t_i<=2;t_i=t_i+1){
			this.m_hint[t_i].p_Clear();
		}
		this.m_emiters.p_Clear();
		return 0;
	}
	/**
	 * Expects at least three entries. Only 0 changes a slot, to state 3, and other values leave
	 * the slot's state as it is, so this only reverses p_Get2's 0 case.
	 */
	public final int p_Set5(int[] t_tab){
		for(int t_i=0;t_i<=2;t_i=t_i+1){
			if(t_tab[t_i]==0){
				this.m_hint[t_i].m_state=3;
			}
		}
		return 0;
	}
	public final int p_Draw2(){
		for(int t_i=0;t_i<=2;t_i=t_i+1){
			this.m_hint[t_i].p_Draw2();
		}
		c_Enumerator28 t_=this.m_emiters.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_TFillapixHintEmiter t_e=t_.p_NextObject();
			t_e.p_Draw2();
		}
		return 0;
	}
	public final int p_Update2(){
		for(int t_i=0;t_i<=2;t_i=t_i+1){
			this.m_hint[t_i].p_Update2();
		}
		c_Enumerator28 t_2=this.m_emiters.p_ObjectEnumerator();
		while(t_2.p_HasNext()){
			c_TFillapixHintEmiter t_e2=t_2.p_NextObject();
			t_e2.p_Update2();
			if(t_e2.m_active==0){
				this.m_emiters.p_Remove5(t_e2);
			}
		}
		boolean t_allSolved=true;
		// A single slot still in state 4 keeps the tip visible. Every other state counts as
		// solved.
		for(int t_i2=0;t_i2<=2;t_i2=t_i2+1){
			if(this.m_hint[t_i2].m_state==4){
				t_allSolved=false;
			}
		}
		if(t_allSolved){
			AppGlobals.g_tutorialF.hintTip.hide();
		}
		return 0;
	}
}
