package app.content.mapping

import app.mapping.ValueConverter
import app.mapping4.EventMapper
import app.content4.ContentEntityMapperHolder
import content2.SimpleContentEntity
import content2.ContentType2
import app.content.contentTypeOf
import content2.PlaylistEntity
import playlist.PlaylistDto
import app.datetime.InstantTimestamp
import app.content.AppContextHolder
import app.datastore.usecase.LanguageDefaults
import java.time.Clock

class ContentEntityMapper (
    valueConverter : ValueConverter,
    private val simpleContentEntityMapper: EventMapper
) : ContentEntityMapperHolder() {

    /**
     * Missing scalar fields fall back to defaults: id becomes -1, text fields become empty
     * strings, and tags, items and related default to empty lists.
     */
    override fun toDomainModel(from: PlaylistDto): PlaylistEntity {
        // The cover item is mapped once, and its image URL and media are reused for the entity's
        // own imageUrl and media fields.
        val source = from.coverItem?.let {
            contentEntityMapper.mapCoverItem(it)
        }
        return PlaylistEntity(
            id = from.id ?: -1,
            title = from.title ?: "",
            description = from.description ?: "",
            imageUrl = source?.imageUrl,
            media = source?.media,
            date = AppContextHolder.parseDate(from.date),
            publishFrom = from.publishFrom ?: InstantTimestamp(Clock.systemUTC().instant()).toMillis(),
            subtitle = from.subtitle ?: "",
            coverItem = source,
            tags = from.tags?.mapNotNull { it.label } ?: emptyList(),
            language = from.language ?: LanguageDefaults.current(),
            images = simpleContentEntityMapper.mapItems(from.references).filterNotNull(),
            items = contentEntityMapper.mapItems(from.items?.map { it.response }),
            metadata = ValueConverter.toJavaMap(from.metadata),
            simpleItems = from.items
                ?.mapNotNull {
                    // Items without an id are dropped from simpleItems, but they are still passed
                    // to mapItems above.
                    it.id?.let { id ->
                        SimpleContentEntity(
                            id,
                            it.sid ?: "",
                            it.label ?: "",
                            contentType = it.type?.let { type -> contentTypeOf(type) } ?: ContentType2.DEFAULT
                        )
                    }
                } ?: emptyList(),
            related = simpleContentEntityMapper.mapItems(from.related).filterNotNull()
        )
    }
}
