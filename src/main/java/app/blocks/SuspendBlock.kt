package app.blocks

/** A suspending block of one argument; app.screen.SuspendingContinuation is its compiled state. */
fun interface SuspendBlock {
    suspend fun invoke(arg: Any?): Any?
}
