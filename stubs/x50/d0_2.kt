// x50.d0_2: kotlinx.serialization.json's JsonPrimitiveSerializer, under the minified name the decompiled code
// uses; b is its descriptor.
package x50

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonPrimitive

object d0_2 {
    @JvmField val b: SerialDescriptor = JsonPrimitive.serializer().descriptor
}
