package vd

import com.pl.library.cms.rugby.data.models.ranking.RankingsResponse
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.data.model.FavouriteTeam
import com.pl.rwc.core.settings.UserSettings
import com.xwray.groupie.Item
import javax.inject.Inject
import pa.loadRankedTeams
import retrofit2.Call
import xd.TeamItem

/**
 * Lists the ranked teams, by name, with the favourite one selected. Tapping another team makes it
 * the favourite and closes the screen; tapping the favourite clears the choice.
 */
class EditTeamPresenter @Inject constructor(
    private val view: EditTeamView,
    private val rugbyApiService: RugbyApiService,
    private val userSettings: UserSettings,
) {

    private var call: Call<RankingsResponse>? = null

    fun load() {
        call?.cancel()
        call = rugbyApiService.loadRankedTeams { teams ->
            view.showTeams(teams, userSettings.favouriteTeam.id?.toString().orEmpty())
        }
    }

    fun detach() {
        call?.cancel()
        call = null
    }

    fun onItemClicked(item: Item<*>) {
        if (item !is TeamItem) return
        if (item.selected) {
            userSettings.favouriteTeam = FavouriteTeam(null, null)
            view.clearSelection()
        } else {
            userSettings.favouriteTeam = FavouriteTeam(item.team.id.toLongOrNull(), item.team.name)
            view.selectTeam(item.team)
            view.navigateBack()
        }
    }
}
