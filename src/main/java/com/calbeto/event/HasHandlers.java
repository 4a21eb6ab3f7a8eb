/*
 * Contract for objects that deliver a PLEvent to their registered handlers.
 */
package com.calbeto.event;

public interface HasHandlers {
	void fireEvent(PLEvent<?> event);
}
