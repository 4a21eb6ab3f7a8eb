/*
 * Renders the settings screen as one RecyclerView fed by a Groupie adapter that holds three
 * sections in fixed order: favourite team, notification toggles and followed teams. Dependencies
 * are injected in onCreate and the list is wired in onViewCreated. The presenter then loads data
 * and drives the screen through the view callbacks, which rebuild or patch single sections. The
 * sections and adapter are fields, so they survive view recreation while the binding does not.
 * Pull-to-refresh reloads through the presenter, and toggles and item clicks are routed back to
 * presenter methods.
 */
package com.pl.rwc.main.settings.rwc23

import tracking.OnboardingTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import p9.ScreenFragment as BaseScreenFragment
import com.pl.rwc.core.CoreApplication
import com.pl.rwc.main.settings.rwc23.item.FavouriteTeamItem
import com.pl.rwc.main.settings.rwc23.item.GeneralNotificationItem
import com.pl.rwc.main.settings.rwc23.item.Rwc23NotificationFollowedTeamItem
import com.pl.rwc.main.settings.rwc23.item.Rwc23NotificationSettingItem
import com.telvidor.main.main.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import databinding.Rwc23SettingsBinding
import com.pl.rwc.core.decoration.ItemBackgroundDecoration
import di.DaggerSettingsComponent
import listitems.SectionHeaderItem
import com.pl.rwc.core.data.model.FavouriteTeam
import pa.Team2
import section.SettingsSection
import settings.Rwc23SettingsPresenter
import settings.Rwc23SettingsView
import spacer.SpacerItem
import pb.GroupieUtils
import utils.RecyclerUtils
import pb.ViewUtils
import javax.inject.Inject
import com.telvidor.main.R as CoreRes

class Rwc23SettingsFragment : BaseScreenFragment(), Rwc23SettingsView {

    private var binding: Rwc23SettingsBinding? = null

    private val favouriteTeamSection = SettingsSection()
    private val notificationsSection = SettingsSection().apply {
        setHeader(SectionHeaderItem())
    }
    private val followedTeamsSection = SettingsSection().apply {
        setHeader(SectionHeaderItem())
    }

    /**
     * The order of these adds fixes the on-screen order. The adapter is built once per fragment
     * and attached again to each new view.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>().apply {
        add(favouriteTeamSection)
        add(notificationsSection)
        add(followedTeamsSection)
    }

    @Inject
    lateinit var presenter: Rwc23SettingsPresenter

    @Inject
    lateinit var tracker: OnboardingTracker

    @Inject
    lateinit var itemDecoration: ItemBackgroundDecoration

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before any view exists, so presenter and tracker are ready by the time
        // onViewCreated and onResume use them.
        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = Rwc23SettingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // The adapter and layout manager are cleared before the binding is dropped, because the
        // adapter is a field that outlives the view.
        binding?.recyclerView?.adapter = null
        binding?.recyclerView?.layoutManager = null
        binding = null
        // Once binding is null, late calls to setRefreshing or scrollToTop do nothing, because
        // both go through binding?.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        tracker.trackScreen(OnboardingTracker.Screen.SETTINGS, requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        presenter.load()
    }
    // endregion

    // region Rwc23SettingsView
    override fun onFavouriteTeamAdded(favouriteTeam: FavouriteTeam) {
        // The favourite section is replaced with a single item, then the list scrolls up so the
        // change is visible.
        favouriteTeamSection.update(listOf(FavouriteTeamItem(team = favouriteTeam)))
        scrollToTop()
    }

    override fun showNotifications(
        generalNotificationsState: Boolean,
        teamNotificationsState: Boolean,
    ) {
        // The general toggle has to stay the first entry, because showFavouriteTeams reads its
        // state from groups.first(). The spacer sits between the two toggles.
        notificationsSection.update(
            listOf(
                Rwc23NotificationSettingItem(
                    isEnabled = generalNotificationsState,
                    title = getString(CoreRes.string.rwcGeneralNotifications),
                    onToggled = presenter::onGeneralNotificationToggled
                ),
                SpacerItem(),
                Rwc23NotificationSettingItem(
                    isEnabled = teamNotificationsState,
                    title = getString(CoreRes.string.rwcTeamNotifications),
                    onToggled = presenter::onTeamNotificationToggled
                )
            )
        )
    }

    override fun showFavouriteTeams(teams: List<Pair<Team2, Boolean>>) {
        // Needs showNotifications to have run first: the cast fails if the notifications section
        // is empty or starts with another item type. The general toggle's current value, as the
        // item holds it now, gates every followed-team row.
        val isNotificationsEnabled =
            (notificationsSection.groups.first() as Rwc23NotificationSettingItem).isEnabled()
        followedTeamsSection.setItem(GeneralNotificationItem(isEnabled = isNotificationsEnabled))
        // Each pair becomes one row, with first as the team and second as that team's own flag.
        // For example, (team, false) with general notifications on gives a row that is globally
        // enabled but switched off for that team.
        followedTeamsSection.update(
            teams.map { pair ->
                Rwc23NotificationFollowedTeamItem(
                    team = pair.first,
                    isEnabled = pair.second,
                    isGlobalEnabled = isNotificationsEnabled
                )
            }
        )
    }

    override fun setGeneralNotificationEnabled(isEnabled: Boolean) {
        followedTeamsSection.setItem(GeneralNotificationItem(isEnabled = isEnabled))
        // Every group in the section is cast to a followed-team row, so the section must hold only
        // those rows. Each row is updated and then rebound at its own position.
        followedTeamsSection.groups.forEach {
            it as Rwc23NotificationFollowedTeamItem
            it.setEnabled(isEnabled)
            followedTeamsSection.notifyItemChanged(followedTeamsSection.getPosition(it))
        }
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        binding?.swipeRefresh?.isRefreshing = isRefreshing
    }

    override fun scrollToTop() {
        binding?.recyclerView?.let { RecyclerUtils.scrollToTop(it) }
    }

    override fun onEditTeamsClicked() {
        findNavController().navigate(R.id.settings_to_edit_team)
    }

    override fun onFollowedTeamRemoved(item: Rwc23NotificationFollowedTeamItem) {
        item.onRemoved()
        // The position is taken within the top-level group that holds the item, which for these
        // rows is followedTeamsSection, and is then used to refresh that row.
        val position = adapter.getGroup(item).getPosition(item)
        followedTeamsSection.notifyItemChanged(position)
        // The row is not taken out of the section. onRemoved changes it in place, and the whole
        // list, that row included, goes to the presenter.
        val list = followedTeamsSection.groups.map { group -> group as Rwc23NotificationFollowedTeamItem }
        presenter.updateFollowedTeams(list)
    }
    // endregion

    // region Private
    private fun setupViews() {
        binding?.apply {
            ViewUtils.setUpAppBar(appbar)
            backButton.setOnClickListener { requireActivity().onBackPressed() }
            setupRecycler(this)
            // A pull reloads everything through presenter.load; the spinner itself is driven
            // through setRefreshing.
            swipeRefresh.setOnRefreshListener {
                presenter.load()
            }
        }
    }

    private fun setupRecycler(binding: Rwc23SettingsBinding) {
        binding.recyclerView.adapter = adapter
        // Clicks on any item in the adapter are forwarded to the presenter's onItemClicked.
        GroupieUtils.setItemClickListener(adapter, presenter::onItemClicked)
    }

    private fun injectDependencies() {
        DaggerSettingsComponent.builder()
            .appComponent(CoreApplication.from(requireContext()))
            .fragment(this)
            .build()
            .inject(this)
    }
    // endregion
}
