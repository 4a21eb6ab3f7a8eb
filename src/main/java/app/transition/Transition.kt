package app.transition

/** Moves a target from what it shows to a request's result (Coil's Transition). */
fun interface Transition {
    fun transition()
}
