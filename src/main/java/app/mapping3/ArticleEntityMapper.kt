/*
 * Maps an ArticleDto into an ArticleEntity, turning missing text fields into empty strings and a
 * missing id into -1. The lead media goes through the inherited contentEntityMapper to supply the
 * image and media fields. Related and referenced items go through the injected mapper, which keeps
 * only SimpleContentEntity results.
 */
package app.mapping3

import app.content4.ContentEntityMapperHolder
import dates.AppContextHolder
import app.mapping.ValueConverter
import app.mapping4.EventMapper
import app.payloads.ArticleDto
import app.mapping4.EventMapper as SimpleContentEntityMapper
import app.time.InstantTimestamp
import content2.SimpleContentEntity
import content2.ArticleEntity
import content2.ContentEntity
import content2.UnknownContent
import java.time.Clock

class ArticleEntityMapper(
    valueConverter: ValueConverter,
    secondValueConverter: ValueConverter,
    simpleContentEntityMapper: SimpleContentEntityMapper
) : ContentEntityMapperHolder() {

    val simpleContentEntityMapper: SimpleContentEntityMapper = simpleContentEntityMapper

    /**
     * This is the generic entry point; the value must be an ArticleDto, or the cast throws
     * ClassCastException.
     */
    override fun transformValue(value: Any?): Any? {
        return toArticleEntity(value as ArticleDto)
    }

    fun toArticleEntity(from: ArticleDto): ArticleEntity {
        val component = from.leadMedia
        // Without lead media an UnknownContent is used, and its imageUrl and media feed the entity
        // below.
        val contentEntity: ContentEntity = if (component != null) {
            contentEntityMapper.mapFrom(component)
        } else {
            UnknownContent()
        }
        val id = from.id ?: -1L
        val title = from.title ?: ""
        val subtitle = from.subtitle ?: ""
        val summary = from.summary ?: ""
        val category = ""
        val author = from.author
        val publishedDate = AppContextHolder.toContentDate(from.date)
        // Falls back to the current UTC time in epoch milliseconds.
        val timestamp = from.publishFrom
            ?: InstantTimestamp(Clock.systemUTC().instant()).toEpochMillis()
        // Both imageUrl and primaryImageUrl take the same value from the content entity.
        val imageUrl = contentEntity.imageUrl
        val shareUrl = from.canonicalUrl ?: ""
        val duration = from.duration
        val headline = from.description ?: ""
        val primaryImageUrl = contentEntity.imageUrl
        val media = contentEntity.media
        val tags = from.tags
        // Tags with a null label are dropped, and a null tag list gives an empty list; for
        // example, labels "A", null, "B" give ["A", "B"].
        val tagLabels: List<String> = if (tags != null) {
            val labels = ArrayList<String>()
            for (tag in tags) {
                val label = tag.label
                if (label != null) {
                    labels.add(label)
                }
            }
            labels
        } else {
            emptyList()
        }
        val source = from.platform ?: ""
        val mapper: EventMapper = simpleContentEntityMapper
        // Mapped results of other types are filtered out, and each remaining list is copied into a
        // new ArrayList.
        val relatedItems = ArrayList(mapper.mapCollection(from.related).filterIsInstance<SimpleContentEntity>())
        val linkedItems = ArrayList(mapper.mapCollection(from.references).filterIsInstance<SimpleContentEntity>())
        val attributes = ValueConverter.toJavaMap(from.metadata)
        val body = from.body ?: ""
        // The arguments are positional, so their order must match the ArticleEntity constructor;
        // headline comes from description, not from title.
        return ArticleEntity(
            id, title, headline, summary, primaryImageUrl, media, publishedDate, timestamp, tagLabels, source,
            relatedItems, linkedItems, attributes, subtitle, category, author, imageUrl, shareUrl, duration, body,
            contentEntity
        )
    }
}
