/*
 * Implemented by whatever waits on a sign-up, to receive its result code.
 */
package com.galdatix.mysteryriddles;

/**
 * Told the outcome of a newsletter sign-up (TNewsletterHelper.singUp): 1 signed up, 2 invalid
 * email address, 3 error, 4 already subscribed.
 */
interface IOnSingUpRequestComplete {
	void onSingUpRequestComplete(int result);
}
