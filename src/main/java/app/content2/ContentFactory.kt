/*
 * Creates and loads data for one of several widget kinds, picked by an integer variant that is
 * fixed when the object is built. Each secondary constructor sets its own variant and stores its
 * helpers in the untyped source, provider and factory fields. createData builds the BaseData
 * subtype for the variant, and load must later get that same object back, because it casts params
 * to the type its variant expects. The banner, hero and featured paths each fetch a
 * logged-in-state flow and a content flow, then pass both with an AppComponent to i50.m0_2.
 */
package app.content2

import app.actions.IndexedFlow
import app.content3.ContentModel
import app.carousel.CarouselData
import app.components.ComponentData
import app.drarelin.BaseLoader
import app.article.HashCombiner
import app.content7.ContentUtilsKt
import app.params.WidgetDataModel
import app.nam.BaseData
import app.nam.InitialState
import app.nam.NamWidgetEntity
import app.summary.ItemSummary
import app.media.ItemMedia
import app.content3.ContentMapper
import carousel.model.ConfigMapper
import app.promos.PromosData
import app.ui.tabs.ColorPair
import app.source.ItemSource
import app.content.ItemFilterFetcher
import app.components.FeaturedDataFactory
import app.params.SingleHeroFactory
import app.featured.FeaturedContentItem
import app.flows.FlowBlock
import app.qrcode.QrCodeFragment
import app.scopes.KeyScope
import java.util.Locale

class ContentFactory : BaseLoader {

    /**
     * These fields are typed Any? so each constructor can store different helper types here; every
     * load path casts them back to the type it needs.
     */
    val source: Any?
    val provider: Any?
    val factory: Any?

    // Selects which kind of widget data this factory creates and loads.
    val variant: Int

    /**
     * The only constructor that takes variant as an argument, so it is the only way to reach
     * variants 0 and 2. It needs an ItemSummary provider and an ItemMedia factory.
     */
    constructor(source: Any?, provider: ItemSummary, factory: ItemMedia, variant: Int) {
        this.variant = variant
        this.source = source
        this.provider = provider
        this.factory = factory
    }

    constructor(source: ColorPair, provider: ItemSummary, simplePromosDataFactory: ConfigMapper) {
        variant = 3
        this.source = source
        this.provider = provider
        this.factory = simplePromosDataFactory
    }

    /**
     * Variant 1 (multi-content hero) keeps the ItemSummary in provider, which loadMultiContentHero
     * reads for its recordFetcher.
     */
    constructor(source: ItemSource, multiContentHeroFactory: ContentMapper, provider: ItemSummary) {
        variant = 1
        this.source = source
        this.factory = multiContentHeroFactory
        this.provider = provider
    }

    /**
     * Variant 4 stores the ColorPair in factory, because loadSingleContentHero resolves its record
     * fetcher from factory.
     */
    constructor(source: ItemSource, singleContentHeroFactory: SingleHeroFactory, factory: ColorPair) {
        variant = 4
        this.source = source
        this.provider = singleContentHeroFactory
        this.factory = factory
    }

    /**
     * Variant 5 is reached only through the else branches of createData and load, which also catch
     * any variant outside 0 to 4.
     */
    constructor(source: ItemSource, featuredContentDataFactory: FeaturedDataFactory, factory: ColorPair) {
        variant = 5
        this.source = source
        this.provider = featuredContentDataFactory
        this.factory = factory
    }

    /**
     * Any variant not matched here, such as 5 or 7, produces ComponentData.
     */
    override fun createData(entity: NamWidgetEntity): BaseData = when (variant) {
        0 -> BannerData(entity, InitialState)
        1 -> ContentModel(entity, InitialState)
        2 -> CarouselData(entity, InitialState)
        3 -> PromosData(entity, InitialState)
        4 -> WidgetDataModel(entity, InitialState)
        else -> ComponentData(entity, InitialState)
    }

    /**
     * params must be the object createData built for this variant; for example, passing a
     * BannerData while variant is 1 makes the cast throw ClassCastException.
     */
    override suspend fun load(params: BaseData, cachedList: List<*>): Any? = when (variant) {
        0 -> loadBanner(params as BannerData)
        1 -> loadMultiContentHero(params as ContentModel, cachedList)
        // Variants 2 and 3 differ only in the params type and the last FlowBlock argument (13 or
        // 18), and both pass this factory into the block.
        2 -> i50.s0(FlowBlock(params as CarouselData, this, null, 13))
        3 -> i50.s0(FlowBlock(params as PromosData, this, null, 18))
        4 -> loadSingleContentHero(params as WidgetDataModel)
        else -> loadFeaturedContent(params as ComponentData)
    }

    /**
     * The identifier is lowercased with Locale.ROOT, so the result does not depend on the device
     * locale, and is then parsed as a whole into one id.
     */
    suspend fun loadBanner(data: BannerData): Any? {
        val id = QrCodeFragment.parseId(
            data.params.identifier.lowercase(
                Locale.ROOT,
            ),
        )
        // The same key and DEFAULT scope are used for this logged-in-state fetch in every load
        // path.
        val loggedInStateFlow = (source as ItemSource).fetch(
            "2235fd12-df2d-4ed3-be1a-0db36936d02a",
            HashCombiner.keyOf(KeyScope.DEFAULT),
        )
        val loggedInState = i50.m_2(
            1,
            loggedInStateFlow,
        )
        val r = ((provider as ItemSummary).itemFetcher as ItemFilterFetcher).fetchItems(
            id,
            HashCombiner.keyOf(KeyScope.DEFAULT),
        )
        val items = i50.m_2(
            1,
            r,
        )

        return i50.m0_2(
            loggedInState,
            items,
            AppComponent(
                this,
                data,
                null,
                0,
            ),
        )
    }

    suspend fun loadMultiContentHero(data: ContentModel, cachedList: List<*>): Any? {
        val loggedInStateFlow = (source as ItemSource).fetch(
            "2235fd12-df2d-4ed3-be1a-0db36936d02a",
            HashCombiner.keyOf(KeyScope.DEFAULT),
        )
        val loggedInState = i50.m_2(
            1,
            loggedInStateFlow,
        )
        // When useCachedContent is true this becomes the factory itself and is passed on as the
        // source of the cached list; otherwise it is null and the code always fetches.
        val featuredContentListFromPlp =
            if (data.params.useCachedContent) this else null
        // The early return only happens if cachedList holds a FeaturedContentItem; if none is
        // found, control falls through to the network fetch below. The logged-in state has already
        // been requested in either case.
        if (featuredContentListFromPlp != null) {

            // Reuse featured content already present in the list instead of fetching it again.
            (
                cachedList.firstOrNull {
                    item ->
                    item is FeaturedContentItem
                } as?
                    FeaturedContentItem
                )?.let {
                featuredContent ->

                return i50.m0_2(
                    loggedInState,
                    IndexedFlow(
                        1,
                        featuredContent.itemBadgeConfigs,
                        featuredContentListFromPlp,
                    ),
                    AppComponent(
                        featuredContentListFromPlp,
                        data,
                        null,
                        1,
                    ),
                )
            }
        }
        // For the identifier "ABC,def" each part is lowercased and parsed, but only the result for
        // "abc" is used. split always returns at least one element, so the result is null only
        // when parsing the first part gives null.
        val ids = data.params.identifier.split(
            ",",
        ).map {
                part ->
            QrCodeFragment.parseId(
                part.lowercase(Locale.ROOT),
            )
        }.firstOrNull()

        // A null id becomes -1L before the fetch.
        val record = ((provider as ItemSummary).recordFetcher as ItemFilterFetcher).fetchItems(
            ids ?: -1L,
            HashCombiner.keyOf(KeyScope.DEFAULT),
            contentVisibilityType = 4,
        )
        val ugcRecord = i50.m_2(
            1,
            record,
        )
        return i50.m0_2(
            loggedInState,
            ugcRecord,
            AppComponent(
                this,
                data,
                null,
                1,
            ),
        )
    }

    /**
     * parseTypedId gives a pair: first selects the content type and second becomes the record id.
     * For example, a null pair gives type "" and id -1L.
     */
    suspend fun loadSingleContentHero(data: WidgetDataModel): Any? {
        val typedId = data.params.identifier.split(
            ",",
        ).map {
                part -> QrCodeFragment.parseTypedId(part.lowercase(Locale.ROOT))
        }.firstOrNull()

        val loggedInStateFlow = (source as ItemSource).fetch(
            "2235fd12-df2d-4ed3-be1a-0db36936d02a",
            HashCombiner.keyOf(KeyScope.DEFAULT),
        )
        val loggedInState = i50.m_2(
            1,
            loggedInStateFlow,
        )
        // The fetcher is chosen by content type, so the prefix of the identifier decides which
        // store is queried.
        val record = (factory as ColorPair).fetcherFor(
            ContentUtilsKt.contentTypeOf(
                typedId?.first ?: "",
            ),
        ).fetchRecord(
            typedId?.second?.toLong() ?: -1L,
            HashCombiner.keyOf(KeyScope.DEFAULT),
            true,
        )
        val ugcRecord = i50.m_2(
            1,
            record,
        )
        return i50.m0_2(
            loggedInState,
            ugcRecord,
            AppComponent(
                this,
                data,
                null,
                2,
            ),
        )
    }

    /**
     * Same fetch sequence as loadSingleContentHero; only the params type and the AppComponent
     * argument (4 instead of 2) differ.
     */
    suspend fun loadFeaturedContent(data: ComponentData): Any? {
        val typedId = data.params.identifier.split(
            ",",
        ).map {
                part -> QrCodeFragment.parseTypedId(part.lowercase(Locale.ROOT))
        }.firstOrNull()

        val loggedInStateFlow = (source as ItemSource).fetch(
            "2235fd12-df2d-4ed3-be1a-0db36936d02a",
            HashCombiner.keyOf(KeyScope.DEFAULT),
        )

        val loggedInState = i50.m_2(
            1,
            loggedInStateFlow,
        )
        val record = (factory as ColorPair).fetcherFor(
            ContentUtilsKt.contentTypeOf(
                typedId?.first ?: "",
            ),
        ).fetchRecord(
            typedId?.second?.toLong() ?: -1L,
            HashCombiner.keyOf(KeyScope.DEFAULT),
            true,
        )
        val ugcRecord = i50.m_2(
            1,
            record,
        )
        return i50.m0_2(loggedInState, ugcRecord, AppComponent(this, data, null, 4))
    }
}
