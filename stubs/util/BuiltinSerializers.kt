// util.BuiltinSerializers: kotlinx.serialization's builtins (BuiltinSerializersKt), in the form the
// decompiled serializers call; hands on to the real nullable.
package util

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable as builtinNullable

object BuiltinSerializers {
    fun <T : Any> nullable(serializer: KSerializer<T>): KSerializer<T?> = serializer.builtinNullable
}
