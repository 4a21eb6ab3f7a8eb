// x50.t_2: kotlinx.serialization.json's JsonLiteralSerializer, under the minified name the
// decompiled code uses; b is its descriptor.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package x50

import kotlinx.serialization.descriptors.SerialDescriptor

object t_2 {
    @JvmField val b: SerialDescriptor = kotlinx.serialization.json.JsonLiteralSerializer.descriptor
}
