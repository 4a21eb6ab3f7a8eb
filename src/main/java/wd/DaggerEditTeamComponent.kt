/*
 * Implements EditTeamComponent by hand. The builder collects the core component and the screen's
 * view, build checks that both were given, and inject then makes an EditTeamPresenter from the
 * view plus the core component's API service and user settings and assigns it to the fragment.
 */
package wd

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.main.settings.rwc23.editteam.Rwc23EditTeamFragment
import vd.EditTeamPresenter
import vd.EditTeamView

/** [EditTeamComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerEditTeamComponent private constructor(
    private val view: EditTeamView,
    private val coreComponent: CoreComponent,
) : EditTeamComponent {

    override fun inject(fragment: Rwc23EditTeamFragment) {
        // Each call builds a new presenter, so injecting the same fragment twice replaces its
        // presenter with a different instance.
        fragment.presenter = EditTeamPresenter(view, coreComponent.rugbyApiService(), coreComponent.userSettings())
    }

    private class Builder : EditTeamComponent.Builder {
        private var coreComponent: CoreComponent? = null
        private var view: EditTeamView? = null

        override fun appComponent(component: CoreComponent): EditTeamComponent.Builder = apply { coreComponent = component }

        override fun view(view: EditTeamView): EditTeamComponent.Builder = apply { this.view = view }

        /**
         * checkNotNull throws IllegalStateException with its message when view or appComponent was
         * not called before build.
         */
        override fun build(): EditTeamComponent = DaggerEditTeamComponent(
            checkNotNull(view) { "EditTeamView must be set" },
            checkNotNull(coreComponent) { "CoreComponent must be set" },
        )
    }

    companion object {
        /**
         * Returns the private Builder typed as the interface, so callers reach only its three
         * methods.
         */
        @JvmStatic
        fun builder(): EditTeamComponent.Builder = Builder()
    }
}
