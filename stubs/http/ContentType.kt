// http.ContentType: io.ktor.http.ContentType, under the name the decompiled code uses.
package http

typealias ContentType = io.ktor.http.ContentType
