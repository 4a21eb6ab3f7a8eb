// yi.WebLinkContext, yi.StoryPrefetcher: the stories kit's link context of a scope (where a link
// was opened from) and the preloading of a story's pages (inner layer, not in the tree): a page's
// image is fetched into Glide's cache while its story shows.
package yi

import android.content.Context
import com.bumptech.glide.Glide
import com.torsano.domain.entities.pages.Page

class WebLinkContext(val source: String)

class StoryPrefetcher(private val context: Context?) {
    fun prefetch(page: Page) {
        val app = context?.applicationContext ?: return
        if (page.playCardUri != android.net.Uri.EMPTY) Glide.with(app).load(page.playCardUri).preload()
    }
}
