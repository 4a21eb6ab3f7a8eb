/*
 * Declares the Dagger component for the match centre's landing screen: a builder that takes the
 * core component and binds the landing fragment, and one inject method for that fragment.
 */
package di

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.garremex.rwc23.landing.Rwc23GarreMexLandingFragment
import dagger.BindsInstance
import dagger.Component

/** The Rwc23 match centre. */
@Component(dependencies = [CoreComponent::class])
interface GarreMexComponent {

    fun inject(fragment: Rwc23GarreMexLandingFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(component: CoreComponent): Builder

        // @BindsInstance puts the fragment itself into this graph.
        @BindsInstance
        fun fragment(fragment: Rwc23GarreMexLandingFragment): Builder

        fun build(): GarreMexComponent
    }
}
