package app.compat

/**
 * Something a caller can wait on until it is ready.
 */
internal interface ReadyGate {
    suspend fun suspendUntilReady()
}
