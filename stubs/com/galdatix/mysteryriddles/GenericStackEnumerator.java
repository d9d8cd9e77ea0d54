// Stand-in for the language's stack enumerator (monkey.stack Enumerator<T>), written once: it walks
// a GenericStack by index from bottom to top, reading the stack's length on every step, as the
// language's does (removing a value below the index shifts the rest down under it).
package com.galdatix.mysteryriddles;

class GenericStackEnumerator<T> {
	private final GenericStack<T> stack;
	private int index = 0;

	GenericStackEnumerator(GenericStack<T> stack) {
		this.stack = stack;
	}

	final boolean more() {
		return index < stack.size();
	}

	final T advance() {
		index += 1;
		return stack.valueAt(index - 1);
	}
}
