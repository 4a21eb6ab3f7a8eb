/*
 * Wraps a suspend function so that callers run it through invoke().
 */
package app.playback

class SuspendInvokeLambda(
    private val function: suspend () -> Unit
) {
    suspend fun invoke() {
        return function.invoke()
    }
}
