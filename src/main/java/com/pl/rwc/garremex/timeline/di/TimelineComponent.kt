/*
 * Dagger component contract for the timeline screen: it depends on CoreComponent, injects
 * TimelineFragment and binds that fragment as an instance.
 */
package com.pl.rwc.garremex.timeline.di

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.garremex.timeline.TimelineFragment
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [CoreComponent::class])
interface TimelineComponent {

    fun inject(fragment: TimelineFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(component: CoreComponent): Builder

        @BindsInstance
        fun fragment(fragment: TimelineFragment): Builder

        fun build(): TimelineComponent
    }

    companion object {
        /**
         * Delegates to DaggerTimelineComponent, so callers get that implementation without naming
         * it.
         */
        fun builder(): Builder = DaggerTimelineComponent.builder()
    }
}
