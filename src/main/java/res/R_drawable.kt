package res

import com.telvidor.main.R

/** The app's drawables, under the name the cast screens import them by. */
object R_drawable {
    @JvmField val ic_play = R.drawable.ic_play
    @JvmField val ic_pause = R.drawable.ic_pause
    @JvmField val ic_stop = R.drawable.ic_stop
}
