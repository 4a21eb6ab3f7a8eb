// http.Headers: io.ktor.http.Headers, under the name the decompiled code uses.
package http

typealias Headers = io.ktor.http.Headers
