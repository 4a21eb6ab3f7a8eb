// app.time.ContentDate: kotlinx.datetime.LocalDateTime, under the name the decompiled code uses.
package app.time

typealias ContentDate = kotlinx.datetime.LocalDateTime
