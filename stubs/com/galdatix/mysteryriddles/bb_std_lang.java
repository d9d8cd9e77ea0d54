// Stand-in for the language's runtime helpers (the Java target's bb_std_lang): printing, runtime
// errors, array length/slice/resize, the language's string Split/Slice/Replace, checked casts,
// empty arrays and the degrees-to-radians constant, with the language's rules.
package com.galdatix.mysteryriddles;

import java.lang.reflect.Array;

class bb_std_lang {
	static final String[] emptyStringArray = new String[0];
	static final int[] emptyIntArray = new int[0];
	static final float[] emptyFloatArray = new float[0];

	/** Degrees to radians. */
	static final float D2R = 0.017453292519943295f;

	static int print(String str) {
		System.out.println(str);
		return 0;
	}

	/** A runtime error: stops the program by throwing. */
	static int error(String err) {
		throw new RuntimeException(err);
	}

	static int length(Object[] arr) {
		return arr.length;
	}

	static int length(int[] arr) {
		return arr.length;
	}

	/** The language's Split: keeps empty fields, also the first and the last. */
	static String[] split(String str, String sep) {
		if (sep.length() == 0) {
			String[] bits = new String[str.length()];
			for (int i = 0; i < str.length(); i++) {
				bits[i] = String.valueOf(str.charAt(i));
			}
			return bits;
		}
		int n = 1;
		int i = 0;
		while ((i = str.indexOf(sep, i)) != -1) {
			n += 1;
			i += sep.length();
		}
		String[] bits = new String[n];
		int start = 0;
		for (int k = 0; k < n - 1; k++) {
			int end = str.indexOf(sep, start);
			bits[k] = str.substring(start, end);
			start = end + sep.length();
		}
		bits[n - 1] = str.substring(start);
		return bits;
	}

	/**
	 * The language's string slice [from, term): a negative index counts from the end, and both are
	 * clamped to the string, so slice("", 0, -1) is "".
	 */
	static String slice(String str, int from, int term) {
		int start = sliceIndex(from, str.length());
		return str.substring(start, Math.max(sliceIndex(term, str.length()), start));
	}

	/** The language's array slice [from, end), with the same rules as slice. */
	static <T> T[] sliceArray(T[] arr, int from) {
		return java.util.Arrays.copyOfRange(arr, sliceIndex(from, arr.length), arr.length);
	}

	/** A slice index: a negative one counts from the end; clamped to 0..len. */
	private static int sliceIndex(int index, int len) {
		return index < 0 ? Math.max(index + len, 0) : Math.min(index, len);
	}

	/** Every literal occurrence of find replaced by rep. */
	static String replace(String str, String find, String rep) {
		return str.replace(find, rep);
	}

	/**
	 * A copy of arr with newlen slots: kept values are copied, new slots hold the element type's
	 * default ("" for strings, null for objects).
	 */
	@SuppressWarnings("unchecked")
	static <T> T[] resize(T[] arr, int newlen, Class<?> elemType) {
		T[] result = (T[]) Array.newInstance(elemType, newlen);
		int keep = Math.min(arr.length, newlen);
		System.arraycopy(arr, 0, result, 0, keep);
		if (elemType == String.class) {
			for (int i = keep; i < newlen; i++) {
				result[i] = (T) "";
			}
		}
		return result;
	}

	/** Checked cast: obj as a T, or null when it is not one. */
	static <T> T as(Class<T> cls, Object obj) {
		return cls.isInstance(obj) ? cls.cast(obj) : null;
	}

	/** A string array of n slots, each "". */
	static String[] stringArray(int n) {
		String[] arr = new String[n];
		java.util.Arrays.fill(arr, "");
		return arr;
	}

	/** A string made of the given character codes. */
	static String fromChars(int[] chars) {
		StringBuilder sb = new StringBuilder(chars.length);
		for (int c : chars) {
			sb.append((char) c);
		}
		return sb.toString();
	}
}
