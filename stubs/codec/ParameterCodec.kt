// codec.ParameterCodec: Ktor's decodeParameters (io.ktor.http), under the name the decompiled code
// uses: the URL-encoded names and values of a builder, decoded into Ktor's Parameters.
package codec

import http.ParametersBuilder
import io.ktor.http.Parameters
import io.ktor.http.decodeURLQueryComponent

object ParameterCodec {
    @JvmStatic
    fun decodeParameters(parameters: ParametersBuilder): Any = Parameters.build {
        for (name in parameters.names()) {
            val values = parameters.getValues(name) ?: emptyList()
            appendAll(name.decodeURLQueryComponent(), values.map { it.decodeURLQueryComponent(plusIsSpace = true) })
        }
    }
}
