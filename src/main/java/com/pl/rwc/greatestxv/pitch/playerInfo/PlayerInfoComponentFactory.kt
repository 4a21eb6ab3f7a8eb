/*
 * Implements PlayerInfoComponent by hand. The builder collects the flow component and the dialog
 * as its view, build checks that both are set, and inject gives the fragment a new
 * PlayerInfoPresenter.
 */
package com.pl.rwc.greatestxv.pitch.playerInfo

import com.pl.rwc.greatestxv.GreatestXVComponent

/** [PlayerInfoComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class PlayerInfoComponentFactory private constructor(
    private val greatestXVComponent: GreatestXVComponent,
    private val view: PlayerInfoView,
) : PlayerInfoComponent {

    override fun inject(fragment: GreatestXVPlayerInfoDialogFragment) {
        // The presenter shares the flow's team holder, so its adds and removes show up on the
        // pitch once the pitch presenter renders again.
        fragment.presenter = PlayerInfoPresenter(view, greatestXVComponent.rugbyApiService(), greatestXVComponent.teamHolder())
    }

    private class Builder : PlayerInfoComponent.Builder {
        private var greatestXVComponent: GreatestXVComponent? = null
        private var view: PlayerInfoView? = null

        override fun dependencies(component: GreatestXVComponent): PlayerInfoComponent.Builder = apply { greatestXVComponent = component }

        override fun view(view: PlayerInfoView): PlayerInfoComponent.Builder = apply { this.view = view }

        /**
         * Throws IllegalStateException, naming the missing piece, if dependencies or view was
         * never called.
         */
        override fun build(): PlayerInfoComponent = PlayerInfoComponentFactory(
            checkNotNull(greatestXVComponent) { "GreatestXVComponent must be set" },
            checkNotNull(view) { "PlayerInfoView must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): PlayerInfoComponent.Builder = Builder()
    }
}
