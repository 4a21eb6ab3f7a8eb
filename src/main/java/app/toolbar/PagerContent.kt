package app.toolbar

import dispatch.UiComposer
import functions.ComposableInvoker2
import functions.ComposableInvoker4
import pager.PagerItemScope
import java.util.ArrayList

/**
 * Page numbers index items directly, so items needs one ComposableInvoker2 per page; an
 * out-of-range page throws.
 */
class PagerContent(val kind: Int, val items: ArrayList<*>) : ComposableInvoker4 {
    override fun invoke(scopeArg: Any?, pageArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        when (kind) {
            0 -> {
                val scope = scopeArg as PagerItemScope
                val page = (pageArg as Number).toInt()
                val composer = composerArg as UiComposer
                (changedArg as Number).toInt()
                val pageContent = items[page] as ComposableInvoker2
                // Page content always gets zero change flags, whatever flags this call received.
                pageContent.invoke(composer, 0)
                return Unit
            }
            else -> {
                val scope = scopeArg as PagerItemScope
                val page = (pageArg as Number).toInt()
                val composer = composerArg as UiComposer
                (changedArg as Number).toInt()
                val pageContent = items[page] as ComposableInvoker2
                pageContent.invoke(composer, 0)
                return Unit
            }
        }
    }
}
