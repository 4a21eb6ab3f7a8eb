/*
 * Turns a team result and a content result into widget data for four widget kinds, and separately
 * evicts a cached entry before rethrowing an error. invoke builds a fresh instance bound to the
 * same source and config, stores its first two arguments in firstArgument and secondArgument, and
 * runs invokeSuspend at once with a successful Unit result. invokeSuspend reads those fields back
 * and branches on variant. Variants 0, 1, 2 and the default branch map content into widget data,
 * and variant 3 evicts by request key and then throws. No branch suspends, so each call either
 * returns its result or throws directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.content2

import app.content.card.ContentCardConfig
import app.content5.ArticleItem
import app.content5.ArticleKind
import app.content5.ContentItem
import app.content5.GalleryItem
import app.content5.GalleryKind
import app.content5.OtherKind
import app.content5.PlaylistKind
import app.content5.RelatedItem
import app.content5.UnknownItem
import app.content5.VideoItem
import app.content5.VideoKind
import content2.ArticleEntity
import app.contententity.ArticleType
import content2.ContentEntity
import app.contententity.GalleryEntity
import app.contententity.GalleryType
import app.contententity.PlaylistType
import content2.VideoEntity
import app.contententity.VideoType
import app.defaults.DefaultActions
import app.entity.TeamEntity
import app.fallback.FallbackActions
import app.featuredcontent.FeaturedContentMapper
import app.featuredcontent.FeaturedContentWidget
import app.featuredvideo.FeaturedVideoPlaylistWidgetData
import app.multicontent.MultiContentHeroMapper
import app.multicontent.MultiContentHeroWidget
import app.request.ChainRequest
import app.result2.EmptyState
import app.result2.Failure
import app.result2.LoadResult
import app.result2.Success
import app.resultutil.dataOr
import app.resultutil.requireData
import app.garlevo.GarleVoConfig
import app.singlecontenthero.SingleContentHeroMapper
import app.singlecontenthero.SingleContentHeroWidget
import app.ui.config.HeroCardButtonConfig
import app.crypto.CacheContext
import app.widget.multicontent.MultiContentHeroWidgetData
import app.widgets.WidgetMapperSource
import app.widgets.WidgetModel
import app.widgettype.WidgetIds
import featuredcontent.FeaturedContentWidgetConfig
import featuredcontent.FeaturedContentWidgetData
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import ui.related.RelatedItemNonCardConfig
import widget.singlecontenthero.SingleContentHeroWidgetConfig
import widget.singlecontenthero.SingleContentHeroWidgetData

// Several suspend lambdas share this class; variant selects which body runs.
class ConfigSyncContinuation : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {

    /**
     * Set by invoke after construction and read by invokeSuspend. It holds the team LoadResult for
     * the mapping variants, or the Throwable for variant 3.
     */
    var firstArgument: Any? = null
    /**
     * The first constructor fixes this at 3, and the second takes it from the caller. Any value
     * outside 0 to 3 falls to the featured-content branch, and invoke passes 4 for that branch.
     */
    val variant: Int
    /**
     * Holds the content LoadResult, which invoke sets. For variant 3 it instead holds the key map,
     * which the constructor sets.
     */
    var secondArgument: Any? = null
    /**
     * Holds a ContentFactory for the mapping variants or a ChainRequest for variant 3. config
     * holds the matching widget or CacheContext, and both are cast back to those types by the
     * branch that reads them.
     */
    val source: Any?
    val config: Any?

    constructor(
        keys: LinkedHashMap<String, String>,
        request: ChainRequest,
        cacheContext: CacheContext,
        continuation: Continuation<Any?>?
    ) : super(3, continuation) {
        // Variant 3 is the only branch that expects the key map, request and cache context, so
        // this constructor always selects it.
        variant = 3
        // The key map is kept here so that invoke can pass it on to the fresh instance it creates.
        secondArgument = keys
        source = request
        config = cacheContext
    }

    /**
     * Used for the mapping variants. secondArgument stays null until invoke fills it with the
     * content result.
     */
    constructor(
        mapperSource: WidgetMapperSource,
        widget: WidgetModel,
        continuation: Continuation<Any?>?,
        variant: Int
    ) : super(3, continuation) {
        this.variant = variant
        source = mapperSource
        config = widget
    }

    /**
     * Each call works on a new instance, so this receiver's fields are never overwritten and the
     * receiver can be invoked again. p3 carries the continuation, and p1 and p2 are the two values
     * being combined.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val continuation = p3 as Continuation<Any?>?
        when (variant) {
            0 -> {
                // The casts throw ClassCastException if source or config does not match the widget
                // kind for this variant.
                val instance = ConfigSyncContinuation(source as ContentFactory, config as FeaturedVideoPlaylistWidget, continuation, 0)
                instance.firstArgument = p1 as LoadResult<*>
                instance.secondArgument = p2 as LoadResult<*>
                return instance.invokeSuspend(Result.success(Unit))
            }
            1 -> {
                val instance = ConfigSyncContinuation(source as ContentFactory, config as MultiContentHeroWidget, continuation, 1)
                instance.firstArgument = p1 as LoadResult<*>
                instance.secondArgument = p2 as LoadResult<*>
                return instance.invokeSuspend(Result.success(Unit))
            }
            2 -> {
                val instance = ConfigSyncContinuation(source as ContentFactory, config as SingleContentHeroWidget, continuation, 2)
                instance.firstArgument = p1 as LoadResult<*>
                instance.secondArgument = p2 as LoadResult<*>
                return instance.invokeSuspend(Result.success(Unit))
            }
            3 -> {
                val instance = ConfigSyncContinuation(
                    secondArgument as LinkedHashMap<String, String>,
                    source as ChainRequest,
                    config as CacheContext,
                    continuation
                )
                // Only p2 is used here, and p1 is ignored for the eviction variant.
                instance.firstArgument = p2 as Throwable
                // Always rethrows the caught error.
                return instance.invokeSuspend(Result.success(Unit))
            }
            else -> {
                // Passing 4 sends the new instance back into the default branch of invokeSuspend.
                val instance = ConfigSyncContinuation(source as ContentFactory, config as FeaturedContentWidget, continuation, 4)
                instance.firstArgument = p1 as LoadResult<*>
                instance.secondArgument = p2 as LoadResult<*>
                return instance.invokeSuspend(Result.success(Unit))
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                val widget = config as FeaturedVideoPlaylistWidget
                val factory = source as ContentFactory
                // Rethrows if a failed Result is passed in. invoke always passes success, so this
                // only matters for other callers.
                result.getOrThrow()
                val teamResult = firstArgument as LoadResult<*>
                val contentResult = secondArgument as LoadResult<*>
                // A content failure still yields a widget: the mapper runs on an empty list and
                // the result is wrapped in Success, without team id or abbreviation.
                return when (contentResult) {
                    is Success -> {
                        val data = (factory.dataMapper as FeaturedVideoPlaylistMapper)
                            .map(widget.configParams, (contentResult.value as GalleryEntity).items)
                        // The team result must be a Success. Otherwise the cast on the next line
                        // throws, even if requireData returns.
                        val teamId = (requireData(teamResult) as TeamEntity).id
                        val teamAbbr = ((teamResult as Success).value as TeamEntity).abbr
                        // Copies the mapper output, puts an empty list in the third slot, and adds
                        // the team id and abbreviation.
                        Success(FeaturedVideoPlaylistWidgetData(data.id, data.videos, emptyList(), data.config, teamId, teamAbbr))
                    }
                    is Failure -> {
                        val data = (factory.dataMapper as FeaturedVideoPlaylistMapper)
                            .map(widget.configParams, emptyList())
                        Success(data)
                    }
                }
            }
            1 -> {
                result.getOrThrow()
                val teamResult = firstArgument as LoadResult<*>
                val contentResult = secondArgument as LoadResult<*>
                val factory = source as ContentFactory
                val widget = config as MultiContentHeroWidget
                // A content Failure passes its own error through unchanged. A content Success is
                // mapped inside runCatching.
                return when (contentResult) {
                    is Success -> {
                        // Any exception during the gallery cast, the mapping or the team lookup
                        // becomes null and is reported as Failure(EmptyState). A non-Success team
                        // result is one such case.
                        val data = runCatching {
                            val gallery = contentResult.value as GalleryEntity
                            val mapped = (factory.dataMapper as MultiContentHeroMapper).map(widget.configParams, gallery.items)
                            val teamId = (requireData(teamResult) as TeamEntity).id
                            val teamAbbr = ((teamResult as Success).value as TeamEntity).abbr
                            MultiContentHeroWidgetData(mapped.title, mapped.content, mapped.config, teamId, teamAbbr)
                        }.getOrNull()
                        if (data != null) {
                            Success(data)
                        } else {
                            Failure(EmptyState)
                        }
                    }
                    is Failure -> Failure(contentResult.error)
                }
            }
            2 -> {
                result.getOrThrow()
                val teamResult = firstArgument as LoadResult<*>
                // The content result is unwrapped through dataOr with a fallback, and the value
                // must then be a ContentEntity or the cast throws.
                val item = dataOr(secondArgument as LoadResult<*>, FallbackActions(29)) as ContentEntity
                val mapper = (source as ContentFactory).widgetMapper as SingleContentHeroMapper
                val params = (config as SingleContentHeroWidget).configParams
                val tags = params.tags
                val widgetId = WidgetIds.of(params.widgetType).value
                // Each related entry keeps its id and title, and its type is turned into a kind.
                // Types outside the four listed ones become OtherKind.
                val relatedItems = item.relatedContent().map { related ->
                    val kind = when (related.type) {
                        is ArticleType -> ArticleKind
                        is GalleryType -> GalleryKind
                        is VideoType -> VideoKind
                        is PlaylistType -> PlaylistKind
                        else -> OtherKind
                    }
                    RelatedItem(related.id, related.title, kind, null)
                }
                // Only the first three related items are passed on. For example, five related
                // entries give items 0 to 2, and two entries are passed as they are.
                val content = mapper.contentMapper.map(item, relatedItems.take(3))
                val buttonConfig = HeroCardButtonConfig(
                    params.buttonText, params.showButton, params.buttonOutlined, params.darkMode,
                    params.showDate, params.textColors, params.backgroundColors, tags
                )
                // The video, autoplay, duration, play icon, caption and border flags are fixed
                // here. The featured-content branch reads them from params instead.
                val cardConfig = ContentCardConfig(
                    buttonConfig, true, false, GarleVoConfig(), false, false, false,
                    params.showImage, params.showTitle, params.showDate, params.showSummary, params.showLabel,
                    params.titleStyles, params.summaryStyles, params.labelStyles, params.dateStyles,
                    tags, params.darkMode, true
                )
                val widgetConfig = SingleContentHeroWidgetConfig(
                    params.components, cardConfig, RelatedItemNonCardConfig(params.relatedItems)
                )
                // The team lookup runs after all the mapping work, so a non-Success team result
                // throws only at this point.
                val teamId = (requireData(teamResult) as TeamEntity).id
                val teamAbbr = ((teamResult as Success).value as TeamEntity).abbr
                return Success(SingleContentHeroWidgetData(widgetId, content, widgetConfig, teamId, teamAbbr))
            }
            3 -> {
                result.getOrThrow()
                val error = firstArgument as Throwable
                val keys = secondArgument as LinkedHashMap<String, String>
                val request = source as ChainRequest
                // The lookup holds the map's monitor, and the key is the request id as a string.
                // This means the id must be a UUID or the cast throws.
                val key = synchronized(keys) {
                    keys[(request.id as UUID).toString()]
                }
                // With no entry for this request nothing is evicted, and the error is still thrown
                // below.
                if (key != null) {
                    (config as CacheContext).store.evict(key)
                }
                // Throwing after the eviction keeps the original failure visible to the caller.
                throw error
            }
            else -> {
                result.getOrThrow()
                val teamResult = firstArgument as LoadResult<*>
                // The same unwrapping as in variant 2, with a different fallback.
                val item = dataOr(secondArgument as LoadResult<*>, DefaultActions(17)) as ContentEntity
                // Fails early when the factory holds a different mapper type.
                (source as ContentFactory).widgetMapper as FeaturedContentMapper
                val params = (config as FeaturedContentWidget).configParams
                val widgetId = WidgetIds.of(params.widgetType).value
                // Entity fields map directly into the item. A missing imageUrl becomes an empty
                // string, the date is rendered with toString, and entity types other than the
                // three listed give UnknownItem.
                val content: ContentItem = when (item) {
                    is ArticleEntity -> ArticleItem(
                        item.id, item.imageUrl ?: "", item.date.toString(), item.tags,
                        item.title, item.description, emptyList(), emptyList(), item.byline
                    )
                    is GalleryEntity -> GalleryItem(
                        item.id, item.items.size, item.imageUrl ?: "", item.date.toString(), item.tags,
                        item.title, item.description, emptyList(), emptyList()
                    )
                    is VideoEntity -> VideoItem(
                        item.id, item.duration, item.imageUrl ?: "", item.date.toString(), item.tags,
                        item.title, item.description, emptyList(), emptyList(), item.videoUrl
                    )
                    else -> UnknownItem()
                }
                // Logos and dark mode come from params, unlike variant 2, which uses a default
                // GarleVoConfig.
                val garleVo = GarleVoConfig(params.garleVoLogos, params.darkMode)
                val buttonConfig = HeroCardButtonConfig(
                    params.buttonText, params.showButton, params.buttonOutlined, params.darkMode,
                    params.showDate, params.textColors, params.backgroundColors, params.tags
                )
                val cardConfig = ContentCardConfig(
                    buttonConfig, params.showVideo, params.autoplay, garleVo,
                    params.showDuration, params.showPlayIcon, params.showCaption,
                    params.showImage, params.showTitle, params.showDate, params.showSummary, params.showLabel,
                    params.titleStyles, params.summaryStyles, params.labelStyles, params.dateStyles,
                    params.categories, params.darkMode, params.showBorder
                )
                val widgetConfig = FeaturedContentWidgetConfig(params.components, cardConfig)
                // As in the other mapping variants, the team result must be a Success, or the cast
                // to Success on the next line throws.
                val teamId = (requireData(teamResult) as TeamEntity).id
                val teamAbbr = ((teamResult as Success).value as TeamEntity).abbr
                return Success(FeaturedContentWidgetData(widgetId, content, widgetConfig, teamId, teamAbbr))
            }
        }
    }
}
