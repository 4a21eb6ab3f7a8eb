package content

import app.encoding.e_2
import r20.i0_2
import s50.KSerializer
import s50.UnknownFieldException
import u50.SerialDescriptor
import v50.Decoder
import w50.GeneratedSerializer
import w50.IntSerializer
import w50.PluginGeneratedSerialDescriptor
import w50.d1_2

/**
 * The single optional pageSize field decodes to a null PageInfoDto value when the key is absent.
 */
object PageInfoDtoSerializer : GeneratedSerializer<PageInfoDto> {
    private val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.telvidor.main.kmm_cms_content_data.model.PageInfoDto", this, 1).apply {
        k("pageSize", true)
    }

    override fun a(): SerialDescriptor = descriptor

    override fun e(): Array<KSerializer<*>> = arrayOf(i0_2.F(IntSerializer))

    override fun b(): Array<KSerializer<*>> = d1_2.b

    override fun c(decoder: Decoder): PageInfoDto {
        val descriptor = descriptor
        val compositeDecoder = decoder.e(descriptor)
        var pageSize: Int? = null
        var shouldContinue = true
        var seenFields = 0
        while (shouldContinue) {
            when (val i = compositeDecoder.a(descriptor)) {
                -1 -> shouldContinue = false
                0 -> {
                    pageSize = compositeDecoder.n(descriptor, 0, IntSerializer, pageSize)
                    // Only one field exists, so the mask is assigned 1 rather than combined with
                    // other bits.
                    seenFields = 1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        compositeDecoder.k(descriptor)
        return PageInfoDto(seenFields, pageSize)
    }

    override fun d(encoder: e_2, value: PageInfoDto) {
        val descriptor = descriptor
        val compositeEncoder = encoder.s(descriptor)
        // A null pageSize is left out of the output unless the encoder requests all elements.
        if (compositeEncoder.p0(descriptor) || value.pageSize != null) {
            compositeEncoder.T(descriptor, 0, IntSerializer, value.pageSize)
        }
        compositeEncoder.a0(descriptor)
    }
}
