/*
 * Maps a Gravity alignment to one of three words and back, so the round trip does not always
 * return the input: Gravity.LEFT is written as "start" and reads back as Gravity.START.
 */
package serializers

import android.view.Gravity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A Gravity alignment written as "start", "center" or "end". */
object AlignmentSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AlignmentSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Int) {
        encoder.encodeString(
            when (value) {
                // Only exact values match: Gravity.CENTER_HORIZONTAL is not CENTER, so it is
                // written as "start".
                Gravity.CENTER -> "center"
                Gravity.END -> "end"
                else -> "start"
            }
        )
    }

    /**
     * Matching is case-sensitive, so "Center" reads back as START.
     */
    override fun deserialize(decoder: Decoder): Int = when (decoder.decodeString()) {
        "center" -> Gravity.CENTER
        "end" -> Gravity.END
        else -> Gravity.START
    }
}
