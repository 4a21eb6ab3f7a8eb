/*
 * Defines the serializable promo content model, stored under the serial name "promo", whose
 * nullable fields describe a content record; several of them override members of AppComponent.
 * Most fields default to null and id defaults to -1, but some, such as accountId, platform and
 * titleTranslations, have no default and must be given when constructing. The companion holds a
 * lookup from a constructor element index to a list serializer for each collection-typed field, so
 * those elements can be encoded or decoded by position. Asking it for any other index throws
 * IndexOutOfBoundsException.
 */
package app.model

import app.tags.TagDto
import content.AppComponent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Element indices follow declaration order from 0 at id, which the index lookup depends on.
 * Inserting or reordering a property shifts them, for example moving tags away from 16.
 */
@Serializable
@SerialName("promo")
data class PromoDto(
    override val id: Long? = -1L,
    @SerialName("contentType")
    val type: String? = null,
    val accountId: Long?,
    val additionalInfo: JsonObject?,
    val commentsOn: Boolean?,
    val coordinates: List<Double>?,
    val copyright: String?,
    override val language: String? = null,
    val lastModified: Long?,
    val location: String?,
    override val metadata: JsonObject? = null,
    val onDemandUrl: String? = null,
    val platform: String?,
    override val date: String? = null,
    val publishFrom: Long? = null,
    val publishTo: Long? = null,
    override val tags: Collection<TagDto>? = null,
    override val title: String? = null,
    val summary: String? = null,
    override val description: String? = null,
    val titleTranslations: JsonObject?,
    val titleUrlSegment: String?,
    override val references: Collection<app.serialization.config.SimpleContentDto>? = null,
    override val related: List<app.serialization.config.SimpleContentDto>? = null,
    override val subtitle: String? = null,
    val sid: String? = null,
    val promoItem: AppComponent? = null,
    val promoUrl: String? = null,
    val linkText: String? = null,
    val links: Collection<PromoLinkDto>? = null
): AppComponent() {
    companion object {
        /** The collection elements' serializers by element index, as [PromoSerializer] reads them. */
        internal val serializers = CollectionSerializers()
    }

    /** 5 the coordinates, 16 the tags, 22 the references, 23 the related content, 29 the links. */
    internal class CollectionSerializers {
        /**
         * The cast is unchecked because each branch yields a list serializer of a specific element
         * type. Callers must pass lists of the matching element type.
         */
        @Suppress("UNCHECKED_CAST")
        operator fun get(index: Int): KSerializer<Any> = when (index) {
            5 -> ListSerializer(Double.serializer())
            16 -> ListSerializer(TagDto.serializer())
            // References and related share one branch because both hold SimpleContentDto elements.
            22, 23 -> ListSerializer(app.serialization.config.SimpleContentDto.serializer())
            29 -> ListSerializer(PromoLinkDto.serializer())
            else -> throw IndexOutOfBoundsException("No collection element at $index")
        } as KSerializer<Any>
    }
}
