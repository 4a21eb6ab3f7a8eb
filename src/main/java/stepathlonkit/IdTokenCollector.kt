package stepathlonkit

import com.telvidor.main.stepathlon.StepathlonActivity
import kotlin.coroutines.Continuation

/**
 * The action StepathlonActivity runs on each id token the token store holds: the page gets the
 * token and whether the app is in dark mode. The continuation is the compiler's, unused.
 */
class IdTokenCollector(
    private val activity: StepathlonActivity,
    private val darkModeEnabled: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (String) -> Unit {

    override suspend fun invoke(idToken: String) {
        activity.sendEventToWeb(
            WebEvent.ID_TOKEN_UPDATED,
            mapOf("idToken" to idToken, "darkMode" to darkModeEnabled)
        )
    }
}
