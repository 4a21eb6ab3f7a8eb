package app.widgets

/** The widgets' spacing, in dp as the lowered code reads it (raw floats): the padding around a list item. */
class Spacing(@JvmField val itemPadding: Float)
