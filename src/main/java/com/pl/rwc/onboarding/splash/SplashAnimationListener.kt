/*
 * An Animator listener whose four callbacks all have empty bodies; the splash fragment attaches it
 * to its splash animation.
 */
package com.pl.rwc.onboarding.splash

import android.animation.Animator

internal class SplashAnimationListener : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
