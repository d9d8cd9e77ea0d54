/*
 * Encrypts text with the RC4 class and renders the resulting ints as a hex string, two digits per
 * value.
 */
package com.galdatix.mysteryriddles;

class Crypto {
	RC4 cipher = null;
	
	public final Crypto init() {
		cipher = new RC4();
		
		return this;
	}
	
	/**
	 * Builds eight hex digits, lowest nibble first, into n[7] down to n[0]. Adding 48 maps 0-9 to
	 * digit characters, and the extra 7 lifts 10-15 to A-F.
	 */
	public static String toHex(int value) {
		int r = value;
		int p = 32;
		int[] n;
		n = new int[9];
		
		while(p > 0) {
			int s = (r & 0xF) + 48;
			if (s > 57) { s += 7; }
			p -= 4;
			n[p >> 2] = s;
			r >>= 4;
		}
		
		return bb_std_lang.fromChars(n);
	}
	
	public static String intArrayToHexString(int[] i) {
		String tmpString;
		String outString = "";
		for(int counter = 0; counter < bb_std_lang.length(i); counter++ ) {
			tmpString = toHex(i[counter]);
			// Keeps only the last two digits, the low byte; for example, 0x1A3 gives "A3".
			outString += bb_std_lang.slice(tmpString, 6, 8);
		}
		return outString;
	}
	
	public final String encrypt(String text, String key) {
		int[] val = cipher.Encrypt(text, key);
		
		return intArrayToHexString(val);
	}
}
