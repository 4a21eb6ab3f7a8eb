/*
 * Forwards every call to the wrapped iterator and adds one to the count only after next returns. A
 * thrown NoSuchElementException therefore leaves the count unchanged, and remove never lowers it.
 */
package com.calbeto.manifest.hls;

import java.util.Iterator;

/**
 * An iterator that counts the elements it has handed out.
 */
public class CountingIterator<T> implements Iterator<T> {
	private final Iterator<T> iterator;
	private int iterationCount;

	public CountingIterator(Iterator<T> iterator) {
		this.iterator = iterator;
	}

	@Override
	public boolean hasNext() {
		return iterator.hasNext();
	}

	@Override
	public T next() {
		T next = iterator.next();
		iterationCount++;
		return next;
	}

	@Override
	public void remove() {
		iterator.remove();
	}

	public int getIterationCount() {
		return iterationCount;
	}
}
