/*
 * Dagger component for the landing fragment: it takes its dependencies from CoreComponent, and its
 * builder needs both the core component and the fragment before it can build.
 */
package com.pl.rwc.garremex.landing.di

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.garremex.landing.GarreMexLandingFragment
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [CoreComponent::class])
interface GarreMexComponent {

    fun inject(fragment: GarreMexLandingFragment)

    @Component.Builder
    interface Builder {
        fun coreComponent(component: CoreComponent): Builder

        // @BindsInstance makes this fragment instance available as a dependency inside this
        // component's graph.
        @BindsInstance
        fun fragment(fragment: GarreMexLandingFragment): Builder

        fun build(): GarreMexComponent
    }
}
