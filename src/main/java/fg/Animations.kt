package fg

import com.telvidor.main.R

/** The animations of the on-boarding screens. */
object Animations {
    val reveal: Int get() = R.anim.reveal
}
