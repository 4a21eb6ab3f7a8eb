/*
 * Declares what the platform video screen's graph injects and how it is built: core services come
 * from CoreComponent, and the activity is bound as an instance.
 */
package com.pl.rwc.video.platform.di

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.video.platform.PlatformVideoActivity
import com.pl.rwc.video.platform.player.VideoPlayerFragment
import dagger.BindsInstance
import dagger.Component

/** The platform video screen: its activity and the player fragment it holds. */
@Component(dependencies = [CoreComponent::class])
interface PlatformVideoScreenComponent {

    fun inject(activity: PlatformVideoActivity)

    fun inject(fragment: VideoPlayerFragment)

    @Component.Builder
    interface Builder {
        // Supplies the component whose services the screen uses.
        fun coreApplicationComponent(component: CoreComponent): Builder

        // Makes the activity itself available to the graph.
        @BindsInstance
        fun screenActivity(activity: PlatformVideoActivity): Builder

        fun build(): PlatformVideoScreenComponent
    }
}
