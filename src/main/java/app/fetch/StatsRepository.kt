package app.fetch

import app.entity.EventPhaseIdEntity
import app.entity.MatchStatus
import app.garremex.GarreMexTeamUiEntity
import app.garremex.GarreMexUiEntity
import app.entity.OfficialsEntity
import app.mapping.ValueConverter
import app.mapping2.OfficialDetailMapper
import app.mapping2.OfficialsMapper
import app.nam.widget.NamJsonConfig
import app.result2.Failure
import app.result2.GenericError
import app.result2.LoadResult
import app.result2.Success
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import matchsummary.SummaryDto
import matchsummary.SummaryDtoSerializer
import stats.StatsDtoSerializer
import app.stats.model.TeamStatsEntity
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The match stats repository (its fetch lambda [ListFetchLambda] names it StatsRepository): the
 * summary of one match from the rugby API at [baseUrl] (`<baseUrl>/match/<matchId>/summary?language=..`),
 * as the match centre shows it. The API's stats data source and summary mapper are not in the
 * build yet; this reads the same request and maps the same fields, the officials, phase, time and
 * clock through the API's mappers (app.mapping, app.mapping2), with their sentinels ("" and -1)
 * for what the feed leaves out.
 */
class StatsRepository(
    private val baseUrl: String,
    private val client: OkHttpClient = OkHttpClient(),
) {

    /** The match [matchId] in [language]; any failure to load or read it is a [Failure]. */
    suspend fun fetchSummary(matchId: String, language: String): LoadResult<GarreMexUiEntity> = try {
        Success(withContext(Dispatchers.IO) { toUiEntity(loadSummary(matchId, language)) })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Failure(GenericError)
    }

    /** The summary of match [matchId] as the feed gives it: its teams' line-ups and scoring too. */
    suspend fun fetchSummaryDto(matchId: String, language: String): SummaryDto =
        withContext(Dispatchers.IO) { loadSummary(matchId, language) }

    /** Each team's stats in match [matchId] (`<baseUrl>/match/<matchId>/stats?language=..`), mapped by the API's mapper. */
    suspend fun fetchTeamStats(matchId: String, language: String): List<TeamStatsEntity> = withContext(Dispatchers.IO) {
        json.decodeFromString(StatsDtoSerializer, load(matchId, "stats", language)).teamStatsList.orEmpty()
            .map { teamStatsMapper.transformValue(it) as TeamStatsEntity }
    }

    private fun loadSummary(matchId: String, language: String): SummaryDto =
        json.decodeFromString(SummaryDtoSerializer, load(matchId, "summary", language))

    private fun load(matchId: String, page: String, language: String): String {
        val url = baseUrl.toHttpUrl().newBuilder()
            .addPathSegment("match").addPathSegment(matchId).addPathSegment(page)
            .addQueryParameter("language", language)
            .build()
        return client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} from $url")
            response.body!!.string()
        }
    }

    companion object {
        private val json = Json(builderAction = NamJsonConfig.jsonConfig)
        private val officialsMapper = OfficialsMapper(OfficialDetailMapper(ValueConverter(8)))
        private val phaseIdMapper = ValueConverter(3)
        private val teamStatsMapper = ValueConverter(16)

        /**
         * The match of [summary]: the venue reads "name, city" when it has a name, the kick-off
         * day "EEE d MMMM yyyy" in the device's zone; the status is the first whose codes hold the
         * feed's code, else LIVE. A summary without a match is an error.
         */
        fun toUiEntity(summary: SummaryDto): GarreMexUiEntity {
            val match = summary.match ?: throw IOException("summary without a match")
            val venueName = match.venue?.name ?: ""
            val city = match.venue?.city ?: ""
            val millis = match.time?.millis ?: -1L
            val code = match.status ?: ""
            val officials = officialsMapper.mapCollection(summary.officials)
            val official = (officials.firstOrNull() as OfficialsEntity?)?.official?.name?.display ?: ""
            return GarreMexUiEntity(
                matchId = match.matchId ?: "",
                eventPhase = match.eventPhase ?: "",
                venue = if (venueName.isNotEmpty()) "$venueName, $city" else city,
                officialName = official,
                teams = match.teams.orEmpty().map {
                    GarreMexTeamUiEntity(
                        it.id ?: "", it.altId ?: "", it.name ?: "", it.abbreviation ?: "",
                        it.countryCode ?: "", it.annotations ?: "", -1, -1,
                    )
                },
                dayKickoff = if (millis < 0) "" else SimpleDateFormat("EEE d MMMM yyyy", Locale.getDefault()).format(Date(millis)),
                scores = match.scores.orEmpty(),
                status = MatchStatus.values().firstOrNull { code in it.codes } ?: MatchStatus.LIVE,
                matchAltId = match.matchAltId ?: "",
                description = match.description ?: "",
                eventPhaseId = phaseIdMapper.transformValue(match.eventPhaseId) as EventPhaseIdEntity,
                time = ValueConverter.mapMetrics(match.time),
                attendance = match.attendance ?: -1,
                clock = ValueConverter.mapFlow(match.clock),
                sport = match.sport ?: "",
                competition = match.competition ?: "",
            )
        }
    }
}
