/*
 * Reads from the owner's source, limited by owner.claim, and only while this is the owner's active
 * handle.
 */
package sdk.network

import okio.Buffer
import okio.Source
import okio.Timeout

class SnapshotSource(val owner: MultipartReader) : Source {
    override fun timeout(): Timeout = owner.source.timeout()

    override fun close() {
        if (owner.activeHandle == this)
            owner.activeHandle = null
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        check(owner.activeHandle == this) { "closed" }

        val claimed = owner.claim(byteCount)
        // A claim of zero bytes is reported as end of stream.
        if (claimed == 0L) return -1L

        return owner.source.read(sink, claimed)
    }
}
