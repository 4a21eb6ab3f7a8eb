// extensions: the stories kit's view and deep-link helpers (inner layer, not in the tree). A kit
// deep link is storyteller://stories?story=<id>&page=<id> or
// storyteller://clips?collection=<id>&clip=<id> (datasource.StorytellerDataSource reads its ids).
package extensions

import android.net.Uri
import android.view.View
import android.view.ViewGroup

inline fun <reified T : View> View.findChildViewsOfType(): List<T> {
    val found = mutableListOf<T>()
    val pending = ArrayDeque<View>().apply { add(this@findChildViewsOfType) }
    while (pending.isNotEmpty()) {
        val view = pending.removeFirst()
        if (view is T) found += view
        if (view is ViewGroup) for (i in 0 until view.childCount) pending.add(view.getChildAt(i))
    }
    return found
}

private fun String.deepLinkHost(): String? =
    Uri.parse(this).takeIf { it.scheme == "storyteller" }?.host

val String.isStoriesDeepLink: Boolean get() = deepLinkHost() == "stories"

val String.isClipsDeepLink: Boolean get() = deepLinkHost() == "clips"
