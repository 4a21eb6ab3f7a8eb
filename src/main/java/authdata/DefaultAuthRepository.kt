/*
 * Makes the sign-in server's calls through AuthService and returns each outcome as an SsoResult.
 * Every call goes through token or unit, which switch to the IO dispatcher and map the Retrofit
 * Response with toResult. Any Exception thrown there is logged and becomes a Generic failure
 * carrying that call's error message. Most requests send the configured client id; the key-based
 * calls use the client id the caller passes.
 */
package authdata

import com.pl.library.sso.core.concurrency.DispatcherProvider
import com.pl.library.sso.core.data.network.AuthService
import com.pl.library.sso.core.data.network.dtos.AuthTokenResponse
import com.pl.library.sso.core.data.network.dtos.ResendResetCredentialsEmailBody
import com.pl.library.sso.core.data.network.dtos.ResendVerifyEmailBody
import com.pl.library.sso.core.domain.entities.AuthToken
import com.pl.library.sso.core.domain.entities.SsoError
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.ext.toFailure
import com.pl.library.sso.core.domain.ext.toResult
import com.pl.library.sso.core.logging.ErrorMessages
import com.pl.library.sso.core.logging.LoggingService
import com.pl.library.sso.domain.entities.AttributeName
import com.pl.library.sso.domain.entities.SsoConfig
import authrepositories.AuthRepository
import kotlinx.coroutines.withContext
import mappers.ErrorMapper
import mappers.Mapper
import retrofit2.Response

/** The sign-in server's calls for the configured client; a call that cannot reach it is a Generic failure. */
internal class DefaultAuthRepository(
    private val authService: AuthService,
    private val authTokenResponseMapper: Mapper<AuthTokenResponse, AuthToken>,
    private val errorMapper: ErrorMapper,
    private val config: SsoConfig,
    private val dispatcherProvider: DispatcherProvider,
    private val loggingService: LoggingService,
) : AuthRepository {

    /**
     * A response with a token body is mapped by authTokenResponseMapper, and an error response by
     * errorMapper with the token error table. A thrown Exception is logged with errorMsg and
     * turned into Generic(errorMsg).
     */
    private suspend fun token(errorMsg: String, call: suspend () -> Response<AuthTokenResponse>): SsoResult<AuthToken> =
        withContext(dispatcherProvider.io()) {
            try {
                call().toResult(authTokenResponseMapper, errorMapper, ErrorMessages.TOKEN_ERROR_API_MAP)
            } catch (e: Exception) {
                loggingService.logE(errorMsg, e)
                SsoError.Generic(errorMsg).toFailure()
            }
        }

    /**
     * Works like token for calls with no body to map, so only errorMapper is used.
     */
    private suspend fun unit(errorMsg: String, call: suspend () -> Response<Unit>): SsoResult<Unit> =
        withContext(dispatcherProvider.io()) {
            try {
                call().toResult(errorMapper)
            } catch (e: Exception) {
                loggingService.logE(errorMsg, e)
                SsoError.Generic(errorMsg).toFailure()
            }
        }

    /**
     * otp is passed on as given and is null by the interface's default.
     */
    override suspend fun authenticate(username: String, password: String, otp: String?) =
        token(ErrorMessages.AUTHENTICATION_ERROR_LOGIN) { authService.authenticate(config.clientId, username, password, otp) }

    /**
     * The code is exchanged together with the configured redirect URI.
     */
    override suspend fun authenticateWithCode(code: String) =
        token(ErrorMessages.AUTHENTICATION_ERROR_LOGIN) { authService.exchangeCode(config.clientId, code, config.redirectUri) }

    /**
     * Uses the clientId and tabId the caller passes, not the ones in config.
     */
    override suspend fun authenticateWithKey(key: String, clientId: String, tabId: String) =
        token(ErrorMessages.AUTHENTICATION_ERROR_LOGIN) { authService.authenticateWithKey(key, clientId, tabId) }

    /**
     * A failure here is reported under the guardian-verification message.
     */
    override suspend fun approveUnderageAccount(key: String, clientId: String, tabId: String) =
        unit(ErrorMessages.EMAIL_REQUEST_ERROR_VERIFY_GUARDIAN) { authService.approveUnderageAccount(key, clientId, tabId) }

    override suspend fun register(username: String, password: String, attributes: Map<AttributeName, String>) =
        unit(ErrorMessages.AUTHENTICATION_ERROR_REGISTRATION) {
            // Attribute keys are sent by their serializedName; if two names share one, mapKeys
            // keeps the later value.
            authService.register(config.clientId, username, password, attributes.mapKeys { it.key.serializedName })
        }

    override suspend fun resendVerifyEmail(email: String) =
        unit(ErrorMessages.EMAIL_REQUEST_ERROR_VERIFY_ACCOUNT) { authService.resendVerifyEmail(config.clientId, ResendVerifyEmailBody(email)) }

    /**
     * The guardian mail uses the same ResendVerifyEmailBody as the verify mail.
     */
    override suspend fun resendGuardianEmail(email: String) =
        unit(ErrorMessages.EMAIL_REQUEST_ERROR_VERIFY_GUARDIAN) { authService.resendGuardianEmail(config.clientId, ResendVerifyEmailBody(email)) }

    override suspend fun sendResetCredentialsEmail(username: String) =
        unit(ErrorMessages.EMAIL_REQUEST_ERROR_RESET_PASSWORD) {
            // The reset request is sent by username.
            authService.sendResetCredentialsEmail(config.clientId, ResendResetCredentialsEmailBody(username))
        }

    /**
     * Sign-out sends the refresh token to logout; any failure comes back as a result and is not
     * thrown.
     */
    override suspend fun signOut(refreshToken: String) =
        unit(ErrorMessages.AUTHENTICATION_ERROR_LOGOUT) { authService.logout(config.clientId, refreshToken) }
}
