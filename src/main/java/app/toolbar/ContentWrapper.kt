/*
 * Adapts a two-argument function to one returning Unit. Kinds 0 and 1 read the arguments as a
 * composer and changed flags, and either skip or call content with the composer and 0. Other kinds
 * pass a String id and a Link straight through.
 */
package app.toolbar

import app.dispatch.ComposerImpl
import app.content5.Link
import androidx.compose.runtime.Composer

class ContentWrapper(
    private val content: (Any?, Any?) -> Any?,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0, 1 -> {
                val composer = p1 as Composer
                // Skip when the inputs are unchanged and the composer allows it.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    content(composer, 0)
                }
            }
            else -> {
                val id = p1 as String
                content(id, p2 as Link)
            }
        }
    }
}
