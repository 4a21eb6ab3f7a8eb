/*
 * Turns a VideoDto2 response into a VideoEntity, giving every absent field a fallback: empty text,
 * -1 for numbers, the current time for publishFrom, and the default language. transformValue is
 * the untyped entry point and passes to mapToEntity. The lead media goes through
 * contentEntityMapper. References and related items go through simpleContentEntityMapper, and only
 * results of the expected entity type are kept.
 */
package mapper

import app.content4.ContentEntityMapperHolder
import app.mapping4.EventMapper
import app.mapping.ValueConverter
import dates.AppContextHolder
import content2.VideoEntity
import kotlinx.datetime.Clock
import locale.LocaleDefaults
import app.video4.VideoDto2

class ContentEntityMapper(
    valueConverter: ValueConverter,
    val simpleContentEntityMapper: EventMapper
) : ContentEntityMapperHolder() {

    /**
     * The unchecked cast throws for null or for any value that is not a VideoDto2, so callers must
     * pass only video DTOs.
     */
    override fun transformValue(value: Any?): VideoEntity = mapToEntity(value as VideoDto2)

    fun mapToEntity(from: VideoDto2): VideoEntity {
        // This is null when leadMedia is absent; imageUrl then falls back to thumbnailUrl, and
        // media and leadMedia stay null.
        val contentEntity = from.leadMedia?.let { contentEntityMapper.mapFrom(it) }
        // publishFrom falls back to the clock, so mapping the same DTO twice can give different
        // entities. mapCollection items of another type are silently dropped by filterIsInstance.
        // Metadata values are flattened with toString.
        return VideoEntity(
            contentId = from.id ?: -1L,
            title = from.title.orEmpty(),
            subtitle = from.subtitle.orEmpty(),
            description = from.description.orEmpty(),
            imageUrl = contentEntity?.imageUrl ?: from.thumbnailUrl,
            media = contentEntity?.media,
            date = AppContextHolder.toContentDate(from.date),
            publishFrom = from.publishFrom ?: Clock.System.now().toEpochMilliseconds(),
            tags = from.tags?.mapNotNull { it.label } ?: emptyList(),
            language = from.language ?: LocaleDefaults.defaultLanguage(),
            references = simpleContentEntityMapper.mapCollection(from.references).filterIsInstance<content2.SimpleContentEntity>(),
            related = simpleContentEntityMapper.mapCollection(from.related).filterIsInstance<content2.ContentEntity>(),
            metadata = ValueConverter.toJavaMap(from.metadata).mapValues { it.value.toString() },
            leadMedia = contentEntity,
            mediaId = from.mediaId.orEmpty(),
            duration = from.duration ?: -1,
            view = from.views ?: -1,
            titleUrlSegment = from.titleUrlSegment.orEmpty()
        )
    }
}
