package app.login

import app.encoding.e_2
import s50.KSerializer
import s50.UnknownFieldException
import u50.SerialDescriptor
import v50.Decoder
import w50.BooleanSerializer
import w50.GeneratedSerializer
import w50.PluginGeneratedSerialDescriptor
import w50.StringSerializer
import w50.d1_2

/**
 * Serializer for MainRoute under the serial name "login_main", with two optional elements: index 0
 * showSkipButton and index 1 routeName.
 */
object LoginMainSerializer :
    GeneratedSerializer<MainRoute> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "login_main",
        this,
        2
    ).apply {
        k("showSkipButton", true)
        k("routeName", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(BooleanSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): MainRoute {
        var flag = true
        var i = 0
        var showSkipButton = false
        var str: String? = null
        val desc = this.descriptor
        val composite = decoder.e(desc)
        while (flag) {
            // Reads element indices until -1 marks the end; each seen index sets its bit in i so
            // the constructor can default the rest.
            val elementIndex = composite.a(desc)
            if (elementIndex != -1) {
                if (elementIndex != 0) {
                    if (elementIndex != 1) {
                        // Any index other than 0, 1 or -1 means input that does not match this
                        // descriptor, so decoding fails.
                        throw UnknownFieldException(elementIndex)
                    }
                    str = composite.s(desc, 1)
                    i = i or 0x2
                } else {
                    showSkipButton = composite.C(desc, 0)
                    i = i or 0x1
                }
            } else {
                flag = false
            }
        }
        composite.k(desc)
        // An empty input leaves i at 0, giving showSkipButton true and the class name as
        // routeName.
        return MainRoute(i, str, showSkipButton)
    }

    override fun serialize(
        encoder: e_2,
        value: MainRoute
    ) {
        val routeName = value.routeName
        val showSkipButton = value.showSkipButton
        val desc = this.descriptor
        val composite = encoder.s(desc)
        // Fields equal to their defaults are left out unless the encoder asks for defaults too;
        // false is written because true is the default.
        if (composite.p0(desc) ||
            !showSkipButton
        ) {
            composite.H(desc, 0)
            composite.D(showSkipButton)
        }
        if (composite.p0(desc) ||
            routeName != MainRoute::class.java.name
        ) {
            // routeName is non-null whenever it differs from the class name, unless built through
            // the seen constructor with bit 2 set and a null value.
            composite.Y(
                desc,
                1,
                routeName!!
            )
        }
        composite.a0(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = d1_2.b
}
