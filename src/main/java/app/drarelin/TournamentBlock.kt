/*
 * Holds a widget entity and block data. In init it reads tournament settings from the entity's
 * properties into TournamentParams, which TournamentDataSource then uses to load the widget.
 */
package app.drarelin

import app.nam.BaseData

import app.nam.NamWidgetEntity

import app.ui.team.BlockData

internal data class TournamentBlock(
    override val coreData: NamWidgetEntity,
    override val data: BlockData,
) : BaseData() {
    internal val params: TournamentParams

    init {
        coreData.properties.run {
            val tournamentRef = this["tournament"] ?: ""
            val broadcasters = this["broadcasters"] ?: ""
            val matchHighlightsRef = this["matchHighlights"] ?: ""
            // Only a case-insensitive "true" turns this on; absent or other values give false.
            val showMatch = this["showGarreMex"]?.toBoolean() ?: false
            // Splits on commas without trimming: "#fff, #000" gives ["#fff", " #000"], and an
            // empty value gives [""] rather than an empty list.
            val liveColour = this["liveColorOverride"]?.split(",") ?: emptyList()
            params = TournamentParams(
                tournamentReference = tournamentRef,
                broadcastersTag = broadcasters,
                matchHighlightsReference = matchHighlightsRef,
                showGarreMex = showMatch,
                liveColorOverride = liveColour
            )
        }
    }

    override fun withData(withNewData: BlockData): BaseData =
        copy(data = withNewData)

    override fun toString(): String = "Data(coreData=$coreData, data=$data)"
}
