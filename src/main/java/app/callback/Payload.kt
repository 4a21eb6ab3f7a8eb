package app.callback

/** What a receiver of a result gets when it succeeds (CrossfadeContent.onPayload). */
interface Payload
