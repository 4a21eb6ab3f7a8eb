/*
 * Fetches an event's schedule, standings or teams from the rugby API with the session's HTTP
 * client, then decodes the body into the matching DTO. Each request starts from getRugbyApiUrl(),
 * appends event/<id>/<kind> and adds a language query parameter.
 */
package app.ui.continuation

import app.rugby.dto.EventScheduleResponse
import app.rugby.dto.EventStandingsResponse
import app.rugby.dto.EventTeamsResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.appendPathSegments
import session.coroutines.SessionHolder
import session.coroutines.UrlProvider

class EventRemoteDataSource(val config: UrlProvider, val httpClientProvider: SessionHolder, variant: Int) {

    suspend fun fetchSchedule(eventId: String, language: String): EventScheduleResponse {
        return this.httpClientProvider.client.get(config.getRugbyApiUrl()) {
            // The segments follow the base path, so eventId "42" with language "en" requests
            // .../event/42/schedule?language=en.
            url { appendPathSegments("event", eventId, "schedule") }
            parameter("language", language)
        }.body()
    }

    suspend fun fetchStandings(eventId: String, language: String): EventStandingsResponse {
        return this.httpClientProvider.client.get(config.getRugbyApiUrl()) {
            url { appendPathSegments("event", eventId, "standings") }
            parameter("language", language)
        }.body()
    }

    suspend fun fetchTeams(eventId: String, language: String): EventTeamsResponse {
        return this.httpClientProvider.client.get(config.getRugbyApiUrl()) {
            url { appendPathSegments("event", eventId, "teams") }
            parameter("language", language)
        }.body()
    }

}
