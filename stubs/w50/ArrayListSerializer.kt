// w50.ArrayListSerializer: kotlinx.serialization.internal.ArrayListSerializer, under the name the decompiled code uses.
package w50

internal typealias ArrayListSerializer<E> = kotlinx.serialization.internal.ArrayListSerializer<E>
