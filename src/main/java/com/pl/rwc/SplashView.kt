package com.pl.rwc

/** What the [SplashPresenter] asks of the splash screen. */
interface SplashView {
    fun openOnBoarding()
    fun openDeepLink()
}
