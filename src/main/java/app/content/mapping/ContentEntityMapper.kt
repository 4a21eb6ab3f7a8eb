/*
 * Converts a playlist transfer object into a PlaylistEntity and fills absent fields with
 * fallbacks. The cover item and the items go through contentEntityMapper. References and related
 * go through the injected EventMapper. Each mapped list is filtered by type, so entries of any
 * other type are dropped.
 */
package app.content.mapping

import app.mapping.ValueConverter
import app.mapping4.EventMapper
import app.content4.ContentEntityMapperHolder
import content2.SimpleContentEntity
import content2.ContentType2
import app.content7.contentTypeOf
import content2.ContentEntityDefaults
import content2.ContentEntity
import content2.PlaylistEntity
import playlist.PlaylistDto
import app.time.InstantTimestamp
import dates.AppContextHolder
import locale.LocaleDefaults
import playlist.PlaylistDto as PlaylistSource
import java.time.Clock

class ContentEntityMapper (
    valueConverter : ValueConverter,
    private val simpleContentEntityMapper: EventMapper
) : ContentEntityMapperHolder() {

    /**
     * The cast is unchecked, so a null value or any type other than PlaylistDto makes it throw
     * instead of returning null.
     */
    override fun transformValue(value: Any?): Any? = toDomainModel(value as PlaylistSource)

    fun toDomainModel(from: PlaylistDto): PlaylistEntity {
        // The cover item is mapped once and reused: its imageUrl and media become the playlist's
        // own, and it is also kept whole as coverItem. Without a cover item, all three are null.
        val source = from.coverItem?.let {
            contentEntityMapper.mapFrom(it)
        }
        // Missing fields fall back to an id of -1 and to empty strings and lists, and publishFrom
        // falls back to the current UTC instant in epoch milliseconds.
        return PlaylistEntity(
            id = from.id ?: -1,
            title = from.title ?: "",
            description = from.description ?: "",
            imageUrl = source?.imageUrl,
            media = source?.media,
            date = AppContextHolder.toContentDate(from.date),
            publishFrom = from.publishFrom ?: InstantTimestamp(Clock.systemUTC().instant()).toEpochMillis(),
            subtitle = from.subtitle ?: "",
            coverItem = source,
            tags = from.tags?.mapNotNull { it.label } ?: emptyList(),
            language = from.language ?: LocaleDefaults.defaultLanguage(),
            images = simpleContentEntityMapper.mapCollection(from.references).filterIsInstance<SimpleContentEntity>(),
            items = contentEntityMapper.mapCollection(from.items?.map { it.response }).filterIsInstance<ContentEntity>(),
            metadata = ValueConverter.toJavaMap(from.metadata),
            simpleItems = from.items
                ?.mapNotNull {
                    // Items without an id are skipped here, so three items with one null id give
                    // two simple entries, while items still passes all three responses to
                    // contentEntityMapper. A missing sid or label becomes "", and a missing type
                    // becomes ContentEntityDefaults.default.
                    it.id?.let { id ->
                        SimpleContentEntity(
                            id,
                            it.sid ?: "",
                            it.label ?: "",
                            contentType = it.type?.let { type -> contentTypeOf(type) } ?: ContentEntityDefaults.default
                        )
                    }
                } ?: emptyList(),
            related = simpleContentEntityMapper.mapCollection(from.related).filterIsInstance<SimpleContentEntity>()
        )
    }
}
