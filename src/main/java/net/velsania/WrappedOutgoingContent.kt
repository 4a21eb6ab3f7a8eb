package net.velsania

import body.NoContent
import body.ProgressChannels
import channels.ByteChannels
import http.ContentType
import http.Headers
import http.HttpStatusCode
import io.ktor.client.call.UnsupportedContentTypeException
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import jobs.GlobalScope
import jobs.Job
import outgoing.ByteArrayContent
import outgoing.OutgoingContent
import outgoing.ReadChannelContent
import outgoing.WriteChannelContent

/**
 * Exposes any supported OutgoingContent as a readable channel, keeping the delegate's length,
 * type, status and headers.
 */
class WrappedOutgoingContent(
    private val delegate: OutgoingContent,
    private val callContext: Job,
    private val attributes: Function3<*, *, *, *>,
) : ReadChannelContent() {

    override val contentLength: Long?
        get() = delegate.contentLength
    override val contentType: ContentType?
        get() = delegate.contentType
    override val status: HttpStatusCode?
        get() = delegate.status

    override val headers: Headers
        get() = delegate.headers

    /**
     * Built once at construction, so every readFrom call wraps this same channel instead of
     * producing a fresh body.
     */
    private val channel: ByteReadChannel = when (delegate) {
        is ByteArrayContent -> ByteChannels.fromBytes(delegate.bytes())
        is NoContent -> ByteReadChannel.Empty
        is ReadChannelContent -> delegate.readFrom()
        // Writes the delegate's body into a new channel on the call's context
        is WriteChannelContent -> GlobalScope.writer(callContext, true) {
            delegate.writeTo(channel)
        }.channel
        else -> throw UnsupportedContentTypeException(delegate)
    }

    /**
     * Progress is tracked against the delegate's declared length, which may be null.
     */
    override fun readFrom(): ByteReadChannel {
        return ProgressChannels.observe(channel, callContext, delegate.contentLength, attributes)
    }
}
