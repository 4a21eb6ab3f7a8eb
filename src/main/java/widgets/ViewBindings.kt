package widgets

import app.content5.ContentItem
import app.navigation.HomeScreens
import app.navigation9.CombinedNavigator

/** What a widget's item does when tapped without a click handler of its own. */
object ViewBindings {
    /**
     * Opens [content]'s own screen (an article, a video or a playlist, as the home graph maps it) on
     * the app's root navigation; other items open nothing.
     */
    @JvmStatic
    fun openContent(navigator: CombinedNavigator, content: ContentItem) {
        HomeScreens.detail(content)?.let { navigator.root()?.navigate(it) }
    }
}
