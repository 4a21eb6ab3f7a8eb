package app.mapping3

import app.content5.ContentItem
import app.content5.News
import app.content5.Playlist
import app.content5.Video2
import content2.ArticleEntity
import content2.ContentEntity
import content2.PlaylistEntity
import content2.VideoEntity

/**
 * A content list's entries (app.content5, what the list screen shows and its clicks carry) from
 * the CMS's content entities: an article is a [News], a video a [Video2], a playlist a
 * [Playlist]; other kinds have no list entry. The time stamp is the content's date, the lead
 * media its image, the references and related items their labels.
 */
object ContentItemMapper {

    fun toContentItem(entity: ContentEntity): ContentItem? = when (entity) {
        is ArticleEntity -> News(
            entity.contentId, entity.imageUrl ?: "", entity.publishedDate?.toString() ?: "", entity.tags, entity.title,
            entity.summary, entity.relatedItems.map { it.label }, entity.linkedItems.map { it.label }, "",
        )
        is VideoEntity -> Video2(
            entity.contentId, entity.duration, entity.imageUrl ?: "", entity.date?.toString() ?: "", entity.tags,
            entity.title, entity.description, entity.related.mapNotNull { it.title }, entity.references.map { it.label },
            entity.titleUrlSegment,
        )
        is PlaylistEntity -> Playlist(
            entity.contentId, entity.items.size, entity.imageUrl ?: "", entity.date?.toString() ?: "", entity.tags,
            entity.title, entity.description, entity.relatedItems.map { it.label }, entity.references.map { it.label },
        )
        else -> null
    }
}
