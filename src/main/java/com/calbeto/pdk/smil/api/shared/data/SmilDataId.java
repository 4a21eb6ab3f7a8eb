/*
 * Wraps an id string that toString returns; with no argument, createId picks a random whole number
 * from 0 to 9999 as decimal text.
 */
package com.calbeto.pdk.smil.api.shared.data;

public class SmilDataId {

    private final String id;

    public SmilDataId() {
        this(createId());
    }

    public SmilDataId(String id) {
        this.id = id;
    }

    private static String createId() {
        return Integer.toString((int) (Math.random() * 10000));
    }

    @Override
    public String toString() {
        return id;
    }

}
