// fonts.FontWeight (imported by app/widgets' WidgetComposables and app/util's CompositeHelper): Compose
// ui-text's FontWeight (androidx.compose.ui.text.font.FontWeight), with its weights under the names the
// widgets' theme reads them by. Kept out of the package `fonts`: a class there hides the `fonts/`
// folder of Robolectric's native runtime from the tests, so the imports point here.
package fontweight

class FontWeight(@JvmField val weight: Int) {
    /** The library's font weight of this weight. */
    fun toCompose(): androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight(weight)

    override fun equals(other: Any?): Boolean = other is FontWeight && other.weight == weight

    override fun hashCode(): Int = weight

    companion object {
        @JvmField val NORMAL = FontWeight(400)
        /** Headline and display styles: bold. */
        @JvmField val heading = FontWeight(700)
        /** Emphasised text: semi-bold. */
        @JvmField val emphasis = FontWeight(600)
        /** Standard text: medium. */
        @JvmField val standard = FontWeight(500)
        /** Body text: normal. */
        @JvmField val body = NORMAL
    }
}
