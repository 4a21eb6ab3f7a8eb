/*
 * Adapts the shared MatchesPresenter to the Rwc23 matches view and joins its schedule with the CMS
 * highlight videos. The anonymous MatchesView forwards filter lists and counts to the view. The
 * listener stores each schedule it receives, and loadMatches starts a schedule load and a
 * highlights request together. show() is the only path to the screen: it narrows the stored
 * schedule to teamId, maps each match to Match, sorts by date and passes the current highlights.
 * start() must run before loadMatches so the listener hears the load.
 */
package nf

import com.pl.library.cms.content.data.models.video.VideoResponse
import com.pl.library.cms.content.data.network.ContentApiService
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.data.entity.PoolCountryEntity
import com.pl.rwc.core.data.entity.PoolEntity
import com.pl.rwc.core.data.filter.MatchesFilter
import com.pl.rwc.core.settings.UserSettings
import com.pl.rwc.core.util.Logger
import com.pl.rwc.parent.MatchesPresenter
import com.pl.rwc.parent.MatchesView
import java.util.Date
import java.util.Locale
import ma.ErrorResponse
import pa.Match
import pa.MatchStatus
import pa.Team
import pa.Video
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.pl.library.cms.rugby.data.models.match.Match as RugbyMatch

/**
 * The Rwc23 matches list: the tournament's schedule as the matches screen loads it (a team's alone
 * when opened with one), its pool, venue and team filters, which apply when the user says so
 * ([applyFilters]) or clears them, and the favourite team atop the filters once the user has one.
 * The CMS's match highlights ([HIGHLIGHTS_TAG]) go with the matches that they reference.
 */
class Rwc23MatchesPresenter(
    private val view: Rwc23MatchesView,
    rugbyApiService: RugbyApiService,
    private val userSettings: UserSettings,
    private val contentApiService: ContentApiService,
) {

    /**
     * Set by loadMatches and read by show; null shows the whole schedule, otherwise only matches
     * one of whose teams has this id.
     */
    private var teamId: String? = null
    /**
     * Last schedule the listener received; null until one arrives or after a failed load, and
     * show() then does nothing.
     */
    private var matches: List<RugbyMatch>? = null
    /**
     * True from construction and from each loadMatches until the next listener call. Only that
     * first answer ends the refresh indicator and is shown or reported; later answers are stored
     * silently.
     */
    private var showNext = true
    /**
     * Lets selectCountry turn the Team the view hands back into the PoolCountryEntity the schedule
     * expects, looked up by the same id string.
     */
    private var countries: Map<String, PoolCountryEntity> = emptyMap()
    /**
     * Empty until the videos answer arrives; an answer without a body also resets it to empty.
     */
    private var highlights: List<Video> = emptyList()
    /**
     * Kept so a new loadMatches or onDestroy can cancel the request still in flight.
     */
    private var highlightsCall: Call<VideoResponse>? = null

    /**
     * The view below only translates MatchesPresenter's callbacks into Rwc23MatchesView calls,
     * caching countries on the way.
     */
    private val schedule = MatchesPresenter(
        object : MatchesView {
            override fun setVenueFilters(venues: Collection<MatchesFilter<String>>) = view.showVenueFilters(venues)

            override fun setCountryFilters(venues: Collection<MatchesFilter<PoolCountryEntity>>) {
                // Keyed by id.toString(), the same string put into each Team below, so the later
                // lookup matches. With a duplicate id, the last entry wins.
                countries = venues.associate { it.model.id.toString() to it.model }
                view.showCountryFilters(venues.map { MatchesFilter(Team(it.model.id.toString(), it.model.name), it.isSelected) })
            }

            override fun setFilterPools(matchFilters: Collection<MatchesFilter<PoolEntity>>) = view.showPoolFilters(matchFilters)

            override fun showFilterControls() {
                val favourite = userSettings.favouriteTeam
                // Without a favourite id nothing is shown, so the favourite appears only once the
                // user has one.
                val id = favourite.id ?: return
                view.showFavouriteTeam(Team(id.toString(), favourite.name.orEmpty()), false)
            }

            // favoriteExists is not used: the filters count as active exactly when at least one is
            // applied, e.g. 2 gives (true, 2) and 0 gives (false, 0).
            override fun updateMyTeamAndFilterCount(favoriteExists: Boolean, filtersAppliedCount: Int) =
                view.updateFilterCount(filtersAppliedCount > 0, filtersAppliedCount)
        },
        rugbyApiService,
        userSettings,
    )

    private val listener = MatchesPresenter.Listener { loaded ->
        matches = loaded
        if (showNext) {
            showNext = false
            view.setRefreshing(false)
            // A null schedule means the load failed; the error goes to the view once, with the
            // refresh already stopped.
            if (loaded == null) view.showError(ErrorResponse("the schedule did not load")) else show()
        }
    }

    /**
     * Registers the listener; without it, loads finish unseen and the refresh indicator never
     * stops.
     */
    fun start() = schedule.observe(listener)

    fun loadMatches(teamId: String?) {
        this.teamId = teamId
        // Re-arms the gate so this load's first answer is shown even when earlier answers were
        // already consumed.
        showNext = true
        view.setRefreshing(true)
        schedule.load()
        // Cancelling the previous request stops an older answer from overwriting the newer
        // highlights. Its onFailure then sees isCanceled and stays quiet.
        highlightsCall?.cancel()
        highlightsCall = contentApiService.videos(Locale.getDefault().language, tagNames = HIGHLIGHTS_TAG).also {
            it.enqueue(object : Callback<VideoResponse> {
                override fun onResponse(call: Call<VideoResponse>, response: Response<VideoResponse>) {
                    // Keeps only references of type MATCH_REFERENCE as the video's match ids; a
                    // missing body, title or reference list becomes empty.
                    highlights = response.body()?.content.orEmpty().map { video ->
                        Video(video.id, video.title.orEmpty(), video.references.orEmpty().filter { it.type == MATCH_REFERENCE }.map { it.id })
                    }
                    // If the schedule has not arrived, show() returns early, and the listener
                    // shows both together later.
                    show()
                }

                override fun onFailure(call: Call<VideoResponse>, t: Throwable) {
                    // A cancel from loadMatches or onDestroy also lands here; only other failures
                    // are logged, and the old highlights stay.
                    if (!call.isCanceled) Logger.debug("Match highlights not loaded: $t")
                }
            })
        }
    }

    fun onMatchFilterSelected(filter: MatchesFilter<String>) = schedule.onVenueFilterSelected(filter.model)

    fun selectPool(index: Int) = schedule.onPoolFilterSelected(index)

    fun selectCountry(filter: MatchesFilter<Team>) {
        // An id missing from countries is ignored, so a stale filter does nothing.
        countries[filter.model.id]?.let(schedule::onCountryFilterSelected)
    }

    /** Shows the matches that pass the filters chosen. */
    fun applyFilters() = show()

    /**
     * Shows at once after the reset, unlike the select methods, which wait for applyFilters.
     */
    fun clearFilters() {
        schedule.resetFilters()
        show()
    }

    fun onVideoClicked(video: Video) = view.playVideo(video)

    /**
     * Stops the schedule feed and the highlights request, so no callback reaches the view after it
     * is gone.
     */
    fun onDestroy() {
        schedule.unload()
        highlightsCall?.cancel()
    }

    private fun show() {
        // Nothing to show until a schedule is stored, e.g. when only the highlights have answered.
        val shown = matches ?: return
        val team = teamId
        // With teamId "12", a match whose teams have ids "12" and "7" is kept, while one with "3"
        // and "7" is dropped. The rest are sorted by kick-off, earliest first.
        view.showMatches(
            shown.filter { match -> team == null || match.teams.orEmpty().any { it.id == team } }
                .map(::toMatch)
                .sortedBy { it.date },
            highlights,
        )
    }

    private fun toMatch(match: RugbyMatch): Match {
        // The first team is home and the second is away; a match with fewer teams gets empty names
        // rather than failing.
        val teams = match.teams.orEmpty().toList()
        return Match(
            id = match.matchId,
            date = Date(match.time?.millis ?: 0L),
            status = MatchStatus.from(match.status),
            homeTeam = teams.getOrNull(0)?.name.orEmpty(),
            awayTeam = teams.getOrNull(1)?.name.orEmpty(),
            scores = match.scores.orEmpty().toList(),
            venue = match.venue?.name,
        )
    }

    /**
     * HIGHLIGHTS_TAG selects the CMS videos to fetch, and MATCH_REFERENCE picks which of a video's
     * references are match ids.
     */
    private companion object {
        const val HIGHLIGHTS_TAG = "rwc-2023-match-highlights"
        const val MATCH_REFERENCE = "RUGBY_MATCH"
    }
}
