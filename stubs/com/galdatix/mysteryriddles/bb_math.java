// Stand-in for the language's math module (monkey.math): absolute value, sign and maximum.
package com.galdatix.mysteryriddles;

class bb_math {
	static int g_Abs(int x) {
		return x >= 0 ? x : -x;
	}

	static float g_Abs2(float x) {
		return x >= 0 ? x : -x;
	}

	static int g_Sgn(int x) {
		return x < 0 ? -1 : (x > 0 ? 1 : 0);
	}

	static int g_Max(int x, int y) {
		return x > y ? x : y;
	}
}
