package app.content2

import app.api.ContentApi
import app.content.fetch.ContentLoader
import app.content.fetch.loadContentEntity
import app.mapping3.ContentItemMapper
import app.nam.BaseData
import app.nam.NamWidgetEntity
import app.network.BoxingHelper
import app.result2.Success
import app.state.Loaded
import app.widgets.store.WidgetStore
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A promo carousel's widget type (ContentFactory's variants 2 and 3, whose loading body is in no
 * file): the widget as [build] makes it, then with the items its content [references] name (a
 * content type and an id, as "text:12" or "VIDEO:34"), each loaded from the CMS by [content] and
 * mapped as the content lists map them; one that does not load is left out.
 */
class PromoCarousel(
    private val content: ContentLoader,
    private val references: (BaseData) -> List<String>,
    private val build: (NamWidgetEntity) -> BaseData,
) : WidgetStore.Provider {

    override fun receiveBatch(config: NamWidgetEntity): BaseData = build(config)

    override fun load(data: BaseData, list: List<*>): Flow<BaseData> = flow {
        val items = references(data).mapNotNull { reference ->
            val typed = reference.trim().lowercase(Locale.ROOT)
            val type = ContentType.entries.firstOrNull { it.value == typed.takeWhile(Char::isLetter) }
            val id = typed.takeLastWhile(Char::isDigit).toLongOrNull()
            if (type == null || id == null) return@mapNotNull null
            val loaded = BoxingHelper.safeCall { content.loadContentEntity(type, id, ContentApi.current.path(), isProduction = true) }
            (loaded as? Success)?.value?.let(ContentItemMapper::toContentItem)
        }
        emit(data.withData(Loaded(items)))
    }
}
