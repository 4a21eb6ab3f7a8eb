package app.layout

/** A block's spacing, in dp as the lowered code reads it: the side margins and the gap above it. */
class Spacing(@JvmField val margin: Float, @JvmField val topMargin: Float)
