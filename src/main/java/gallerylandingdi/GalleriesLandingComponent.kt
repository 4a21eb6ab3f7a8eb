/*
 * Declares the Dagger component that injects GalleriesLandingFragment. The fragment is bound
 * through its builder and the other dependencies come from CoreComponent.
 */
package gallerylandingdi

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.gallery.landing.GalleriesLandingFragment
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [CoreComponent::class])
interface GalleriesLandingComponent {

    fun inject(fragment: GalleriesLandingFragment)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun fragment(fragment: GalleriesLandingFragment): Builder

        fun coreComponent(component: CoreComponent): Builder

        fun build(): GalleriesLandingComponent
    }
}
