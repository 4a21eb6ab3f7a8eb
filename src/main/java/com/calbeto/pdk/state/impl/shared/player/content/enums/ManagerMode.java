/*
 * Two constants, CHAPTER and AD, naming the possible mode values.
 */
package com.calbeto.pdk.state.impl.shared.player.content.enums;

public enum ManagerMode {
    CHAPTER,
    AD
}
