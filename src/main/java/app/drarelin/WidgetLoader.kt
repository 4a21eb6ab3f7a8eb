/*
 * Builds the data flow for a tournament widget: four repository loads run, their results are
 * joined, and WidgetUpdateFunction turns them into one widget result. createData makes the first
 * WidgetData with an empty payload, and load casts the generic arguments and delegates to
 * loadWidget.
 */
package app.drarelin

import app.content.RepositoryAccess
import app.nam.BaseData
import app.nam.EmptyData
import app.nam.NamWidgetEntity
import app.nam.WidgetParam
import app.params.FlowParam
import app.repositories.PrimaryRepositoryHolder
import app.result2.LoadResult
import app.result2.StatKeys
import app.tournament.normalize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

internal class WidgetLoader(
    private val namRepository: PrimaryRepositoryHolder,
    private val matchesRepository: RepositoryAccess,
    private val standingsRepository: RepositoryAccess,
    private val contentRepository: PrimaryRepositoryHolder,
) : BaseLoader() {
    override suspend fun load(
        data: BaseData,
        params: List<*>,
    ): Any? {
        // Throws ClassCastException when data is not a WidgetData.
        @Suppress("UNCHECKED_CAST")
        return (data as WidgetData).loadWidget(params as List<WidgetParam>)
    }

    private suspend fun WidgetData.loadWidget(
        params: List<WidgetParam>,
    ): Flow<*> {
        val matchHightlightsParam =
            params.firstOrNull { param -> param is FlowParam } as? FlowParam
        val matchHightlights = matchHightlightsParam?.flow

        val normalizedKey = config.tournamentReference.normalize()

        // Yields "default" from DEFAULT; all four loads share this key, and the two
        // PrimaryRepositoryHolder loads also take the normalized reference.
        val combinedKey = StatKeys.DEFAULT.name.lowercase()
        // flowOf receives values that are already computed, so all four loads run here in order
        // when loadWidget is called, not when the flow is collected.
        val matchHightlightsFetch = flowOf(
            contentRepository.repository.loadStandings(normalizedKey, combinedKey)
        )
        val photosFetch = flowOf(
            namRepository.repository.loadMatches(normalizedKey, combinedKey)
        )

        val matchesFetch = flowOf(
            matchesRepository.fetchSummary(
                key = combinedKey,
                params = config.broadcastersTag,
            )
        )
        val standingsFetch = flowOf(
            standingsRepository.fetchDetails(
                key = combinedKey,
                param1 = config.tournamentReference,
                param2 = config.matchHighlightsReference,
            )
        )

        // Each source emits once, so combine emits once. The argument order fixes the pairing: the
        // content loadStandings result comes first, then loadMatches, fetchSummary and
        // fetchDetails.
        val loaded = combine(
            matchHightlightsFetch,
            photosFetch,
            matchesFetch,
            standingsFetch,
        ) { matchHightlights, photosList, matches, standings ->
            with(WidgetUpdateFunction(widget = this)) {
                invoke(matchHightlights, photosList, matches, standings)
            }
        }
        return loaded
    }

    override fun createData(entity: NamWidgetEntity): BaseData = WidgetData(
        coreData = entity,
        data = EmptyData,
    )
}
