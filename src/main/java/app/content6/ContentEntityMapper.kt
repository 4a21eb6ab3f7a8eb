/*
 * Converts a PhotoDto into a PhotoEntity, filling each missing field with a fallback.
 * transformValue is the untyped entry point: it casts its input and passes it to toContentItem.
 * The references and related lists go through the injected collection mapper, and only
 * SimpleContentEntity results are kept.
 */
package app.content6

import api.serializers.PhotoDto
import app.content4.ContentEntityMapperHolder
import dates.AppContextHolder
import content2.PhotoEntity
import app.mapping4.EventMapper as CollectionMapper
import content2.SimpleContentEntity
import app.mapping.ValueConverter
import locale.LocaleDefaults
import kotlinx.datetime.Clock

class ContentEntityMapper(
    private val imageUrlResolver: ValueConverter,
    private val signerResolver: ValueConverter,
    val simpleContentEntityMapper: CollectionMapper,
) : ContentEntityMapperHolder() {

    /**
     * Any value that is not a PhotoDto fails the cast with a ClassCastException.
     */
    override fun transformValue(value: Any?): Any? = toContentItem(value as PhotoDto)

    /**
     * A missing id becomes -1 and a missing publishFrom becomes the current epoch milliseconds.
     * photoUrl prefers onDemandUrl over imageUrl, and tags with a null label are dropped.
     */
    fun toContentItem(from: PhotoDto): PhotoEntity = PhotoEntity(
        id = from.id ?: -1L,
        title = from.title.orEmpty(),
        shortTitle = from.subtitle.orEmpty(),
        abstract = from.description.orEmpty(),
        photoUrl = from.onDemandUrl ?: from.imageUrl.orEmpty(),
        photo = ValueConverter.mapPoint(from.photoSize),
        formattedDate = AppContextHolder.toContentDate(from.date),
        publishStartTime = from.publishFrom ?: Clock.System.now().toEpochMilliseconds(),
        categories = from.tags?.mapNotNull { it?.label } ?: emptyList(),
        locale = from.language ?: LocaleDefaults.defaultLanguage(),
        youtubeVideosList = simpleContentEntityMapper.mapCollection(from.references).filterIsInstance<SimpleContentEntity>(),
        relatedContentHolderList = simpleContentEntityMapper.mapCollection(from.related).filterIsInstance<SimpleContentEntity>(),
        webViewData = ValueConverter.toJavaMap(from.metadata)
    )

}
