/*
 * Implements the screen component directly: each inject builds fresh presenters from the core
 * component's services and sets them on the target. Injecting the activity installs a fragment
 * injector that routes the player fragment back to inject(fragment). Builder takes the activity
 * and the core component in either order, and build fails without either one.
 */
package com.pl.rwc.video.platform.di

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.core.util.TimeFormatter
import com.pl.rwc.video.platform.PlatformVideoActivity
import com.pl.rwc.video.platform.PlatformVideoPresenter
import com.pl.rwc.video.platform.player.VideoPlayerFragment
import com.pl.rwc.video.platform.player.VideoPlayerPresenter

/** [PlatformVideoScreenComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerPlatformVideoScreenComponent private constructor(
    private val activity: PlatformVideoActivity,
    private val coreComponent: CoreComponent,
) : PlatformVideoScreenComponent {

    override fun inject(activity: PlatformVideoActivity) {
        // The activity serves as the presenter's view.
        activity.presenter = PlatformVideoPresenter(activity, coreComponent.contentApiService())
        activity.tracker = coreComponent.analyticsTracker()
        // Only VideoPlayerFragment is injected; any other fragment passed here is left as it is.
        activity.fragmentInjector = dagger.android.AndroidInjector { fragment ->
            if (fragment is VideoPlayerFragment) inject(fragment)
        }
    }

    override fun inject(fragment: VideoPlayerFragment) {
        // The fragment is this presenter's view, and its service comes from the same core
        // component.
        fragment.presenter = VideoPlayerPresenter(fragment, coreComponent.contentApiService())
        // Each injection creates a new formatter.
        fragment.dateUtils = TimeFormatter()
    }

    /**
     * Private, so it is obtained only through builder().
     */
    private class Builder : PlatformVideoScreenComponent.Builder {
        private var coreComponent: CoreComponent? = null
        private var activity: PlatformVideoActivity? = null

        override fun coreApplicationComponent(component: CoreComponent): PlatformVideoScreenComponent.Builder =
            apply { coreComponent = component }

        override fun screenActivity(activity: PlatformVideoActivity): PlatformVideoScreenComponent.Builder =
            apply { this.activity = activity }

        /**
         * checkNotNull throws IllegalStateException with this message when a setter was skipped.
         */
        override fun build(): PlatformVideoScreenComponent = DaggerPlatformVideoScreenComponent(
            checkNotNull(activity) { "PlatformVideoActivity must be set" },
            checkNotNull(coreComponent) { "CoreComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): PlatformVideoScreenComponent.Builder = Builder()
    }
}
