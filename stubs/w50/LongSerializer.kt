// w50.LongSerializer: kotlinx.serialization.internal.LongSerializer, under the name the decompiled code uses.
package w50

internal typealias LongSerializer = kotlinx.serialization.internal.LongSerializer
