@file:OptIn(InternalSerializationApi::class)
@file:Suppress("EXPOSED_PROPERTY_TYPE")

package app.result2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Tuple of five values; toString prints them in parentheses like Pair and Triple. Its serializer
 * is the companion's serializer(...) (QuintupleSerializer), written out here, so the class is not
 * annotated for the serialization plugin, whose own serializer() would clash with it.
 */
data class Quintuple<out A, out B, out C, out D, out E> (
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E
) {

    // Used by the deserializer: bits of seen mark decoded elements, all five are required
    constructor(
        seen: Int,
        first: A,
        second: B,
        third: C,
        fourth: D,
        fifth: E
    ) : this(first, second, third, fourth, fifth) {
        // 31 is 0x1f, the five low bits; for example seen equal to 0x1b is missing bit 0x4, so
        // third was not decoded and the exception names that field.
        if (31 != (seen and 0x1f)) {
            throwMissingFieldException(seen, 31, descriptor)
        }
    }

    override fun toString(): String = "($first, $second, $third, $fourth, $fifth)"

    /**
     * This descriptor is built without a serializer and is used only to name missing fields when
     * the bit check fails.
     */
    companion object {
        val descriptor: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("com.telvidor.main.common.domain.Quintuple", null, 5).apply {
                addElement("first")
                addElement("second")
                addElement("third")
                addElement("fourth")
                addElement("fifth")
            }


        /**
         * Entry point that returns QuintupleSerializer, one element serializer per type parameter
         * in order.
         */
        fun <A, B, C, D, E> serializer(typeSerial0: KSerializer<A>,
            typeSerial1: KSerializer<B>,
            typeSerial2: KSerializer<C>,
            typeSerial3: KSerializer<D>,
            typeSerial4: KSerializer<E>): KSerializer<Quintuple<A, B, C, D, E>> {
            return QuintupleSerializer(typeSerial0, typeSerial1, typeSerial2, typeSerial3, typeSerial4)
        }
    }

}
