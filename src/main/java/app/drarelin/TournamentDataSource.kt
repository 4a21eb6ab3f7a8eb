/*
 * Loads matches slider data for a tournament block by combining the repository's widget data, a
 * summary from the primary source and details from the fallback source. createData builds a
 * TournamentBlock with placeholder data, and load casts the block back and returns a flow of the
 * merged result. A Failure from any source becomes an empty list in its slot, so the combined
 * value is always a Success.
 */
package app.drarelin

import app.content.RepositoryAccess

import app.nam.AppComponent

import app.nam.BaseData

import app.nam.NamWidgetEntity

import app.repositories.PrimaryRepositoryHolder

import app.result2.Failure

import app.result2.LoadResult

import app.result2.ResultTags

import app.result2.Success

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.combine

import kotlinx.coroutines.flow.flow

import kotlinx.coroutines.flow.flowOf

import reference.withTournamentContext

import widget.MatchesSliderWidgetData

class TournamentDataSource(
    private val repository: PrimaryRepositoryHolder,
    private val primarySource: RepositoryAccess,
    private val fallbackSource: RepositoryAccess
) : BaseLoader() {
    override fun createData(coreData: NamWidgetEntity): BaseData =
        TournamentBlock(
            coreData = coreData,
            data = AppComponent.NothingHM
        )

    /**
     * The reasons are ignored, and the cast throws ClassCastException for any block other than a
     * TournamentBlock.
     */
    override suspend fun load(data: BaseData, reasons: List<*>): Any? =
        load(data as TournamentBlock)

    private suspend fun load(tournament: TournamentBlock): Flow<LoadResult<MatchesSliderWidgetData>> {
        val referenceId = tournament.params.tournamentReference.withTournamentContext()
        // The same snapshot id, taken from ResultTags.toString(), goes to all three requests.
        val snapshotId = ResultTags.toString()

        // Lazy: only queried once the combined flow is collected
        val widgetData = flow {
            emit(repository.getMatchesSliderWidgetData(referenceId, snapshotId))
        }

        // flowOf takes an already computed value, so fetchSummary runs as soon as load is called,
        // before anything collects the flow.
        val standings = flowOf(
            primarySource.fetchSummary(
                snapshotId,
                tournament.params.broadcastersTag
            )
        )

        // fetchDetails also runs eagerly, and it receives the raw tournament reference, not
        // referenceId.
        val routingInfo = flowOf(
            fallbackSource.fetchDetails(
                snapshotId,
                tournament.params.tournamentReference,
                tournament.params.matchHighlightsReference
            )
        )

        // combine waits for one value from each flow, and each emits once, so a single merged
        // value results. The lambda names do not match their sources: recent is the widget data,
        // matches the summary and info the details.
        return combine(widgetData, standings, routingInfo) { recent, matches, info ->
            val pastMatches = when (matches) {
                is Success -> matches.value
                is Failure -> emptyList()
            }
            val pastNews = when (recent) {
                is Success -> recent.value
                is Failure -> emptyList()
            }
            val pastHighlightsSlideInfo = when (info) {
                is Success -> info.value
                is Failure -> emptyList()
            }
            // Settings are copied straight from the block, tournamentText is always empty, and the
            // cast widens Success to the flow's LoadResult type.
            Success(
                MatchesSliderWidgetData(
                    broadcaster = tournament.params.broadcastersTag,
                    tournament = tournament.params.tournamentReference,
                    matchHighlights = tournament.params.matchHighlightsReference,
                    news = pastNews,
                    pastMatches = pastMatches,
                    pastHighlightsSlideInfo = pastHighlightsSlideInfo,
                    showGarreMex = tournament.params.showGarreMex,
                    liveColorOverride = tournament.params.liveColorOverride,
                    tournamentText = ""
                )
            ) as LoadResult<MatchesSliderWidgetData>
        }
    }
}
