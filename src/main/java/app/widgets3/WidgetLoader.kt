package app.widgets3

import app.consent.support.MemberScopeCache
import app.locale.Language as QueryArgument
import app.screen.GetScreenQuery
import app.screen.ItemFilter
import app.screen.ItemSummary
import app.nam.NamWidgetEntity as WidgetEntity
import com.apollographql.apollo3.ApolloClient
import com.pl.library.cms.nam.data.mapper.NamWidgetMapper
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.coroutines.cancellation.CancellationException
import app.widgets.store.WidgetStore

/**
 * Loads widget configurations for a slot and keeps one [ItemFilter] per caller key.
 *
 * @param client the screen query's client, the one [entitySource] gives out; not used by this class.
 * @param widgetStore store whose providers build the items for loaded configurations.
 * @param entitySource source of the query client for a slot.
 */
class WidgetLoader(
    client: ApolloClient,
    val widgetStore: WidgetStore,
    val entitySource: MemberScopeCache,
) {
    val cache = NamWidgetMapper(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())

    val entriesByKey = LinkedHashMap<String, ItemFilter>()

    /**
     * Loads configuration and matched content for a widget slot.
     *
     * @param slotId widget slot identifier passed to the screen query.
     * @param callerKey key under which the slot's entry is kept.
     * @param conditionHash value passed to the screen query.
     * @param forceRefresh true to fetch configurations even when an entry exists for [callerKey].
     * @param matchedItems items handed to the entry's matching step.
     */
    suspend fun loadWidgets(
        slotId: String,
        callerKey: String,
        conditionHash: String,
        forceRefresh: Boolean,
        matchedItems: List<ItemSummary>,
    ): Any? {
        // Decided before the entry is created so that creating it does not make a first call look
        // already loaded.
        val alreadyLoaded = !forceRefresh && callerKey in entriesByKey
        // The entry persists across calls; a forced refresh reuses it and only replaces its
        // filters and items.
        val entry = entriesByKey[callerKey] ?: ItemFilter(widgetStore)
        if (!alreadyLoaded) {
            val configs = fetchEntities(slotId, callerKey, conditionHash)
            entry.filters = configs
            // Configurations whose apiIdentifier has no provider in the store are dropped, so
            // seedItems can be shorter than configs.
            val seedItems = configs.mapNotNull { config ->
                val provider = entry.widgetStore.providers[config.identifier]
                when {
                    provider != null -> ItemSummary(provider).also { item ->
                        item.data = provider.receiveBatch(config)
                    }
                    else -> null
                }
            }
            entry.items = seedItems
            entriesByKey[callerKey] = entry
        }
        // Runs on every call, cached or not, so matchedItems are always applied to the current
        // entry.
        return entry.loadMatching(null, matchedItems)
    }

    /**
     * Runs the screen query for a slot and maps the returned widgets.
     *
     * @throws Exception when the query or the mapping fails.
     */
    suspend fun fetchEntities(slotId: String, callerKey: String, conditionHash: String): List<WidgetEntity> {
        val screenQuery = GetScreenQuery(slotId, callerKey, QueryArgument(conditionHash))
        return try {
            val response = entitySource.clientFor(slotId).query(screenQuery).execute()
            // A missing data, screen or widgets node yields an empty list rather than an error.
            val widgets = response.data?.screen?.widgets ?: emptyList()
            widgets.map { cache.convertFields(it) }
        } catch (exception: Throwable) {
            // Cancellation is rethrown as is; any other failure, including one thrown while
            // mapping, is rethrown as a plain Exception carrying the message and the cause.
            if (exception is CancellationException) throw exception
            throw Exception(exception.message, exception)
        }
    }
}
