/*
 * Base event type whose subclasses define how to invoke a handler of type H.
 */
package com.calbeto.event;

public abstract class Event<H> {
	protected abstract void dispatch(H handler);
}
