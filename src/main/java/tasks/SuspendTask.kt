/*
 * Runs one of many suspend bodies selected by caseIndex inside a single invoke, with receiver and
 * arg holding the captured objects and input holding the per-call value. Most branches cast these
 * three values to the types that branch expects and return Unit. Branch 12 returns the launched
 * Job, branch 14 returns the transform's result, and branch 26 returns a painter state. Several
 * branches only wire a flow to a collector and then suspend for as long as that flow runs. Others
 * perform one-shot work such as a datastore edit, a token refresh or the delivery of queued
 * messages. A wrong caseIndex-to-argument pairing fails with a ClassCastException at the first
 * cast.
 */
package tasks

import actions.ViewModelAction
import actors.MessageActor
import android.content.Context
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.StateCollector
import androidx.lifecycle.TapGestureTask
import androidx.lifecycle.viewModelScope
import animation.AnimatableValue
import bodies.ChannelWriterContent
import browser.WebContentState
import buffers.InteractionBuffer
import collectors.WebViewCollector
import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalUiRequiredException
import com.lansano.otpublishers.headless.Internal.Preferences.AnimatedOffset
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.TokenCallback
import com.telvidor.main.R
import com.telvidor.main.buildlab.ui.screens.article.ArticleViewModel
import com.telvidor.main.buildlab.ui.screens.list.ListViewModel
import com.telvidor.main.buildlab.ui.screens.video.BlVideoViewModel
import com.telvidor.main.match_centre.screens.GarreMexViewModel
import common.AppLocale
import common.Resource
import app.result2.Success
import constraints.ConstraintsNotMet
import constraints.NetworkRequestController
import constraints.NetworkRequestLogging
import controllers.ConstraintController
import controllers.ConstraintListener
import counters.ValueHolder
import datastore.DataSnapshot
import datastore.InitScope
import datastore.InitializerApi
import datastore.StoreCore
import dependencies.SessionDependencies
import details.MatchDetails
import dispatch.DispatcherProvider
import edits.PreferenceEdit
import execution.ExecuteTask
import flows.ForwardingCollector
import flows.MappedFlow
import gestures.TapGestures
import holders.DataHolder
import images.AsyncPainter
import images.ErrorState
import images.PainterTarget
import images.SuccessState
import indication.IndicationNode
import interaction.InteractionProvider
import interaction.MutableInteractionHolder
import io.ktor.utils.io.WriterScope
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import layout.ContentFits
import listing.ListUiState
import loaders.ImageLoaderApi
import loaders.RealLoader
import logging.WorkLog
import migration.DataMigrations
import msal.AccountsLoadedListener
import msal.AppCreatedListener
import msal.MsalAuthenticator
import nodes.InteractionNode
import platform.ViewCompositions
import platform.WindowStateHolder
import pointer.PointerScope
import prefs.PreferenceSnapshot
import providers.ValueProvider
import reducers.MatchStateUpdate
import requests.LoadError
import requests.LoadRequest
import app.result2.LoadResult
import requests.LoadSuccess
import screen.ScreenAction
import screen.ScreenEvent
import screen.ScreenViewModel
import scrolling.ListScrollState
import sessionclient.SessionLifecycleClient
import sessions.MessageTimeComparator
import sessions.SessionDatastore
import settings.SettingsRepository
import shared.CapturedTask
import shared.RecomposerHandle
import shared.SnapshotFlows
import shared.StatePredicate
import sheets.SheetController
import signin.AccountRefresher
import sizing.PrecisionMode
import sizing.ScaleMode
import app.entity.MatchStatus
import streams.FlowOps
import subscribers.SubscriberEntry
import summaries.MatchSummary
import taps.TapCallback
import trackers.TrackerLogging
import unnamed.AccountGroup
import videos.VideoLoadedTask
import viewmodels.FormViewModel
import visuals.InteractionState
import androidx.compose.animation.core.AnimationSpec

// Coroutine bodies picked by caseIndex; receiver and arg are the values a body captures,
// input is the value the body is invoked with.
class SuspendTask(
    private var caseIndex: Int,
    private var receiver: Any?,
    private var arg: Any?
) {
    /**
     * Dispatches on caseIndex alone, so caseIndex, receiver and arg must be set together by the
     * creator; the unchecked casts below rely on that pairing and are not verified beyond the JVM
     * cast check.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Builds the article pipeline: fetch the payload once, combine it with filtered
                // view-model events, map the result through ArticleLoadedTask, and run everything
                // on the IO dispatcher inside viewModelScope.
                val articleVm = receiver as ArticleViewModel
                val articleCmd = articleVm.arguments.id()
                val locale = LanguageCodes.codeFor(AppLocale.DEFAULT)
                // The repository fetch runs here, before any flow is collected, so the suspension
                // happens inside this invoke rather than inside the launched flow.
                val payload = articleVm.repository.fetch(articleCmd, locale)
                val getArticlePayload = flowOf(payload)
                val filtered = MappedFlow(6, articleVm.events, ViewModelAction(articleVm, null, 7))
                val onStartWrapped = FlowOps.combineWith(getArticlePayload, MappedFlow(10, filtered, articleVm))
                val loaded = MappedFlow(6, onStartWrapped, ArticleLoadedTask(articleVm, null, 0))
                arg as DispatcherProvider
                // launchIn returns immediately, so this branch finishes while collection continues
                // until viewModelScope is cancelled.
                loaded.flowOn(Dispatchers.IO).launchIn(articleVm.viewModelScope)
                return Unit
            }
            1 -> {
                val writerScope = input as WriterScope
                val content = arg as ChannelWriterContent
                // The content writes into the channel of the writer scope passed as input; this
                // branch returns once writer returns.
                content.writer(writerScope.channel)
                return Unit
            }
            2 -> {
                val node = receiver as IndicationNode
                val holder = arg as MutableInteractionHolder
                // A fresh buffer is created per invocation, so interactions seen by an earlier
                // collection are not carried over.
                val buffer = InteractionBuffer()
                holder.interactions.collect(ForwardingCollector(8, buffer, node))
            }
            3 -> {
                val composable = receiver as RecomposerHandle
                val owner = arg as View
                try {
                    // Suspends until the recomposer state satisfies the predicate; cancellation
                    // also ends the wait and still reaches the finally block.
                    composable.state.first(StatePredicate(2, null, 0))
                } finally {
                    // The tag is cleared only when the view still points at this exact handle
                    // (identity check), so a context installed later by someone else is left
                    // untouched.
                    if (ViewCompositions.contextOf(owner) === composable) {
                        owner.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                }
                return Unit
            }
            4 -> {
                val inner = receiver as StateFlow<*>
                val onConsumed = arg as WindowStateHolder
                // Collection keeps running for as long as the StateFlow is collected, and each
                // emitted value goes to the collector that wraps the window holder.
                inner.collect(StateCollector(3, onConsumed))
            }
            5 -> {
                val listState = receiver as ListScrollState
                // The target index equals the current item count, read once from the view model's
                // ui state; for example, 5 items scrolls to index 5 with offset 0.
                val size = ((arg as ListViewModel).uiState().value as ListUiState).items.size
                listState.scrollToItem(size, 0)
                return Unit
            }
            6 -> {
                val outcome = input as Resource
                val callback = arg as GarreMexViewModel
                // Only Success results update state; every other Resource variant is ignored and
                // the branch still returns Unit.
                if (outcome is Success) {
                    // The success payload is expected to be a Pair of details first and summary
                    // second; the opposite order fails the casts.
                    val matchPair = outcome.data as Pair<*, *>
                    val match = matchPair.first as MatchDetails
                    val summary = matchPair.second as MatchSummary
                    callback.updateState(MatchStateUpdate(summary, match, callback, 11))
                    val matchStatus = summary.match.status
                    // Live data is refreshed only for COMPLETED or LIVE matches, after the state
                    // update has already been applied.
                    if (matchStatus == MatchStatus.COMPLETED || matchStatus == MatchStatus.LIVE) {
                        GarreMexViewModel.refreshLiveData(callback)
                    }
                }
                return Unit
            }
            7 -> {
                val timeoutVal = (receiver as NetworkRequestController).timeoutMs
                // Acts as a fallback timer: if no capability callback has resolved the constraint
                // within timeoutMs, the producer is told the constraints are not met.
                delay(timeoutVal)
                WorkLog.get().debug(
                    NetworkRequestLogging.TAG,
                    "NetworkRequestConstraintController didn't receive neither  onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after "
                        + timeoutVal + " ms"
                )
                val producer = arg as ProducerScope<Any?>
                // trySend does not suspend, and its result is not checked, so a closed or full
                // channel simply drops this value.
                producer.trySend(ConstraintsNotMet(7))
                return Unit
            }
            8 -> {
                val listeners = input as ProducerScope<Any?>
                val controller = arg as ConstraintController
                val listener = ConstraintListener(controller, listeners)
                val tracker = controller.tracker

                // The tracker's listener set and currentState are shared with other subscribers,
                // so both the add and the first-listener startup happen under tracker.lock.
                synchronized(tracker.lock) {
                    if (tracker.listeners.add(listener)) {
                        // Only the first listener triggers reading the system state and starting
                        // tracking; later listeners reuse currentState without a new read.
                        if (tracker.listeners.size == 1) {
                            tracker.currentState = tracker.readSystemState()
                            WorkLog.get().debug(
                                TrackerLogging.TAG,
                                tracker.javaClass.simpleName + ": initial state = " + tracker.currentState
                            )
                            tracker.startTracking()
                        }
                        // Each newly added listener receives the current state immediately; if add
                        // returns false because the listener is already present, nothing is
                        // delivered.
                        listener.onConstraintChanged(tracker.currentState)
                    }
                }

                // Suspends until the producer scope is closed or cancelled, then ListenerRemoval
                // runs with the same controller and listener to undo the registration.
                listeners.awaitClose(callbacks.ListenerRemoval(26, arg as ConstraintController, listener))
                return Unit
            }
            9 -> {
                val sheet = receiver as SheetController
                val whenDone = arg as Runnable
                val dragState = sheet.dragState
                // The target is the negation of the current offset, e.g. an offset of 120 animates
                // to -120.
                dragState.animateTo(0.0f - dragState.offset)
                // Visibility is cleared and the Runnable runs only after animateTo has returned,
                // so cancelling the animation skips both.
                sheet.visibility.shown.value = false
                whenDone.run()
                return Unit
            }
            10 -> {
                // Mirrors branch 0 for videos, using VideoLoadedTask and different mapping codes
                // for the event flow.
                val videoVm = receiver as BlVideoViewModel
                val videoCmd = videoVm.arguments.id()
                val locale = LanguageCodes.codeFor(AppLocale.DEFAULT)
                val payload = videoVm.repository.fetch(videoCmd, locale)
                val getVideoPayload = flowOf(payload)
                val filtered = MappedFlow(6, videoVm.events, ViewModelAction(videoVm, null, 9))
                val onStartWrapped = FlowOps.combineWith(getVideoPayload, MappedFlow(12, filtered, videoVm))
                val fromInline = MappedFlow(6, onStartWrapped, VideoLoadedTask(videoVm, null, 0))
                arg as DispatcherProvider
                fromInline.flowOn(Dispatchers.IO).launchIn(videoVm.viewModelScope)
                return Unit
            }
            11 -> {
                val loadListener = input as FlowCollector<Any?>
                val holder = arg as DataHolder
                // Emits the holder's current _data once to the collector given as input; later
                // changes are not forwarded.
                loadListener.emit(holder._data)
                return Unit
            }
            12 -> {
                val event = input as ScreenEvent
                val wrapper = arg as FormViewModel
                val bgScope = wrapper.viewModelScope
                // Unlike most branches, this returns the Job so the caller can track or cancel the
                // IO work started for the event.
                return bgScope.launch(Dispatchers.IO, block = CapturedTask(wrapper, event, null, 6))
            }
            13 -> {
                val initializer = input as InitializerApi
                val migrations = arg as List<*>
                // The migrations list is passed unchanged, and its order is whatever order
                // runMigrations applies.
                DataMigrations.runMigrations(migrations, initializer)
                return Unit
            }
            14 -> {
                val transform = receiver as suspend (Any?) -> Any?
                val current = (arg as DataSnapshot).value
                // The transform receives the snapshot's current value, and its result is returned
                // as this invoke's result.
                return transform(current)
            }
            15 -> {
                val initScope = input as InitScope
                val store = arg as StoreCore
                StoreCore.initialize(store, initScope)
                return Unit
            }
            16 -> {
                val actor = arg as MessageActor
                val remaining = (actor.remainingMessages as ValueHolder).value as AtomicInteger
                // Requires at least one pending message; a counter of zero or less throws
                // IllegalStateException before anything is received.
                check(remaining.get() > 0)
                do {
                    (actor.scope as CoroutineScope).coroutineContext.ensureActive()
                    val consumer = actor.consumeMessage as suspend (Any?) -> Any?
                    val message = (actor.messageQueue as Channel<Any?>).receive()
                    consumer(message)
                } while (remaining.decrementAndGet() != 0)
                return Unit
            }
            17 -> {
                val node = arg as InteractionNode
                val scope = input as CoroutineScope
                // Each interaction is forwarded together with the node and the input scope.
                val interactions = node.source.interactions()
                interactions.collect(ForwardingCollector(14, node, scope))
                return Unit
            }
            18 -> {
                val animatable = (receiver as AnimatedOffset).animatable as AnimatableValue
                val spec = arg as AnimationSpec<Float>
                // The animation runs to 0 with the captured spec and suspends until it finishes or
                // is cancelled.
                AnimatableValue.animateTo(animatable, 0.0f, spec)
                return Unit
            }
            19 -> {
                val acquire = receiver as AccountRefresher
                val context = arg as Context
                val acmApp = acquire.authenticator as MsalAuthenticator
                // Three sequential steps follow: create the client application, load its accounts,
                // then request a token silently; each callback-based step is turned into a
                // Boolean, and false ends the branch quietly.
                val created = suspendCancellableCoroutine<Boolean> { continuation ->
                    PublicClientApplication.createMultipleAccountPublicClientApplication(
                        context, acmApp.config(), AppCreatedListener(acmApp, continuation)
                    )
                }
                if (!created) {
                    return Unit
                }

                val accountsApp = acquire.authenticator as MsalAuthenticator
                val loaded = suspendCancellableCoroutine<Boolean> { continuation ->
                    accountsApp.application().getAccounts(AccountsLoadedListener(accountsApp, continuation))
                }
                if (!loaded) {
                    return Unit
                }

                val tokenApp = acquire.authenticator as MsalAuthenticator
                val accountPolicy = tokenApp.authorityFor(tokenApp.policyName(0))
                val targetPolicyName = tokenApp.policyName(0)
                val scopes = tokenApp.scopes()
                val delegate = tokenApp.application()
                // Only the first account group is examined; an empty group list skips the token
                // request entirely and reports no error.
                val userAccounts = tokenApp.accountGroups
                if (!(userAccounts as Collection<*>).isEmpty()) {
                    val multiAccountWrapper = (userAccounts as List<*>)[0] as AccountGroup
                    val msalApp: IMultipleAccountPublicClientApplication = tokenApp.application()
                    val callback = TokenCallback(4, tokenApp)
                    var matchedAccount: IAccount? = null
                    val accountIterator = multiAccountWrapper.accounts.iterator()

                    while (accountIterator.hasNext()) {
                        val account = accountIterator.next() as IAccount
                        // Accounts are matched by the tfp claim, falling back to acr when tfp is
                        // absent; claims are force-unwrapped, so an account without claims throws
                        // NullPointerException.
                        val policy = account.claims!!["tfp"] as String?
                        var resolvedPolicy = policy

                        if (resolvedPolicy == null) {
                            val claims = account.claims!!
                            val acr = claims["acr"] as String?
                            resolvedPolicy = acr
                        }

                        // The comparison ignores case, and the first match wins; for example, a
                        // claim equal to the policy name in upper case still matches.
                        if (targetPolicyName.equals(resolvedPolicy, true)) {
                            matchedAccount = account
                            break
                        }
                    }

                    if (matchedAccount == null) {
                        // When no account carries the target policy, the callback gets a
                        // UI-required error instead of a token request, so interactive sign-in is
                        // left to the error handler.
                        callback.onError(MsalUiRequiredException("no_account_found", "Account associated to the policy is not found."))
                    } else {
                        val acquireParams = AcquireTokenSilentParameters.Builder()
                            .fromAuthority(accountPolicy)
                            .withScopes(scopes)
                            .forAccount(matchedAccount)
                            .withCallback(callback)
                            .build()

                        // The request is async; the token or failure arrives through TokenCallback
                        // after this branch has already returned Unit.
                        msalApp.acquireTokenSilentAsync(acquireParams)
                    }
                }
                return Unit
            }
            20 -> {
                val componentFlow = (receiver as InteractionProvider).interactions()
                // Each interaction from the provider is applied to the given InteractionState
                // until the flow ends.
                val collector = StateCollector(5, arg as InteractionState)
                componentFlow.collect(collector)
                return Unit
            }
            21 -> {
                val pointerScope = input as PointerScope
                val onTap = TapCallback(1, arg as () -> Any?)
                val noPress = TapGestures.noPressGesture
                // Tap detection runs in a child coroutineScope with no press handler, so this
                // suspends until the gesture loop completes.
                coroutineScope(TapGestureTask(pointerScope, noPress, null, null, onTap, null))
                return Unit
            }
            22 -> {
                val actions = (receiver as ScreenViewModel).actions
                val r = arg as ScreenAction
                // emit suspends if the actions flow applies backpressure.
                actions.emit(r)
                return Unit
            }
            23 -> {
                val effects = (receiver as ScreenViewModel).effects
                val factory = arg as () -> Any?
                effects.emit(factory())
                return Unit
            }
            24 -> {
                try {
                    val context = (receiver as SessionDatastore).context
                    // The dataStore property is reached through the companion's extension on
                    // Context.
                    val dataStore = with(SessionDatastore) { context.dataStore }
                    val edit = PreferenceEdit(1, arg as String, null)
                    // Only IOException from the edit is caught and logged; any other exception
                    // propagates to the caller.
                    dataStore.edit(edit)
                } catch (e: IOException) {
                    Log.w("FirebaseSessionsRepo", "Failed to update session Id: $e")
                }
                return Unit
            }
            25 -> {
                val sess = arg as ArrayList<*>
                val b = receiver as SessionLifecycleClient
                val registered = SessionDependencies.registeredSubscribers() as Map<*, *>

                // Nothing is sent or queued when no subscribers are registered, or when every
                // subscriber reports data collection disabled.
                if (registered.isEmpty()) {
                    Log.d("SessionLifecycleClient", "Sessions SDK did not have any dependent SDKs register as dependencies. Events will not be sent.")
                } else {
                    val anyEnabled = registered.values.any { (it as SubscriberEntry).subscriber.isDataCollectionEnabled() }

                    if (!anyEnabled) {
                        Log.d("SessionLifecycleClient", "Data Collection is disabled for all subscribers. Skipping this Event")
                    } else {
                        // At most two messages are picked from the list, the latest for code 2 and
                        // the latest for code 1; missing ones are dropped and the rest are ordered
                        // by MessageTimeComparator.
                        val messages = listOf(
                            SessionLifecycleClient.latestByCode(b, sess, 2),
                            SessionLifecycleClient.latestByCode(b, sess, 1)
                        ).filterNotNull().sortedWith(MessageTimeComparator())

                        for (msg in messages) {
                            // A message goes to the bound service when one exists; on success
                            // continue skips queueing, while a RemoteException or a null service
                            // leaves the message in the queue for later.
                            if (b.service as Messenger? != null) {
                                try {
                                    Log.d("SessionLifecycleClient", "Sending lifecycle ${msg.what} to service")
                                    (b.service as Messenger?)?.send(msg)
                                    continue
                                } catch (e: RemoteException) {
                                    Log.w("SessionLifecycleClient", "Unable to deliver message: ${msg.what}", e)
                                }
                            }
                            b.queueMessage(msg)
                        }
                    }
                }
                return Unit
            }
            26 -> {
                val loader = arg as AsyncPainter
                val request = input as LoadRequest
                val resolvedInput = loader.imageLoader.value as ImageLoaderApi
                val builder = LoadRequest.newBuilder(request)

                // The painter becomes the request's target, and resetResolvedValues clears values
                // the builder derived earlier so they are computed again.
                builder.target = PainterTarget(loader)
                builder.resetResolvedValues()

                val defaults = request.defined
                // Only settings left undefined in the original request are filled in here;
                // explicitly set values are kept.
                if (defaults.sizeResolver == null) {
                    builder.sizeResolver = PainterTarget(loader)
                    builder.resetResolvedValues()
                }
                if (defaults.scale == null) {
                    val scale = loader.contentScale
                    // Fit and Inside content scales map to FIT and any other scale maps to FILL;
                    // for example, a crop scale yields FILL.
                    builder.scale = if (scale == ContentFits.Fit || scale == ContentFits.Inside) ScaleMode.FIT else ScaleMode.FILL
                }
                // Any precision other than EXACT, including an unset one, is relaxed to INEXACT.
                if (defaults.precision != PrecisionMode.EXACT) {
                    builder.precision = PrecisionMode.INEXACT
                }

                val builtReq = builder.build()
                // Execution happens in a child coroutineScope, so cancelling this caller cancels
                // the load as well.
                val resolved = coroutineScope(ExecuteTask(builtReq, resolvedInput as RealLoader, null, 11)) as LoadResult

                return when (resolved) {
                    is LoadSuccess -> SuccessState(loader.toPainter(resolved.drawable), resolved)
                    is LoadError -> {
                        val drawable = resolved.drawable
                        // An error result may have no drawable, in which case the error state
                        // carries a null painter.
                        ErrorState(drawable?.let { loader.toPainter(it) }, resolved)
                    }
                }
            }
            27 -> {
                // Snapshot reads in the provider become a flow whose values are written to the
                // WebView while this branch stays suspended collecting.
                val contentFlow = SnapshotFlows.observe(ValueProvider(22, receiver as WebContentState))
                val webCollector = WebViewCollector(arg as WebView, 1)
                contentFlow.collect(webCollector)
                return Unit
            }
            else -> {
                // Any caseIndex not listed above lands here: it reads the first stored snapshot
                // and writes back a copy of all its entries with the flag set to true.
                val repository = arg as SettingsRepository
                val data = repository.store.data()
                val current = data.first() as PreferenceSnapshot
                SettingsRepository.update(repository, PreferenceSnapshot(current.asMap().toMutableMap(), true))
                return Unit
            }
        }
    }
}
