/*
 * Declares the Dagger component that injects GalleriesIndexFragment. It takes the fragment as a
 * bound instance and draws its other dependencies from CoreComponent.
 */
package galleriesindexdi

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.gallery.index.GalleriesIndexFragment
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [CoreComponent::class])
interface GalleriesIndexComponent {

    fun inject(fragment: GalleriesIndexFragment)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun fragment(fragment: GalleriesIndexFragment): Builder

        fun coreComponent(component: CoreComponent): Builder

        fun build(): GalleriesIndexComponent
    }
}
