// body.ProgressChannels: the Ktor client's ByteReadChannel.observable (io.ktor.client.utils), a
// channel that reports the bytes read so far and the content length to a suspending listener,
// under the name the decompiled code calls it by.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package body

import io.ktor.client.utils.observable
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext

object ProgressChannels {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun observe(channel: ByteReadChannel, context: CoroutineContext, contentLength: Long?, listener: Function3<*, *, *, *>): ByteReadChannel =
        channel.observable(context, contentLength, listener as suspend (Long, Long) -> Unit)
}
