package routing

import android.os.Bundle
import androidx.navigation.NavOptions
import app.content.ContentType
import app.navigation5.ListPlaylist
import app.navigation9.CombinedNavigator
import app.video3.BlVideo
import article.BlArticle

/** Where the content lists' clicks lead. */
object Routes {
    /**
     * Opens the content [id] of [type] on the app's root navigation, as the home graph routes it: a
     * video (with its [tags]), a playlist or an article; other types open nothing.
     */
    @JvmStatic
    fun openContent(navigator: CombinedNavigator, id: Long, type: ContentType, tags: List<*>) {
        val route: Any = when (type) {
            ContentType.VideoContent -> BlVideo(id, null, tags.filterIsInstance<String>())
            ContentType.PlaylistContent -> ListPlaylist(id)
            ContentType.ArticleContent -> BlArticle(id)
            else -> return
        }
        navigator.root()?.navigate(route)
    }

    /**
     * Navigates the controller in charge to the [destination] id with its [arguments]; [defaults]
     * says which of the trailing arguments the caller left to their default (bit 4: [navOptions],
     * then none).
     */
    @JvmStatic
    fun navigateTo(navigator: CombinedNavigator, destination: Int, arguments: Bundle?, navOptions: NavOptions?, defaults: Int) {
        val options = if (defaults and 4 != 0) null else navOptions
        navigator.resolveController()?.navigate(destination, arguments, options)
    }
}
