package request

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.StoredKeys
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * One fetch of the consent data from the backend that the setting
 * [OTPublishersHeadlessSDK.CONSENT_API_URL] names. The backend answers one JSON object; each entry
 * under one of the kit's stored keys ([StoredKeys.ALL]: OT_CMP_BANNER_DATA, OT_CMP_PC_DATA,
 * OT_CMP_PC_GROUPS ...) is stored under that key in the CMP default user's preferences, objects and
 * arrays as JSON text, and the data is marked fetched. [result] turns true once the data is stored,
 * false when no backend is set or the fetch fails (the stored data is then kept).
 */
class ConsentRequest(context: Context, val type: Int) {

    private val preferences = context.applicationContext.getSharedPreferences(
        "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
    )

    val result = MutableLiveData<Boolean>()

    /** Fetches off the main thread; [observer] is told the result while [owner] is started. */
    fun execute(context: Context, owner: LifecycleOwner, observer: Observer<Boolean>) {
        result.observe(owner, observer)
        val url = System.getProperty(OTPublishersHeadlessSDK.CONSENT_API_URL)
        if (url.isNullOrEmpty()) {
            result.value = false
            return
        }
        Thread { result.postValue(fetch(url)) }.start()
    }

    private fun fetch(url: String): Boolean {
        try {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body?.string()
                if (!response.isSuccessful || body == null) {
                    OTLogger.error("OTCMP", "Consent data not fetched: HTTP ${response.code}")
                    return false
                }
                val data = JSONObject(body)
                val editor = preferences.edit()
                data.keys().forEach { key ->
                    if (key in StoredKeys.ALL) editor.putString(key, data.get(key).toString())
                }
                editor.putBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", false).apply()
                return true
            }
        } catch (e: IOException) {
            OTLogger.error("OTCMP", "Consent data not fetched: $e")
        } catch (e: JSONException) {
            OTLogger.error("OTCMP", "Consent data is no JSON: $e")
        }
        return false
    }
}
