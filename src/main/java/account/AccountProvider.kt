package account

import auth.B2cAuthenticator

/** The signed-in state the main screen's menu starts from: whether the sign-in client holds an account. */
class AccountProvider(private val authenticator: B2cAuthenticator) {
    fun accountState(): Boolean = authenticator.scope.isNotEmpty()

    /** The same signed-in state, as the main screen's login flag reads it. */
    fun isLogged(): Boolean = accountState()
}
