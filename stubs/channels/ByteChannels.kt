// channels.ByteChannels: Ktor's ByteReadChannel(ByteArray) (io.ktor.utils.io), a channel that reads
// the given bytes, under the name the decompiled code calls it by.
package channels

import io.ktor.utils.io.ByteReadChannel

object ByteChannels {
    @JvmStatic fun fromBytes(bytes: ByteArray): ByteReadChannel = ByteReadChannel(bytes)
}
