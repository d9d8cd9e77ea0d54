package com.galdatix.mysteryriddles;

class MapGeometry{
	//even-odd ray casting test; returns 1 if the point lies inside the polygon, else 0
	public static int PointInPoly(int x,int y,int[] edges_x,int[] edges_y) {
		int edge_counts=bb_std_lang.length(edges_x);
		boolean inside=false;
		// j starts at the last vertex to close the polygon; horizontal edges fail the y tests, so
		// there is never a division by zero.
		for (int i=0,j=edge_counts-1; i<edge_counts; j=i++)
		      if ( ((edges_y[i]<y && edges_y[j]>=y)
		          || (edges_y[j]<y && edges_y[i]>=y)) &&
		          (edges_x[i]+ (y-edges_y[i] ) *(edges_x[j]-edges_x[i] )/ (edges_y[j]-edges_y[i] ) < x))
		          inside=!inside;
		return (inside)? 1:0;
	}
}
