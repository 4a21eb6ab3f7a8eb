/*
 * Puts the settings screen together by hand. inject builds the presenter, both sections, the
 * adapter, a one-column grid and two decorations, then sets them on the fragment. The builder
 * takes the view and the core component in either order, and build then needs both. The fragment's
 * section fields and the adapter get the same section objects, so updating a field's section
 * updates the list shown.
 */
package com.pl.rwc.main.settings

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.pl.rwc.core.CoreComponent
import com.pl.rwc.core.decoration.HeaderItemDecoration
import com.pl.rwc.core.decoration.ItemBackgroundDecoration
import com.pl.rwc.main.settings.items.section.FavouriteTeamSection
import com.pl.rwc.main.settings.items.section.NotificationsSection
import com.telvidor.main.R

/** [SettingsComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
internal class DaggerSettingsComponent private constructor(
    private val view: SettingsView,
    private val coreComponent: CoreComponent,
) : SettingsComponent {

    override fun inject(fragment: SettingsFragment) {
        val context = coreComponent.context()
        // New sections are made on each inject, so every injected fragment gets its own list.
        val favouriteTeamSection = FavouriteTeamSection()
        val notificationsSection = NotificationsSection()
        fragment.presenter = SettingsPresenter(view, coreComponent.userSettings())
        fragment.favouriteTeamSection = favouriteTeamSection
        fragment.notificationsSection = notificationsSection
        // The adapter is given these same instances, in this order, which sets the order of the
        // list.
        fragment.groupAdapter = SettingsGroupAdapter(favouriteTeamSection, notificationsSection)
        // The grid has one span, so every item takes a full row.
        fragment.layoutManager = GridLayoutManager(context, 1)
        fragment.groupieItemBackgroundDecoration =
            ItemBackgroundDecoration(ContextCompat.getColor(context, android.R.color.white))
        fragment.headerItemDecoration =
            HeaderItemDecoration(context.resources.getDimensionPixelSize(R.dimen.rwc_list_spacing))
    }

    private class Builder : SettingsComponent.Builder {
        private var coreComponent: CoreComponent? = null
        private var view: SettingsView? = null

        override fun coreComponent(component: CoreComponent): SettingsComponent.Builder = apply { coreComponent = component }

        override fun view(view: SettingsView): SettingsComponent.Builder = apply { this.view = view }

        /**
         * A missing view or core component makes build throw IllegalStateException with the
         * message shown.
         */
        override fun build(): SettingsComponent = DaggerSettingsComponent(
            checkNotNull(view) { "SettingsView must be set" },
            checkNotNull(coreComponent) { "CoreComponent must be set" },
        )
    }

    companion object {
        /**
         * Java callers can call builder() statically.
         */
        @JvmStatic
        fun builder(): SettingsComponent.Builder = Builder()
    }
}
