package options

/** How a header block is placed: below its anchor, or else at the top of its parent. */
class DisplayOptions(val belowAnchor: Boolean)
