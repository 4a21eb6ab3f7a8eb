/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib;

public interface ExoDebugTextViewHelperProvider {
}
