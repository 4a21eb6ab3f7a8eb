/*
 * Supplies a new Handler on the main looper at each call.
 */
package app.painter

import android.os.Handler
import android.os.Looper

internal class MainHandlerProvider : Function0<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
