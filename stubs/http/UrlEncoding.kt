// http.UrlEncoding: Ktor's URL codings (io.ktor.http encodeURLParameter and
// decodeURLQueryComponent), under the names the decompiled code uses; hands on to them.
package http

import io.ktor.http.decodeURLQueryComponent
import io.ktor.http.encodeURLParameter

object UrlEncoding {
    @JvmStatic
    fun encodeParameter(text: String, spaceToPlus: Boolean): String = text.encodeURLParameter(spaceToPlus)

    /** The default-argument form: bit 2 of mask clear means plusIsSpace was given as true. */
    @JvmStatic
    fun decodeComponent(text: String, start: Int, end: Int, mask: Int): String =
        text.decodeURLQueryComponent(
            if (mask and 1 != 0) 0 else start,
            if (mask and 2 != 0) text.length else end,
            mask and 4 == 0
        )
}
