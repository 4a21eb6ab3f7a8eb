package app.ui3

import app.content5.ContentItem
import app.navigation9.CombinedNavigator
import widgets.ViewBindings

/**
 * kind is stored but never read by invoke.
 */
class NavigateOrDefaultAction(
    val onClick: (() -> Unit)?,
    val navigator: CombinedNavigator,
    val content: ContentItem,
    val kind: Int
) : Function0<Unit> {

    // Falls back to opening the content when no click handler is given
    override fun invoke() {
        // A supplied handler fully replaces the default navigation; openContent only runs when
        // onClick is null.
        if (onClick != null) {
            onClick.invoke()
        } else {
            ViewBindings.openContent(navigator, content)
        }
    }
}
