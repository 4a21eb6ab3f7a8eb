// Stand-in for the Brightcove player SDK's Event (com.brightcove.player.event), which is not
// served: an event of the SDK's event emitter. Nothing in the app reads its members.
package com.brightcove.player.event;

public class Event {
}
