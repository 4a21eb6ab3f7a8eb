/*
 * Stores every argument of one call so it can be made again later with a new Composer. invoke
 * forwards all stored fields and the composer to b_2.H, along with flags that updateChangedFlags
 * derives from changed or 1.
 */
package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.content5.ContentItem
import app.menu.MenuHeaderField

class ContentWrapper(
    val style: Modifier,
    val content: ContentItem,
    val title: String?,
    val subtitle: String?,
    val onClick: MenuHeaderField,
    val composable: () -> Unit,
    val composableRef: (Any?, Any?, Any?) -> Any?,
    val changed: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        val changedFlags = app.dispatch.ComposerUtils.updateChangedFlags(this.changed or 1)
        android.support.v4.media.session.b_2.H(this.style, this.content, this.title, this.subtitle, this.onClick, this.composable, this.composableRef, composer, changedFlags, this.defaults)
    }
}
