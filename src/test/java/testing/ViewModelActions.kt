package testing

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Starts [read] (say, a view model's next event), then hands the view model its action through
 * [send] and runs the main looper; returns what [read] got. It first waits 310 ms: the app's view
 * models drop an action that comes within 300 ms of the last one they handled.
 */
fun <T> sendAndRead(send: () -> Unit, read: suspend () -> T): T {
    Thread.sleep(310)
    return runBlocking {
        val result = async(Dispatchers.Unconfined) { read() }
        send()
        shadowOf(Looper.getMainLooper()).idle()
        result.await()
    }
}
