/*
 * Holds the player's human-readable version string as a public constant.
 */
package com.calbeto.adk.player;

public class PlayerVersion {
    public static final String friendlyVersion = "1.9.2";
}
