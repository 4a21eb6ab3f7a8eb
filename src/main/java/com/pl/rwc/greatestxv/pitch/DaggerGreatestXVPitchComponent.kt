/*
 * Implements GreatestXVPitchComponent by hand. The builder stores the screen through
 * applySchedulers and the flow component through applyGreatestXVComponent. build checks both, and
 * inject gives the fragment a GreatestXVPitchPresenter.
 */
package com.pl.rwc.greatestxv.pitch

import com.pl.rwc.greatestxv.GreatestXVComponent

/** [GreatestXVPitchComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerGreatestXVPitchComponent private constructor(
    private val view: GreatestXVPitchContract,
    private val greatestXVComponent: GreatestXVComponent,
) : GreatestXVPitchComponent {

    override fun inject(fragment: GreatestXVPitchFragment) {
        // The presenter gets the screen as its view, plus the flow component's API service and
        // team holder, so the pitch edits the team the other screens read.
        fragment.presenter = GreatestXVPitchPresenter(view, greatestXVComponent.rugbyApiService(), greatestXVComponent.teamHolder())
    }

    private class Builder : GreatestXVPitchComponent.Builder {
        private var view: GreatestXVPitchContract? = null
        private var greatestXVComponent: GreatestXVComponent? = null

        override fun applySchedulers(view: GreatestXVPitchContract): GreatestXVPitchComponent.Builder = apply { this.view = view }

        override fun applyGreatestXVComponent(component: GreatestXVComponent): GreatestXVPitchComponent.Builder =
            apply { greatestXVComponent = component }

        /**
         * Throws IllegalStateException, naming the missing piece, if either builder method was
         * skipped.
         */
        override fun build(): GreatestXVPitchComponent = DaggerGreatestXVPitchComponent(
            checkNotNull(view) { "GreatestXVPitchContract must be set" },
            checkNotNull(greatestXVComponent) { "GreatestXVComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): GreatestXVPitchComponent.Builder = Builder()
    }
}
