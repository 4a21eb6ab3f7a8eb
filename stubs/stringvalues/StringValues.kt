// stringvalues.StringValues: io.ktor.util.StringValues, under the name the decompiled code uses.
package stringvalues

typealias StringValues = io.ktor.util.StringValues
