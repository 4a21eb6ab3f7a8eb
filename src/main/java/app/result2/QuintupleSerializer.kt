/*
 * Serializes a Quintuple as a five-element structure, handing each element to the serializer
 * passed for its type parameter. serialize writes all five in order. deserialize reads them in
 * whatever order the decoder yields, records each index in a bit mask, and passes the mask to
 * Quintuple's secondary constructor, which rejects input lacking any element.
 */
@file:OptIn(InternalSerializationApi::class)

package app.result2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

class QuintupleSerializer<A, B, C, D, E>(
    val firstSerializer: KSerializer<A>,
    val secondSerializer: KSerializer<B>,
    val thirdSerializer: KSerializer<C>,
    val fourthSerializer: KSerializer<D>,
    val fifthSerializer: KSerializer<E>

) : GeneratedSerializer<Quintuple<A, B, C, D, E>> {


    /**
     * Same serial name and element names as Quintuple.descriptor, which the constructor uses when
     * reporting missing fields, so the two must stay in step.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.telvidor.main.common.domain.Quintuple", this, 5).apply {
            addElement("first")
            addElement("second")
            addElement("third")
            addElement("fourth")
            addElement("fifth")
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        firstSerializer,
        secondSerializer,
        thirdSerializer,
        fourthSerializer,
        fifthSerializer
    )

    /**
     * Identical to childSerializers; both arrays must follow element order 0 to 4.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf(
        firstSerializer,
        secondSerializer,
        thirdSerializer,
        fourthSerializer,
        fifthSerializer
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Quintuple<A, B, C, D, E> {
        // one bit per decoded element index
        var seen = 0
        // Nullable holders because an element may be absent; a missing one stays null until the
        // constructor check rejects it.
        var first: A? = null
        var second: B? = null
        var third: C? = null
        var fourth: D? = null
        var fifth: E? = null

        decoder.decodeStructure(descriptor) {
            var done = false
            while (!done) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> done = true
                    0 -> {
                        // With the non-nullable element call, any null for a nullable A must be
                        // handled by firstSerializer itself, for example a .nullable wrapper.
                        first = decodeSerializableElement(descriptor, 0, firstSerializer, first)
                        seen = seen or 0x1
                    }
                    1 -> {
                        second = decodeSerializableElement(descriptor, 1, secondSerializer, second)
                        seen = seen or 0x2
                    }
                    2 -> {
                        third = decodeSerializableElement(descriptor, 2, thirdSerializer, third)
                        seen = seen or 0x4
                    }
                    3 -> {
                        fourth = decodeSerializableElement(descriptor, 3, fourthSerializer, fourth)
                        seen = seen or 0x8
                    }
                    4 -> {
                        fifth = decodeSerializableElement(descriptor, 4, fifthSerializer, fifth)
                        seen = seen or 0x10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Example: input with only first and third sets seen to 0x5; the constructor compares 0x5
        // & 0x1f with 31 and throws. The casts are unchecked for the erased A to E, so nulls left
        // for absent elements pass them and reach that check.
        return Quintuple(seen, first as A, second as B, third as C, fourth as D, fifth as E)
    }

    /**
     * Writes every element, with no default skipping, so each encoded Quintuple carries all five
     * fields that deserialize requires.
     */
    override fun serialize(encoder: Encoder, value: Quintuple<A, B, C, D, E>) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, firstSerializer, value.first)
        composite.encodeSerializableElement(descriptor, 1, secondSerializer, value.second)
        composite.encodeSerializableElement(descriptor, 2, thirdSerializer, value.third)
        composite.encodeSerializableElement(descriptor, 3, fourthSerializer, value.fourth)
        composite.encodeSerializableElement(descriptor, 4, fifthSerializer, value.fifth)
        composite.endStructure(descriptor)
    }
}
