package com.pl.rwc.greatestxv.pitch

import com.pl.rwc.greatestxv.GreatestXVComponent
import dagger.BindsInstance
import dagger.Component

/** The pitch screen's component: its presenter, with the screen as the presenter's view. */
@Component(dependencies = [GreatestXVComponent::class])
interface GreatestXVPitchComponent {

    fun inject(fragment: GreatestXVPitchFragment)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun applySchedulers(view: GreatestXVPitchContract): Builder

        fun applyGreatestXVComponent(component: GreatestXVComponent): Builder

        fun build(): GreatestXVPitchComponent
    }
}
