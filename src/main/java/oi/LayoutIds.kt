package oi

/** The stories kit's layouts (R.layout). */
object LayoutIds {
    @JvmField val view_storyteller_home = R.layout.view_storyteller_home
}
