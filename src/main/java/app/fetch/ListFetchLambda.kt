/*
 * Fetches stats, summary or timeline data from the repository's stats source by kind, passing key
 * and value, and converts the result with the matching mapper.
 */
package app.fetch

import app.mapping.ValueConverter
import app.consent.support.StatsDataSource
import app.timeline.Timeline

class ListFetchLambda(private val kind: Int, private val repository: StatsRepository, private val key: String, private val value: String) {
  public suspend fun invoke(): Any? {
    // Any kind other than 0 or 1 takes the timeline branch, which wraps the converted entries in a
    // Timeline.
    when (kind) {
      0 -> { val dto = (repository.config.statsSource as StatsDataSource).getStats(key, value); return repository.statsMapper.mapStats(dto) }
      1 -> { val dto = (repository.config.statsSource as StatsDataSource).getSummary(key, value); return repository.summaryMapper.mapSummary(dto) }
      else -> { val dto = (repository.config.statsSource as StatsDataSource).getTimeline(key, value); val from = (repository.timelineMapper.entryConverter as ValueConverter).mapCollection(dto.entries); return Timeline(from) }
    }
  }
}
