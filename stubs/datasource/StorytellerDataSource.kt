// datasource.StorytellerDataSource: the stories kit's data source of one request (inner layer, not
// in the tree). A plain stand-in: it holds its request; the kit's loading of stories from its
// backend is not rebuilt. Its companion reads the ids out of the kit's deep links
// (extensions.isStoriesDeepLink, isClipsDeepLink).
package datasource

import android.net.Uri

class StorytellerDataSource(val request: DataSourceRequest) {
    companion object {
        /** The clip (may be null) and the collection that a clips deep link names. */
        fun getClipAndCollectionIdForDeepLink(link: String): Pair<String?, String>? {
            val uri = Uri.parse(link)
            val collection = uri.getQueryParameter("collection") ?: return null
            return uri.getQueryParameter("clip") to collection
        }

        /** The story and the page that a stories deep link names. */
        fun getStoryAndPageIdForDeepLink(link: String): Pair<String?, String?> {
            val uri = Uri.parse(link)
            return uri.getQueryParameter("story") to uri.getQueryParameter("page")
        }
    }
}
