package app.moments2

import java.util.concurrent.ConcurrentHashMap

/**
 * The screen states' store (app/melnenex's `SaveKeyAction` reads it, `StorageClearAction` clears it)
 * under the name R8 gave the class that holds it: what is stored under each storage key.
 */
object TvVendorConsentFragment {
    private val stored = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun read(key: String): String? = stored[key]

    @JvmStatic
    fun clear(key: String) {
        stored.remove(key)
    }
}
