/*
 * Converts a colour Int to upper-case hex text and back, adding full opacity when only six digits
 * arrive.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A colour Int written as "#AARRGGBB" and read from "#RRGGBB" or "#AARRGGBB". */
object ColorSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ColorSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Int) {
        // %08X pads to eight digits, so 0xFF00FF00 becomes "#FF00FF00".
        encoder.encodeString("#%08X".format(value))
    }

    override fun deserialize(decoder: Decoder): Int {
        val hex = decoder.decodeString().removePrefix("#")
        // The text is parsed as a Long because eight digits can exceed Int range; toInt keeps the
        // low 32 bits, and non-hex text throws.
        val argb = hex.toLong(16).toInt()
        // Six digits carry no alpha, so the colour is made opaque: "#336699" reads as 0xFF336699.
        return if (hex.length == 6) argb or 0xFF000000.toInt() else argb
    }
}
