package tokendata

import clock.ClockService
import com.pl.library.sso.core.data.network.AuthService
import com.pl.library.sso.core.data.network.dtos.AuthTokenResponse
import com.pl.library.sso.core.domain.entities.AuthToken
import com.pl.library.sso.core.domain.entities.SsoError
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.ext.doOnFailure
import com.pl.library.sso.core.domain.ext.mapFailure
import com.pl.library.sso.core.domain.ext.mapSuccess
import com.pl.library.sso.core.domain.ext.save
import com.pl.library.sso.core.domain.ext.toFailure
import com.pl.library.sso.core.domain.ext.toResult
import com.pl.library.sso.core.domain.ext.toSuccess
import com.pl.library.sso.core.domain.storage.DataStore
import com.pl.library.sso.core.logging.ErrorMessages
import com.pl.library.sso.core.logging.LoggingService
import com.pl.library.sso.domain.entities.SsoConfig
import mappers.ErrorMapper
import mappers.Mapper
import tokenrepositories.TokenRepository

/**
 * The token in the given store. An access token counts as expired once expiresIn seconds have
 * passed since it was received; it is then refreshed with the refresh token, unless that one too
 * has expired (refreshExpiresIn) or the server refuses it, which ends the session. A refresh that
 * fails otherwise (no connection) keeps the token.
 */
internal class DefaultTokenRepository(
    private val authService: AuthService,
    private val authTokenStore: DataStore<AuthToken>,
    private val tokenResponseMapper: Mapper<AuthTokenResponse, AuthToken>,
    private val errorMapper: ErrorMapper,
    private val clockService: ClockService,
    private val config: SsoConfig,
    private val loggingService: LoggingService,
) : TokenRepository {

    override fun getToken(): AuthToken? = authTokenStore.get()

    override fun storeToken(token: AuthToken): SsoResult<AuthToken> = token.save(authTokenStore, ErrorMessages.TOKEN_ERROR_SAVE)

    override suspend fun getValidToken(): SsoResult<AuthToken> {
        val token = getToken() ?: return SsoError.Unauthorized.toFailure()
        val now = clockService.currentTimeMillis()
        return when {
            now < token.createdAt + token.expiresIn * 1000 -> token.toSuccess()
            now >= token.createdAt + token.refreshExpiresIn * 1000 -> {
                clear()
                SsoError.SessionExpired.toFailure()
            }
            else -> try {
                authService.refreshToken(config.clientId, token.refreshToken)
                    .toResult(tokenResponseMapper, errorMapper, ErrorMessages.TOKEN_ERROR_API_MAP)
                    .mapSuccess { storeToken(it) }
                    .mapFailure { error ->
                        // A refresh token the server no longer takes ends the session.
                        if (error == SsoError.InvalidCredentials || error == SsoError.Unauthorized) {
                            clear()
                            SsoError.SessionExpired.toFailure()
                        } else error.toFailure()
                    }
            } catch (e: Exception) {
                SsoError.Generic(ErrorMessages.AUTHENTICATION_ERROR_TOKEN_REFRESH).toFailure()
            } doOnFailure {
                loggingService.log("${ErrorMessages.AUTHENTICATION_ERROR_TOKEN_REFRESH}: ${it.serializedName}")
            }
        }
    }

    override fun clear(): Boolean = authTokenStore.clear()
}
