/*
 * Dagger component contract for the live blog screen: it depends on CoreComponent, injects
 * LiveBlogFragment and binds that fragment as an instance.
 */
package com.pl.rwc.garremex.liveblog.di

import com.pl.rwc.core.CoreComponent
import com.pl.rwc.garremex.liveblog.LiveBlogFragment
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [CoreComponent::class])
interface LiveBlogComponent {

    fun inject(fragment: LiveBlogFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(component: CoreComponent): Builder

        @BindsInstance
        fun fragment(fragment: LiveBlogFragment): Builder

        fun build(): LiveBlogComponent
    }

    companion object {
        /**
         * Delegates to DaggerLiveBlogComponent, so callers get that implementation without naming
         * it.
         */
        fun builder(): Builder = DaggerLiveBlogComponent.builder()
    }
}
