// w50.IntSerializer: kotlinx.serialization.internal.IntSerializer, under the name the decompiled code uses.
package w50

internal typealias IntSerializer = kotlinx.serialization.internal.IntSerializer
