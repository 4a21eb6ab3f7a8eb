package app.fetch

import app.entity.TeamEntity
import app.nam.widget.NamJsonConfig
import app.result2.Failure
import app.result2.GenericError
import app.result2.LoadResult
import app.result2.Success
import app.rugby.dto.EventTeamsResponse
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The teams repository (its fetch lambda [CachedListLambda] names it TeamsRepository): the teams
 * of one event from the rugby API at [baseUrl] (`<baseUrl>/event/<eventId>/teams?language=..`),
 * sorted by name and kept once loaded, for that event and language. The API's Ktor client
 * (`EventRemoteDataSource.fetchTeams`) and team mapper (`ValueConverter.mapRecordInfo`) are not in
 * the build yet; this reads the same request and maps the same fields.
 */
class FetchRepository(
    private val baseUrl: String,
    private val client: OkHttpClient = OkHttpClient(),
) {
    var cachedTeams: List<TeamEntity> = emptyList()
    private var cachedKey: Pair<String, String>? = null

    /**
     * The teams of [eventId] in [language]; any failure to load or read them is a [Failure].
     */
    suspend fun fetchItem(eventId: String, language: String): LoadResult<List<TeamEntity>> = try {
        Success(withContext(Dispatchers.IO) { loadTeams(eventId, language) })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Failure(GenericError)
    }

    private fun loadTeams(eventId: String, language: String): List<TeamEntity> {
        if (cachedTeams.isNotEmpty() && cachedKey == (eventId to language)) return cachedTeams
        val url = baseUrl.toHttpUrl().newBuilder()
            .addPathSegment("event").addPathSegment(eventId).addPathSegment("teams")
            .addQueryParameter("language", language)
            .build()
        val body = client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} from $url")
            response.body!!.string()
        }
        val dto = json.decodeFromString(EventTeamsResponse.serializer(), body)
        val teams = dto.teams.map {
            TeamEntity(it.id ?: "", it.altId ?: "", it.name ?: "", it.abbreviation ?: "", it.countryCode ?: "", it.annotations ?: "")
        }.sortedBy { it.name }
        cachedTeams = teams
        cachedKey = eventId to language
        return teams
    }

    private companion object {
        val json = Json(builderAction = NamJsonConfig.jsonConfig)
    }
}
