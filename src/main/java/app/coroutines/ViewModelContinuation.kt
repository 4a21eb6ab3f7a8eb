package app.coroutines

import auth.B2cAuthenticator
import kotlinx.coroutines.CoroutineScope

/**
 * A launch block of the sign-in's (R8 merged several, [index] names which). Kind 3 runs when the
 * account has been removed: it empties the stored access token, so the session ends.
 */
class ViewModelContinuation(
    private val authenticator: B2cAuthenticator,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // storePolicy empties the access token, which ends the session; the id token is kept.
        authenticator.authStore.storePolicy("")
    }
}
