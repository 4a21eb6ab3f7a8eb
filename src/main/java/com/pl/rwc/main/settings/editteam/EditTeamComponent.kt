/*
 * Declares the team editor's component. The core component is given with withGlobalComponent, and
 * the view is bound as an instance before build.
 */
package com.pl.rwc.main.settings.editteam

import com.pl.rwc.core.CoreComponent
import dagger.BindsInstance
import dagger.Component

/** The screen that changes the favourite team. */
@Component(dependencies = [CoreComponent::class])
interface EditTeamComponent {

    fun inject(fragment: EditTeamFragment)

    @Component.Builder
    interface Builder {
        fun withGlobalComponent(component: CoreComponent): Builder

        @BindsInstance
        fun view(view: EditTeamView): Builder

        fun build(): EditTeamComponent
    }
}
