/*
 * Declares the Retrofit calls made before and while signing in: the OpenID Connect token endpoint
 * for the password, code and refresh grants, logout, one-time key sign-in, guardian approval and
 * the registration flow. Every call returns the raw Response, so callers read the status and body
 * themselves. Form-encoded calls send their arguments as fields. The others send them as query
 * parameters or a JSON body.
 */
package com.pl.library.sso.core.data.network

import com.pl.library.sso.core.data.network.dtos.AuthTokenResponse
import com.pl.library.sso.core.data.network.dtos.RegistrationFormResponse
import com.pl.library.sso.core.data.network.dtos.ResendResetCredentialsEmailBody
import com.pl.library.sso.core.data.network.dtos.ResendVerifyEmailBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The sign-in server's calls that need no signed-in user; paths are relative to the realm. */
internal interface AuthService {

    @FormUrlEncoded
    @POST("protocol/openid-connect/token")
    suspend fun authenticate(
        @Field(NetworkConstantKeys.CLIENT_ID) clientId: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field(NetworkConstantKeys.OTP) otp: String?,
        @Field(NetworkConstantKeys.GRANT_TYPE) grantType: String = "password",
    ): Response<AuthTokenResponse>

    /**
     * This is the authorization code grant. Under OAuth 2.0 the redirect URI must be the same one
     * the code was issued for.
     */
    @FormUrlEncoded
    @POST("protocol/openid-connect/token")
    suspend fun exchangeCode(
        @Field(NetworkConstantKeys.CLIENT_ID) clientId: String,
        @Field(NetworkConstantKeys.CODE) code: String,
        @Field(NetworkConstantKeys.REDIRECT_URI) redirectUri: String,
        @Field(NetworkConstantKeys.GRANT_TYPE) grantType: String = NetworkConstantValues.GRANT_TYPE_CODE,
    ): Response<AuthTokenResponse>

    /**
     * Trades a refresh token for new tokens at the same endpoint. Only the grant type field tells
     * the three token calls apart.
     */
    @FormUrlEncoded
    @POST("protocol/openid-connect/token")
    suspend fun refreshToken(
        @Field(NetworkConstantKeys.CLIENT_ID) clientId: String,
        @Field(NetworkConstantKeys.REFRESH_TOKEN) refreshToken: String,
        @Field(NetworkConstantKeys.GRANT_TYPE) grantType: String = NetworkConstantValues.GRANT_TYPE_REFRESH_TOKEN,
    ): Response<AuthTokenResponse>

    /**
     * Ends the server session that holds this refresh token. The reply has no body, so only its
     * status counts.
     */
    @FormUrlEncoded
    @POST("protocol/openid-connect/logout")
    suspend fun logout(
        @Field(NetworkConstantKeys.CLIENT_ID) clientId: String,
        @Field(NetworkConstantKeys.REFRESH_TOKEN) refreshToken: String,
    ): Response<Unit>

    /** Signs in with the one-time key of an e-mailed link (token sign-in, password reset). */
    @FormUrlEncoded
    @POST("sso/token-auth")
    suspend fun authenticateWithKey(
        @Field(NetworkConstantKeys.KEY) key: String,
        @Field(NetworkConstantKeys.CLIENT_ID) clientId: String,
        @Field(NetworkConstantKeys.TAB_ID) tabId: String,
    ): Response<AuthTokenResponse>

    /**
     * Takes the same fields as authenticateWithKey, but uses the guardian's key to approve an
     * underage account and returns no tokens.
     */
    @FormUrlEncoded
    @POST("sso/verify-guardian-email-token")
    suspend fun approveUnderageAccount(
        @Field(NetworkConstantKeys.KEY) key: String,
        @Field(NetworkConstantKeys.CLIENT_ID) clientId: String,
        @Field(NetworkConstantKeys.TAB_ID) tabId: String,
    ): Response<Unit>

    /**
     * This is a GET, so the client ID and the mobile OS go as query parameters. mobileOs defaults
     * to the library's own value.
     */
    @GET("sso/registration-form")
    suspend fun getRegistrationForm(
        @Query(NetworkConstantKeys.CLIENT_ID) clientId: String,
        @Query(NetworkConstantKeys.MOBILE_OS) mobileOs: String = NetworkConstantValues.MOBILE_OS,
    ): Response<RegistrationFormResponse>

    @FormUrlEncoded
    @POST("sso/register")
    suspend fun register(
        @Field(NetworkConstantKeys.CLIENT_ID) clientId: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @FieldMap attributes: Map<String, String>,
    ): Response<Unit>

    /**
     * The client ID goes in the query string and the e-mail data goes as a JSON body. The two
     * calls below follow the same pattern.
     */
    @POST("sso/resend-verify-email")
    suspend fun resendVerifyEmail(
        @Query(NetworkConstantKeys.CLIENT_ID) clientId: String,
        @Body body: ResendVerifyEmailBody,
    ): Response<Unit>

    /**
     * Takes the same body type as resendVerifyEmail, but asks the server to send the guardian's
     * e-mail.
     */
    @POST("sso/resend-guardian-email")
    suspend fun resendGuardianEmail(
        @Query(NetworkConstantKeys.CLIENT_ID) clientId: String,
        @Body body: ResendVerifyEmailBody,
    ): Response<Unit>

    /**
     * Asks the server to send the e-mail that starts a credential reset. Only the status counts.
     */
    @POST("sso/reset-credentials-email")
    suspend fun sendResetCredentialsEmail(
        @Query(NetworkConstantKeys.CLIENT_ID) clientId: String,
        @Body body: ResendResetCredentialsEmailBody,
    ): Response<Unit>
}
