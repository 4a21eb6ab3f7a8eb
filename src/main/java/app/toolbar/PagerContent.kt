/*
 * Serves as the page content lambda of a pager: for each requested page it fetches the matching
 * composable from items and calls it, and both kinds follow the same path.
 */
package app.toolbar

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import java.util.ArrayList

/**
 * Page numbers index items directly, so items needs one Function2 per page; an
 * out-of-range page throws.
 */
class PagerContent(val kind: Int, val items: ArrayList<*>) : Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(scopeArg: Any?, pageArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        when (kind) {
            0 -> {
                val scope = scopeArg as PagerScope
                val page = (pageArg as Number).toInt()
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                // An element that is not a Function2 fails here with ClassCastException.
                val pageContent = items[page] as Function2<Any?, Any?, Any?>
                // The page composable always receives 0 as its changed value; changedArg is only
                // cast and never passed on.
                pageContent.invoke(composer, 0)
                return Unit
            }
            else -> {
                val scope = scopeArg as PagerScope
                val page = (pageArg as Number).toInt()
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val pageContent = items[page] as Function2<Any?, Any?, Any?>
                pageContent.invoke(composer, 0)
                return Unit
            }
        }
    }
}
