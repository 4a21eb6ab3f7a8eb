/*
 * Adapts any outgoing HTTP body into a read-channel body whose reads pass through
 * ProgressChannels.observe, together with the call's job, the delegate's length and the attributes
 * function. Length, type, status and headers are read from the delegate on every access. The body
 * channel is built once, at construction, by matching the delegate's subtype, and each readFrom
 * call wraps that same stored channel.
 */
package net.velsania

import body.ProgressChannels
import channels.ByteChannels
import io.ktor.client.call.UnsupportedContentTypeException
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job

class WrappedOutgoingContent(
    private val delegate: OutgoingContent,
    private val callContext: Job,
    private val attributes: Function3<*, *, *, *>,
) : OutgoingContent.ReadChannelContent() {

    override val contentLength: Long?
        get() = delegate.contentLength
    override val contentType: ContentType?
        get() = delegate.contentType
    override val status: HttpStatusCode?
        get() = delegate.status

    override val headers: Headers
        get() = delegate.headers

    /**
     * Any subtype other than the four matched makes the constructor throw
     * UnsupportedContentTypeException, so an unsupported body fails when it is wrapped, not when
     * it is read.
     */
    private val channel: ByteReadChannel = when (delegate) {
        is OutgoingContent.ByteArrayContent -> ByteChannels.fromBytes(delegate.bytes())
        is OutgoingContent.NoContent -> ByteReadChannel.Empty
        is OutgoingContent.ReadChannelContent -> delegate.readFrom()
        // Writes the delegate's body into a new channel on the call's context
        is OutgoingContent.WriteChannelContent -> GlobalScope.writer(callContext, true) {
            // Inside the writer block, channel is the writer's own write channel, not this class's
            // property of the same name, and writing starts once the writer is launched during
            // construction.
            delegate.writeTo(channel)
        }.channel
        else -> throw UnsupportedContentTypeException(delegate)
    }

    override fun readFrom(): ByteReadChannel {
        return ProgressChannels.observe(channel, callContext, delegate.contentLength, attributes)
    }
}
