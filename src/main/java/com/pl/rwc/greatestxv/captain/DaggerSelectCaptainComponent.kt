/*
 * Implements SelectCaptainComponent by hand. The builder collects the screen and the flow
 * component, build checks that both were given, and inject hands the fragment a new
 * SelectCaptainPresenter over the flow's team holder.
 */
package com.pl.rwc.greatestxv.captain

import com.pl.rwc.greatestxv.GreatestXVComponent

/** [SelectCaptainComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerSelectCaptainComponent private constructor(
    private val view: SelectCaptainView,
    private val greatestXVComponent: GreatestXVComponent,
) : SelectCaptainComponent {

    override fun inject(fragment: GreatestXVSelectCaptainFragment) {
        // Each call builds a new presenter. The team that presenter edits lives in the holder, not
        // in the presenter.
        fragment.presenter = SelectCaptainPresenter(view, greatestXVComponent.teamHolder())
    }

    private class Builder : SelectCaptainComponent.Builder {
        private var view: SelectCaptainView? = null
        private var greatestXVComponent: GreatestXVComponent? = null

        override fun greatestXVComponent(component: GreatestXVComponent): SelectCaptainComponent.Builder =
            apply { greatestXVComponent = component }

        override fun fragment(view: SelectCaptainView): SelectCaptainComponent.Builder = apply { this.view = view }

        /**
         * Throws IllegalStateException, naming the missing piece, if fragment or
         * greatestXVComponent was never called.
         */
        override fun build(): SelectCaptainComponent = DaggerSelectCaptainComponent(
            checkNotNull(view) { "SelectCaptainView must be set" },
            checkNotNull(greatestXVComponent) { "GreatestXVComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): SelectCaptainComponent.Builder = Builder()
    }
}
