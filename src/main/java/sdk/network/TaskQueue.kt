/*
 * Holds a single-thread executor passed through b1_2 and closes it at most once.
 */
package sdk.network

import f50.b1_2

import java.io.Closeable
import java.util.concurrent.Executors

class TaskQueue : Closeable {
    val executor = b1_2(Executors.newSingleThreadExecutor())

    var closed = false


    override fun close() {
        if (!closed) {
            executor.close()
            closed = true
        }
    }
}
