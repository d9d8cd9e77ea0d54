// Stand-in for the language's generic List<T> (monkey.list): a doubly linked list around a head
// sentinel. Written once here; every list name the game uses (c_List…, c_StringList, DruidList,
// StageList …) is a short subclass for its element type that gives its callers' member names.
// Removing a node keeps the node's own links, so an enumerator that has already moved past it (the
// game removes the element it was just given) goes on with the next one.
package com.galdatix.mysteryriddles;

import java.util.Objects;
import java.util.function.IntFunction;

class GenericList<T> {

	static final class Node<T> {
		Node<T> succ;
		Node<T> pred;
		T value;

		Node(T value) {
			this.value = value;
		}
	}

	final Node<T> head;

	GenericList() {
		head = new Node<T>(null);
		head.succ = head;
		head.pred = head;
	}

	/** Links a value before the given node. */
	private Node<T> linkBefore(Node<T> at, T value) {
		Node<T> node = new Node<T>(value);
		node.succ = at;
		node.pred = at.pred;
		at.pred.succ = node;
		at.pred = node;
		return node;
	}

	final Node<T> pushFirst(T value) {
		return linkBefore(head.succ, value);
	}

	final Node<T> pushLast(T value) {
		return linkBefore(head, value);
	}

	/** Unlinks a node; its own links stay so an enumerator standing on it can go on. */
	final void removeNode(Node<T> node) {
		if (node == head) {
			return;
		}
		node.succ.pred = node.pred;
		node.pred.succ = node.succ;
	}

	/** Removes every element equal to value; returns how many were removed. */
	final int removeEach(T value) {
		int removed = 0;
		Node<T> node = head.succ;
		while (node != head) {
			Node<T> next = node.succ;
			if (equalValues(node.value, value)) {
				removeNode(node);
				removed += 1;
			}
			node = next;
		}
		return removed;
	}

	/** Removes and returns the first element; an empty list gives the head's empty value. */
	final T takeFirst() {
		Node<T> node = head.succ;
		if (node != head) {
			removeNode(node);
		}
		return node.value;
	}

	/** The first element; an empty list gives the head's empty value (null), as the language's. */
	final T firstValue() {
		return head.succ.value;
	}

	/** The last element; an empty list gives the head's empty value (null). */
	final T lastValue() {
		return head.pred.value;
	}

	final int size() {
		int n = 0;
		for (Node<T> node = head.succ; node != head; node = node.succ) {
			n += 1;
		}
		return n;
	}

	final boolean holds(T value) {
		for (Node<T> node = head.succ; node != head; node = node.succ) {
			if (equalValues(node.value, value)) {
				return true;
			}
		}
		return false;
	}

	final void removeAll() {
		head.succ = head;
		head.pred = head;
	}

	final T[] copyToArray(IntFunction<T[]> newArray) {
		T[] result = newArray.apply(size());
		int i = 0;
		for (Node<T> node = head.succ; node != head; node = node.succ) {
			result[i] = node.value;
			i += 1;
		}
		return result;
	}

	/** Objects are equal when they are the same object; numbers and strings by value. */
	private static <T> boolean equalValues(T a, T b) {
		return Objects.equals(a, b);
	}

	/** Order used by mergeSort; a subclass gives its own compare for objects. */
	@SuppressWarnings("unchecked")
	int compareValues(T a, T b) {
		// Comparable values such as Integer and String sort here by compareTo. In the language's
		// List, the default Compare always raises "Unable to compare items".
		if (a instanceof Comparable && b != null) {
			return ((Comparable<Object>) a).compareTo(b);
		}
		bb_std_lang.error("Unable to compare items");
		return 0;
	}

	/**
	 * Stable merge sort. Ascending puts b before a only when compareValues(a, b) > 0; descending
	 * only when compareValues(b, a) > 0, so a compare that answers just 0 or 1 sorts both ways.
	 */
	final void mergeSort(boolean ascending) {
		int n = size();
		if (n < 2) {
			return;
		}
		@SuppressWarnings({"unchecked", "rawtypes"})
		Node<T>[] nodes = (Node<T>[]) new Node[n];
		int i = 0;
		for (Node<T> node = head.succ; node != head; node = node.succ) {
			nodes[i] = node;
			i += 1;
		}
		@SuppressWarnings({"unchecked", "rawtypes"})
		Node<T>[] tmp = (Node<T>[]) new Node[n];
		for (int width = 1; width < n; width *= 2) {
			for (int lo = 0; lo < n - width; lo += 2 * width) {
				int mid = lo + width;
				int hi = Math.min(lo + 2 * width, n);
				int a = lo;
				int b = mid;
				int k = lo;
				while (a < mid && b < hi) {
					int cmp = ascending ? compareValues(nodes[a].value, nodes[b].value)
							: compareValues(nodes[b].value, nodes[a].value);
					if (cmp > 0) {
						tmp[k++] = nodes[b++];
					} else {
						tmp[k++] = nodes[a++];
					}
				}
				while (a < mid) {
					tmp[k++] = nodes[a++];
				}
				while (b < hi) {
					tmp[k++] = nodes[b++];
				}
				System.arraycopy(tmp, lo, nodes, lo, hi - lo);
			}
		}
		Node<T> prev = head;
		for (Node<T> node : nodes) {
			prev.succ = node;
			node.pred = prev;
			prev = node;
		}
		prev.succ = head;
		head.pred = prev;
	}
}
