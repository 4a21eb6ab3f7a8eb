/*
 * Adds each header field, in list order, to OkHttp Headers, keeping duplicate names.
 */
package headers

import http.HeaderField
import okhttp3.Headers

internal fun List<HeaderField>.toHeaders(): Headers {
    val builder = Headers.Builder()
    forEach {
        builder.add(it.name, it.value)
    }
    return builder.build()
}
