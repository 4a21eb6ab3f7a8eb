/*
 * Shows the settings screen: a header, a recycler of grouped items, and pull-to-refresh state.
 * onCreate builds a Dagger component that injects the presenter, adapter, sections and
 * decorations. onViewCreated wires the views and then asks the presenter to load. The presenter
 * answers through the SettingsView callbacks, which replace section contents, navigate or toggle
 * the refresh spinner. onDestroyView undoes this so that load and unload come in pairs, once per
 * view lifetime.
 */
package com.pl.rwc.main.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.request.RequestOptions
import com.pl.rwc.core.CoreApplication
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.data.model.FavouriteTeam
import com.pl.rwc.core.decoration.HeaderItemDecoration
import com.pl.rwc.core.decoration.ItemBackgroundDecoration
import com.pl.rwc.core.extensions.loadImage
import com.pl.rwc.core.extensions.setHomeEnabled
import com.pl.rwc.core.extensions.setItemClickListener
import com.pl.rwc.core.extensions.setup
import com.pl.rwc.core.extensions.show
import com.pl.rwc.main.settings.items.DividerItem
import com.pl.rwc.main.settings.items.FavouriteTeamItem
import com.pl.rwc.main.settings.items.ToggleItem
import com.pl.rwc.main.settings.items.section.FavouriteTeamSection
import com.pl.rwc.main.settings.items.section.NotificationsSection
import com.telvidor.main.main.R
import com.telvidor.main.R as CoreRes
import com.xwray.groupie.Item
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_settings.*

internal class SettingsFragment : BaseFragment(),
    SettingsView {

    @Inject
    lateinit var presenter: SettingsPresenter

    @Inject
    lateinit var groupAdapter: SettingsGroupAdapter

    @Inject
    lateinit var layoutManager: GridLayoutManager

    @Inject
    lateinit var favouriteTeamSection: FavouriteTeamSection

    @Inject
    lateinit var notificationsSection: NotificationsSection

    @Inject
    lateinit var groupieItemBackgroundDecoration: ItemBackgroundDecoration

    @Inject
    lateinit var headerItemDecoration: HeaderItemDecoration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onViewCreated, because every view setup step uses the
        // injected fields; requireContext succeeds because the fragment is already attached.
        setupDependencies()
    }

    private fun setupDependencies() {
        DaggerSettingsComponent.builder().apply {
            coreComponent(CoreApplication.coreComponent(requireContext()))
            // This fragment is handed to the component as its SettingsView.
            view(this@SettingsFragment)
        }
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The layout manager is detached and the presenter unloaded on each view teardown, because
        // the next view creation sets the recycler up again and calls load again.
        recyclerView.layoutManager = null
        presenter.unload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header and recycler are set up before load, so that any callback the presenter makes
        // finds the sections and the refresh layout ready.
        setupHeader()
        setupRecyclerView()
        presenter.load()
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 1)
        recyclerView.adapter = groupAdapter
        // Item clicks are passed to the presenter, which decides what to do, for example calling
        // navigateToEditTeam.
        groupAdapter.setItemClickListener(presenter::onItemClicked)
        // Decorations draw in the order they are added, so the header decoration draws after the
        // background one.
        recyclerView.addItemDecoration(groupieItemBackgroundDecoration)
        recyclerView.addItemDecoration(headerItemDecoration)
    }

    private fun setupHeader() {
        imgHeaderPattern.loadImage(
            CoreRes.drawable.rwc_2019_patterns_07, RequestOptions().centerCrop()
        )
        setHomeEnabled(true)
        setup(toolbar)
        collapsing.show()
        toolbar.show()
    }

    override fun showFavouriteTeam(favouriteTeam: FavouriteTeam) {
        // The section is replaced with exactly one item, so repeated calls never stack up several
        // team rows.
        favouriteTeamSection.update(listOf(
            FavouriteTeamItem(favouriteTeam)
        ))
    }

    override fun showNotificationSettings(
        allNotifications: Boolean,
        teamNotifications: Boolean
    ) {
        // The section always gets three items: a general toggle, a divider and a team toggle. For
        // example, false and true give an off general switch and an on team switch, and each
        // switch reports changes to its own presenter method.
        notificationsSection.update(mutableListOf<Item<*>>().apply {
            add(ToggleItem(
                allNotifications,
                getString(CoreRes.string.rwcGeneralNotifications),
                presenter::onGeneralNotificationToggle
            ))
            add(DividerItem())
            add(ToggleItem(
                teamNotifications,
                getString(CoreRes.string.rwcTeamNotifications),
                presenter::onTeamNotificationToggle
            ))
        })
    }

    override fun navigateToEditTeam() {
        findNavController().navigate(R.id.settings_to_edit_team)
    }

    // The presenter sets this to true while loading and false when done, and it controls the
    // spinner directly.
    override fun showRefreshing(isRefreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = isRefreshing
    }
}
