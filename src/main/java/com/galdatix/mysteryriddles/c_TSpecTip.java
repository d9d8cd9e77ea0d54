/*
 * Creates a BadMoveTip in mode 0 whose first text line and tipY come from the arguments.
 */
package com.galdatix.mysteryriddles;

class c_TSpecTip extends BadMoveTip{
	public final c_TSpecTip m_TSpecTip_new(String t_txt,int t_tipY){
		super.create();
		mode=0;
		text[0]=t_txt;
		tipY=t_tipY;
		return this;
	}
	public final c_TSpecTip m_TSpecTip_new2(){
		super.create();
		return this;
	}
}
