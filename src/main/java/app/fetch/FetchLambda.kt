/*
 * Runs one suspend action chosen by kind. Kinds 0 and 1 fetch and map the schedule or the details
 * of a KnockoutsRouteCompanion. Any other kind calls h with key on a k, passes a ValueProvider of
 * it to collectChanges and returns Unit.
 */
package app.fetch

import app.ui.continuation.EventRemoteDataSource
import com.lansano.otpublishers.headless.UI.UIProperty.k
import functions.ComposableInvoker2
import app.garremex.coroutines.ValueCollectLambda
import app.ui.team.collectChanges
import y0.ValueProvider

/**
 * Arguments are untyped, so each branch casts them, and a kind paired with the wrong argument
 * types throws ClassCastException.
 */
class FetchLambda(private val kind: Int, private val source: Any, private val key: Any?, private val value: Any?) {
  public suspend fun invoke(): Any? {
    when (kind) {
      0 -> { val repo: KnockoutsRouteCompanion = source as KnockoutsRouteCompanion; val dto = (repo.config.eventSource as EventRemoteDataSource).getSchedule(key as String, value as String); return repo.scheduleMapper.mapCollection(dto.items) }
      1 -> { val repo: KnockoutsRouteCompanion = source as KnockoutsRouteCompanion; val dto = (repo.config.eventSource as EventRemoteDataSource).getDetails(key as String, value as String); return repo.detailsMapper.mapDetails(dto) }
      else -> { val repo: k = source as k; repo.h(key); val g = ValueProvider(repo, 1); val c = ValueCollectLambda(value as ComposableInvoker2, repo, null, 19); collectChanges(g, c); return Unit }
    }
  }
}
