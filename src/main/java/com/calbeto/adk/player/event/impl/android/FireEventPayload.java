/*
 * Empty result marking that a FireEventCallable has finished.
 */
package com.calbeto.adk.player.event.impl.android;

public class FireEventPayload {
}
