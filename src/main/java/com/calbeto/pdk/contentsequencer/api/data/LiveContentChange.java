package com.calbeto.pdk.contentsequencer.api.data;

/**
 * Marker class which is fired, informing that live content has changed.
 */
public class LiveContentChange {

}
