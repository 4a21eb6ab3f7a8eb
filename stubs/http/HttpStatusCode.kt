// http.HttpStatusCode: io.ktor.http.HttpStatusCode, under the name the decompiled code uses.
package http

typealias HttpStatusCode = io.ktor.http.HttpStatusCode
