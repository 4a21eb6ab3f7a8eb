// Stand-in for the Brightcove player SDK's EventListener (com.brightcove.player.event), which is
// not served: what the SDK's event emitter hands its events to.
package com.brightcove.player.event;

public interface EventListener {
    void processEvent(Event event);
}
