/*
 * Puts the team editor together by hand. inject builds one section that is shared by the fragment
 * and the adapter, a factory for team items, a three-column grid, the presenter, and two grid
 * decorations with the same list spacing. The builder needs the view and the core component before
 * build.
 */
package com.pl.rwc.main.settings.editteam

import androidx.recyclerview.widget.GridLayoutManager
import com.pl.rwc.core.CoreComponent
import com.pl.rwc.main.settings.editteam.items.TeamItem
import com.pl.rwc.onboarding.favouriteteam.items.decorations.InfoItemGridDecoration
import com.pl.rwc.onboarding.favouriteteam.items.decorations.ItemGridDecoration
import com.pl.rwc.onboarding.favouriteteam.sections.FavouriteTeamSection
import com.telvidor.main.R
import javax.inject.Provider

/** [EditTeamComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
internal class DaggerEditTeamComponent private constructor(
    private val view: EditTeamView,
    private val coreComponent: CoreComponent,
) : EditTeamComponent {

    override fun inject(fragment: EditTeamFragment) {
        val context = coreComponent.context()
        val spacing = context.resources.getDimensionPixelSize(R.dimen.rwc_list_spacing)
        // The same section object is set on the fragment and given to the adapter, so filling it
        // fills the grid.
        val section = FavouriteTeamSection()
        fragment.onBoardingFavouriteTeamSection = section
        fragment.groupAdapter = EditTeamAdapter(section)
        // Each get() gives a fresh TeamItem.
        fragment.teamItemProvider = Provider { TeamItem() }
        fragment.gridLayoutManager = GridLayoutManager(context, SPAN_COUNT)
        fragment.presenter = EditTeamPresenter(view, coreComponent.rugbyApiService(), coreComponent.userSettings())
        // Both decorations use one spacing value, so the gaps match across item types.
        fragment.onBoardingFavouriteItemGridDecoration = ItemGridDecoration(spacing)
        fragment.teamItemDecoration = InfoItemGridDecoration(spacing)
    }

    private class Builder : EditTeamComponent.Builder {
        private var coreComponent: CoreComponent? = null
        private var view: EditTeamView? = null

        /**
         * This supplies the core component, whose context, API service and settings inject reads.
         */
        override fun withGlobalComponent(component: CoreComponent): EditTeamComponent.Builder = apply { coreComponent = component }

        override fun view(view: EditTeamView): EditTeamComponent.Builder = apply { this.view = view }

        /**
         * A missing view or core component makes build throw IllegalStateException.
         */
        override fun build(): EditTeamComponent = DaggerEditTeamComponent(
            checkNotNull(view) { "EditTeamView must be set" },
            checkNotNull(coreComponent) { "CoreComponent must be set" },
        )
    }

    companion object {
        /**
         * The team grid has three columns.
         */
        private const val SPAN_COUNT = 3

        @JvmStatic
        fun builder(): EditTeamComponent.Builder = Builder()
    }
}
