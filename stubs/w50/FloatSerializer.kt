// w50.FloatSerializer: kotlinx.serialization.internal.FloatSerializer, under the name the decompiled code uses.
package w50

internal typealias FloatSerializer = kotlinx.serialization.internal.FloatSerializer
