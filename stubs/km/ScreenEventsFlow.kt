// km.ScreenEventsFlow: km.ScreenEvents (the host's requests to dismiss the player), under the name
// the story player uses.
package km

typealias ScreenEventsFlow = ScreenEvents
