package com.telvidor.splash

/**
 * Fills SplashActivity's @Inject fields.
 */
interface SplashActivityInjector {
    fun injectSplashActivity(activity: SplashActivity)
}
