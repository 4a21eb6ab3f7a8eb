package res

import com.telvidor.main.R

/** The app's view ids, under the name the cast screens import them by. */
object R_id {
    @JvmField val media_route_menu_item = R.id.media_route_menu_item
    @JvmField val mini_controller_group_start = R.id.mini_controller_group_start
    @JvmField val mini_controller_group_end = R.id.mini_controller_group_end
}
