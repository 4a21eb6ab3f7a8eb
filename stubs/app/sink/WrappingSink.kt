// app.sink.WrappingSink: OkHttp's disk cache FaultHidingSink (okhttp3.internal.cache, package-private
// in the library), under the name the decompiled code uses: a sink whose I/O failures are swallowed
// and handed once to drain(); later writes are dropped (their bytes still consumed).
package app.sink

import java.io.IOException
import okio.Buffer
import okio.Sink
import storage.DelegatingSink

abstract class WrappingSink(delegate: Sink) : DelegatingSink(delegate) {
    private var hasErrors = false

    override fun write(source: Buffer, byteCount: Long) {
        if (hasErrors) {
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasErrors = true
            drain()
        }
    }

    override fun flush() {
        if (hasErrors) return
        try {
            super.flush()
        } catch (e: IOException) {
            hasErrors = true
            drain()
        }
    }

    override fun close() {
        if (hasErrors) return
        try {
            super.close()
        } catch (e: IOException) {
            hasErrors = true
            drain()
        }
    }

    /** Called once, on the first failure. */
    abstract fun drain()
}
