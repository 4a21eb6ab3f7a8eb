/*
 * Passes one purpose group's consent on to its subgroups. It reads the groups JSON from the
 * consent SDK's shared preferences, finds the group by id in the tree, and sets each child's
 * purpose consent in the SDK to the same value.
 */
package consent

import android.content.Context
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import helpers.ConsentUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** The stored purpose groups (OT_CMP_PC_GROUPS) as a consent choice reaches a group's subgroups. */
class SessionStore(private val context: Context) {

    /** Gives each subgroup ("children") of the group [groupId] the same consent in [sdk]. */
    fun updateChildConsent(sdk: OTPublishersHeadlessSDK, groupId: String, consented: Boolean) {
        val stored = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
        ).getString("OT_CMP_PC_GROUPS", null)
        // When no groups are stored, or the stored value is an empty string, every consent stays
        // as it is.
        if (stored.isNullOrEmpty()) return
        val groups = try {
            JSONArray(stored)
        } catch (e: JSONException) {
            // Unparseable JSON is ignored in the same way, and nothing is updated.
            return
        }
        val group = find(groups, groupId) ?: return
        val children = group.optJSONArray("children") ?: return
        // Only entries with a non-empty groupId are updated.
        ConsentUtils.extractGroups(children).forEach { child ->
            child.optString("groupId").takeIf { it.isNotEmpty() }?.let { sdk.updatePurposeConsent(it, consented) }
        }
    }

    /**
     * The search is depth-first and checks a group before its children, so the first match in
     * document order wins.
     */
    private fun find(groups: JSONArray, groupId: String): JSONObject? {
        for (group in ConsentUtils.extractGroups(groups)) {
            if (group.optString("groupId") == groupId) return group
            group.optJSONArray("children")?.let { find(it, groupId) }?.let { return it }
        }
        return null
    }
}
