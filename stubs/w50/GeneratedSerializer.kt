// w50.GeneratedSerializer: kotlinx.serialization.internal.GeneratedSerializer, under the name the decompiled code uses.
package w50

typealias GeneratedSerializer<T> = kotlinx.serialization.internal.GeneratedSerializer<T>
