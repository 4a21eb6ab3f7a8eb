// app.util4.UninitializedMarker: kotlin.UNINITIALIZED_VALUE, under the name the decompiled code uses
// (internal, as the standard library's marker is).
package app.util4

internal typealias UninitializedMarker = kotlin.UNINITIALIZED_VALUE
