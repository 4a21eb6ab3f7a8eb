/*
 * Narrows a fetched playlist to the items of one entity class chosen by kind, using the
 * ContentFetcher constructor with variant 1.
 */
package app.content

import app.content.fetch.ContentLoader
import content2.ClipEntity
import content2.ContentType2
import content2.PhotoEntity
import content2.PlaylistEntity
import content2.PromoEntity
import content2.VideoEntity

class ItemFilterFetcher(
    repository: ContentLoader,
    type: ContentType2,
    val kind: Int
) : ContentFetcher(repository, type, 1) {

    override fun transform(playlist: PlaylistEntity): PlaylistEntity {
        // Any kind outside 0 to 2, such as 5, keeps only ClipEntity items; copy leaves every other
        // playlist field as it was.
        return when (kind) {
            0 -> playlist.copy(items = playlist.items.filterIsInstance<VideoEntity>())
            1 -> playlist.copy(items = playlist.items.filterIsInstance<PhotoEntity>())
            2 -> playlist.copy(items = playlist.items.filterIsInstance<PromoEntity>())
            else -> playlist.copy(items = playlist.items.filterIsInstance<ClipEntity>())
        }
    }
}
