// x50.a0_2: kotlinx.serialization.json's JsonObjectSerializer, under the minified name the
// decompiled code uses; a is the serializer, b its descriptor.
package x50

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonObject

object a0_2 : KSerializer<JsonObject> by JsonObject.serializer() {
    @JvmField val a: KSerializer<JsonObject> = JsonObject.serializer()
    @JvmField val b: SerialDescriptor = JsonObject.serializer().descriptor
}
