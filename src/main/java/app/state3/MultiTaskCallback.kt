/*
 * A Function0 class with four untyped captured values that runs one of five actions picked by
 * switchIndex. The actions are: changing system bar insets and starting a coroutine, starting main
 * view model work and syncing the selected tab to the current route, handing screen state to a
 * handler, moving a work spec into the foreground, and building and dispatching a URL open action.
 * Each branch casts the slots to the types it needs, so the index and the values must be chosen
 * together. Case 3 returns null and the others return Unit.
 */
package app.state3

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.work.impl.foreground.SystemForegroundService
import com.telvidor.main.main.screens.MainNamViewModel
import handlers.ActionFlow
import java.util.Locale
import java.util.UUID
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import navactions.OpenUrlAction
import navigation.FeatureNavigator
import screens.ScreenComposables
import screenstate.ScreenUiState
import systembars.SystemBarsVisibilityController
import tabs.NavTab
import app.tabs.TabStateHolder
import unnamed.MainNamFlowTask
import session.coroutines.UrlProvider
import widgets.DeepLinkLoaderHolder
import androidx.compose.material3.DrawerState

/** No-argument callback with four captured values whose work is chosen by [switchIndex]. */
class MultiTaskCallback(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val switchIndex: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (switchIndex) {
            0 -> {
                val source = firstArg as a0.w1_2?
                val target = secondArg as a1.g1_2?
                val scope = thirdArg as CoroutineScope
                val controller = fourthArg as SystemBarsVisibilityController
                val insetsController = controller.insetsController
                // The insets call runs first and regardless of the holders; the coroutine starts
                // only when both holders are non-null.
                if (insetsController != null) {
                    (insetsController.e as ph.j_2).V(7)
                }
                if (source != null && target != null) {
                    scope.launch(block = a0.b_2(source, target, null, 26))
                }
                return Unit
            }

            1 -> {
                val main = firstArg as MainNamViewModel
                val context = secondArg as Context
                val navController = thirdArg as c8.k0_2
                val selectedTab = fourthArg as State<*>
                // Each call starts this coroutine and a new collection of remote config updates in
                // viewModelScope, so calling it twice collects twice; both are cancelled when the
                // view model is cleared.
                main.viewModelScope.launch(block = a0.b_2(main, context, null, 28))
                val updates = main.remoteConfigProvider.updates
                val task = MainNamFlowTask(main, context, null, 3)
                ActionFlow(6, updates, task).launchIn(main.viewModelScope)
                val destination = navController.h()
                // With no current destination, destination?.r is null and toString gives "null",
                // which then goes through T0 with "_".
                val currentTarget = c50.r_2.T0(destination?.r.toString(), "_")
                val targetName = (selectedTab.value as NavTab).toString()
                // The tab changes only when the route name differs from the selected tab's
                // toString text.
                if (currentTarget != targetName) {
                    when {
                        // Matching is exact and case-sensitive against lower-case names, e.g.
                        // "team" selects Team, while "Team" or any unknown route falls to else and
                        // selects Play.
                        currentTarget == "explore".lowercase() -> {
                            TabStateHolder.setSelectedTab(NavTab.Explore)
                        }

                        currentTarget == "matches".lowercase() -> {
                            TabStateHolder.setSelectedTab(NavTab.Matches)
                        }

                        currentTarget == "team".lowercase() -> {
                            TabStateHolder.setSelectedTab(NavTab.Team)
                        }

                        currentTarget == "watch".lowercase() -> {
                            TabStateHolder.setSelectedTab(NavTab.Watch)
                        }

                        currentTarget == "play".lowercase() -> {
                            TabStateHolder.setSelectedTab(NavTab.Play)
                        }

                        else -> {
                            TabStateHolder.setSelectedTab(NavTab.Play)
                        }
                    }
                }
                return Unit
            }

            2 -> {
                val sheetState = firstArg as DrawerState
                val featureNavigator = secondArg as FeatureNavigator
                val scope = thirdArg as CoroutineScope
                val screenState = fourthArg as State<*>
                // The state value is read when the callback runs, so the handler gets the
                // ScreenUiState current at that moment, not the one at creation.
                ScreenComposables.handleScreenState(sheetState, screenState.value as ScreenUiState, featureNavigator, scope)
                return Unit
            }

            3 -> {
                val foregroundUpdater = firstArg as t9.m_2
                val uuid = secondArg as UUID
                val info = thirdArg as j9.j_2
                val context = fourthArg as Context
                val workSpecId = uuid.toString()
                val workSpec = foregroundUpdater.c.j(workSpecId)
                // Throws when the spec is missing or when fo.a_2.a returns true for its state
                // field, before any processor state is touched.
                if (workSpec == null || fo.a_2.a(workSpec.b)) throw IllegalStateException(
                    "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
                )
                val processor = foregroundUpdater.b
                // The lock on processor.k covers the move of the entry from map g to map f and the
                // wake lock check.
                synchronized(processor.k) {
                    j9.r_2.d()
                        .e(k9.d_2.l_2, "Moving WorkSpec ($workSpecId) to the foreground")
                    val origin = processor.g.remove(workSpecId) as k9.b0_2?

                    if (origin != null) {
                        // A wake lock is created and acquired only when none is held, so later
                        // moves reuse the one already held.
                        if (processor.a == null) {
                            val wakeLock = t9.j_2.a(processor.b, "ProcessorForegroundLck")
                            processor.a = wakeLock
                            wakeLock.acquire()
                        }
                        // Only when an entry was found in g is it moved to f and a foreground
                        // service started with a configuration built from its ID and info.
                        processor.f.put(workSpecId, origin)
                        val cfg = r9.a_2.a(
                            processor.b, m20.a_2.O(origin.a), info
                        )
                        processor.b.startForegroundService(cfg)
                    }
                }
                val done = m20.a_2.O(workSpec)
                // The notify intent is sent whether or not the processor found an entry; it
                // carries the notification ID, the service type, the notification, and the spec's
                // ID and generation.
                val intent = Intent(context, SystemForegroundService::class.java).apply {
                    action = "ACTION_NOTIFY"
                    putExtra("KEY_NOTIFICATION_ID", info.a)
                    putExtra("KEY_FOREGROUND_SERVICE_TYPE", info.b)
                    putExtra("KEY_NOTIFICATION", info.c)
                    putExtra("KEY_WORKSPEC_ID", done.a)
                    putExtra("KEY_GENERATION", done.b)
                }

                context.startService(intent)
                return null
            }

            else -> {
                val data = firstArg as DeepLinkLoaderHolder
                val urlProvider = secondArg as UrlProvider
                val extra = thirdArg as String?
                val action = fourthArg as Function1<Any?, Any?>
                // URLs marked external or starting with the app scheme pass through unchanged; any
                // other URL is rebuilt by urlProvider with extra and a value from the default
                // locale, read at each call.
                var url = data.url
                val isAppLink = url.startsWith("rwc25://")
                val external = data.external
                if (!external && !isAppLink) {
                    val locale = Locale.getDefault()
                    url = urlProvider.buildUrl(url, android.support.v4.media.session.b_2.s0(locale).a(), extra)
                }
                // For example, an external URL is sent as OpenUrlAction(url, true) exactly as
                // stored.
                action.invoke(OpenUrlAction(url, external))
                return Unit
            }
        }
    }
}
