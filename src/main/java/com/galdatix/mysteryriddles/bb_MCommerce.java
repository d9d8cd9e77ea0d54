/*
 * Drives in-app purchases and the newsletter prompt through shared static state. g_InitStore must
 * run first, because it creates the store that the open, buy and restore methods use. Each of
 * those starts one asynchronous request only when the store is in the needed state, and shows the
 * shared wait window, given mode 1, 2 or 3, on the screen passed in. Ownership is an internal file
 * holding the encrypted device id, written by g_SavePurchase and searched by g_IsProductPurchased.
 */
package com.galdatix.mysteryriddles;

class bb_MCommerce {
	static int[] g_PURCHASE_LEVEL;
	static String[] g_iapProductId;
	static c_MonkeyStore g_store;
	static int g_addsTime;
	static int g_addsMinTime;
	static int g_NEWSLETTER_FIRST_SHOW_TIME;
	static int g_NEWSLETTER_SECOND_SHOW_TIME;
	static int g_addsMinTimeAfterSuspend;

	/**
	 * Needs g_PURCHASE_LEVEL already allocated with at least two entries; the product id list is
	 * created here with a single id.
	 */
	public static int g_InitStore() {
		bb_MCommerce.g_PURCHASE_LEVEL[1] = 23;
		bb_MCommerce.g_PURCHASE_LEVEL[0] = 19;
		bb_MCommerce.g_iapProductId = bb_std_lang.stringArray(1);
		bb_MCommerce.g_iapProductId[0] = "com.galdatix.mysteryriddles.unlock";
		bb_MCommerce.g_store = (new c_MonkeyStore()).m_MonkeyStore_new();
		bb_MCommerce.g_store.p_AddProducts(bb_MCommerce.g_iapProductId, 2);
		return 0;
	}

	// The purchase marker file holds the encrypted device id
	public static int g_IsProductPurchased() {
		int t_result = 0;
		c_FileStream t_f = null;
		String t_data = "";
		String t_str = AppGlobals.g_crypto.encrypt(BBMonkeyGame.GetAndroidId(), "PLACEHOLDER_CRYPTO_KEY_0");
		t_f = c_FileStream.m_Open("monkey://internal/.libvdtm_00219", "r");
		if (t_f != null) {
			t_data = t_f.p_ReadString2("utf8");
			t_f.p_Close();
			// A substring search is needed because g_SavePurchase wraps the encrypted id in marker
			// text on both sides; a missing file or no match returns 0.
			if (t_data.indexOf(t_str) != -1) {
				t_result = 1;
			}
		}
		return t_result;
	}

	public static int g_CheckNewsletter() {
		int t_result = 0;
		int t_debug = 1;
		// Checked in order: the opt-out flag, then the already-subscribed flag, then the helper's
		// status; each printed digit names the branch taken, and only the final branch can return
		// 1.
		if (AppGlobals.g_profileManager.m_newsletterDontShow != 0) {
			if (t_debug!=0) {
				bb_std_lang.print("1");
			}
		} else if (AppGlobals.g_profileManager.m_newsletterSinged != 0) {
			if (t_debug!=0) {
				bb_std_lang.print("2");
			}
		} else {
			int t_status = bb_newsletterHelper.g_NewsletterHelper().getSubscriptionStatus();
			if (t_status == 0) {
				if (t_debug!=0) {
					bb_std_lang.print("3");
				}
			} else if (t_status == 3) {
				bb_newsletterHelper.g_NewsletterHelper().checkSubscriptionStatus();
				if (t_debug!=0) {
					bb_std_lang.print("4");
				}
			} else if (t_status == 1) {
				AppGlobals.g_profileManager.m_newsletterSinged = 1;
				if (t_debug!=0) {
					bb_std_lang.print("5");
				}
			} else {
				// Whole minutes since the last showing, using integer division; for example, play
				// time 5000 and timestamp 1400 give 3600/60 = 60.
				int t_minutes = (AppGlobals.g_control.globalPlayTime - AppGlobals.g_profileManager.m_newsletterTimestamp) / 60;
				if (AppGlobals.g_profileManager.m_newsletterDisplayCount == 0 && t_minutes < bb_MCommerce.g_NEWSLETTER_FIRST_SHOW_TIME) {
					if (t_debug!=0) {
						bb_std_lang.print("6");
					}
				} else if (AppGlobals.g_profileManager.m_newsletterDisplayCount > 0 && t_minutes < bb_MCommerce.g_NEWSLETTER_SECOND_SHOW_TIME) {
					if (t_debug!=0) {
						bb_std_lang.print("7");
					}
				} else {
					// Counting the showing and resetting the timestamp makes the next wait,
					// measured against g_NEWSLETTER_SECOND_SHOW_TIME, start from now.
					AppGlobals.g_profileManager.m_newsletterDisplayCount++;
					AppGlobals.g_profileManager.m_newsletterTimestamp = AppGlobals.g_control.globalPlayTime;
					t_result = 1;
				}
			}
		}
		return t_result;
	}

	public static int g_OpenStore(Screen t_screen) {
		// Skipped while the store is open or busy, so only one open request can be pending.
		if (!bb_MCommerce.g_store.p_IsOpen() && !bb_MCommerce.g_store.p_IsBusy()) {
			AppGlobals.g_waitWindow.mode = 1;
			AppGlobals.g_waitWindow.screen = t_screen;
			bb_MCommerce.g_store.p_OpenStoreAsync(AppGlobals.g_waitWindow);
			t_screen.addWindow(AppGlobals.g_waitWindow);
		}
		return 0;
	}

	public static int g_BuyProduct(Screen t_screen, String t_productId) {
		c_Product t_product = null;
		// Does nothing unless the store is open and idle; an unknown product id shows the info
		// window instead of starting a purchase.
		if (bb_MCommerce.g_store.p_IsOpen() && !bb_MCommerce.g_store.p_IsBusy()) {
			t_product = bb_MCommerce.g_store.p_GetProduct(t_productId);
			if (t_product != null) {
				AppGlobals.g_waitWindow.mode = 2;
				AppGlobals.g_waitWindow.screen = t_screen;
				bb_MCommerce.g_store.p_BuyProductAsync(t_product, AppGlobals.g_waitWindow);
				t_screen.addWindow(AppGlobals.g_waitWindow);
			} else {
				AppGlobals.g_infoWindow.m_text = AppGlobals.g_waitWindow.txtIAP[6] + " " + AppGlobals.g_waitWindow.txtIAP[7];
				t_screen.addWindow(AppGlobals.g_infoWindow);
			}
		}
		return 0;
	}

	public static int g_RestoreProduct(Screen t_screen) {
		if (bb_MCommerce.g_store.p_IsOpen() && !bb_MCommerce.g_store.p_IsBusy()) {
			AppGlobals.g_waitWindow.mode = 3;
			AppGlobals.g_waitWindow.screen = t_screen;
			bb_MCommerce.g_store.p_GetOwnedProductsAsync(AppGlobals.g_waitWindow);
			t_screen.addWindow(AppGlobals.g_waitWindow);
		}
		return 0;
	}

	/**
	 * Ignores the product id and always returns 0.
	 */
	public static int g_ResolveConsumable(String t_productId) {
		return 0;
	}

	public static int g_SavePurchase() {
		c_FileStream t_f = null;
		String t_str = AppGlobals.g_crypto.encrypt(BBMonkeyGame.GetAndroidId(), "PLACEHOLDER_CRYPTO_KEY_0");
		t_f = c_FileStream.m_Open("monkey://internal/.libvdtm_00219", "w");
		if (t_f == null) {
			bb_std_lang.error("Error 88002");
		}
		t_f.p_WriteString("bumper" + t_str + "bumper", "utf8");
		t_f.p_Close();
		return 0;
	}
}
