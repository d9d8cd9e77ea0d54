package com.galdatix.mysteryriddles;

class c_TSpecTip extends c_TBadMoveTip{
	/**
	 * A tip in mode 0 with one line of text drawn at t_tipY.
	 */
	public final c_TSpecTip m_TSpecTip_new(String t_txt,int t_tipY){
		super.m_TBadMoveTip_new();
		m_mode=0;
		m_text[0]=t_txt;
		m_tipY=t_tipY;
		return this;
	}
	public final c_TSpecTip m_TSpecTip_new2(){
		super.m_TBadMoveTip_new();
		return this;
	}
}
