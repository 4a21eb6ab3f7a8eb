/*
 * Builds video UI entities and content sections by mapping content entities through mapper.
 * createQueue passes the items, VideoFilter(video, 2) and the mapped video to
 * ColorUtils.ensureMatch, keeps the Video2 results and looks up the current entry by contentId.
 * createPlaylist first maps the related content and uses VideoFilter(video, 1). It then starts on
 * the entry after the given video, with auto-play always on.
 */
package app.video

import a.ColorUtils
import app.content.VideoFilter
import app.content5.Video2
import app.fieldref.VideoUiEntity
import k9.TypeUtils
import uk.MultiRoleAdapter
import content2.ContentEntity
import content2.ContentSection
import content2.SectionIndex
import content2.VideoEntity

class VideoPlaylistFactory(val mapper: MultiRoleAdapter) {
    fun createQueue(video: VideoEntity, items: List<*>, favouriteTeamAbbr: String?, shouldAutoPlay: Boolean): VideoUiEntity {
        val relatedVideos = ColorUtils.ensureMatch(items, VideoFilter(video, 2), { mapper.mapItem(video, emptyList()) })
            .filterIsInstance<Video2>()

        return VideoUiEntity(video, TypeUtils.findById(video.contentId, relatedVideos), relatedVideos, favouriteTeamAbbr, shouldAutoPlay)
    }

    fun buildSection(sectionIndex: Int, from: List<ContentEntity>): ContentSection {
        return ContentSection(from.map { mapper.mapItem(it, emptyList()) }, SectionIndex(sectionIndex))
    }

    companion object {
        @JvmStatic
        fun createPlaylist(
            factory: VideoPlaylistFactory,
            video: VideoEntity,
            relatedContent: List<VideoEntity>,
            favouriteTeamAbbr: String?
        ): VideoUiEntity {
            val mapped = relatedContent.map { factory.mapper.mapItem(it, emptyList()) }
            val relatedVideos = ColorUtils.ensureMatch(mapped, VideoFilter(video, 1), { factory.mapper.mapItem(video, emptyList()) })
                .filterIsInstance<Video2>()

            // Start at the entry after the given video, falling back to the first one.
            val nextIndex = relatedVideos.indexOfFirst { it.id == video.contentId } + 1
            // With three videos and the given one at index 2, nextIndex is 3 and current is the
            // entry at 0. An id that is not found gives -1 + 1 = 0. The list must not be empty.
            val current = relatedVideos[if (nextIndex > relatedVideos.lastIndex) 0 else nextIndex]

            return VideoUiEntity(video, current, relatedVideos, favouriteTeamAbbr, true)
        }
    }
}
