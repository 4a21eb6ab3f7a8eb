/*
 * Converts a PromoDto into a PromoEntity. transformValue is the untyped entry point and toEntity
 * does the work. Null DTO fields become fixed defaults, the promo item goes through
 * contentEntityMapper, and references and related go through simpleContentEntityMapper. Only
 * SimpleContentEntity results are kept from those two lists.
 */
package app.feed.mapping

import app.content.ContentType
import app.content4.ContentEntityMapperHolder
import app.mapping.ValueConverter
import app.mapping4.EventMapper
import app.model.PromoDto
import dates.AppContextHolder
import app.time.InstantTimestamp
import content2.SimpleContentEntity
import content2.UnknownContent
import content2.VideoEntity
import content2.ContentEntity
import content2.LinkEntity
import content2.PromoEntity
import java.time.Clock

class ContentEntityMapper(
    valueConverter: ValueConverter,
    val simpleContentEntityMapper: EventMapper
) : ContentEntityMapperHolder() {

    /**
     * Casts without a check, so null or any value other than a PromoDto fails here instead of
     * returning a value.
     */
    override fun transformValue(value: Any?): Any? {
        return toEntity(value as PromoDto)
    }

    fun toEntity(from: PromoDto) =
        with(from) {
            // Falls back to an empty content entity when there is no promo item or it cannot be mapped
            val contentEntity = promoItem?.let { contentEntityMapper.mapFrom(it) }
                ?: UnknownContent()
            // Missing ids become -1, and missing strings and lists become empty. sourceDescription
            // comes only from a VideoEntity or UnknownContent, and any other mapped type gives an
            // empty string. A missing publishFrom becomes the current UTC instant in epoch
            // milliseconds, so two calls on the same DTO can differ.
            PromoEntity(
                promoId = id ?: -1L,
                title = title ?: "",
                subtitle = subtitle ?: "",
                description = description ?: "",
                sourceDescription = (contentEntity as? VideoEntity)?.description ?: (contentEntity as? UnknownContent)?.description ?: "",
                media = contentEntity.media,
                date = AppContextHolder.toContentDate(this.date),
                publishFrom = publishFrom ?: InstantTimestamp(Clock.systemUTC().instant()).toEpochMillis(),
                tags = tags?.mapNotNull { it.label } ?: listOf(),
                promoType = type ?: ContentType.DEFAULT.typeName,
                references = simpleContentEntityMapper.mapCollection(references).filterIsInstance<SimpleContentEntity>(),
                related = simpleContentEntityMapper.mapCollection(related).filterIsInstance<SimpleContentEntity>(),
                metadata = ValueConverter.toJavaMap(metadata),
                promoUrl = promoUrl ?: "",
                linkText = linkText ?: "",
                links = links?.map {
                    // Each link's parentId becomes its promoId, or -1 when absent, and a missing
                    // external flag counts as false.
                    LinkEntity().apply {
                        promoId = it.parentId ?: -1L
                        promoUrl = it.promoUrl ?: ""
                        linkText = it.linkText ?: ""
                        external = it.external ?: false
                    }
                } ?: listOf()
            )
        }

}
