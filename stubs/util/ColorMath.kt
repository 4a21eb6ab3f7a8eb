// util.ColorMath: kotlinx.serialization's builtins (BuiltinSerializersKt), under the name the
// decompiled serializers use; hands on to the real nullable.
package util

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable as builtinNullable

object ColorMath {
    fun <T : Any> nullable(serializer: KSerializer<T>): KSerializer<T?> = serializer.builtinNullable
}
