/*
 * Abstract base for content items whose subclasses supply id, title, tags, media and linked
 * content; the base class derives a team-reference check and an authentication check from them.
 */
package content2

import app.imagesize.ImageSizeEntity as MediaAsset

abstract class ContentEntity(
    val tagList: List<String>,
    val referenceList: List<SimpleContentEntity>,
    val relatedList: List<ContentEntity>,
    val metadataMap: Map<String, String>
) {
    abstract val contentId: Long
    abstract val title: String?
    abstract val tags: List<String>?
    abstract val displayTags: List<String>
    abstract val imageUrl: String?
    abstract val media: MediaAsset?
    abstract val references: List<SimpleContentEntity>
    abstract val related: List<ContentEntity>

    /**
     * True only when a reference of team type has this source id; a reference of another type with
     * the same id doesn't count.
     */
    fun hasTeamReference(teamId: String): Boolean = references
        .filter { it.contentType is TeamContent }
        .map { it.sourceId }
        .contains(teamId)

    /**
     * Null tags count as empty, so the result is false.
     */
    fun requiresAuthentication(): Boolean = (tags ?: emptyList()).contains("wr-authenticate")
}
