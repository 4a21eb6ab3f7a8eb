// body.NoContent: io.ktor.http.content.OutgoingContent.NoContent, under the name the decompiled code uses.
package body

typealias NoContent = io.ktor.http.content.OutgoingContent.NoContent
