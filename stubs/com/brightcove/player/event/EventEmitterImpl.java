// Stand-in for the Brightcove player SDK's EventEmitterImpl (com.brightcove.player.event), which is
// not served: the emitter that a Catalog is built with. The app only creates it.
package com.brightcove.player.event;

public class EventEmitterImpl {
}
