package com.pl.rwc.archive

import com.pl.rwc.core.CoreComponent

/** [ArchiveComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerArchiveComponent private constructor(
    private val coreComponent: CoreComponent,
    private val activity: ArchiveActivity,
) : ArchiveComponent {

    // The activity has no injected fields of its own.
    override fun inject(activity: ArchiveActivity) = Unit

    override fun analyticsTracker() = coreComponent.analyticsTracker()

    override fun complimentaryApiService() = coreComponent.complimentaryApiService()

    private class Builder : ArchiveComponent.Builder {
        private var coreComponent: CoreComponent? = null
        private var activity: ArchiveActivity? = null

        override fun appComponent(component: CoreComponent): ArchiveComponent.Builder = apply { coreComponent = component }

        override fun activity(activity: ArchiveActivity): ArchiveComponent.Builder = apply { this.activity = activity }

        override fun build(): ArchiveComponent = DaggerArchiveComponent(
            checkNotNull(coreComponent) { "CoreComponent must be set" },
            checkNotNull(activity) { "ArchiveActivity must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): ArchiveComponent.Builder = Builder()
    }
}
