/*
 * When inject runs, fills GalleriesLandingFragment's presenter, scheduler provider, image sharer
 * and event tracker. The presenter drives the fragment bound in the builder, and the sharer gets
 * the core component's context. build throws IllegalStateException unless both the fragment and
 * the core component were set.
 */
package gallerylandingdi

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.gallery.landing.GalleriesLandingFragment
import gallerylanding.GalleriesLandingPresenter
import scheduling.SchedulerProvider
import sharing.ImageSharer
import tracking.OnboardingTracker

/** [GalleriesLandingComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerGalleriesLandingComponent private constructor(
    private val fragment: GalleriesLandingFragment,
    private val coreComponent: CoreComponent,
) : GalleriesLandingComponent {

    override fun inject(fragment: GalleriesLandingFragment) {
        // Each inject call creates new instances; nothing is kept between calls.
        fragment.presenter = GalleriesLandingPresenter(this.fragment, coreComponent.contentApiService())
        fragment.schedulerProvider = SchedulerProvider()
        fragment.imageSharer = ImageSharer(coreComponent.context())
        fragment.eventTracker = OnboardingTracker()
    }

    private class Builder : GalleriesLandingComponent.Builder {
        private var fragment: GalleriesLandingFragment? = null
        private var coreComponent: CoreComponent? = null

        override fun fragment(fragment: GalleriesLandingFragment): GalleriesLandingComponent.Builder = apply { this.fragment = fragment }

        override fun coreComponent(component: CoreComponent): GalleriesLandingComponent.Builder = apply { coreComponent = component }

        /**
         * The setters may be called in any order; only whether each value is present is checked
         * here.
         */
        override fun build(): GalleriesLandingComponent = DaggerGalleriesLandingComponent(
            checkNotNull(fragment) { "GalleriesLandingFragment must be set" },
            checkNotNull(coreComponent) { "CoreComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): GalleriesLandingComponent.Builder = Builder()
    }
}
