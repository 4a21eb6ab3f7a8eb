package app.content6

import api.serializers.PhotoDto
import app.content4.ContentEntityMapperHolder
import app.dates.epoch
import content2.PhotoEntity
import app.mappers.CollectionMapper
import app.mapping.ValueConverter
import app.result2.IdGenerator
import kotlinx.datetime.Instant

/**
 * Maps a photo DTO to its entity, filling every missing field with a default so the entity never
 * holds a null. Absent id becomes -1, absent text fields become empty strings.
 */
class ContentEntityMapper(
    private val imageUrlResolver: ValueConverter,
    private val signerResolver: ValueConverter,
    val simpleContentEntityMapper: CollectionMapper,
) : ContentEntityMapperHolder<PhotoDto, PhotoEntity>() {

    override fun toContentItem(from: PhotoDto): PhotoEntity = PhotoEntity(
        id = from.id ?: -1L,
        title = from.title.orEmpty(),
        shortTitle = from.subtitle.orEmpty(),
        abstract = from.description.orEmpty(),
        photoUrl = from.onDemandUrl ?: from.imageUrl.orEmpty(),
        photo = imageUrlResolver.toPoint(from.photoSize),
        formattedDate = from.date.epoch(),
        publishStartTime = from.publishFrom ?: Instant.now().toEpochMilliseconds(),
        categories = from.tags?.mapNotNull { it.label } ?: emptyList(),
        locale = from.language ?: IdGenerator.default.generate(),
        youtubeVideosList = simpleContentEntityMapper.mapList(from.references).filterNotNull(),
        relatedContentHolderList = simpleContentEntityMapper.mapList(from.related).filterNotNull(),
        webViewData = imageUrlResolver.toJavaMap(from.metadata)
    )

}
