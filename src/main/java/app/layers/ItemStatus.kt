package app.layers

/**
 * A widget item's read state, in the order the widgets' status styles list theirs (live unread,
 * live read, unread, read).
 */
enum class ItemStatus { LIVE_UNREAD, LIVE_READ, UNREAD, READ }
