package app.home

/** The home screen's effect: close the drawer (app.profile.ProfileEffectHandler, kind 1). */
data object HomeEffect
