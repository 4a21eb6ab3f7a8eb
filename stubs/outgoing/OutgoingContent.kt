// outgoing.OutgoingContent: io.ktor.http.content.OutgoingContent, under the name the decompiled code uses.
package outgoing

typealias OutgoingContent = io.ktor.http.content.OutgoingContent
