package app.common

import content.AppComponent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.reflect.KClass

/**
 * The serializer of a content payload declared as its base class: it writes and reads the value
 * as whichever payload the format's serializers module registers under that base.
 */
open class ClassHolder(clazz: KClass<*>) : KSerializer<AppComponent> {
    @Suppress("UNCHECKED_CAST")
    private val polymorphic = PolymorphicSerializer(clazz as KClass<AppComponent>)

    override val descriptor: SerialDescriptor
        get() = polymorphic.descriptor

    override fun serialize(encoder: Encoder, value: AppComponent) = polymorphic.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): AppComponent = polymorphic.deserialize(decoder)
}
