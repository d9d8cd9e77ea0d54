// Stand-in for the language's StringStack (a Stack<String> with Join): used to build strings piece
// by piece (bb_functions, GuiUtils, the RCM files, the saved level data).
package com.galdatix.mysteryriddles;

class c_StringStack extends c_Stack5{
	public final c_StringStack m_StringStack_new2(){
		return this;
	}
	public final void p_Push13(String t_value){
		pushValue(t_value);
	}
	public final int p_Length2(){
		return size();
	}
	public final void p_Clear(){
		removeAll();
	}
	public final String p_Join(String t_separator){
		return joinValues(t_separator);
	}
}
