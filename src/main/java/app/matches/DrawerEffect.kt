package app.matches

/** The main screen's effect that closes the drawer (app.main.CloseDrawer), as ProfileEffectHandler (kind 2) tells it. */
typealias DrawerEffect = app.main.CloseDrawer
