package com.pl.rwc.greatestxv

import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.CoreComponent
import com.pl.rwc.greatestxv.model.GreatestXVTeamHolder
import dagger.Component

/** The Greatest XV flow's component, kept by [GreatestXVActivity] for its fragments. */
@Component(dependencies = [CoreComponent::class])
interface GreatestXVComponent {

    fun inject(activity: GreatestXVActivity)

    fun rugbyApiService(): RugbyApiService

    /** The team being built, one for the whole flow. */
    fun teamHolder(): GreatestXVTeamHolder

    @Component.Builder
    interface Builder {
        fun coreComponent(component: CoreComponent): Builder

        fun build(): GreatestXVComponent
    }
}
