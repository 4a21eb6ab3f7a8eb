// w50.StringSerializer: kotlinx.serialization.internal.StringSerializer, under the name the decompiled code uses.
package w50

internal typealias StringSerializer = kotlinx.serialization.internal.StringSerializer
