/*
 * Declares the component that fills in the Rwc23 edit-team fragment, with its dependencies taken
 * from CoreComponent and the screen's EditTeamView bound in through the builder.
 */
package wd

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.main.settings.rwc23.editteam.Rwc23EditTeamFragment
import dagger.BindsInstance
import dagger.Component
import vd.EditTeamView

/** The Rwc23 screen that changes the favourite team. */
@Component(dependencies = [CoreComponent::class])
interface EditTeamComponent {

    fun inject(fragment: Rwc23EditTeamFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(component: CoreComponent): Builder

        @BindsInstance
        fun view(view: EditTeamView): Builder

        fun build(): EditTeamComponent
    }
}
