/*
 * Maps four load results, taken in the loader's combine order, onto one TournamentPoolsWidgetData.
 * It pairs display settings from the widget config with the loaded standings and slider lists. The
 * first result must hold standings; the other three feed the matches, broadcasters and highlights
 * lists of the nested slider data.
 */
package app.drarelin

import app.entity.StandingsEntity
import app.result2.Failure
import app.result2.LoadResult
import app.result2.Success
import app.resultext.resolve
import widget.MatchesSliderWidgetData
import widget.TournamentPoolsWidgetData

// Builds the widget state from the four combined loads; failed list loads fall back to empty lists
internal class WidgetUpdateFunction(private val widget: WidgetData) {

    /**
     * A plain method, not an operator, so callers call it by name. When it returns, it returns
     * Success; any other way out is an exception from a cast.
     */
    fun invoke(
        result: LoadResult<*>,
        result1: LoadResult<*>,
        result2: LoadResult<*>,
        result3: LoadResult<*>
    ): LoadResult<TournamentPoolsWidgetData> {
        // result1 is the nam loadMatches result, result2 is fetchSummary and result3 is
        // fetchDetails, following the loader's combine order.
        val matchesList = when (result1) {
            is Success<*> -> result1.value as List<String>
            is Failure<*> -> emptyList()
        }

        val broadcastersList = when (result2) {
            is Success<*> -> result2.value as List<String>
            is Failure<*> -> emptyList()
        }

        val matchHightlightsList = when (result3) {
            is Success<*> -> result3.value as List<String>
            is Failure<*> -> emptyList()
        }

        // Unlike the lists, standings have no empty fallback. The result is unwrapped by resolve
        // and then cast, so anything but a StandingsEntity throws instead of yielding a widget.
        val standingsList = result.resolve {} as StandingsEntity

        // Config fields pass through unchanged; only standings, metadata and the slider lists come
        // from the loads.
        return Success(
            TournamentPoolsWidgetData(
                title = widget.config.title,
                buttonText = widget.config.buttonText,
                buttonUrl = widget.config.buttonUrl,
                standings = standingsList.tables,
                metadata = standingsList.event.metadata,
                showExtendedToggle = widget.config.showExtendedToggle,
                showMatchesSlider = widget.config.showMatchesSlider,
                filterButtonFillColorOverride = widget.config.filterButtonFillColorOverride,
                buttonTextColorOverride = widget.config.buttonTextColorOverride,
                buttonFillColorOverride = widget.config.buttonFillColorOverride,
                buttonOutlineColorOverride = widget.config.buttonOutlineColorOverride,
                tournamentId = widget.config.tournamentReference,
                broadcastersTag = widget.config.broadcastersTag,
                matchHighlightsReference = widget.config.matchHighlightsReference,
                matchesSliderWidgetData = MatchesSliderWidgetData(
                    matches = matchesList,
                    broadcasters = broadcastersList,
                    highlights = matchHightlightsList,
                    showGarreMex = widget.config.showGarreMex,
                    liveColorOverride = widget.config.liveColorOverride,
                )
            )
        )
    }
}
