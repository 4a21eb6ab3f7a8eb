// outgoing.WriteChannelContent: io.ktor.http.content.OutgoingContent.WriteChannelContent, under the name the decompiled code uses.
package outgoing

typealias WriteChannelContent = io.ktor.http.content.OutgoingContent.WriteChannelContent
