/*
 * Wraps an optional row content lambda and renders it in the given RowScope unless the composer
 * can skip. Both kinds compute the same flags. Kind 0 assumes content is non-null, while other
 * kinds render nothing when it is null.
 */
package app.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.dispatch.ComposerImpl

class TopBarContent(val content: Function3<Any?, Any?, Any?, Any?>?, val kind: Int) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        when (kind) {
            0 -> {
                val scope = scopeArg as RowScope
                val composer = composerArg as Composer
                var changed: Int = (changedArg as Number).toInt()
                if ((changed and 14) == 0) {
                    // Example: changedArg 0 has no bits under 14, so changed becomes 4 if the
                    // scope changed, or 2 if not. Neither 4 nor 2 gives 18 under mask 91, so
                    // content runs. An incoming 18 keeps its bits and can skip.
                    changed = changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                }
                // Skip when the inputs are unchanged and the composer allows skipping.
                if ((changed and 91) == 18 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the bits under 14 are forwarded, and a null content throws
                    // NullPointerException here.
                    content!!.invoke(scope, composer, changed and 14)
                }
                return Unit
            }
            else -> {
                val scope = scopeArg as RowScope
                val composer = composerArg as Composer
                var changed: Int = (changedArg as Number).toInt()
                if ((changed and 14) == 0) {
                    changed = changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                }
                if ((changed and 91) == 18 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (content != null) {
                        content.invoke(scope, composer, changed and 14)
                    }
                }
                return Unit
            }
        }
    }
}
