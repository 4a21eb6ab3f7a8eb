/*
 * Declares the Retrofit calls on the signed-in user's account: read and update it, fetch an ID
 * token, and set a new password with a reset code. Each call suspends and returns the raw
 * Response, so a failed HTTP status arrives as a response, not an exception, and callers check the
 * status and body themselves.
 */
package com.pl.library.sso.core.data.network

import com.pl.library.sso.core.data.network.dtos.AccountBody
import com.pl.library.sso.core.data.network.dtos.AccountResponse
import com.pl.library.sso.core.data.network.dtos.AuthTokenResponse
import com.pl.library.sso.core.data.network.dtos.IdTokenResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.POST

/** The signed-in user's account on the sign-in server; the client adds the authorization. */
internal interface AccountService {

    /**
     * Reading and updating share the "account" path; only the HTTP method tells them apart.
     */
    @GET("account")
    suspend fun getAccount(): Response<AccountResponse>

    @POST("account")
    suspend fun updateAccount(@Body account: AccountBody): Response<Unit>

    @GET("sso/id-token")
    suspend fun getIdToken(): Response<IdTokenResponse>

    /**
     * The reset code and the new password go as form fields, and a successful reply carries a
     * token response.
     */
    @FormUrlEncoded
    @POST("sso/reset-password")
    suspend fun resetPassword(
        @Field(NetworkConstantKeys.CODE) code: String,
        @Field("password") password: String,
    ): Response<AuthTokenResponse>
}
