/*
 * Builds a GalleriesIndexPresenter on the bound fragment and the core component's content API
 * service. It sets that presenter, with an infinite-scroll listener, on the fragment being
 * injected. The builder needs both the fragment and the core component before build, and either
 * one missing throws IllegalStateException.
 */
package galleriesindexdi

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.gallery.index.GalleriesIndexFragment
import fetch.FetchType
import galleriesindex.GalleriesIndexPresenter
import scroll.InfiniteScrollListener

/** [GalleriesIndexComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerGalleriesIndexComponent private constructor(
    private val fragment: GalleriesIndexFragment,
    private val coreComponent: CoreComponent,
) : GalleriesIndexComponent {

    override fun inject(fragment: GalleriesIndexFragment) {
        // The presenter's view is the fragment bound in the builder, not the inject argument, so
        // the two should be the same instance.
        val presenter = GalleriesIndexPresenter(this.fragment, coreComponent.contentApiService())
        fragment.presenter = presenter
        // Reaching the end of the list asks this same presenter for the next page.
        fragment.infiniteScrollListener = InfiniteScrollListener { presenter.fetchGalleries(FetchType.NEXT_PAGE) }
    }

    private class Builder : GalleriesIndexComponent.Builder {
        private var fragment: GalleriesIndexFragment? = null
        private var coreComponent: CoreComponent? = null

        override fun fragment(fragment: GalleriesIndexFragment): GalleriesIndexComponent.Builder = apply { this.fragment = fragment }

        override fun coreComponent(component: CoreComponent): GalleriesIndexComponent.Builder = apply { coreComponent = component }

        override fun build(): GalleriesIndexComponent = DaggerGalleriesIndexComponent(
            checkNotNull(fragment) { "GalleriesIndexFragment must be set" },
            checkNotNull(coreComponent) { "CoreComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): GalleriesIndexComponent.Builder = Builder()
    }
}
