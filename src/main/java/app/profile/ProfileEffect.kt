package app.profile

/** The profile screen's effect: close the drawer ([ProfileEffectHandler], kind 0). */
data object ProfileEffect
