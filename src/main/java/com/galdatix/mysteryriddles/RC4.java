/*
 * Encrypt reruns key scheduling before each text, resetting s, i and j, so every call starts a
 * fresh key stream and the same text and key always give the same bytes.
 */
package com.galdatix.mysteryriddles;

/**
 * The RC4 stream cipher, used by Crypto to encode the purchase marker. Key and text are taken one
 * byte per char (the low 8 bits); Encrypt gives one cipher byte (0-255) per char of the text.
 */
class RC4 {
	int[] s = new int[256];
	int i = 0;
	int j = 0;

	// Key scheduling: the state permutation for this key
	private void setKey(String key) {
		for (int k = 0; k < 256; k++) {
			s[k] = k;
		}
		int len = key.length();
		int jj = 0;
		for (int k = 0; k < 256; k++) {
			// Only the low 8 bits of each key char are used, and the key repeats over the 256
			// scheduling steps.
			int kb = len > 0 ? (key.charAt(k % len) & 0xFF) : 0;
			jj = (jj + s[k] + kb) & 0xFF;
			int t = s[k];
			s[k] = s[jj];
			s[jj] = t;
		}
		i = 0;
		j = 0;
	}

	// The next byte of the key stream
	private int next() {
		i = (i + 1) & 0xFF;
		j = (j + s[i]) & 0xFF;
		int t = s[i];
		s[i] = s[j];
		s[j] = t;
		return s[(s[i] + s[j]) & 0xFF];
	}

	public final int[] Encrypt(String text, String key) {
		setKey(key);
		int[] out = new int[text.length()];
		for (int k = 0; k < text.length(); k++) {
			out[k] = (text.charAt(k) & 0xFF) ^ next();
		}
		return out;
	}
}
