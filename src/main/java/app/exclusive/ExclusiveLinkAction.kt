/*
 * Function object that ignores its second argument and calls RemoteImages.render with its stored
 * modifier, url, openExternally, action and defaults, passing the Composer and changed with its
 * low bit set, e.g. 4 becomes 5.
 */
package app.exclusive

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import images.RemoteImages

class ExclusiveLinkAction(
    val modifier: Modifier,
    val url: String,
    val openExternally: Boolean,
    val action: () -> Unit,
    val changed: Int,
    val defaults: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        val composer = p1 as Composer
        val updatedFlags = app.dispatch.ComposerUtils.updateChangedFlags(changed or 1)
        RemoteImages.render(
            modifier,
            url,
            openExternally,
            action,
            composer,
            updatedFlags,
            defaults
        )
        return Unit
    }
}
