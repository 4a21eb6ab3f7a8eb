package com.calbeto.event;

/**
 * Handler called for each ValueChangeEvent fired on a value of type T.
 */
public interface ValueChangeHandler<T> extends EventHandler {

    /**
     * Called when a {@link ValueChangeEvent} is fired.
     *
     * @param event {@link ValueChangeEvent}
     */
    void onValueChange(ValueChangeEvent<T> event);
}
