// Stand-in for the engine's async-event module (brl.asyncevent): completions of the store and HTTP
// stand-ins are queued here from any thread and delivered on the game thread by UpdateAsyncEvents.
// A completion belongs to the run of the game that asked for it (the g__sources that
// AppGlobals.bbInit made); one asked for before a later bbInit is dropped, never delivered to the
// new run.
package com.galdatix.mysteryriddles;

import java.util.concurrent.ConcurrentLinkedQueue;

class bb_asyncevent {
	static Object g__current;
	static c_Stack3 g__sources;

	static final class Event {
		final Object run;
		final Runnable action;

		Event(Object run, Runnable action) {
			this.run = run;
			this.action = action;
		}
	}

	/** Completions waiting for the game thread, in the order they arrived. */
	static final ConcurrentLinkedQueue<Event> m_pending = new ConcurrentLinkedQueue<Event>();

	/** The current run of the game, to be given back to m_Post by a request that completes later. */
	static Object m_Run() {
		return g__sources;
	}

	/** Queues a completion of the current run; it is delivered by the next UpdateAsyncEvents. */
	static void m_Post(Runnable t_action) {
		m_Post(m_Run(), t_action);
	}

	/** Queues a completion of the given run (see m_Run). Safe from any thread. */
	static void m_Post(Object t_run, Runnable t_action) {
		m_pending.add(new Event(t_run, t_action));
	}

	/**
	 * Delivers, on the calling (game) thread, every completion queued before this call. Completions
	 * queued by a callback wait for the next call.
	 */
	public static int g_UpdateAsyncEvents() {
		// Unlike brl.asyncevent, which calls UpdateAsyncEvents on every source registered in
		// g__sources, only the queued completions run here.
		int t_n = m_pending.size();
		for (int t_i = 0; t_i < t_n; t_i++) {
			Event t_event = m_pending.poll();
			if (t_event == null) {
				break;
			}
			if (t_event.run == g__sources) {
				t_event.action.run();
			}
		}
		return 0;
	}
}
