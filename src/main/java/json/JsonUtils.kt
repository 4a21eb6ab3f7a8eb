package json

import org.json.JSONObject

/** JSON reading helpers of the consent kit. */
object JsonUtils {
    /** The string under [key], or [fallback] when the object holds none (or holds null). */
    @JvmStatic
    fun optString(json: JSONObject, key: String, fallback: String): String =
        if (json.isNull(key)) fallback else json.optString(key, fallback)
}
