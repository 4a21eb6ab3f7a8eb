/*
 * Serializes MainRoute with kotlinx.serialization under the serial name "login_main" as two
 * optional elements, showSkipButton at index 0 and routeName at index 1. Decoding accepts them in
 * any order, records in a bitmask which ones arrived, and lets MainRoute's mask constructor give
 * defaults to the rest. Encoding leaves out a value equal to its default unless the format asks
 * for defaults.
 */
package app.login

import s50.UnknownFieldException
import w50.BooleanSerializer
import w50.PluginGeneratedSerialDescriptor
import w50.StringSerializer
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer

object LoginMainSerializer :
    GeneratedSerializer<MainRoute> {
    /**
     * The true flags mark both elements optional. The indexes set by this order must match those
     * used by deserialize, serialize and childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "login_main",
        this,
        2
    ).apply {
        addElement("showSkipButton", true)
        addElement("routeName", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(BooleanSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): MainRoute {
        var flag = true
        var i = 0
        var showSkipButton = false
        var str: String? = null
        val desc = this.descriptor
        val composite = decoder.beginStructure(desc)
        // Loops until decodeElementIndex returns -1, the end-of-structure marker.
        while (flag) {
            val elementIndex = composite.decodeElementIndex(desc)
            if (elementIndex != -1) {
                if (elementIndex != 0) {
                    if (elementIndex != 1) {
                        throw UnknownFieldException(elementIndex)
                    }
                    str = composite.decodeStringElement(desc, 1)
                    // Input holding only routeName leaves i at 2, so MainRoute falls back to true
                    // for showSkipButton; when both elements are present, i is 3.
                    i = i or 0x2
                } else {
                    showSkipButton = composite.decodeBooleanElement(desc, 0)
                    i = i or 0x1
                }
            } else {
                flag = false
            }
        }
        composite.endStructure(desc)
        return MainRoute(i, str, showSkipButton)
    }

    override fun serialize(
        encoder: Encoder,
        value: MainRoute
    ) {
        val routeName = value.routeName
        val showSkipButton = value.showSkipButton
        val desc = this.descriptor
        val composite = encoder.beginStructure(desc)
        // showSkipButton defaults to true, so a true value is skipped unless defaults are
        // requested; decoding then restores it through the mask.
        if (composite.shouldEncodeElementDefault(desc, 0) ||
            !showSkipButton
        ) {
            composite.encodeBooleanElement(desc, 0, showSkipButton)
        }
        // Whenever this branch runs, routeName must be non-null, because !! throws otherwise.
        if (composite.shouldEncodeElementDefault(desc, 1) ||
            routeName != MainRoute::class.java.name
        ) {
            composite.encodeStringElement(
                desc,
                1,
                routeName!!
            )
        }
        composite.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
