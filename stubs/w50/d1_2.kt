// w50.d1_2: kotlinx.serialization's internal plugin helpers (PluginExceptionsKt,
// PluginHelperInterfacesKt) under the minified name the decompiled serializers use:
// b = EMPTY_SERIALIZER_ARRAY, k = throwMissingFieldException.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package w50

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

object d1_2 {
    @JvmField val b: Array<KSerializer<*>> = kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY

    @JvmStatic fun k(seen: Int, goldenMask: Int, descriptor: SerialDescriptor) =
        kotlinx.serialization.internal.throwMissingFieldException(seen, goldenMask, descriptor)
}
