package dispatch

import android.content.Context
import android.content.Intent
import org.json.JSONObject

/**
 * Tells the app which purpose groups and SDKs changed their consent on a save: one broadcast a
 * changed id, whose action is the id and whose extra OT_CONSENT_STATUS the new status (1 or 0).
 */
class ConsentDispatcher(private val context: Context, kind: Int, sticky: Boolean) {

    fun dispatchGroupChanges(changes: JSONObject) = dispatch(changes)

    fun dispatchSdkChanges(changes: JSONObject) = dispatch(changes)

    private fun dispatch(changes: JSONObject) {
        changes.keys().forEach { id ->
            context.sendBroadcast(
                Intent(id).putExtra(EXTRA_STATUS, changes.getInt(id)).setPackage(context.packageName)
            )
        }
    }

    companion object {
        const val EXTRA_STATUS = "OT_CONSENT_STATUS"
    }
}
