package app.mapping4

import app.content4.ContentEntityMapperHolder
import app.mapping3.SimpleContentEntityMapper
import app.content6.ItemContentEntityMapper
import app.content.mapping.DomainContentEntityMapper
import app.feed.mapping.FeedContentEntityMapper
import mapper.LinkContentEntityMapper
import content.ContentSource
import app.payloads.ArticleDto
import api.serializers.PhotoDto
import playlist.PlaylistDto
import app.model.PromoDto
import app.result2.ResultDefaults
import sh.toContentDate
import app.video4.VideoDto2
import content2.ContentEntity
import content2.UnknownContent

public class ItemMapper(public val headerMapper: SimpleContentEntityMapper, public final val stateMapper: ItemContentEntityMapper, public final val scheduleMapper: DomainContentEntityMapper, public final val mediaMapper: FeedContentEntityMapper, public final val linkMapper: LinkContentEntityMapper, public final val dateMapper: EventMapper) : ContentEntityMapperHolder() {
  /**
   * Each sub-mapper gets a reference back to this holder, so nested content can be mapped through
   * mapFrom.
   */
  init {
    headerMapper.entityMapper = this
    stateMapper.mapper = this
    scheduleMapper.mapper = this
    mediaMapper.mapper = this
    linkMapper.mapper = this
  }

  public override fun transformValue(from: Any?): Any? {
    return mapFrom(from as ContentSource);
  }

  /**
   * The type checks run in order, and the first match wins. Unrecognised sources fall through to
   * UnknownContent with defaults.
   */
  public fun mapFrom(from: ContentSource): ContentEntity {
    return when {
      from is ArticleDto -> headerMapper.toContentEntity(from)
      from is PhotoDto -> stateMapper.toContentItem(from)
      from is PlaylistDto -> scheduleMapper.toDomainModel(from)
      from is PromoDto -> mediaMapper.toEntity(from)
      from is VideoDto2 -> linkMapper.mapToEntity(from)
      else -> UnknownContent(
        id = from.id ?: -1L,
        title = from.title ?: "",
        subtitle = from.subtitle ?: "",
        description = from.description ?: "",
        imageUrl = from.imageUrl ?: "",
        date = toContentDate(from.date),
        tags = from.tags?.let { tags ->
          buildList {
            // Tags without a label are dropped rather than mapped to empty strings.
            for (tag in tags) {
              val e = tag.label
              if (e != null) {
                add(e)
              }
            }
          }
        } ?: emptyList(),
        language = from.language ?: ResultDefaults.current.defaultKey(),
        references = dateMapper.mapCollection(from.references).filterNotNull(),
        related = dateMapper.mapCollection(from.related).filterNotNull(),
        metadata = from.metadata ?: emptyMap()
      )
    }
  }
}
