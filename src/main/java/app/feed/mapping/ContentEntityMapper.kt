package app.feed.mapping

import app.content.ContentType
import app.content4.ContentEntityMapperHolder
import app.mapping.ValueConverter
import app.mapping4.EventMapper
import app.model.PromoDto
import app.util.DateParser
import content2.ContentEntity
import content2.LinkEntity
import content2.PromoEntity
import java.time.Clock

class ContentEntityMapper(
    valueConverter: ValueConverter,
    val simpleContentEntityMapper: EventMapper
) : ContentEntityMapperHolder() {

    /**
     * The cast is unchecked, so any value that is not a PromoDto throws ClassCastException here
     * instead of returning null.
     */
    override fun transformValue(value: Any?): Any? {
        return toEntity(value as PromoDto)
    }

    /**
     * Missing strings become "", a missing id becomes -1 and missing lists become empty, so the
     * PromoEntity never holds these nulls.
     */
    fun toEntity(from: PromoDto) =
        with(from) {
            // Falls back to an empty content entity when there is no promo item or it cannot be mapped
            val contentEntity = promoItem?.let { contentEntityMapper().mapContent(it) }
                ?: ContentEntity()
            // sourceDescription and media come from the mapped promo item, so without an item they
            // take a default ContentEntity's values.
            PromoEntity(
                promoId = promoId ?: -1L,
                title = title ?: "",
                subtitle = subtitle ?: "",
                description = description ?: "",
                sourceDescription = contentEntity.description,
                media = contentEntity.media,
                date = DateParser.parseDate(this.date),
                publishFrom = publishFrom ?: q50.e_2(Clock.systemUTC().instant()).a(),
                tags = tags?.mapNotNull { it.label } ?: listOf(),
                promoType = type ?: ContentType.DEFAULT.typeName,
                references = x10.n_2.Q(simpleContentEntityMapper.transformAll(references)),
                related = x10.n_2.Q(simpleContentEntityMapper.transformAll(related)),
                metadata = ValueConverter.mapMetadata(metadata),
                promoUrl = promoUrl ?: "",
                linkText = linkText ?: "",
                links = links?.map {
                    // Each link uses the same defaults as the promo: -1 id, empty strings and not
                    // external.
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
