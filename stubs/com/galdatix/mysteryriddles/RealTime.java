// Stand-in for the engine's native real-time clock: wall-clock milliseconds as an int, which keeps
// running while the game is suspended (differences stay right when the int wraps). On the headless
// host it is the host's virtual clock, which also keeps running while the game is suspended.
package com.galdatix.mysteryriddles;

class RealTime {
	static int realMillisecs() {
		MonkeyGame t_host = MonkeyGame.current;
		if (t_host != null && t_host.headless) {
			return t_host.millis();
		}
		return (int) System.currentTimeMillis();
	}
}
