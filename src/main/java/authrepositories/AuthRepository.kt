package authrepositories

import com.pl.library.sso.core.domain.entities.AuthToken
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.domain.entities.AttributeName

/** The sign-in server's calls made before a user is signed in, and signing out. */
interface AuthRepository {
    suspend fun authenticate(username: String, password: String, otp: String? = null): SsoResult<AuthToken>
    suspend fun authenticateWithCode(code: String): SsoResult<AuthToken>
    /** Signs in with the one-time key of an e-mailed link. */
    suspend fun authenticateWithKey(key: String, clientId: String, tabId: String): SsoResult<AuthToken>
    suspend fun approveUnderageAccount(key: String, clientId: String, tabId: String): SsoResult<Unit>
    suspend fun register(username: String, password: String, attributes: Map<AttributeName, String>): SsoResult<Unit>
    suspend fun resendVerifyEmail(email: String): SsoResult<Unit>
    suspend fun resendGuardianEmail(email: String): SsoResult<Unit>
    suspend fun sendResetCredentialsEmail(username: String): SsoResult<Unit>
    suspend fun signOut(refreshToken: String): SsoResult<Unit>
}
