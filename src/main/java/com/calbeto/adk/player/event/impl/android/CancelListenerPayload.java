/*
 * Empty result marking that a CancelListenerCallable has finished.
 */
package com.calbeto.adk.player.event.impl.android;

public class CancelListenerPayload {
}
