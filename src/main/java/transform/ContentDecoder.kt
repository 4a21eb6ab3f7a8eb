/*
 * Flow collector that treats each emitted item as a deserializer and decodes the channel with the
 * stored charset and type info. It then emits the result to next, with kind choosing between
 * ContentConverter and KotlinxSerializationExtension.
 */
package transform

import io.ktor.serialization.ContentConverter
import io.ktor.serialization.kotlinx.KotlinxSerializationExtension
import io.ktor.util.reflect.TypeInfo
import kotlinx.coroutines.flow.FlowCollector
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset

class ContentDecoder(
    private val next: FlowCollector<Any?>,
    private val charset: Charset,
    private val typeInfo: TypeInfo,
    private val channel: ByteReadChannel,
    private val kind: Int
) : FlowCollector<Any?> {
    /**
     * Items must match kind: a ContentConverter for kind 0, otherwise a KotlinxSerializationExtension, or the cast throws.
     */
    override suspend fun emit(items: Any?) {
        when (kind) {
            // emit returns only after next.emit does, so a slow downstream collector also holds up
            // the upstream flow.
            0 -> next.emit((items as ContentConverter).deserialize(charset, typeInfo, channel))
            else -> next.emit((items as KotlinxSerializationExtension).deserialize(charset, typeInfo, channel))
        }
    }
}
