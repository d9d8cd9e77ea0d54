/*
 * Every caller gets the same TNewsletterHelper, and its init runs only on the call that creates
 * it.
 */
package com.galdatix.mysteryriddles;

class bb_newsletterHelper {
	// The single newsletter helper, made on first use and kept in TNewsletterHelper.instance
	public static TNewsletterHelper g_NewsletterHelper() {
		if (TNewsletterHelper.instance == null) {
			TNewsletterHelper.instance = (new TNewsletterHelper()).init();
		}
		return TNewsletterHelper.instance;
	}
}
