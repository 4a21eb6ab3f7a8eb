/*
 * Sentinel int values; UNKNOWN sits one below INFINITY so they differ.
 */
package com.calbeto.adk;

public class PlayerConstants {

    public static final int INFINITY = Integer.MAX_VALUE;

    public static final int UNKNOWN = Integer.MAX_VALUE - 1;

}
