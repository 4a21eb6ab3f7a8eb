/*
 * A Function0 class that carries three untyped captured values and runs one of seven actions
 * chosen by switchIndex. The actions are: copying a value and calling the insets controller,
 * reloading a web view, tracking a match selection, storing WorkManager progress for a running
 * work spec, forwarding values to another callback (two cases), and tracking an item selection
 * before opening it. Each branch casts the slots to the types it expects, so whoever builds an
 * instance must pair the index with matching values or the first cast throws ClassCastException.
 * Case 3 returns null and the rest return Unit.
 */
package app.state3

import app.cache.AnalyticsProvider
import analyticsevents.ItemSelectedEvent
import analyticsevents.MatchSelectedEvent
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import app.content5.BLItemsEntity
import handlers.EventHandler
import itemlist.ItemListState
import itemlist.OpenItemAction
import java.util.UUID
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.launch
import app.dispatch4.GarreMexState
import app.garremex.GarreMexTeamUiEntity
import systembars.SystemBarsVisibilityController
import webcontrol.WebContent
import webcontrol.WebController
import webcontrol.WebControllerTask
import widgets.WidgetData

/** No-argument callback whose work is chosen by [switchIndex]. */
class MultiCallback(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val switchIndex: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (switchIndex) {
            0 -> {
                val source = firstArg as a0.w1_2?
                val target = secondArg as a1.g1_2?
                val controller = thirdArg as SystemBarsVisibilityController
                // Both holders are nullable; the target is updated only when both exist, while the
                // insets call below runs either way.
                if (source != null && target != null) {
                    target.m(source.a.l())
                }
                val insetsController = controller.insetsController
                if (insetsController != null) {
                    (insetsController.e as ph.j_2).H()
                }
                return Unit
            }

            1 -> {
                val holder = firstArg as a1.v_2
                val controller = secondArg as WebController
                val view = thirdArg as WebView
                // holder.i works as a one-shot flag: work happens only while it is true, and it is
                // cleared at the end, so later calls do nothing until it is set again.
                val reloadState = holder.i as MutableState<Boolean>
                if (reloadState.value) {
                    if (controller.refreshRequested.value) {
                        // launch returns at once, so the URL load below does not wait for the
                        // refresh task.
                        controller.scope.launch(block = WebControllerTask(controller, null, 0))
                    }
                    val content = (holder.c as MutableState<*>).value as WebContent
                    val url = content.url
                    // A null URL skips loading but the flag is still cleared.
                    if (url != null) view.loadUrl(url)
                    reloadState.value = false
                }
                return Unit
            }

            2 -> {
                val analyticsProvider = firstArg as AnalyticsProvider
                val primaryTeam = secondArg as String?
                val garreMexState = thirdArg as GarreMexState
                val match = garreMexState.match
                val teams = match?.teams
                // abbr falls back to an empty string when the match, its team list or the c0
                // result is null; with primaryTeam "ABC" that tracks "ABC vs ", and a null
                // primaryTeam is written as "null".
                val team = if (teams != null) x10.n_2.c0(teams) as GarreMexTeamUiEntity? else null
                val abbr = if (team != null) team.abbr else ""
                analyticsProvider.track(MatchSelectedEvent("$primaryTeam vs $abbr"))
                return Unit
            }

            3 -> {
                val progressUpdater = firstArg as t9.n_2
                val uuid = secondArg as UUID
                val data = thirdArg as j9.f_2
                val workSpecId = uuid.toString()
                val logger = j9.r_2.d()
                val tag = t9.n_2.c
                logger.a(tag, "Updating progress for $uuid ($data)")
                val workDatabase: WorkDatabase = progressUpdater.a
                // The lookup, the state check and the insert share one transaction that is marked
                // successful only at the end, so a throw anywhere leaves it uncommitted.
                workDatabase.beginTransaction()
                try {
                    // A missing spec throws; the catch logs and rethrows it, and finally then ends
                    // the transaction without marking it successful.
                    val workSpec = workDatabase.h().j(workSpecId)
                        ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    // 2 is the RUNNING state
                    if (workSpec.b == 2) {
                        val progress = s9.m_2(workSpecId, data)
                        val progressDao = workDatabase.g()
                        val database: RoomDatabase = progressDao.e as WorkDatabase_Impl
                        // Room's assertNotSuspendingTransaction throws if a suspending transaction
                        // is active, before the nested begin on the DAO's database.
                        database.assertNotSuspendingTransaction()
                        database.beginTransaction()
                        try {
                            (progressDao.k as s9.b_2).insert(progress)
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    } else {
                        // Outside RUNNING nothing is written, but the outer transaction still
                        // commits.
                        j9.r_2.d().g(tag, "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state.")
                    }
                    workDatabase.setTransactionSuccessful()
                } catch (throwable: Throwable) {
                    j9.r_2.d().c(tag, "Error updating Worker progress", throwable)
                    throw throwable
                } finally {
                    workDatabase.endTransaction()
                }
                return null
            }

            4 -> {
                val callback = firstArg as Function2<Any?, Any?, Any?>
                val url = secondArg as String
                val widgetData = thirdArg as WidgetData
                // Passes the captured url and the widget payload, in that order, to the captured
                // two-argument callback.
                callback.invoke(url, widgetData.payload)
                return Unit
            }

            5 -> {
                val fn = firstArg as Function3<Any?, Any?, Any?, Any?>
                val value = secondArg as BLItemsEntity
                val rest = thirdArg as List<*>
                // The entity is split into its primary and secondary values, followed by the list
                // as the third argument.
                fn.invoke(value.primary, value.secondary, rest)
                return Unit
            }

            else -> {
                // Runs for index 6 and any other value; the selection is tracked before
                // OpenItemAction reaches the handler.
                val analyticsProvider = firstArg as AnalyticsProvider
                val status = secondArg as ItemListState
                val handler = thirdArg as EventHandler
                val value = status.current
                val expansion = value.expansion
                analyticsProvider.track(ItemSelectedEvent(expansion))
                val id = value.id
                handler.invoke(OpenItemAction(id))
                return Unit
            }
        }
    }
}
