/*
 * The screen side that MoreMenuPresenter drives: it shows the menu groups and the loading and
 * refresh states, and carries out each navigation the presenter picks for a tapped entry.
 */
package id

import com.pl.rwc.core.domain.entities.MoreMenuGroup

interface MoreMenuView {
    fun handleUrl(url: String)
    fun setRefreshing(isRefreshing: Boolean)
    fun scrollToTop()
    fun setGroups(groups: Collection<MoreMenuGroup>)
    fun navigateToAccount()
    fun startSso()
    fun navigateToSettings(backButton: Boolean)
    fun navigateToAllTeams(backButton: Boolean)
    fun navigateToNews(backButton: Boolean)
    fun navigateToNavigationFragment()
    fun navigateToPools()
    fun openUrl(url: String?)
    fun openOfficialsUrl(url: String?)
    fun onLoadingChanged(isLoading: Boolean)
}
