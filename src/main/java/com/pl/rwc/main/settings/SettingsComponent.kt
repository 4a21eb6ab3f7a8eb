/*
 * Declares the settings screen's component. The core component is supplied as its dependency, and
 * the view is bound as an instance at build time.
 */
package com.pl.rwc.main.settings

import com.pl.rwc.core.CoreComponent
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [CoreComponent::class])
internal interface SettingsComponent {

    fun inject(fragment: SettingsFragment)

    @Component.Builder
    interface Builder {
        fun coreComponent(component: CoreComponent): Builder

        @BindsInstance
        fun view(view: SettingsView): Builder

        fun build(): SettingsComponent
    }
}
