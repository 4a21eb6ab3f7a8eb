package com.telvidor.main.stepathlon

/** Fills StepathlonActivity's injected fields from the app's graph. */
interface StepathlonActivityInjector {
    fun injectStepathlonActivity(activity: StepathlonActivity)
}
