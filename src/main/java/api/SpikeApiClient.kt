/*
 * Adds sign-in and session calls on top of SpikeApi's data calls, sharing its client, moshi and
 * baseUrl. The two token requests go through auth, which returns an ApiResult the same way post
 * does. The session calls run on the caller's thread and throw a SpikeExceptions on any non-2xx
 * status. url and failure build every address and every error mapping used in this class.
 */
package api

import android.os.Build
import com.squareup.moshi.Types
import com.zenledor.SessionsBody
import com.zenledor.SpikeExceptions
import com.zenledor.network.request.SessionsRequest
import com.zenledor.network.request.SpikeHmacAuthRequest
import com.zenledor.network.response.AuthResponse
import com.zenledor.network.response.SessionsResponse
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** The connection's client: the data calls of [SpikeApi], with sign-in and the user's session. */
class SpikeApiClient : SpikeApi() {

    /** Token for an app key sent as it is. */
    suspend fun requestAuthToken(appId: String, authToken: String, customerEndUserId: String): ApiResult<AuthResponse> =
        auth("auth/token", "Bearer $authToken", moshi.adapter<Map<String, String>>(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        ).toJson(mapOf("application_id" to appId, "application_user_id" to customerEndUserId)))

    /** Token for a user id signed with the app's signing key. */
    suspend fun requestSignedAuthToken(appId: String, signature: String, customerEndUserId: String): ApiResult<AuthResponse> =
        auth("auth/hmac", null, moshi.adapter(SpikeHmacAuthRequest::class.java).toJson(SpikeHmacAuthRequest(appId, customerEndUserId, signature)))

    /**
     * requestAuthToken passes a Bearer header, and requestSignedAuthToken passes null. A null
     * authorization means the request is sent without an Authorization header.
     */
    private suspend fun auth(path: String, authorization: String?, json: String): ApiResult<AuthResponse> =
        withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder().url(url(path))
                    .post(json.toRequestBody(JSON))
                authorization?.let { request.header("Authorization", it) }
                client.newCall(request.build()).execute().use { response ->
                    if (response.isSuccessful) ApiSuccess(moshi.adapter(AuthResponse::class.java).fromJson(response.body!!.string())!!)
                    else ApiFailure(failure(response))
                }
            } catch (e: Exception) {
                // Exceptions already of type SpikeExceptions are kept as they are. Any other
                // exception becomes a server exception carrying its message, or the fixed text
                // when the message is null.
                ApiFailure(e as? SpikeExceptions ?: SpikeExceptions.SpikeServerException(e.message ?: "Server exception occurred"))
            }
        }

    /**
     * Blocks the calling thread while the request runs. It throws the mapped failure on a non-2xx
     * status, and returns null when the body is JSON null.
     */
    internal fun createSession(body: SessionsBody): SessionsResponse? {
        // Sends the platform name, the OS release and a fixed client version string.
        val request = SessionsRequest("android", Build.VERSION.RELEASE ?: "", "3.1.6")
        // addQueryParameter encodes the user id, so characters such as spaces or & cannot break
        // the query.
        val call = Request.Builder()
            .url(url("sessions").newBuilder().addQueryParameter("customer_end_user_id", body.customerEndUserId).build())
            .header("Authorization", body.authorization)
            .post(moshi.adapter(SessionsRequest::class.java).toJson(request).toRequestBody(JSON))
            .build()
        client.newCall(call).execute().use { response ->
            if (!response.isSuccessful) throw failure(response)
            return moshi.adapter(SessionsResponse::class.java).fromJson(response.body!!.string())
        }
    }

    /** Throws when the backend no longer knows the user's session. */
    fun validateSession(authorization: String, spikeUserId: String) {
        // The user id becomes a path segment under sessions, and the request is a GET with the
        // given authorization.
        val call = Request.Builder().url(url("sessions/$spikeUserId")).header("Authorization", authorization).get().build()
        client.newCall(call).execute().use { response -> if (!response.isSuccessful) throw failure(response) }
    }

    /**
     * toHttpUrl throws IllegalArgumentException for a malformed base; inside auth, that becomes an
     * ApiFailure.
     */
    private fun url(path: String) = "${baseUrl.trimEnd('/')}/$path".toHttpUrl()

    /**
     * Same mapping as post: 401 or 403 gives the credentials exception, and any other code gives a
     * server exception such as "HTTP 500".
     */
    private fun failure(response: Response): SpikeExceptions =
        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED || response.code == HttpURLConnection.HTTP_FORBIDDEN) SpikeExceptions.SpikeInvalidCredentialsException
        else SpikeExceptions.SpikeServerException("HTTP ${response.code}")

    private companion object {
        // Media type of every JSON body this client posts.
        val JSON = "application/json".toMediaType()
    }
}
