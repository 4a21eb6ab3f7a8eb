package events

/** An item of the user's activity that the stories kit records and sends to its backend. */
interface ActivityEvent
