package res

import com.telvidor.main.R

/** The app's view ids, under the name the cast screens import them by. */
object R_id {
    @JvmField val media_route_menu_item = R.id.media_route_menu_item
}
