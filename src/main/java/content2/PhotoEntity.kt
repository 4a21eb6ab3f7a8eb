/*
 * Maps the photo payload's own field names onto ContentEntity's members: id is the contentId,
 * categories are the tags, photoUrl is the imageUrl, photo is the media and youtubeVideosList is
 * the references.
 */
package content2

import app.imagesize.ImageSizeEntity as MediaAsset
import kotlinx.datetime.LocalDateTime

/** Photo item, as app.content6.ContentEntityMapper builds it from the CMS's photo payload. */
class PhotoEntity(
    val id: Long,
    override val title: String,
    val shortTitle: String,
    val abstract: String,
    val photoUrl: String,
    val photo: MediaAsset?,
    val formattedDate: LocalDateTime?,
    val publishStartTime: Long,
    val categories: List<String>,
    val locale: String,
    val youtubeVideosList: List<SimpleContentEntity>,
    val relatedContentHolderList: List<SimpleContentEntity>,
    val webViewData: Map<String, Any>,
) : ContentEntity(categories, youtubeVideosList, emptyList(), emptyMap()) {
    override val contentId: Long get() = id
    override val tags: List<String> get() = categories
    /**
     * A photo gives no display tags.
     */
    override val displayTags: List<String> get() = emptyList()
    override val imageUrl: String get() = photoUrl
    override val media: MediaAsset? get() = photo
    override val references: List<SimpleContentEntity> get() = youtubeVideosList
    /**
     * Related entities are always empty; relatedContentHolderList is kept only as its own field.
     */
    override val related: List<ContentEntity> get() = emptyList()
}
