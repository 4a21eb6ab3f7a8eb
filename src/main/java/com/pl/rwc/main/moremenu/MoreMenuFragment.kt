/*
 * Shows the "more" menu as a list of groups and acts as the view half of a presenter pair.
 * onViewCreated wires the toolbar, the RecyclerView and swipe-to-refresh, then asks the presenter
 * to load. The presenter answers through the MoreMenuView callbacks: setLoading drives the
 * spinner, showGroups rebuilds the list, and the open* methods navigate. Navigation goes either
 * through Navigation component actions or through the dynamic-module navigator. onDestroyView
 * detaches the layout manager and unloads the presenter, and onResume records a screen view on
 * every resume.
 */
package com.pl.rwc.main.moremenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.analytics.AnalyticsTracker.AnalyticsScreen as Screen
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.domain.entities.MoreMenuGroup
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModule
import com.pl.rwc.core.navigator.ModuleNavigator
import com.pl.rwc.core.util.ImageLoader
import com.pl.rwc.core.util.UrlLauncher
import com.pl.rwc.core.util.ViewVisibility
import com.pl.rwc.main.moremenu.adapter.MoreMenuGroupAdapter
import com.pl.rwc.main.moremenu.adapter.MoreMenuGroupItem
import com.pl.rwc.main.moremenu.adapter.decoration.MoreMenuSpacingDecoration
import com.pl.rwc.main.moremenu.adapter.section.MoreMenuSection
import com.telvidor.main.main.R
import javax.inject.Inject
import javax.inject.Provider

class MoreMenuFragment : BaseFragment(), MoreMenuView {

  @Inject
  lateinit var presenter: MoreMenuPresenter

  @Inject
  lateinit var layoutManager: RecyclerView.LayoutManager

  @Inject
  lateinit var moreMenuSpacingDecoration: MoreMenuSpacingDecoration

  @Inject
  lateinit var groupAdapter: MoreMenuGroupAdapter

  @Inject
  lateinit var groupsSection: MoreMenuSection

  /**
   * showGroups calls get() once per group, so items are built fresh on each update rather than
   * held in a field.
   */
  @Inject
  lateinit var moreMenuGroupItemProvider: Provider<MoreMenuGroupItem>

  @Inject
  lateinit var moduleNavigator: ModuleNavigator<DynamicModule>

  @Inject
  lateinit var tracker: AnalyticsTracker

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_more, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The injected layout manager outlives this view. Clearing it releases it from the old
    // RecyclerView so it can be attached to the new one when the view is recreated, since
    // RecyclerView rejects a layout manager already attached elsewhere.
    requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = null
    presenter.unload()
  }

  override fun onResume() {
    super.onResume()
    tracker.track(Screen.MORE, requireActivity())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val headerPattern: ImageView = requireView().findViewById(R.id.imgHeaderPattern)
    ImageLoader.load(headerPattern, com.telvidor.main.R.drawable.rwc_2019_patterns_07, RequestOptions().centerCrop())

    val collapsingToolbarLayout: CollapsingToolbarLayout =
        requireView().findViewById(R.id.collapsing)
    ViewVisibility.reset(collapsingToolbarLayout)

    requireView().findViewById<Toolbar>(R.id.toolbar).apply {
      ViewVisibility.reset(this)
      // In this class scrollToTop only passes the list through ViewVisibility.reset.
      setOnClickListener { scrollToTop() }
    }

    requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
      layoutManager = this@MoreMenuFragment.layoutManager
      adapter = groupAdapter
      addItemDecoration(moreMenuSpacingDecoration)
    }

    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
      // SwipeRefreshLayout shows its spinner on a pull by itself and only stops when
      // setLoading(false) arrives from the presenter.
      setOnRefreshListener { presenter.load() }
    }

    // Called last so that anything the presenter reports lands on a fully wired list and refresh
    // layout.
    presenter.load()
  }

  override fun scrollToTop() {
    val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerView)
    ViewVisibility.reset(recyclerView)
  }

  override fun showGroups(groups: Collection<MoreMenuGroup>) {
    // The section's items are replaced wholesale on each call, and an empty collection leaves it
    // empty.
    groupsSection.update(
      groups.map { moreMenuGroup ->
        moreMenuGroupItemProvider.get().apply {
          bind(moreMenuGroup)
          onItemClickListener = presenter::onItemClicked
        }
      }
    )
  }

  override fun setLoading(loading: Boolean) {
    // requireView() throws if this is called after onDestroyView, so loading updates must arrive
    // while the view exists.
    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        .apply { isRefreshing = loading }
  }

  /**
   * URLs are matched as exact strings, so one differing only in its query part falls to the
   * untracked branch. The page still opens either way.
   */
  override fun openUrl(url: String) {
    // Known pages are tracked before they are opened
    when (url) {
      "https://www.tournament.example/2019/childfund?webview=true" -> tracker.track(Screen.CHILDFUND, requireActivity())
      "https://www.tournament.example/2019/tournament-overview" -> tracker.track(Screen.TOURNAMENT_INFO, requireActivity())
      "https://www.tournament.example/2019/shop?webview=true" -> tracker.track(Screen.SHOPS, requireActivity())

      "https://www.tournament.example/2019/tickets" -> tracker.track(Screen.TICKETS, requireActivity())
      "https://www.tournament.example/2019/sponsor-family" -> tracker.track(Screen.SPONSOR, requireActivity())
      "https://www.tournament.example/2019/social" -> tracker.track(Screen.SOCIAL, requireActivity())
      "https://www.tournament.example/2019/privacy-policy" -> tracker.track(Screen.PRIVACY_POLICY, requireActivity())

      else -> { /* untracked */ }
    }

    // Unlike the other open methods, this uses the nullable view, so without a view the page is
    // tracked but not launched.
    view?.context?.let { context -> UrlLauncher.launch(context, url, com.telvidor.main.R.color.peacock_blue) }
  }

  override fun openAllTeams() {
    findNavController().navigate(R.id.action_moreMenu_to_navigation_allTeams)
  }

  override fun openNews(backButton: Boolean) {
    // The flag travels as the "back_button" argument, the same key openStats uses.
    findNavController().navigate(R.id.action_moreMenu_to_navigation_news, bundleOf("back_button" to backButton))
  }

  override fun openStats(backButton: Boolean) {
    findNavController().navigate(R.id.action_moreMenu_to_navigation_stats, bundleOf("back_button" to backButton))
  }

  override fun openSchedule() {
    // Module screens go through moduleNavigator. In-app screens use actions from this destination,
    // and findNavController throws outside a NavHostFragment.
    moduleNavigator.openModule(
      DynamicModule.ScheduleModule,
      requireContext()
    )
  }

  override fun openFixtures() {
    moduleNavigator.openModule(
        DynamicModule.FixturesModule,
        requireContext()
    )
  }

  override fun openResults() {
    moduleNavigator.openModule(
        DynamicModule.ResultsModule,
        requireContext()
    )
  }

  override fun openSettings() {
    findNavController().navigate(R.id.action_moreMenu_to_navigation_settings)
  }

  override fun openNotifications() {
    moduleNavigator.openModule(
      DynamicModule.NotificationsModule,
      requireContext()
    )
  }

  override fun trackOpen() {
    tracker.trackOpen(requireContext())
  }
}
