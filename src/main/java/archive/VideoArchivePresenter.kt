package archive

import com.pl.library.cms.content.data.network.ContentApiService
import com.pl.rwc.core.data.entity.Video
import com.pl.rwc.videos.items.VideoItem
import com.xwray.groupie.Item

/**
 * The Rwc23 video archive: the videos of a team, a player or a match a page at a time, as the
 * video archive loads them; a tapped one opens with the tags and references its item carries.
 */
class VideoArchivePresenter(private val view: VideoArchiveView, contentApiService: ContentApiService) {

    private val archive = com.pl.rwc.video.archive.VideoArchivePresenter(
        object : com.pl.rwc.video.archive.VideoArchiveView {
            override fun setRefreshing(state: Boolean) = view.setRefreshing(state)

            override fun showVideos(page: Int, videos: Collection<Video>) = view.onVideosLoaded(page, videos)

            override fun openVideo(video: Video) = view.openVideo(video, emptyList(), emptyList())
        },
        contentApiService,
    )

    fun loadVideos(teamId: String?, playerId: String?, matchId: String?) =
        archive.loadVideos(teamId?.toLongOrNull(), playerId?.toLongOrNull(), matchId?.toLongOrNull())

    /** The next page, when the list is scrolled near its end. */
    fun loadMore() = archive.loadMore()

    fun onItemClicked(item: Item<*>) {
        if (item !is VideoItem) return
        val video = item.video ?: return
        view.openVideo(video, item.notTags, item.relatedReferences)
    }

    fun dispose() = archive.unload()
}
