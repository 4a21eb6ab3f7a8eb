/*
 * Adds value-change handler registration to HasHandlers, returning a removal handle.
 */
package com.calbeto.event;

public interface HasValueChangeHandlers<T> extends HasHandlers {

    HandlerRegistration addValueChangeHandler(ValueChangeHandler<T> handler);
}
