/*
 * Runs one suspend fetch chosen by kind: teams from the event source for kind 0, or team stats
 * from the team source for any other kind, passing key and value to each request.
 */
package app.fetch

import androidx.recyclerview.widget.q_2
import app.ui.continuation.EventRemoteDataSource
import app.consent.support.MultiTaskHolder

class CachedListLambda(private val kind: Int, private val cache: TeamsRepository, private val key: String, private val value: String) {
  public suspend fun invoke(): Any? {
    // Only the teams branch reads or writes cachedTeams, so stats are fetched and mapped again on
    // every call.
    when (kind) {
      // Serves the cached teams when present; otherwise loads, sorts and caches them.
      0 -> { if (cache.cachedTeams.isNotEmpty()) return cache.cachedTeams; val dto = (cache.config.eventSource as EventRemoteDataSource).getTeams(key, value); val models = cache.teamMapper.mapCollection(dto.teams).sortedWith(q_2(13)); cache.cachedTeams = models; return models }
      else -> { val ev = cache.teamStatsMapper.mapTeamStats((cache.config.teamSource as MultiTaskHolder).getTeamStats(key, value)); return ev }
    }
  }
}
