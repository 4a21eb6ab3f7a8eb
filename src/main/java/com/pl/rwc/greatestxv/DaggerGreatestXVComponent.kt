package com.pl.rwc.greatestxv

import com.pl.rwc.core.CoreComponent

/** [GreatestXVComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerGreatestXVComponent private constructor(
    private val coreComponent: CoreComponent,
) : GreatestXVComponent {

    override fun inject(activity: GreatestXVActivity) {
        activity.tracker = coreComponent.analyticsTracker()
    }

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
