/*
 * Int helpers: zero-filled arrays, and a c_List15 turned into an array or into separated text and
 * back, with m_StringToList parsing each piece through m_ToInt.
 */
package com.galdatix.mysteryriddles;

// Factory<Int>: arrays and int lists
class c_Factory{
	public static int[][] m_Array2D(int t_rows,int t_cols){
		return new int[t_rows][t_cols];
	}
	public static int[][][] m_Array3D(int t_rows,int t_cols,int t_depth){
		return new int[t_rows][t_cols][t_depth];
	}
	public static int[] m_ListToArray(c_List15 t_list){
		return t_list.p_ToArray();
	}
	// "1,5,7" for the list 1 5 7 with separator ","; "" for an empty list
	public static String m_ListToString(c_List15 t_list,String t_separator){
		int[] t_values=t_list.p_ToArray();
		StringBuilder t_text=new StringBuilder();
		for(int t_i=0;t_i<t_values.length;t_i=t_i+1){
			if(t_i>0){
				t_text.append(t_separator);
			}
			t_text.append(String.valueOf(t_values[t_i]));
		}
		return t_text.toString();
	}
	// The reverse of m_ListToString: one int per piece; empty pieces are skipped, so "" gives an
	// empty list and "1  2" (two spaces) gives 1 2
	public static c_List15 m_StringToList(String t_text,String t_separator){
		c_List15 t_list=(new c_List15()).m_List_new();
		String[] t_pieces=bb_std_lang.split(t_text,t_separator);
		for(int t_i=0;t_i<t_pieces.length;t_i=t_i+1){
			// Pieces are trimmed, so with separator "," the text "1, 2" gives 1 and 2.
			String t_piece=t_pieces[t_i].trim();
			if(t_piece.length()>0){
				t_list.p_AddLast15(m_ToInt(t_piece));
			}
		}
		return t_list;
	}
	// The language's string to int: the leading sign and digits, 0 when there are none
	static int m_ToInt(String t_text){
		int t_i=0;
		boolean t_negative=false;
		if(t_i<t_text.length() && (t_text.charAt(t_i)=='-' || t_text.charAt(t_i)=='+')){
			t_negative=t_text.charAt(t_i)=='-';
			t_i=t_i+1;
		}
		long t_value=0;
		// Parsing stops at the first non-digit, so "12ab" gives 12 and "-" alone gives 0.
		while(t_i<t_text.length() && t_text.charAt(t_i)>='0' && t_text.charAt(t_i)<='9'){
			t_value=t_value*10+(t_text.charAt(t_i)-'0');
			// The value saturates at Integer.MAX_VALUE, so "99999999999" gives 2147483647 and its
			// negative gives -2147483647.
			if(t_value>Integer.MAX_VALUE){
				t_value=Integer.MAX_VALUE;
			}
			t_i=t_i+1;
		}
		return (int)(t_negative?-t_value:t_value);
	}
}
