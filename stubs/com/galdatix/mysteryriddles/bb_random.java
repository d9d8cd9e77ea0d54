// Stand-in for the language's random module (monkey.random): a small linear congruential generator
// whose state is the global g_Seed, as the language's Rnd uses.
package com.galdatix.mysteryriddles;

class bb_random {
	static int g_Seed = 1234;

	/** A number from low towards high: low+(high-low)*r with 0<=r<1; also when low>high. */
	static float g_Rnd2(float low, float high) {
		g_Seed = g_Seed * 1664525 + 1013904223;
		float r = (float) ((g_Seed >>> 8) & 0xffffff) / 0x1000000;
		return low + (high - low) * r;
	}
}
