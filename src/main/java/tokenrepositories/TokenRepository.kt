package tokenrepositories

import com.pl.library.sso.core.domain.entities.AuthToken
import com.pl.library.sso.core.domain.entities.SsoResult

/** The signed-in user's token: kept, read back (refreshed once expired) and dropped. */
interface TokenRepository {
    fun getToken(): AuthToken?
    fun storeToken(token: AuthToken): SsoResult<AuthToken>
    /** The held token, refreshed first when it has expired; Unauthorized when none is held. */
    suspend fun getValidToken(): SsoResult<AuthToken>
    fun clear(): Boolean
}
