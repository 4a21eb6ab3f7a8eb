/*
 * Collects request log text in a per-instance buffer under the tag FacebookSDK.Request, appending
 * only while FacebookSdk.h returns true for the REQUESTS flag.
 */
package app.tasks5

import app.consent.merge.ConsentPropertyMerger
import app.facebook.FacebookSdk
import app.facebook.GraphRequestFlag
import java.util.HashMap

class RequestLogger {
    companion object {
        @JvmField
        val cache: ConsentPropertyMerger = ConsentPropertyMerger(16)

        @JvmField
        val registry = HashMap<Any, Any>()
    }

    @JvmField
    var buffer: StringBuilder

    @JvmField
    val tag = "FacebookSDK." + "Request"

    fun logLine(line: String?) {
        if (FacebookSdk.h(GraphRequestFlag.REQUESTS))
            buffer.append(line)
    }

    fun logParam(value: Any, key: String) {
        if (FacebookSdk.h(GraphRequestFlag.REQUESTS))
            // For example, logParam(5, "id") appends two spaces, then id, a colon, a tab, 5 and a
            // newline.
            buffer.append(String.format("  %s:\t%s\n", key, value))
    }

    init {
        QrCodeFragment.checkParameter("Request", "tag")
        buffer = StringBuilder()
    }

}
