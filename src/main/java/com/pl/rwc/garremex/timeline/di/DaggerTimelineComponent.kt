/*
 * Implements TimelineComponent directly. The builder requires the core component and the fragment.
 * Each inject call gives the fragment a new TimelinePresenter and a new item decoration.
 */
package com.pl.rwc.garremex.timeline.di

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.garremex.timeline.TimelineFragment
import com.pl.rwc.garremex.timeline.TimelineItemDecoration
import com.pl.rwc.garremex.timeline.TimelinePresenter
import com.rxutils.schedulers.DefaultSchedulerProvider

/** [TimelineComponent] in the form dagger-compiler generates (the build runs no annotation processor); the fragment is the view. */
class DaggerTimelineComponent private constructor(
    private val coreComponent: CoreComponent,
    private val fragment: TimelineFragment,
) : TimelineComponent {

    override fun inject(fragment: TimelineFragment) {
        // The view is the fragment given to the builder (this.fragment), not the inject argument;
        // they are the same object only when the caller passes the same fragment to both.
        fragment.presenter = TimelinePresenter(this.fragment, coreComponent.complimentaryApiService(), DefaultSchedulerProvider())
        // A new decoration is created on every inject call, built directly rather than through
        // Dagger.
        fragment.itemDecorator = TimelineItemDecoration()
    }

    private class Builder : TimelineComponent.Builder {
        private var coreComponent: CoreComponent? = null
        private var fragment: TimelineFragment? = null

        override fun appComponent(component: CoreComponent): TimelineComponent.Builder = apply { coreComponent = component }

        override fun fragment(fragment: TimelineFragment): TimelineComponent.Builder = apply { this.fragment = fragment }

        /**
         * checkNotNull throws IllegalStateException with the given message for whichever setter
         * was not called; the core component is checked first.
         */
        override fun build(): TimelineComponent = DaggerTimelineComponent(
            checkNotNull(coreComponent) { "CoreComponent must be set" },
            checkNotNull(fragment) { "TimelineFragment must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): TimelineComponent.Builder = Builder()
    }
}
