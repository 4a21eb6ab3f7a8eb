/*
 * Builds the settings screen's graph by hand. The builder takes the fragment and the core
 * component, and build() checks that both are set. inject fills in the fragment's presenter,
 * tracker and list item decoration, making new instances of all three on every call.
 */
package di

import androidx.core.content.ContextCompat
import com.pl.rwc.core.CoreComponent
import com.pl.rwc.core.decoration.ItemBackgroundDecoration
import com.pl.rwc.main.settings.rwc23.Rwc23SettingsFragment
import settings.Rwc23SettingsPresenter
import tracking.OnboardingTracker

/** [SettingsComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerSettingsComponent private constructor(
    private val fragment: Rwc23SettingsFragment,
    private val coreComponent: CoreComponent,
) : SettingsComponent {

    /**
     * The decoration's white is resolved through the core component's context rather than the
     * fragment's.
     */
    override fun inject(fragment: Rwc23SettingsFragment) {
        val context = coreComponent.context()
        fragment.presenter = Rwc23SettingsPresenter(this.fragment, coreComponent.userSettings(), coreComponent.rugbyApiService())
        fragment.tracker = OnboardingTracker()
        fragment.itemDecoration = ItemBackgroundDecoration(ContextCompat.getColor(context, android.R.color.white))
    }

    /**
     * Setters return the builder so calls chain, and a second call to a setter replaces the first
     * value.
     */
    private class Builder : SettingsComponent.Builder {
        private var coreComponent: CoreComponent? = null
        private var fragment: Rwc23SettingsFragment? = null

        override fun appComponent(component: CoreComponent): SettingsComponent.Builder = apply { coreComponent = component }

        override fun fragment(fragment: Rwc23SettingsFragment): SettingsComponent.Builder = apply { this.fragment = fragment }

        /**
         * This throws IllegalStateException naming the first unset input, with the fragment
         * checked before the core component.
         */
        override fun build(): SettingsComponent = DaggerSettingsComponent(
            checkNotNull(fragment) { "Rwc23SettingsFragment must be set" },
            checkNotNull(coreComponent) { "CoreComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): SettingsComponent.Builder = Builder()
    }
}
