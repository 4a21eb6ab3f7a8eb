/*
 * Event bus that takes all listener and dispatch behaviour unchanged from EventDispatcherImpl.
 */
package com.calbeto.communication.event;

public class EventBusImpl extends EventDispatcherImpl implements EventBus {
}
