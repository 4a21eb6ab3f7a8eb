/*
 * Maps content DTOs to ContentEntity values by choosing a delegate mapper from the runtime type,
 * with an UnknownContent fallback built field by field. At construction, each of the five
 * type-specific delegates gets this holder as its contentEntityMapper. EventMapper is used only to
 * convert references and related items in the fallback.
 */
package app.mapping4

import app.content4.ContentEntityMapperHolder
import app.mapping3.ArticleEntityMapper as SimpleContentEntityMapper
import app.content6.ContentEntityMapper as ItemContentEntityMapper
import app.content.mapping.ContentEntityMapper as DomainContentEntityMapper
import app.feed.mapping.ContentEntityMapper as FeedContentEntityMapper
import mapper.ContentEntityMapper as LinkContentEntityMapper
import content.AppComponent as ContentSource
import app.payloads.ArticleDto
import api.serializers.PhotoDto
import playlist.PlaylistDto
import app.model.PromoDto
import locale.LocaleDefaults
import dates.AppContextHolder.toContentDate
import app.video4.VideoDto2
import content2.ContentEntity
import content2.UnknownContent
import content2.SimpleContentEntity

public class ItemMapper(public val headerMapper: SimpleContentEntityMapper, public final val stateMapper: ItemContentEntityMapper, public final val scheduleMapper: DomainContentEntityMapper, public final val mediaMapper: FeedContentEntityMapper, public final val linkMapper: LinkContentEntityMapper, public final val dateMapper: EventMapper) : ContentEntityMapperHolder() {
  /**
   * This wiring runs in init, so every delegate's contentEntityMapper points back to this holder
   * before any mapping takes place.
   */
  init {
    headerMapper.contentEntityMapper = this
    stateMapper.contentEntityMapper = this
    scheduleMapper.contentEntityMapper = this
    mediaMapper.contentEntityMapper = this
    linkMapper.contentEntityMapper = this
  }

  /**
   * Casts any input to ContentSource, so a value of another type throws ClassCastException instead
   * of yielding null.
   */
  public override fun transformValue(from: Any?): Any? {
    return mapFrom(from as ContentSource);
  }

  public fun mapFrom(from: ContentSource): ContentEntity {
    // Checks run in order and the first matching DTO type wins; any other ContentSource becomes
    // UnknownContent.
    return when {
      from is ArticleDto -> headerMapper.toArticleEntity(from)
      from is PhotoDto -> stateMapper.toContentItem(from)
      from is PlaylistDto -> scheduleMapper.toDomainModel(from)
      from is PromoDto -> mediaMapper.toEntity(from)
      from is VideoDto2 -> linkMapper.mapToEntity(from)
      else -> UnknownContent(
        contentId = from.id ?: -1L,
        title = from.title ?: "",
        subtitle = from.subtitle ?: "",
        description = from.description ?: "",
        imageUrl = from.imageUrl ?: "",
        date = toContentDate(from.date),
        tags = from.tags?.let { tags ->
          buildList {
            // Tags with a null label are dropped, so labels [a, null, b] give [a, b]. A null tag
            // list gives an empty list, and a tag that is not a TagDto throws.
            for (tag in tags) {
              val e = (tag as app.tags.TagDto).label
              if (e != null) {
                add(e)
              }
            }
          }
        } ?: emptyList(),
        language = from.language ?: LocaleDefaults.defaultLanguage(),
        references = dateMapper.mapCollection(from.references).filterIsInstance<SimpleContentEntity>(),
        related = dateMapper.mapCollection(from.related).filterIsInstance<ContentEntity>(),
        metadata = app.mapping.ValueConverter.toJavaMap(from.metadata).mapValues { it.value.toString() }
      )
    }
  }
}
