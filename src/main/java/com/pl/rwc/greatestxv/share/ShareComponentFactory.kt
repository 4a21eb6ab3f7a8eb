/*
 * Implements ShareComponent by hand. The builder collects the flow component, a Context and the
 * screen, and build checks all three. inject then sets three fields on the fragment: an
 * ImageSharer over the context, a SharePresenter that reads the flow's team holder, and a
 * DefaultSchedulerProvider.
 */
package com.pl.rwc.greatestxv.share

import android.content.Context
import com.pl.rwc.core.share.ImageSharer
import com.pl.rwc.greatestxv.GreatestXVComponent
import com.rxutils.schedulers.DefaultSchedulerProvider

/** [ShareComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class ShareComponentFactory private constructor(
    private val greatestXVComponent: GreatestXVComponent,
    private val context: Context,
    private val view: ShareView,
) : ShareComponent {

    override fun inject(fragment: GreatestXVShareFragment) {
        // Each inject creates a new ImageSharer, presenter and scheduler provider, so injecting
        // twice replaces all three.
        fragment.imageSharer = ImageSharer(context)
        // The presenter reads the same holder the pitch and captain screens write, so it shows the
        // team with whatever captain was picked.
        fragment.presenter = SharePresenter(view, greatestXVComponent.teamHolder())
        fragment.schedulerProvider = DefaultSchedulerProvider()
    }

    private class Builder : ShareComponent.Builder {
        private var greatestXVComponent: GreatestXVComponent? = null
        private var context: Context? = null
        private var view: ShareView? = null

        override fun dependencies(component: GreatestXVComponent): ShareComponent.Builder = apply { greatestXVComponent = component }

        override fun context(context: Context): ShareComponent.Builder = apply { this.context = context }

        override fun view(view: ShareView): ShareComponent.Builder = apply { this.view = view }

        /**
         * Throws IllegalStateException, naming the first missing piece in the order flow
         * component, context, view.
         */
        override fun build(): ShareComponent = ShareComponentFactory(
            checkNotNull(greatestXVComponent) { "GreatestXVComponent must be set" },
            checkNotNull(context) { "Context must be set" },
            checkNotNull(view) { "ShareView must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): ShareComponent.Builder = Builder()
    }
}
