/*
 * Declares a Dagger component built on CoreComponent: its builder takes the core component and the
 * activity, and build() yields the graph that injects ArchiveActivity.
 */
package com.pl.rwc.archive

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.data.api.ComplimentaryApiService
import dagger.BindsInstance
import dagger.Component

/** The archive's component, kept by [ArchiveActivity] for its screens. */
@Component(dependencies = [CoreComponent::class])
interface ArchiveComponent {

    fun inject(activity: ArchiveActivity)

    fun analyticsTracker(): AnalyticsTracker

    fun complimentaryApiService(): ComplimentaryApiService

    @Component.Builder
    interface Builder {
        fun appComponent(component: CoreComponent): Builder

        /**
         * Binds the activity itself into the graph as an instance.
         */
        @BindsInstance
        fun activity(activity: ArchiveActivity): Builder

        fun build(): ArchiveComponent
    }
}
