package app.consent.support

import androidx.lifecycle.AnalyticsTrackers
import androidx.room.RoomDatabase
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.PrefsStore

/**
 * One class under which the shrinker merged several two-slot holders, so each caller reads the
 * slots in its own way: [primary] and [secondary] (also [owner]) hold what the caller put there.
 *
 * The onboarding and splash screens hold it as the app's settings ([primary], a [PrefsStore])
 * with the analytics provider ([secondary], an [AnalyticsTrackers] whose consent kit switches collection): the
 * favourite team lives there under "favorite_team", the key the main screens observe. A task
 * holder keeps a result in [primary] and the latch that waits for it in [secondary]; the work
 * database's dependency access keeps the database in [primary].
 */
class ConsentHelper(@JvmField var primary: Any?, @JvmField val secondary: Any?) {

    /** The object this holder was made for (the first slot). */
    val owner: Any? get() = primary

    /** The stored favourite team's id, or "" when none is chosen; [refresh] does not change it. */
    fun getFavoriteTeam(refresh: Boolean): String =
        (primary as PrefsStore).getString(FAVORITE_TEAM, "") ?: ""

    fun setFavoriteTeam(teamId: String) {
        (primary as PrefsStore).putString(FAVORITE_TEAM, teamId)
    }

    /**
     * Applies the consent kit's stored choice to analytics collection, so that a choice made in an
     * earlier run holds from the start and not only once the kit reports an update.
     */
    suspend fun initialize() {
        val analytics = secondary as AnalyticsTrackers
        val consented = withContext(Dispatchers.IO) {
            (analytics.e as OTPublishersHeadlessSDK).getConsentStatusForSDKId("") > 0
        }
        analytics.setCollectionEnabled(consented)
    }

    /** The ids of the work that waits for [workSpecId] to finish. */
    fun getDependentWorkSpecIds(workSpecId: String): List<String> {
        val database = primary as RoomDatabase
        val ids = ArrayList<String>()
        database.query("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", arrayOf(workSpecId)).use { cursor ->
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0))
            }
        }
        return ids
    }

    private companion object {
        const val FAVORITE_TEAM = "favorite_team"
    }
}
