package com.pl.rwc.greatestxv.pitch.playerInfo

import com.pl.rwc.greatestxv.GreatestXVComponent
import dagger.BindsInstance
import dagger.Component

/** The player-info dialog's component: its presenter, from the flow's API service and team holder. */
@Component(dependencies = [GreatestXVComponent::class])
interface PlayerInfoComponent {

    fun inject(fragment: GreatestXVPlayerInfoDialogFragment)

    @Component.Builder
    interface Builder {
        fun dependencies(component: GreatestXVComponent): Builder

        @BindsInstance
        fun view(view: PlayerInfoView): Builder

        fun build(): PlayerInfoComponent
    }
}
