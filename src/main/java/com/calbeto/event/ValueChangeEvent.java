package com.calbeto.event;

/**
 * Event carrying one value of type T to the {@link ValueChangeHandler}s of a
 * {@link HasValueChangeHandlers}.
 */
public class ValueChangeEvent<T> extends PLEvent<ValueChangeHandler<T>> {

    private final T value;

    public ValueChangeEvent(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    @Override
    protected void dispatch(ValueChangeHandler<T> handler) {
        handler.onValueChange(this);
    }
}
