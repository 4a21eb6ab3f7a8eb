/*
 * Declares what the more menu screen does for its presenter: show the groups and the loading
 * state, open the screen for each key, open any other link as a URL, and record an opening.
 */
package com.pl.rwc.main.moremenu

import com.pl.rwc.core.domain.entities.MoreMenuGroup

interface MoreMenuView {
    fun showGroups(groups: Collection<MoreMenuGroup>)
    fun setLoading(loading: Boolean)
    fun scrollToTop()
    fun openUrl(url: String)
    fun openAllTeams()
    fun openNews(backButton: Boolean)
    fun openStats(backButton: Boolean)
    fun openSchedule()
    fun openFixtures()
    fun openResults()
    fun openSettings()
    fun openNotifications()
    fun trackOpen()
}
