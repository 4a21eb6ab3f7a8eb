package com.pl.rwc

import android.os.Handler
import android.os.Looper
import com.pl.rwc.core.onboarding.OnBoardingStore
import javax.inject.Inject

/**
 * Shows the splash for a moment, then opens the on-boarding, or the main module once the
 * on-boarding has been completed. [unload] cancels a pending step.
 */
class SplashPresenter @Inject constructor(
    private val view: SplashView,
    private val onBoardingStore: OnBoardingStore,
) {

    private val handler = Handler(Looper.getMainLooper())
    private val next = Runnable {
        if (onBoardingStore.isCompleted) view.openDeepLink() else view.openOnBoarding()
    }

    fun load() {
        handler.removeCallbacks(next)
        handler.postDelayed(next, SPLASH_DELAY_MS)
    }

    fun unload() {
        handler.removeCallbacks(next)
    }

    private companion object {
        const val SPLASH_DELAY_MS = 1000L
    }
}
