/*
 * Loads a widget's content listing. createData builds the ContentData state that load casts back,
 * and loadListing reads its params to choose one of two queries: a page lookup for explicit
 * content references, or a cache query by content type and tags. Both branches pair the same
 * client fetch with that query and a ContentFlowMapper.
 */
package app.content8

import app.cache.ColorPair
import app.consent.support.ItemSummary
import app.ids.parseId
import app.drarelin.BaseLoader
import app.nam.BaseData
import app.nam.NamWidgetEntity
import app.nam.WidgetState
import app.request.RequestScope
import app.result2.RequestKeys
import app.source.ItemSource
import content2.ArticleContentType
import content2.GalleryContentType
import content2.VideoContentType
import i50.m0_2
import i50.m_2

/**
 * Loads a content listing, either for explicit content references or for content types and tags.
 */
class EvtaTecLoader(
    val client: ItemSource,
    val cache: ColorPair,
    val database: ItemSummary,
    val evtaTecDataFactory: ContentModelMapper,
) : BaseLoader() {

    /**
     * The state made here is what load later casts, so the two must agree on ContentData.
     */
    override fun createData(widget: NamWidgetEntity): BaseData = ContentData(widget, WidgetState)

    override suspend fun load(state: BaseData, layoutBuilders: List<*>): Any? {
        // The cast throws ClassCastException if the state did not come from createData.
        return loadListing(state as ContentData)
    }

    /**
     * Combines the listing source with either the page of the first referenced item
     * or a query by content type and tags.
     */
    private suspend fun loadListing(currentState: ContentData): m0_2 {
        val params = currentState.params
        if (params.contentReferences.isNotEmpty()) {
            val references = params.contentReferences.split(",")
            // Every reference is lowercased and parsed, but only the first result reaches
            // fetchPage; a null there becomes -1L.
            val parts = references.map { it.lowercase().parseId() }
            val onlyPart = parts.firstOrNull()

            return m0_2(
                m_2(1, client.fetch("2235fd12-df2d-4ed3-be1a-0db36936d02a", RequestKeys.keyOf(RequestScope))),
                m_2(1, database.fetcher.fetchPage(onlyPart ?: -1L, RequestKeys.keyOf(RequestScope))),
                ContentFlowMapper(this, currentState, 0),
            )
        } else {
            val contentTypes = params.contentTags

            val types = buildList {
                if (params.includeVideos) add(VideoContentType)
                else if (params.includeArticles) add(ArticleContentType)
                else if (params.includeGalleries) add(GalleryContentType)
            }

            // Same fetch and key as the reference branch, so both branches share one listing
            // source.
            val source = m_2(1, client.fetch("2235fd12-df2d-4ed3-be1a-0db36936d02a", RequestKeys.keyOf(RequestScope)))
            q10.g_2.e().a()
            return m0_2(
                source,
                m_2(1, cache.query.queryDefault(types, pageSize = params.itemsPerPage, tags = if (params.requireAllTags) contentTypes else emptyList(), tagQuery = if (params.requireAllTags) "" else contentTypes.map { "\"$it\"" }.joinToString(" or ") { it })),
                ContentFlowMapper(this, currentState, 1),
            )
        }
    }

}
