/*
 * Retries a request in an OkHttp interceptor chain when it fails with a connection, host lookup,
 * timeout, socket or HTTP/2 stream-reset error, and sleeps between tries; other exceptions are
 * rethrown at once.
 */
package net.torbeto

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http2.StreamResetException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.math.pow

class RetryInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return proceedWithRetry(chain = chain, currentAttempt = 1)
    }

    companion object {
        // Retries network-level failures up to the third attempt, doubling the wait from 2 s each time
        @JvmStatic
        @Throws(IOException::class)
        fun proceedWithRetry(chain: Interceptor.Chain, currentAttempt: Int): Response {
            try {
                return chain.proceed(request = chain.request())
            } catch (e: Exception) {
                // Once attempt 3 has failed, or the error is of any other type, the exception
                // propagates unchanged.
                if (currentAttempt >= 3 || (e !is ConnectException
                            && e !is UnknownHostException
                            && e !is SocketTimeoutException
                            && e !is SocketException
                            && e !is StreamResetException)
                ) {
                    throw e
                }
                // The wait is 2000 ms times 2^(attempt-1): 2000 ms after attempt 1 and 4000 ms
                // after attempt 2. The sleep blocks the calling thread.
                val backoffInterval = (2000.0 * 2.0.pow((currentAttempt - 1).coerceAtLeast(0))).toLong()
                Thread.sleep(backoffInterval)
                return proceedWithRetry(chain, currentAttempt + 1)
            }
        }
    }
}
