// s50.KSerializer: kotlinx.serialization.KSerializer, under the name the decompiled code uses.
package s50

typealias KSerializer<T> = kotlinx.serialization.KSerializer<T>
