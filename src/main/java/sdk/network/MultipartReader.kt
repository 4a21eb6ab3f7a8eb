package sdk.network

import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.Closeable

/**
 * Apollo's multipart body reader (OkHttp's MultipartReader), as its part source [SnapshotSource]
 * and the multipart flow's completion block ([closeReader]) use it. [source] is the
 * response body; the part being read is [activeHandle], and it may read up to the next
 * "\r\n--[boundary]" only.
 */
class MultipartReader(val source: BufferedSource, boundary: String) : Closeable {
    private val crlfDashDashBoundary: ByteString =
        Buffer().writeUtf8("\r\n--").writeUtf8(boundary).readByteString()
    private var closed = false

    var activeHandle: SnapshotSource? = null

    /**
     * How many of at most [maxByteCount] bytes the current part may read: up to the delimiter when
     * it is buffered, else all but the delimiter's length less one (the start of a delimiter that
     * the next read may complete stays in the buffer). 0 at the delimiter.
     */
    fun claim(maxByteCount: Long): Long {
        source.require(crlfDashDashBoundary.size.toLong())
        val delimiterIndex = source.buffer.indexOf(crlfDashDashBoundary)
        return if (delimiterIndex == -1L) {
            minOf(maxByteCount, source.buffer.size - crlfDashDashBoundary.size + 1)
        } else {
            minOf(maxByteCount, delimiterIndex)
        }
    }

    override fun close() {
        if (closed) return
        closed = true
        activeHandle = null
        source.close()
    }
}
