// Stand-in for the language's generic Stack<T> (monkey.stack), written once: an array that grows as
// values are pushed. The stack names the game uses (c_Stack3 … c_Stack7, c_StringStack, Stack) are
// short subclasses for their element type giving their callers' member names. The project's own
// c_Stack2 is declared in src and does not use this class.
package com.galdatix.mysteryriddles;

class GenericStack<T> {
	Object[] data = new Object[0];
	int length = 0;

	final void pushValue(T value) {
		if (length == data.length) {
			Object[] grown = new Object[length * 2 + 10];
			System.arraycopy(data, 0, grown, 0, length);
			data = grown;
		}
		data[length] = value;
		length += 1;
	}

	@SuppressWarnings("unchecked")
	final T popValue() {
		length -= 1;
		T value = (T) data[length];
		data[length] = null;
		return value;
	}

	@SuppressWarnings("unchecked")
	final T topValue() {
		return (T) data[length - 1];
	}

	@SuppressWarnings("unchecked")
	final T valueAt(int index) {
		return (T) data[index];
	}

	final int size() {
		return length;
	}

	/** Removes the value at index; the values above it move down one place. */
	final void removeAt(int index) {
		for (int i = index; i < length - 1; i++) {
			data[i] = data[i + 1];
		}
		length -= 1;
		data[length] = null;
	}

	final void removeAll() {
		for (int i = 0; i < length; i++) {
			data[i] = null;
		}
		length = 0;
	}

	/** The values from bottom to top, separated by separator. */
	final String joinValues(String separator) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(String.valueOf(data[i]));
		}
		return sb.toString();
	}
}
