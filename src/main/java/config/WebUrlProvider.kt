package config

import session.coroutines.UrlProvider

/** The address of the tournament's web site in the current environment, for shared links. */
class WebUrlProvider(private val urlProvider: UrlProvider) {

    /** The environment the app talks to, read at each call. */
    val environmentProvider = EnvironmentProvider { urlProvider.environmentRepo.getEnvironmentType() }

    fun baseUrl(): String = urlProvider.getWebsiteBaseUrl()

    fun interface EnvironmentProvider {
        fun environment(): Environment
    }
}
