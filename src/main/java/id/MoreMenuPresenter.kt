/*
 * Drives the more menu from a fixed list, with no fetch. load pushes the three groups to the view
 * between two loading flags, and onItemClicked maps a tapped entry's link to one view action.
 * Screen keys open in-app screens, the account key starts SSO, and any other link is handled as a
 * URL.
 */
package id

import com.pl.rwc.core.data.model.MoreMenuEntity
import com.pl.rwc.core.domain.entities.MoreMenuGroup
import com.telvidor.main.R
import javax.inject.Inject

/**
 * The Rwc23 more menu: the tournament's screens, its web pages and the app's own settings and
 * account. An entry's link is a screen key or a web page's URL.
 */
class MoreMenuPresenter @Inject constructor(private val view: MoreMenuView) {

    /**
     * The loading flag stays on while the groups are set and the refresh indicator is cleared, and
     * is turned off last.
     */
    fun load() {
        view.onLoadingChanged(true)
        view.setGroups(GROUPS)
        view.setRefreshing(false)
        view.onLoadingChanged(false)
    }

    fun onDestroy() = Unit

    fun onItemClicked(entity: MoreMenuEntity) {
        // Links are compared as plain strings. The officials URL is matched before the else
        // branch, so only it goes to openOfficialsUrl, while every other web page goes to
        // handleUrl.
        when (entity.link) {
            TEAMS -> view.navigateToAllTeams(true)
            NEWS -> view.navigateToNews(true)
            POOLS -> view.navigateToPools()
            SETTINGS -> view.navigateToSettings(true)
            ACCOUNT -> view.startSso()
            OFFICIALS_URL -> view.openOfficialsUrl(entity.link)
            else -> view.handleUrl(entity.link)
        }
    }

    companion object {
        const val TEAMS = "teams"
        const val NEWS = "news"
        const val POOLS = "pools"
        const val SETTINGS = "settings"
        const val ACCOUNT = "account"
        const val OFFICIALS_URL = "https://www.tournament.example/2023/match-officials"

        private val icon = R.drawable.rwc_more_item_icon

        /**
         * The groups are tournament screens, then info web pages, then app account and settings;
         * every entry uses the same icon.
         */
        private val GROUPS = listOf(
            MoreMenuGroup(
                R.string.rwc_more_group_tournament,
                listOf(
                    MoreMenuEntity(icon, R.string.rwc_more_teams, TEAMS),
                    MoreMenuEntity(icon, R.string.rwc_more_news, NEWS),
                    MoreMenuEntity(icon, R.string.pools, POOLS),
                ),
            ),
            MoreMenuGroup(
                R.string.rwc_more_group_info,
                listOf(
                    MoreMenuEntity(icon, R.string.rwc_more_tournament_info, "https://www.tournament.example/2023/tournament-overview"),
                    MoreMenuEntity(icon, R.string.rwc_more_tickets, "https://www.tournament.example/2023/tickets"),
                    MoreMenuEntity(icon, R.string.rwc23_more_officials, OFFICIALS_URL),
                    MoreMenuEntity(icon, R.string.rwc_more_privacy, "https://www.tournament.example/2023/privacy-policy"),
                ),
            ),
            MoreMenuGroup(
                R.string.rwc_more_group_app,
                listOf(
                    MoreMenuEntity(icon, R.string.rwc23_more_account, ACCOUNT),
                    MoreMenuEntity(icon, R.string.rwc_more_settings, SETTINGS),
                ),
            ),
        )
    }
}
