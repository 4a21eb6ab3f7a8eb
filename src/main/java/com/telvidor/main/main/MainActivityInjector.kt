package com.telvidor.main.main

/**
 * Fills MainActivity's @Inject fields.
 */
interface MainActivityInjector {
    fun injectMainActivity(activity: MainActivity)
}
