package theme

/**
 * The theme's spacing, in dp as the lowered code reads it (raw floats): the padding at the
 * screen's edges, the gap between items, the horizontal inset of text blocks and a grid's gap.
 */
class Spacing(
    val screenPadding: Float,
    val itemSpacing: Float,
    val horizontal: Float,
    val gridGap: Float,
) {
    companion object {
        @JvmField
        val default = Spacing(screenPadding = 16f, itemSpacing = 8f, horizontal = 16f, gridGap = 12f)
    }
}
