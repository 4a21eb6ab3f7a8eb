// w50.BooleanSerializer: kotlinx.serialization.internal.BooleanSerializer, under the name the decompiled code uses.
package w50

internal typealias BooleanSerializer = kotlinx.serialization.internal.BooleanSerializer
