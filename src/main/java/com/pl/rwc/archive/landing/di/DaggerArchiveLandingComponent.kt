/*
 * Fills the archive landing fragment's fields. The builder takes the archive component and the
 * fragment, and build keeps both. inject then makes a pager adapter over the kept fragment's child
 * fragment manager and context, and copies in the archive component's analytics tracker.
 */
package com.pl.rwc.archive.landing.di

import com.pl.rwc.archive.ArchiveComponent
import com.pl.rwc.archive.landing.ArchiveLandingAdapter
import com.pl.rwc.archive.landing.ArchiveLandingFragment

/** [ArchiveLandingComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerArchiveLandingComponent private constructor(
    private val archiveComponent: ArchiveComponent,
    private val fragment: ArchiveLandingFragment,
) : ArchiveLandingComponent {

    override fun inject(fragment: ArchiveLandingFragment) {
        // The adapter is built from the fragment given to the builder, not from inject's argument;
        // requireContext throws IllegalStateException unless that fragment is attached when inject
        // runs.
        fragment.viewPagerAdapter = ArchiveLandingAdapter(this.fragment.childFragmentManager, this.fragment.requireContext())
        fragment.tracker = archiveComponent.analyticsTracker()
    }

    private class Builder : ArchiveLandingComponent.Builder {
        private var archiveComponent: ArchiveComponent? = null
        private var fragment: ArchiveLandingFragment? = null

        override fun archiveComponent(component: ArchiveComponent): ArchiveLandingComponent.Builder = apply { archiveComponent = component }

        override fun fragment(fragment: ArchiveLandingFragment): ArchiveLandingComponent.Builder = apply { this.fragment = fragment }

        /**
         * Fails with IllegalStateException naming whichever part is missing, checking the archive
         * component first.
         */
        override fun build(): ArchiveLandingComponent = DaggerArchiveLandingComponent(
            checkNotNull(archiveComponent) { "ArchiveComponent must be set" },
            checkNotNull(fragment) { "ArchiveLandingFragment must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): ArchiveLandingComponent.Builder = Builder()
    }
}
