/*
 * Declares the share screen's graph on top of GreatestXVComponent. A build needs dependencies,
 * context and view; the last two are bound as instances.
 */
package com.pl.rwc.greatestxv.share

import android.content.Context
import com.pl.rwc.greatestxv.GreatestXVComponent
import dagger.BindsInstance
import dagger.Component

/** The share screen's component: its presenter, the image sharer and the schedulers. */
@Component(dependencies = [GreatestXVComponent::class])
interface ShareComponent {

    /**
     * Fills the fragment's presenter, image sharer and scheduler provider.
     */
    fun inject(fragment: GreatestXVShareFragment)

    @Component.Builder
    interface Builder {
        fun dependencies(component: GreatestXVComponent): Builder

        @BindsInstance
        fun context(context: Context): Builder

        @BindsInstance
        fun view(view: ShareView): Builder

        fun build(): ShareComponent
    }
}
