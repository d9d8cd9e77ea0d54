/*
 * Growable stack of c_Product. m_length counts live entries, and the length of m_data is the
 * capacity. The push variants funnel into p_Push4, which grows the array when it is full. p_Length
 * truncates or extends the live count, and p_ToArray and p_ObjectEnumerator expose the contents.
 */
package com.galdatix.mysteryriddles;

class c_Stack2{
	c_Product[] m_data;
	int m_length;
	public final c_Stack2 m_Stack_new(){
		return this;
	}
	public final c_Stack2 m_Stack_new2(c_Product[] t_data){
		this.m_data=bb_std_lang.sliceArray(t_data,0);
		this.m_length=bb_std_lang.length(t_data);
		return this;
	}
	public final void p_Push4(c_Product t_value){
		if(m_length==bb_std_lang.length(m_data)){
			// Capacity grows to twice the length plus 10; from empty it becomes 10, then 30 when
			// the next push finds it full.
			m_data=bb_std_lang.resize(m_data,m_length*2+10,c_Product.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	public final void p_Push5(c_Product[] t_values,int t_offset,int t_count){
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			p_Push4(t_values[t_offset+t_i]);
		}
	}
	public final void p_Push6(c_Product[] t_values,int t_offset){
		// Pushes everything from t_offset to the end; with length 5 and offset 2, three values are
		// pushed.
		p_Push5(t_values,t_offset,bb_std_lang.length(t_values)-t_offset);
	}
	public final c_Enumerator14 p_ObjectEnumerator(){
		return new c_Enumerator14().m_Enumerator_new(this);
	}
	public final void p_Length(int t_newlength){
		if(t_newlength<m_length){
			for(int t_i=t_newlength;t_i<m_length;t_i=t_i+1){
				// Removed slots are overwritten with m_NIL rather than left holding old
				// references.
				m_data[t_i]=c_Stack2.m_NIL;
			}
		}else{
			if(t_newlength>bb_std_lang.length(m_data)){
				// Grows to the larger of doubled-plus-10 and the request. For example, with length
				// 5 and newlength 50, the capacity becomes max(20,50)=50.
				m_data=bb_std_lang.resize(m_data,bb_math.g_Max(m_length*2+10,t_newlength),c_Product.class);
			}
		}
		m_length=t_newlength;
	}
	public final int p_Length2(){
		return m_length;
	}
	public final c_Product[] p_ToArray(){
		// The result is exactly m_length long, excluding spare capacity.
		c_Product[] t_t=new c_Product[m_length];
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			t_t[t_i]=m_data[t_i];
		}
		return t_t;
	}
	public final c_Product p_Get(int t_index){
		// Reads m_data directly, with no comparison against m_length.
		return m_data[t_index];
	}
	public c_Stack2(){
		m_data=new c_Product[0];
		m_length=0;
	}
	static c_Product m_NIL;
}
