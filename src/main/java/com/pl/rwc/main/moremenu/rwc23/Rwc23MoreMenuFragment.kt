/*
 * Shows the more-menu as a collapsible grouped list and carries out the navigation requests that
 * come back from its presenter. onCreateView inflates the binding, and onViewCreated wires the
 * RecyclerView to the injected layout manager, adapter and spacing decoration, registers the SSO
 * launcher and then calls presenter.load(). The presenter answers through the MoreMenuView
 * methods, such as setGroups, setRefreshing and the navigate and open methods. The binding exists
 * only between onCreateView and onDestroyView, so UI callbacks use safe calls and do nothing once
 * the view is gone. Screen views go to the onboarding tracker on resume and before the account and
 * officials screens.
 */
package com.pl.rwc.main.moremenu.rwc23

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.pl.library.sso.domain.entities.Destination
import com.pl.library.sso.ui.navigation.startAccount
import com.pl.library.sso.ui.navigation.startSso
import com.telvidor.main.main.R
import gd.MoreMenuGroupAdapter
import hd.GroupsSection
import id.MoreMenuPresenter
import id.MoreMenuView
import javax.inject.Inject
import kd.MoreMenuGroupItem
import kd.MoreMenuHeader
import com.pl.rwc.main.moremenu.adapter.decoration.MoreMenuSpacingDecoration
import m9.ListStyle
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.domain.entities.MoreMenuGroup
import pb.ThemeUtils
import pb.ViewUtils
import config.FeatureFlags as Features
import tracking.OnboardingTracker
import tb.SectionConfig
import tb.SectionHeader
import wc.FragmentMoreMenuBinding
import yb.SessionProvider
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModule
import javax.inject.Provider

class Rwc23MoreMenuFragment :
    BaseFragment(),
    MoreMenuView {

    /**
     * The presenter is driven from several points: load() in onViewCreated, onItemClicked from
     * every group item, and onDestroy() when the view is torn down.
     */
    @Inject
    lateinit var presenter: MoreMenuPresenter

    /**
     * A LayoutManager can be attached to only one RecyclerView at a time, so onDestroyView
     * detaches this injected instance before a recreated view tries to reuse it.
     */
    @Inject
    lateinit var layoutManager: RecyclerView.LayoutManager

    @Inject
    lateinit var moreMenuSpacingDecoration: MoreMenuSpacingDecoration

    @Inject
    lateinit var groupAdapter: MoreMenuGroupAdapter

    /**
     * setUpRecyclerView gives this section its config and header, and setGroups replaces its
     * items.
     */
    @Inject
    lateinit var groupsSection: GroupsSection

    /**
     * setGroups calls get() once per group to obtain the item that shows that group.
     */
    @Inject
    lateinit var moreMenuGroupItemProvider: Provider<MoreMenuGroupItem>

    @Inject
    lateinit var sessionProvider: SessionProvider<DynamicModule>

    @Inject
    lateinit var tracker: OnboardingTracker

    /**
     * The binding is non-null only from onCreateView to onDestroyView.
     */
    private var binding: FragmentMoreMenuBinding? = null
    /**
     * This is assigned in onViewCreated, so a startSso call before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var ssoLauncher: ActivityResultLauncher<Intent>

    /**
     * This runs only when onViewCreated finds a non-null binding, and it configures the section
     * before the adapter is attached.
     */
    private fun setUpRecyclerView(binding: FragmentMoreMenuBinding) {
        val header =
            SectionHeader().apply {
                style = ListStyle.MORE_MENU
            }

        groupsSection.config =
            SectionConfig()

        groupsSection.setCollapsible(true)
        groupsSection.header = header

        binding.recyclerView.apply {

            // The qualified this is needed because inside apply a bare layoutManager would mean
            // the RecyclerView's own property and assign it to itself.
            layoutManager =
                this@Rwc23MoreMenuFragment.layoutManager

            adapter =
                groupAdapter

            addItemDecoration(
                moreMenuSpacingDecoration
            )
        }
    }

    // ============================
    // URL ROUTER
    // ============================
    private fun isInternalUrl(url: String): Boolean {
        // Matching is a case-sensitive substring test gated by a flag. For example, a URL
        // containing "predictor" returns true only while isPredictorEnabled is set; with the flag
        // off, the same URL goes to the web view.
        return (Features.isPredictorEnabled && url.contains(("predictor"))) || (Features.isFantasyEnabled && url.contains(("fantasy")))
    }

    // Predictor and fantasy links open in a custom tab, everything else in the in-app web view.
    override fun handleUrl(url: String) {
        if (isInternalUrl(url)) {
            if (url.isNotEmpty()) {

                // The tab's toolbar colour is resolved from the theme colour of the current
                // context.
                ThemeUtils.openUrlInCustomTab(
                    requireContext(),
                    url,
                    resources.getColor(
                        ThemeUtils.themeColor(requireContext())
                    )
                )
            }
        } else {

            // The destination reads the address from the "key_web_view_url" argument.
            findNavController().navigate(
                R.id.action_moreMenu_to_navigation_web_view,
                bundleOf("key_web_view_url" to url)
            )
        }
    }

    // ============================
    // LIFECYCLE
    // ============================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding =
            FragmentMoreMenuBinding.inflate(
                inflater,
                container,
                false
            )

        return binding?.root
    }

    override fun onDestroyView() {

        binding?.recyclerView?.layoutManager =
            null

        binding =
            null

        // The presenter is released before super.onDestroyView, after the binding is already null.
        presenter.onDestroy()

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Tracking runs on every resume, so returning to this screen from another one counts
        // again.
        tracker.trackScreen(OnboardingTracker.Section.MORE, requireActivity())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(
            view,
            savedInstanceState
        )

        binding?.let(
            ::setUpRecyclerView
        )

        // The launcher is registered in onViewCreated, before the fragment reaches STARTED, as the
        // Activity Result API requires.
        ssoLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { onSsoResult(it) }

        // The recycler view is set up first, so the presenter's later setGroups call fills an
        // already configured section.
        presenter.load()
    }

    // ============================
    // NAV UI
    // ============================

    override fun setRefreshing(
        isRefreshing: Boolean
    ) {

        binding?.swipeRefresh?.apply {

            isEnabled = isRefreshing

            this.isRefreshing =
                isRefreshing
        }
    }

    override fun scrollToTop() {
        binding?.recyclerView?.let {
            ViewUtils.scrollToTop(
                it
            )
        }
    }

    override fun setGroups(
        groups: Collection<MoreMenuGroup>
    ) {

        // Each group becomes one item whose clicks go to the presenter, and one MoreMenuHeader is
        // always appended last. For example, 3 groups give 4 items.
        groupsSection.items =
            groups.map {

                moreMenuGroupItemProvider.get()
                    .also { item ->

                        item.group =
                            it

                        item.onItemClicked =
                            presenter::onItemClicked
                    }

            } + listOf(
                MoreMenuHeader()
            )
    }

    // ============================
    // NAVIGATION
    // ============================

    override fun navigateToAccount() {

        // The account screen is tracked before it is opened.
        tracker.trackScreen(OnboardingTracker.Section.ACCOUNT, requireActivity())

        startAccount()
    }

    override fun startSso() {

        // The explicit this with named arguments selects the SSO library's startSso extension
        // instead of recursing into this no-argument override.
        this.startSso(
            launcher = ssoLauncher,
            startDestination = Destination.Registration
        )
    }

    override fun navigateToSettings(backButton: Boolean) {

        // backButton reaches the settings destination as the "back_button" argument; the all-teams
        // and news navigations below pass it the same way.
        findNavController().navigate(
            R.id.action_moreMenuFragment_to_navigation_settings,
            bundleOf(
                "back_button" to backButton
            )
        )
    }

    override fun navigateToAllTeams(backButton: Boolean) {

        findNavController().navigate(
            R.id.action_moreMenu_to_navigation_allTeams,
            bundleOf(
                "back_button" to backButton
            )
        )
    }

    override fun navigateToNews(backButton: Boolean) {

        findNavController().navigate(
            R.id.action_moreMenuFragment_to_navigation_news,
            bundleOf(
                "back_button" to backButton
            )
        )
    }

    override fun navigateToNavigationFragment() {
        findNavController().navigate(R.id.action_moreMenuFragment_to_navigation_navigation_fr)
    }

    override fun navigateToPools() {

        findNavController().navigate(

            R.id.action_moreMenuFragment_to_navigation_pools
        )
    }

    override fun openUrl(url: String?) {
        // A null URL does nothing; otherwise an ACTION_VIEW intent for the parsed URI is started.
        url?.run {

            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(this)
                )
            )
        }
    }

    override fun openOfficialsUrl(url: String?) {

        // The screen is tracked even when the URL is null and nothing is opened.
        tracker.trackScreen(OnboardingTracker.Section.OFFICIALS, requireActivity())
        url?.run {

            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(this)
                )
            )
        }
    }

    private fun onSsoResult(activityResult: ActivityResult) {
        // The SSO result is not used.
    }

    override fun onLoadingChanged(isLoading: Boolean) {}

    companion object
}
