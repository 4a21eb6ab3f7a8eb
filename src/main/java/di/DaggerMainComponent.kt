package di

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.core.navigation.DeepLinkDispatcher
import com.pl.rwc.main.main.MainActivity
import com.telvidor.main.R
import viewmodel.ViewModelFactory

/** [MainComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerMainComponent private constructor(
    private val activity: MainActivity,
    private val coreComponent: CoreComponent,
) : MainComponent {

    /** The tabs that an app link (scheme://<host>) can open, by host. */
    private val tabDestinations = mapOf(
        "play" to R.id.playFragment,
    )

    override fun inject(activity: MainActivity) {
        activity.viewModelFactory = ViewModelFactory(emptyMap())
        activity.deepLinkDispatcher = DeepLinkDispatcher(tabDestinations)
        activity.moduleNavigator = coreComponent.moduleNavigator()
    }

    private class Builder : MainComponent.Builder {
        private var coreComponent: CoreComponent? = null
        private var activity: MainActivity? = null

        override fun coreComponent(component: CoreComponent): MainComponent.Builder = apply { coreComponent = component }

        override fun activity(activity: MainActivity): MainComponent.Builder = apply { this.activity = activity }

        override fun build(): MainComponent = DaggerMainComponent(
            checkNotNull(activity) { "MainActivity must be set" },
            checkNotNull(coreComponent) { "CoreComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): MainComponent.Builder = Builder()
    }
}
