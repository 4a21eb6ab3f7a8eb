/*
 * Declares the settings component's contract, which DaggerSettingsComponent implements by hand. It
 * has one inject for the settings fragment and a builder that takes the core component and that
 * fragment.
 */
package di

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.main.settings.rwc23.Rwc23SettingsFragment
import dagger.BindsInstance
import dagger.Component

/** The Rwc23 settings screen. */
@Component(dependencies = [CoreComponent::class])
interface SettingsComponent {

    fun inject(fragment: Rwc23SettingsFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(component: CoreComponent): Builder

        // The implementation keeps this fragment and hands it to the presenter it builds.
        @BindsInstance
        fun fragment(fragment: Rwc23SettingsFragment): Builder

        fun build(): SettingsComponent
    }
}
