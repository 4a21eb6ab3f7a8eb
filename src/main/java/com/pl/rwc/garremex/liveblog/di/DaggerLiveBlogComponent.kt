/*
 * Implements LiveBlogComponent directly. The builder requires both the core component and the
 * fragment. inject gives the fragment a presenter, with the fragment itself as the view, and sets
 * its analytics tracker from CoreComponent.
 */
package com.pl.rwc.garremex.liveblog.di

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.garremex.liveblog.LiveBlogFragment
import com.pl.rwc.garremex.liveblog.LiveBlogPresenter
import com.rxutils.schedulers.DefaultSchedulerProvider

/** [LiveBlogComponent] in the form dagger-compiler generates (the build runs no annotation processor); the fragment is the view. */
class DaggerLiveBlogComponent private constructor(
    private val coreComponent: CoreComponent,
) : LiveBlogComponent {

    override fun inject(fragment: LiveBlogFragment) {
        // The fragment passed to inject becomes the presenter's view; the builder's fragment is
        // never stored.
        fragment.presenter = LiveBlogPresenter(fragment, coreComponent.complimentaryApiService(), DefaultSchedulerProvider())
        fragment.tracker = coreComponent.analyticsTracker()
    }

    private class Builder : LiveBlogComponent.Builder {
        private var coreComponent: CoreComponent? = null
        private var fragment: LiveBlogFragment? = null

        override fun appComponent(component: CoreComponent): LiveBlogComponent.Builder = apply { coreComponent = component }

        override fun fragment(fragment: LiveBlogFragment): LiveBlogComponent.Builder = apply { this.fragment = fragment }

        override fun build(): LiveBlogComponent {
            // The fragment is only checked for presence; a missing one throws
            // IllegalStateException before the core component is checked.
            checkNotNull(fragment) { "LiveBlogFragment must be set" }
            return DaggerLiveBlogComponent(checkNotNull(coreComponent) { "CoreComponent must be set" })
        }
    }

    companion object {
        @JvmStatic
        fun builder(): LiveBlogComponent.Builder = Builder()
    }
}
