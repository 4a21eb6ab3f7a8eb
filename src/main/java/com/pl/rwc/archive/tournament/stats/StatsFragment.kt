/*
 * Lists a tournament's top points scorers for the tournament page base class to show.
 */
package com.pl.rwc.archive.tournament.stats

import androidx.core.os.bundleOf
import com.pl.rwc.archive.tournament.TournamentPageFragment
import com.pl.rwc.core.data.api.ComplimentaryApiService
import com.telvidor.main.R

/** A past tournament's top points scorers: "points  name" a row. */
class StatsFragment : TournamentPageFragment() {

    override fun getTitleRes() = R.string.rwc_more_stats

    /**
     * Rows keep the order the API returns them in. A missing value or player name leaves that part
     * empty, so value 45 with no player gives "45  ". A non-numeric event id is passed as null.
     */
    override fun rows(apiService: ComplimentaryApiService) =
        apiService.getEventTopPlayerStats(STAT, event = eventId.toLongOrNull()).map { info ->
            info.entries.orEmpty().map { "${it.value.orEmpty()}  ${it.player?.name.orEmpty()}" }
        }

    companion object {
        private const val STAT = "Points"

        @JvmStatic
        fun newInstance(eventId: String) = StatsFragment().apply { arguments = bundleOf(KEY_EVENT_ID to eventId) }
    }
}
