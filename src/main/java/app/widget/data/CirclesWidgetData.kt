package app.widget.data

import app.nam.BaseData
import app.nam.NamWidgetEntity
import app.ui.team.BaseParams
import app.ui.team.WidgetData as LoadState

/**
 * The stories widget shown as circles: the entity the screen's layout gives and the stories
 * loaded for it; its [params] are read from the entity's properties.
 */
data class CirclesWidgetData(
    override val coreData: NamWidgetEntity,
    override val data: LoadState
) : BaseData() {
    /** Rebuilt from coreData, so it takes no part in equals or copy. */
    val params: Params

    init {
        val p = coreData.properties
        params = Params(
            title = p["title"],
            maxItems = p["maxItems"]?.toIntOrNull(),
            useScreenProvidedLabel = p["useScreenProvidedLabel"]?.toBooleanStrictOrNull() ?: false,
            displayAsGrid = p["displayAsGrid"]?.toBooleanStrictOrNull() ?: false
        )
    }

    override fun withData(data: LoadState): BaseData = copy(data = data)

    override fun toString(): String = "Data(coreData=$coreData, data=$data)"

    data class Params(
        val title: String?,
        val maxItems: Int?,
        val useScreenProvidedLabel: Boolean,
        val displayAsGrid: Boolean
    ) : BaseParams()
}
