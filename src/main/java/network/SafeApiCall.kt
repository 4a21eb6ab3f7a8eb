/*
 * The call lambda runs at most twice, and only when the first answer is a 401 and a retry is
 * allowed. Every outcome becomes a ResultBase except cancellation, which is rethrown.
 */
package network

import app.network.errors.BadRequestHttpErrorRemote
import app.network.errors.BlazeInternalRemoteResponseSuccess
import app.network.errors.ConflictHttpErrorRemote
import app.network.errors.EmptyResponseBodyErrorRemote
import app.network.errors.ForbiddenHttpErrorRemote
import app.network.errors.ResultBase
import app.network.errors.ServerHttpErrorRemote
import app.network.errors.ServiceUnavailableHttpErrorRemote
import app.network.errors.TimeoutErrorRemote
import app.network.errors.UnauthorizedHttpErrorRemote
import app.network.errors.UnknownErrorRemote
import app.network.errors.UnprocessableEntityHttpErrorRemote
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

/**
 * Runs one API call and turns its outcome into a [ResultBase]: the body of a successful
 * response, or the failure that its status code, a missing body or a thrown error stands for.
 * With [retryOnUnauthorized] a 401 answer is asked once more before it counts as a failure.
 */
internal suspend fun safeApiCall(
    retryOnUnauthorized: Boolean,
    call: suspend () -> Response<*>?,
): ResultBase {
    return try {
        // A null response becomes an empty-body error with no status code.
        var response = call() ?: return EmptyResponseBodyErrorRemote(message = "no response")
        // If the retry also answers 401, it falls through to the mapping below and becomes
        // UnauthorizedHttpErrorRemote.
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED && retryOnUnauthorized) {
            response = call() ?: return EmptyResponseBodyErrorRemote(message = "no response")
        }
        if (response.isSuccessful) {
            // A successful status with no body, such as a 204, is reported as an empty-body error
            // that keeps its code and message.
            val body = response.body()
                ?: return EmptyResponseBodyErrorRemote(response.code(), response.message())
            BlazeInternalRemoteResponseSuccess(body)
        } else {
            val code = response.code()
            val message = response.message()
            when (code) {
                400 -> BadRequestHttpErrorRemote(code, message)
                401 -> UnauthorizedHttpErrorRemote(code, message)
                403 -> ForbiddenHttpErrorRemote(code, message)
                409 -> ConflictHttpErrorRemote(code, message)
                422 -> UnprocessableEntityHttpErrorRemote(code, message)
                // 503 must come before the 500..599 range, so 503 maps to ServiceUnavailable and
                // 502 to Server. Codes outside these cases, such as 404 or a 3xx, become
                // UnknownErrorRemote.
                503 -> ServiceUnavailableHttpErrorRemote(code, message)
                in 500..599 -> ServerHttpErrorRemote(code, message)
                else -> UnknownErrorRemote(code, message)
            }
        }
    } catch (e: SocketTimeoutException) {
        // A timeout is caught before the generic Exception branch so that it keeps its own type.
        TimeoutErrorRemote(e.message, e)
    } catch (e: CancellationException) {
        // Coroutine cancellation is an Exception, so without this rethrow the branch below would
        // swallow it and the caller's coroutine would not stop.
        throw e
    } catch (e: Exception) {
        UnknownErrorRemote(message = e.message, cause = e)
    }
}
