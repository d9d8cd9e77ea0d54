// Stand-in for the engine's native real-time clock: wall-clock milliseconds as an int, which keeps
// running while the game is suspended (differences stay right when the int wraps).
package com.galdatix.mysteryriddles;

class RealTime {
	static int realMillisecs() {
		return (int) System.currentTimeMillis();
	}
}
