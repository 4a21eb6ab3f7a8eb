/*
 * A Retrofit API for the bar finder event list. It returns a Deferred so callers await the full
 * HTTP response.
 */
package com.pl.rwc.barfinder.data.remote

import com.pl.rwc.core.extensions.toSupportedLanguage
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import java.util.Locale
import retrofit2.http.Query

interface BarFinderService {
    @GET("eventmanagement/telvidor/events")
    fun getEventsAsync(@Query("language") locale: String = Locale.getDefault().toSupportedLanguage().language):
        Deferred<Response<TournamentBarFinderDto>>
}
