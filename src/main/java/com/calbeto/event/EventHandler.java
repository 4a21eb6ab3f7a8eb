/*
 * Marker interface with no methods that bounds the handler type PLEvent accepts.
 */
package com.calbeto.event;

public interface EventHandler {
}
