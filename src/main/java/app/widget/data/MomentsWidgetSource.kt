package app.widget.data

import app.nam.BaseData
import app.nam.NamWidgetEntity
import app.ui.team.BaseParams
import app.ui.team.WidgetData as LoadState

/**
 * The moments widget: the entity the screen's layout gives and the moments loaded for it; its
 * [params] are read from the entity's properties.
 */
data class MomentsWidgetSource(
    override val coreData: NamWidgetEntity,
    override val data: LoadState
) : BaseData() {
    /** Rebuilt from coreData, so it takes no part in equals or copy. */
    val params: Params

    init {
        val p = coreData.properties
        params = Params(
            title = p["title"],
            numPosts = p["numPosts"]?.toIntOrNull(),
            displayAsGrid = p["displayAsGrid"]?.toBooleanStrictOrNull() ?: false
        )
    }

    override fun withData(data: LoadState): BaseData = copy(data = data)

    override fun toString(): String = "Data(coreData=$coreData, data=$data)"

    data class Params(
        val title: String?,
        val numPosts: Int?,
        val displayAsGrid: Boolean
    ) : BaseParams()
}

/** The moments widget under the name its composable (app.ui.team's matchStatsContent) takes. */
typealias WidgetData = MomentsWidgetSource
