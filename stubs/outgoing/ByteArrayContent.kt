// outgoing.ByteArrayContent: io.ktor.http.content.OutgoingContent.ByteArrayContent, under the name the decompiled code uses.
package outgoing

typealias ByteArrayContent = io.ktor.http.content.OutgoingContent.ByteArrayContent
