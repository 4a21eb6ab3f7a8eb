// x50.w_2: kotlinx.serialization.json's JsonNullSerializer, under the minified name the decompiled code
// uses; b is its descriptor.
package x50

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonNull

object w_2 {
    @JvmField val b: SerialDescriptor = JsonNull.serializer().descriptor
}
