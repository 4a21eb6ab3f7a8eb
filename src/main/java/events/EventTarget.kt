package events

/** What an event is sent to: the value app.init.NoOpListener's callbacks take. */
open class EventTarget
