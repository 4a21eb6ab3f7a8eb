/*
 * Drives the more menu from a fixed list of three groups. load shows them and reports the menu's
 * first opening, and unload resets that first-opening state. A tapped entry's link string picks
 * the view call. The eight screen keys each map to their own open method, and every other link
 * goes to openUrl. The groups live in the companion object, so all presenters share one list.
 */
package com.pl.rwc.main.moremenu

import com.pl.rwc.core.data.model.MoreMenuEntity
import com.pl.rwc.core.domain.entities.MoreMenuGroup
import com.telvidor.main.R
import javax.inject.Inject

/**
 * The more menu: the tournament's screens, its web pages and the app's own settings. An entry's
 * link is a screen key or a web page's URL.
 */
class MoreMenuPresenter @Inject constructor(private val view: MoreMenuView) {

    /**
     * Set by load and cleared by unload, so the view's trackOpen fires once per showing and not
     * again on a repeat load.
     */
    private var isLoaded = false

    /** Shows the menu; the menu counts as opened once until [unload]. */
    fun load() {
        // The groups are a constant list, so loading turns on and off within the same call.
        view.setLoading(true)
        view.showGroups(GROUPS)
        view.setLoading(false)
        // Example: load, load gives one trackOpen, while load, unload, load gives two.
        if (!isLoaded) view.trackOpen()
        isLoaded = true
    }

    fun unload() {
        isLoaded = false
    }

    fun onItemClicked(entity: MoreMenuEntity) {
        // The link is matched against the keys below. A new screen entry needs both a key and a
        // branch here, or its key would be opened as a URL.
        when (entity.link) {
            SCHEDULE -> view.openSchedule()
            FIXTURES -> view.openFixtures()
            RESULTS -> view.openResults()
            TEAMS -> view.openAllTeams()
            // News and stats are opened with a back button, while the other screens pass no such
            // flag.
            NEWS -> view.openNews(true)
            STATS -> view.openStats(true)
            SETTINGS -> view.openSettings()
            NOTIFICATIONS -> view.openNotifications()
            else -> view.openUrl(entity.link)
        }
    }

    companion object {
        const val SCHEDULE = "schedule"
        const val FIXTURES = "fixtures"
        const val RESULTS = "results"
        const val TEAMS = "teams"
        const val NEWS = "news"
        const val STATS = "stats"
        const val SETTINGS = "settings"
        const val NOTIFICATIONS = "notifications"

        /**
         * Every entry uses this same icon.
         */
        private val icon = R.drawable.rwc_more_item_icon

        /**
         * The groups appear in this order: tournament screens, then web pages, whose links go to
         * openUrl, then the app's own settings.
         */
        private val GROUPS = listOf(
            MoreMenuGroup(
                R.string.rwc_more_group_tournament,
                listOf(
                    MoreMenuEntity(icon, R.string.rwc_more_schedule, SCHEDULE),
                    MoreMenuEntity(icon, R.string.rwc_more_fixtures, FIXTURES),
                    MoreMenuEntity(icon, R.string.rwc_more_results, RESULTS),
                    MoreMenuEntity(icon, R.string.rwc_more_teams, TEAMS),
                    MoreMenuEntity(icon, R.string.rwc_more_news, NEWS),
                    MoreMenuEntity(icon, R.string.rwc_more_stats, STATS),
                ),
            ),
            MoreMenuGroup(
                R.string.rwc_more_group_info,
                listOf(
                    MoreMenuEntity(icon, R.string.rwc_more_tournament_info, "https://www.tournament.example/2019/tournament-overview"),
                    MoreMenuEntity(icon, R.string.rwc_more_tickets, "https://www.tournament.example/2019/tickets"),
                    MoreMenuEntity(icon, R.string.rwc_more_shop, "https://www.tournament.example/2019/shop?webview=true"),
                    MoreMenuEntity(icon, R.string.rwc_more_childfund, "https://www.tournament.example/2019/childfund?webview=true"),
                    MoreMenuEntity(icon, R.string.rwc_more_sponsors, "https://www.tournament.example/2019/sponsor-family"),
                    MoreMenuEntity(icon, R.string.rwc_more_social, "https://www.tournament.example/2019/social"),
                    MoreMenuEntity(icon, R.string.rwc_more_privacy, "https://www.tournament.example/2019/privacy-policy"),
                ),
            ),
            MoreMenuGroup(
                R.string.rwc_more_group_app,
                listOf(
                    MoreMenuEntity(icon, R.string.rwc_more_settings, SETTINGS),
                    MoreMenuEntity(icon, R.string.rwc_more_notifications, NOTIFICATIONS),
                ),
            ),
        )
    }
}
