/*
 * Handle returned when a handler is added; removeHandler detaches it again.
 */
package com.calbeto.event;

public interface HandlerRegistration {
	void removeHandler();
}
