package app.common

import content.AppComponent
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlin.reflect.KClass

/**
 * The serializer of a content payload declared as its base class: it writes and reads the value
 * as whichever payload the format's serializers module registers under that base (in JSON, the
 * one its "type" names).
 */
@Suppress("UNCHECKED_CAST")
open class ClassHolder(clazz: KClass<*>) : AbstractPolymorphicSerializer<AppComponent>() {
    override val baseClass: KClass<AppComponent> = clazz as KClass<AppComponent>

    override val descriptor: SerialDescriptor = PolymorphicSerializer(baseClass).descriptor
}
