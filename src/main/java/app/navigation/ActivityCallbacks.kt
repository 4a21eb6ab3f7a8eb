package app.navigation

import com.telvidor.main.main.MainActivity

/**
 * The host activity's callbacks, as the host content provides them to its screens
 * (`app.locals.NavigationLocals.callbacks`): the activity that shows the main screen.
 */
class ActivityCallbacks(@JvmField val activity: MainActivity)
