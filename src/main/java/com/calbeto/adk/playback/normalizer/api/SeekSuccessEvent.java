/*
 * Empty event type carried by Seekable's seek success notifications.
 */
package com.calbeto.adk.playback.normalizer.api;

public class SeekSuccessEvent {
}
