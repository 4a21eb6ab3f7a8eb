/*
 * A fragment for picking a favourite team from a grid. It injects its collaborators in onCreate,
 * sets up the RecyclerView and the header once the view exists, and then asks the presenter to
 * load. The presenter calls back through the EditTeamView methods to fill the section with team
 * items, mark or clear the selection, and navigate back. Item clicks from the adapter go straight
 * to the presenter. Tearing down the view detaches the layout manager and unloads the presenter.
 */
package com.pl.rwc.main.settings.editteam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.pl.rwc.core.CoreApplication
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.extensions.FragmentToolbar
import com.pl.rwc.core.extensions.ImageLoader
import com.pl.rwc.core.extensions.ViewVisibility
import com.pl.rwc.core.extensions.forEachItem
import com.pl.rwc.core.extensions.onItemClick
import com.pl.rwc.core.data.entity.PoolCountryEntity
import com.pl.rwc.main.settings.editteam.items.TeamItem
import com.pl.rwc.mainresources.ViewIds
import com.pl.rwc.onboarding.favouriteteam.items.decorations.InfoItemGridDecoration
import com.pl.rwc.onboarding.favouriteteam.items.decorations.ItemGridDecoration
import com.pl.rwc.onboarding.favouriteteam.sections.FavouriteTeamSection
import com.telvidor.main.R
import javax.inject.Inject
import javax.inject.Provider

class EditTeamFragment : BaseFragment(), EditTeamView {

    /**
     * These fields are filled by the Dagger component in initDependencies, so none of them can be
     * read before onCreate has run that step.
     */
    @Inject
    lateinit var groupAdapter: EditTeamAdapter
    @Inject
    lateinit var onBoardingFavouriteTeamSection: FavouriteTeamSection
    @Inject
    lateinit var teamItemProvider: Provider<TeamItem>
    @Inject
    lateinit var gridLayoutManager: GridLayoutManager
    @Inject
    lateinit var presenter: EditTeamPresenter
    @Inject
    lateinit var onBoardingFavouriteItemGridDecoration: ItemGridDecoration
    @Inject
    lateinit var teamItemDecoration: InfoItemGridDecoration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish here, because onViewCreated uses the adapter, layout manager,
        // decorations and presenter.
        initDependencies()
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(com.telvidor.main.main.R.layout.fragment_edit_team, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupHeader()
        // Runs only after the list and header are set up, so the view callbacks that follow find
        // the RecyclerView already wired.
        presenter.load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the injected GridLayoutManager from the RecyclerView. A layout manager can be
        // attached to only one RecyclerView, and the same instance outlives the view. If it stays
        // attached, setting it on a recreated list would fail.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = null
        presenter.unload()
    }

    override fun setFavouriteTeam(team: PoolCountryEntity) {
        // Selects only the TeamItem whose team id equals the given team's id and deselects every
        // other TeamItem. Items of any other type are skipped.
        onBoardingFavouriteTeamSection.forEachItem { item ->
            (item as? TeamItem)?.let { it.setSelected(it.team.id == team.id) }
        }
        onBoardingFavouriteTeamSection.c()
    }

    override fun clearFavouriteSelection() {
        onBoardingFavouriteTeamSection.forEachItem { item ->
            (item as? TeamItem)?.let { it.setSelected(false) }
        }
        onBoardingFavouriteTeamSection.c()
    }

    /**
     * Replaces the section's items with one fresh TeamItem per team, each obtained from the
     * provider so that no instance is shared. An item starts selected when its id equals
     * favouriteTeamId.
     */
    override fun showTeams(teams: Collection<PoolCountryEntity>, favouriteTeamId: Long) {
        onBoardingFavouriteTeamSection.setItems(teams.map { team ->
            val item = teamItemProvider.get()
            item.setTeam(team)
            item.setSelected(favouriteTeamId == item.id)
            item
        })
    }
    override fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun initDependencies() {
        // Builds this screen's component on top of the application-wide component, passes this
        // fragment in as the view, and then injects the fields above.
        DaggerEditTeamComponent.builder()
            .withGlobalComponent(CoreApplication.globalComponent(requireContext()))
            .view(this)
            .build()
            .inject(this)
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).run {
            layoutManager = gridLayoutManager
            adapter = groupAdapter
            // Every item click is forwarded to the presenter's onItemClicked.
            groupAdapter.onItemClick(presenter::onItemClicked)
            // TeamItem is registered in the decoration's types before the decoration is added to
            // the list.
            onBoardingFavouriteItemGridDecoration.types.add(TeamItem::class)
            addItemDecoration(onBoardingFavouriteItemGridDecoration)
        }
    }

    private fun setupHeader() {
        requireView().findViewById<ImageView>(ViewIds.imgHeaderPattern).run {
            ImageLoader.load(this, R.drawable.rwc_2019_patterns_07,
                RequestOptions().centerCrop()
            )
        }
        FragmentToolbar.setTransparentStatus(this, true)
        FragmentToolbar.setup(this, requireView().findViewById(ViewIds.toolbar))
        // The collapsing layout and the toolbar both receive the same scrollable setting.
        ViewVisibility.setScrollable(requireView().findViewById(ViewIds.collapsing))
        ViewVisibility.setScrollable(requireView().findViewById(ViewIds.toolbar))
    }
}
