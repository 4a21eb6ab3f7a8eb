// outgoing.ReadChannelContent: io.ktor.http.content.OutgoingContent.ReadChannelContent, under the name the decompiled code uses.
package outgoing

typealias ReadChannelContent = io.ktor.http.content.OutgoingContent.ReadChannelContent
