package auth

import android.content.Context
import auth3.SsoLoginLauncher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Sign-in as a screen uses it: [login] opens the launcher's sign-in flow, and
 * [repository]'s session tells each change of the signed-in user.
 */
class AuthFacade(private val launcher: SsoLoginLauncher) {

    val repository: SessionRepository by lazy {
        SessionRepository(Session((launcher.repository as B2cAuthenticator).authStore.sessionState))
    }

    fun login(context: Context) = launcher.launch(context)

    class SessionRepository(val session: Session)

    /** [changes] gives a marker while a user is signed in and null while none is. */
    class Session(signedIn: Flow<Boolean>) {
        val changes: Flow<Boolean?> = signedIn.map { it.takeIf { signed -> signed } }
    }
}
