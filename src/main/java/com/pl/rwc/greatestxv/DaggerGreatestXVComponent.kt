/*
 * Implements GreatestXVComponent directly from a CoreComponent. It forwards the rugby API service,
 * hands out one team holder per component instance, and injects the activity's analytics tracker.
 */
package com.pl.rwc.greatestxv

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.greatestxv.model.GreatestXVTeamHolder

/** [GreatestXVComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerGreatestXVComponent private constructor(
    private val coreComponent: CoreComponent,
) : GreatestXVComponent {

    /**
     * Created together with the component, so every teamHolder() call on this component returns
     * the same instance; a new component gets a new holder.
     */
    private val teamHolder = GreatestXVTeamHolder()

    /**
     * Only the tracker is set; nothing else on the activity is injected.
     */
    override fun inject(activity: GreatestXVActivity) {
        activity.tracker = coreComponent.analyticsTracker()
    }

    /**
     * Forwarded to CoreComponent on every call, with no caching here.
     */
    override fun rugbyApiService() = coreComponent.rugbyApiService()

    override fun teamHolder() = teamHolder

    private class Builder : GreatestXVComponent.Builder {
        private var coreComponent: CoreComponent? = null

        override fun coreComponent(component: CoreComponent): GreatestXVComponent.Builder = apply { coreComponent = component }

        override fun build(): GreatestXVComponent =
            DaggerGreatestXVComponent(checkNotNull(coreComponent) { "CoreComponent must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): GreatestXVComponent.Builder = Builder()
    }
}
