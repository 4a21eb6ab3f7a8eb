package com.pl.rwc.greatestxv.captain

import com.pl.rwc.greatestxv.GreatestXVComponent
import dagger.BindsInstance
import dagger.Component

/** The captain screen's component: its presenter, with the screen as the presenter's view. */
@Component(dependencies = [GreatestXVComponent::class])
interface SelectCaptainComponent {

    fun inject(fragment: GreatestXVSelectCaptainFragment)

    @Component.Builder
    interface Builder {
        fun greatestXVComponent(component: GreatestXVComponent): Builder

        @BindsInstance
        fun fragment(view: SelectCaptainView): Builder

        fun build(): SelectCaptainComponent
    }
}
