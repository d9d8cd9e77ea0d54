// Stand-in for the engine's in-app billing store (brl.monkeystore MonkeyStore). No real store is
// reached: it opens, lists the products added to it, and answers every purchase "cancelled" and
// every restore with nothing owned. Only a test's own call to testSetAnswerPaid(true) makes it
// answer paid; testSetOpenFails(true) makes the open fail. Every answer is delivered on the game
// thread by bb_asyncevent.g_UpdateAsyncEvents(), never inside the call that asked for it.
package com.galdatix.mysteryriddles;

class c_MonkeyStore {
	/** Result codes of the callbacks: -1 error, 0 success, 1 cancelled. */
	static final int RESULT_ERROR = -1;
	static final int RESULT_OK = 0;
	static final int RESULT_CANCELLED = 1;

	private static volatile boolean s_answerPaid = false;
	private static volatile boolean s_openFails = false;

	/** Test switch: true makes purchases succeed and restores own the non-consumables. */
	static void testSetAnswerPaid(boolean t_paid) {
		s_answerPaid = t_paid;
	}

	/** Test switch: true makes every OpenStoreAsync answer with an error (the store stays closed). */
	static void testSetOpenFails(boolean t_fails) {
		s_openFails = t_fails;
	}

	/** Puts both test switches back to the default (unpaid, opens). */
	static void testReset() {
		s_answerPaid = false;
		s_openFails = false;
	}

	c_Stack2 m_added = new c_Stack2().m_Stack_new();
	c_Stack2 m_products = new c_Stack2().m_Stack_new();
	c_Stack2 m_owned = new c_Stack2().m_Stack_new();
	boolean m_open = false;
	boolean m_busy = false;

	public final c_MonkeyStore m_MonkeyStore_new() {
		return this;
	}

	/** Registers product ids of one type (1 consumable, 2 non-consumable); they are listed once open. */
	public final int p_AddProducts(String[] t_ids, int t_type) {
		for (int t_i = 0; t_i < t_ids.length; t_i++) {
			m_added.p_Push4(new c_Product().m_Product_new(t_ids[t_i], t_type));
		}
		return 0;
	}

	public final boolean p_IsOpen() {
		return m_open;
	}

	public final boolean p_IsBusy() {
		return m_busy;
	}

	/** The listed product with this id, or null (always null while the store is not open). */
	public final c_Product p_GetProduct(String t_id) {
		return m_Find(m_products, t_id);
	}

	public final void p_OpenStoreAsync(final c_IOnOpenStoreComplete t_onComplete) {
		if (m_open || m_busy) {
			return;
		}
		final boolean t_fails = s_openFails;
		m_Answer(new Runnable() {
			public void run() {
				c_Product[] t_list;
				int t_result;
				if (t_fails) {
					t_result = RESULT_ERROR;
					t_list = new c_Product[0];
				} else {
					m_products = new c_Stack2().m_Stack_new();
					for (int t_i = 0; t_i < m_added.p_Length2(); t_i++) {
						m_products.p_Push4(m_added.p_Get(t_i));
					}
					m_open = true;
					t_result = RESULT_OK;
					t_list = m_products.p_ToArray();
				}
				System.out.println("[store] open: " + (t_result == RESULT_OK ? "ok, " + t_list.length + " product(s)" : "failed"));
				t_onComplete.p_OnOpenStoreComplete(t_result, t_list);
			}
		});
	}

	public final void p_BuyProductAsync(final c_Product t_product, final c_IOnBuyProductComplete t_onComplete) {
		if (!m_open || m_busy) {
			return;
		}
		final boolean t_paid = s_answerPaid;
		m_Answer(new Runnable() {
			public void run() {
				int t_result = RESULT_CANCELLED;
				if (t_paid) {
					t_result = RESULT_OK;
					m_Own(t_product);
				}
				System.out.println("[store] buy " + t_product.p_Identifier() + ": " + (t_result == RESULT_OK ? "paid" : "cancelled"));
				t_onComplete.p_OnBuyProductComplete(t_result, t_product);
			}
		});
	}

	public final void p_GetOwnedProductsAsync(final c_IOnGetOwnedProductsComplete t_onComplete) {
		if (!m_open || m_busy) {
			return;
		}
		final boolean t_paid = s_answerPaid;
		m_Answer(new Runnable() {
			public void run() {
				if (t_paid) {
					for (int t_i = 0; t_i < m_products.p_Length2(); t_i++) {
						m_Own(m_products.p_Get(t_i));
					}
				}
				c_Product[] t_list = t_paid ? m_owned.p_ToArray() : new c_Product[0];
				System.out.println("[store] restore: " + t_list.length + " owned product(s)");
				t_onComplete.p_OnGetOwnedProductsComplete(RESULT_OK, t_list);
			}
		});
	}

	/** The store is busy until the answer has run on the game thread (see bb_asyncevent). */
	private void m_Answer(final Runnable t_answer) {
		m_busy = true;
		bb_asyncevent.m_Post(new Runnable() {
			public void run() {
				m_busy = false;
				t_answer.run();
			}
		});
	}

	/** A non-consumable (type 2) paid for becomes owned, once. */
	private void m_Own(c_Product t_product) {
		if (t_product.p_Type() == 2 && m_Find(m_owned, t_product.p_Identifier()) == null) {
			m_owned.p_Push4(t_product);
		}
	}

	private static c_Product m_Find(c_Stack2 t_stack, String t_id) {
		for (int t_i = 0; t_i < t_stack.p_Length2(); t_i++) {
			c_Product t_p = t_stack.p_Get(t_i);
			if (t_p.p_Identifier().compareTo(t_id) == 0) {
				return t_p;
			}
		}
		return null;
	}
}
