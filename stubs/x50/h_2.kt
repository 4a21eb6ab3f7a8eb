// x50.h_2: kotlinx.serialization.json's JsonArraySerializer, under the minified name the decompiled code
// uses; b is its descriptor.
package x50

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray

object h_2 {
    @JvmField val b: SerialDescriptor = JsonArray.serializer().descriptor
}
