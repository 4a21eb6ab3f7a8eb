package res

import com.telvidor.main.R

/** The app's menus, under the name the cast screens import them by. */
object R_menu {
    @JvmField val media_route_menu = R.menu.media_route_menu
}
