package app.threading

import android.util.Log

/**
 * What the image loader's threads do with a throwable their task lets escape
 * ([NamedThreadFactory]'s policy): it is logged, and the thread goes on.
 */
object MatchRule {
    fun handle(t: Throwable) {
        if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", t)
        }
    }
}
