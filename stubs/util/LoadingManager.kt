// util.LoadingManager: the stories kit's preloading of a list tile's story (inner layer, not in the
// tree): the image a story or clip opens on is fetched into Glide's cache while its tile shows,
// and the fetch is cancelled once the tile is recycled. It holds the story pages' preload queue.
package util

import android.content.Context
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.torsano.domain.entities.stories.Story
import hn.TileSize
import tiles.PreloadTagHolder

class LoadingManager {
    /** The queue of the stories whose pages preload. */
    val prefetchManager = zl.PrefetchManager()

    /** The preloading of the videos of the story pages about to show. */
    val prefetcher = zl.VideoPreFetcher()

    private val pending = mutableMapOf<String, Pair<Context, Target<*>>>()

    fun preload(story: Story, holder: PreloadTagHolder, context: Context, uri: Uri?) {
        if (uri == null || uri == Uri.EMPTY || story.id in pending) return
        val app = context.applicationContext
        pending[story.id] = app to Glide.with(app).load(uri).preload()
    }

    fun preloadClip(story: Story, holder: PreloadTagHolder) {
        val context = (holder as? RecyclerView.ViewHolder)?.itemView?.context ?: return
        preload(story, holder, context, story.thumbnails.getThumbnail(TileSize.LARGE))
    }

    fun cancelPreload(story: Story) {
        val (context, target) = pending.remove(story.id) ?: return
        Glide.with(context).clear(target)
    }
}
