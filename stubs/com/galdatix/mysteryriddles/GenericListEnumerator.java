// Stand-in for the language's list enumerator (monkey.list Enumerator<T>), written once: it walks a
// GenericList from first to last. The enumerator names the game uses (c_Enumerator…,
// DruidEnumerator, StageEnumerator …) are short subclasses giving their callers' member names.
package com.galdatix.mysteryriddles;

class GenericListEnumerator<T> {
	private final GenericList<T> list;
	private GenericList.Node<T> curr;

	GenericListEnumerator(GenericList<T> list) {
		this.list = list;
		this.curr = list.head.succ;
	}

	final boolean more() {
		return curr != list.head;
	}

	final T advance() {
		T value = curr.value;
		curr = curr.succ;
		return value;
	}
}
