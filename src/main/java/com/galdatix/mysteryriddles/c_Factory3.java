/*
 * Allocates a rows by cols c_Image grid with every slot null.
 */
package com.galdatix.mysteryriddles;

// Factory<Image>
class c_Factory3{
	public static c_Image[][] m_Array2D(int t_rows,int t_cols){
		return new c_Image[t_rows][t_cols];
	}
}
