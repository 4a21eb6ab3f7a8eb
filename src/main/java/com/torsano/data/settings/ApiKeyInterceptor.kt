// The stories kit's OkHttp interceptor:
// adds the API key and the user's id from PrefsService to each request to the kit's backend.
package com.torsano.data.settings

import okhttp3.Interceptor
import okhttp3.Response
import com.torsano.data.prefs.PrefsService

class ApiKeyInterceptor(private val prefs: PrefsService) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.newBuilder()
            .addQueryParameter("apiKey", prefs.apiKey)
            .apply { (prefs.user ?: prefs.defaultUser)?.let { addQueryParameter("externalId", it.externalId) } }
            .build()
        return chain.proceed(chain.request().newBuilder().url(url).build())
    }

    companion object {
        /** The kit's backend: the system property storyteller.api.url. */
        fun baseUrl(): String = System.getProperty("storyteller.api.url", "http://localhost/").let {
            if (it.endsWith("/")) it else "$it/"
        }
    }
}
