package app.state4

/** What loads a screen's state; LoadContinuation is the compiled state of its [load]. */
fun interface StateLoader {
    suspend fun load(arg: Any?): Any?
}
