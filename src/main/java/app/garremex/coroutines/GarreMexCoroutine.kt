/*
 * Bundles twenty-one unrelated suspend blocks into one function object. The constructor fixes
 * caseIndex, argument and the optional receiver and savedState, and invoke dispatches on caseIndex
 * to one private runner, passing the call's input only to the runners that take it. Each runner
 * casts the captured values to the types it needs, so if caseIndex does not match the captured
 * objects the call fails with a ClassCastException at its start. The blocks cover loading
 * match-centre data into a view model, a flow driven by network callbacks, constraint tracking for
 * work specs, reading and updating a store, interaction and pointer handling, image requests,
 * binding the sessions service, and snapshot observation.
 */
package app.garremex.coroutines

import android.content.Context
import android.content.Intent
import android.net.NetworkRequest
import android.os.Messenger
import android.os.Process
import android.util.Log
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import app.actions.DeferredAction
import app.collectors.SnapshotCollector
import app.repositories.SecondaryRepositoryHolder
import app.details.DetailsResponse
import app.details.PlayerEntry
import app.details.SquadEntry
import app.effects.EffectAnimation
import app.effects.EffectController
import app.effects.EffectNode
import app.entity.MatchStatus
import app.entity.TeamEntity
import app.errors.ChannelFailure
import app.flowutil.FlowSupport
import app.functions.GestureHandler
import app.handlers.ClientHandler
import app.images.ImageLoadRequest
import app.interaction.PointerScope
import app.interaction.PointerState
import app.interaction.StopSignal
import app.interactions.Interaction
import app.interactions.InteractionFeed
import app.layout.ValueSource
import app.lineup.FeedSources
import app.lineup.PlayerQuery
import app.lineup.SquadQuery
import app.listeners.BackgroundListener
import app.loader.ImageEngine
import app.loader.ImageTask
import app.nodes.NodeInvalidation
import app.overlay.NodeCallbacks
import app.overlay.NodeObservers
import app.overlay.ObservedNode
import app.overlay.TrackedState
import app.pipeline.FlowTransform
import app.pipeline.IndexedCollector
import app.readers.StateReader
import app.registrations.SubscriberRegistry
import app.registry.PendingTask
import app.registry.RegistryHolder
import app.result2.Failure
import app.result2.GenericError
import app.result2.LoadResult
import app.result2.RequestKind
import app.result2.Success
import app.rows.PlayerResult
import app.rows.SquadResult
import app.rows.SquadRow
import app.runtime.ConstraintsTracker
import app.runtime.RuntimeStep
import app.runtime.StateHolder
import app.runtime.StateScope
import app.sessionclient.SessionServiceClient
import app.sessions.ServiceBinderImpl
import app.sessions.SessionsBootstrap
import app.sessions.SessionsState
import app.snapshots.ReadObserver
import app.specs.WorkSpecEntry
import app.store.StoreCompletion
import app.store.StoreData
import app.store.StoreEngine
import app.store.StoreFinal
import app.store.StoreReadFailure
import app.store.StoreState
import app.store.StoreTask
import app.store.StoreUninitialized
import app.store.StoreUpdate
import app.streams.FlowFinisher
import app.streams.FlowSource
import app.streams.FlowStep
import app.streams.SharedState
import matchsummary2.Summary
import app.targets.ViewLoadTarget
import app.textutil.IdCodec
import app.updates.StateUpdateTask
import app.viewutil.ViewRequests
import app.content.ScreenStateReducer
import app.work.WorkConstraints
import app.work.WorkLogger
import app.worknet.ConstraintListener
import app.worknet.ConstraintTags
import app.worknet.NetworkConstraintController
import app.worknet.NetworkStateCallback
import com.google.firebase.sessions.SessionLifecycleService
import com.telvidor.main.match_centre.screens.GarreMexViewModel
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// Holds several independent suspend blocks; caseIndex selects which one runs on invoke.
class GarreMexCoroutine(
    private val caseIndex: Int,
    private val argument: Any?,
    private var receiver: Any? = null,
    private var savedState: Any? = null
) : suspend (Any?) -> Any? {

    /**
     * Any caseIndex outside 0..19, including a negative one, falls through to runOther. The input
     * is ignored by cases 0, 1, 2, 4, 5, 8, 12 and 16.
     */
    override suspend fun invoke(input: Any?): Any? = when (caseIndex) {
        0 -> runCase0()
        1 -> runCase1()
        2 -> runCase2()
        3 -> runCase3(input)
        4 -> runCase4()
        5 -> runCase5()
        6 -> runCase6(input)
        7 -> runCase7(input)
        8 -> runCase8()
        9 -> runCase9(input)
        10 -> runCase10(input)
        11 -> runCase11(input)
        12 -> runCase12()
        13 -> runCase13(input)
        14 -> runCase14(input)
        15 -> runCase15(input)
        16 -> runCase16()
        17 -> runCase17(input)
        18 -> runCase18(input)
        19 -> runCase19(input)
        else -> runOther()
    }

    private suspend fun runCase0(): Any? {
        val n = receiver as SecondaryRepositoryHolder
        val task = argument as ChannelTask
        // The block's exception is captured rather than thrown, so the channel handling below
        // still runs and runCase0 returns Unit even when the block fails.
        val failure = runCatching { task.block(n) }.exceptionOrNull()
        val channel = n.channel as io.ktor.utils.io.o_2
        // When p() reports true the close is skipped; otherwise the channel is closed with the
        // task block's exception, if any, and an exception from the close is discarded.
        if (channel.p()) return Unit
        runCatching { if (failure != null) channel.i(failure) else channel.k() }
        return Unit
    }

    private suspend fun runCase1(): Any? {
        val summary = receiver as Summary
        val model = argument as GarreMexViewModel
        val s1 = model.matchId
        val n1 = model.teamUseCase
        // Both team requests use the first and last entries of teams. With a one-team list both
        // use the same id, and with an empty list none() is true, so first() throws
        // NoSuchElementException.
        val teams = summary.match.teams
        // Team data is only requested when no placeholder team ("0") is present.
        if (teams.none { it.id == "0" }) {
            val first = n1.repository.fetchItem(summary.match.teams.first().id, s1)
            val firstFlow = FlowSource(1, first)
            val second = n1.repository.fetchItem(summary.match.teams.last().id, s1)
            val combined = FlowSupport.combinePair(firstFlow, FlowSource(1, second))
            // The combined pair flow runs on the io dispatcher and is launched in viewModelScope.
            // This call does not wait for any value, and the collection lasts as long as the view
            // model's scope.
            FlowTransform(6, combined, StateUpdateTask(model, null, 4))
                .flowOn(model.dispatchers.io)
                .launchIn(model.viewModelScope)
        }
        val status = summary.match.status
        // Live data is refreshed only for completed or live matches; every other status skips the
        // refresh.
        if (status == MatchStatus.COMPLETED || status == MatchStatus.LIVE) {
            GarreMexViewModel.refreshLiveData(model)
        }
        val result = model.teamRepository.fetchTeam(
            model.preferences.currentKey(),
            RegistryHolder.resolve(RequestKind.PRIMARY)
        )
        // On Success the cast and the state update run inside runCatching, so data that is not a
        // TeamEntity is dropped without an error. A Failure result is ignored as well.
        when (result) {
            is Success -> runCatching {
                val team = result.data as TeamEntity
                model.updateState(ScreenStateReducer(20, team))
            }
            is Failure -> Unit
        }
        return Unit
    }

    private suspend fun runCase2(): Any? {
        val s1 = argument as String
        val n = receiver as GarreMexViewModel
        val s2 = n.matchId
        val first = n.primaryUseCase.repository.fetchPrimary(s1, s2)
        val firstFlow = FlowSource(1, first)
        val second = n.secondaryUseCase.repository.fetchSecondary(s1, s2)
        val combined = FlowSupport.combinePair(firstFlow, FlowSource(1, second))
        // Uses the same combine-and-launch pattern as the team fetch in runCase1, keyed by the
        // argument string and the model's matchId. The method returns before either flow has
        // produced a value.
        FlowTransform(6, combined, PendingTask(n, null, 6))
            .flowOn(n.dispatchers.io)
            .launchIn(n.viewModelScope)
        return Unit
    }

    private suspend fun runCase3(input: Any?): Any? {
        val controller = argument as NetworkConstraintController
        val scope = input as ProducerScope<Any?>
        val request: NetworkRequest? = (receiver as WorkConstraints).networkRequest
        // With no network request there is nothing to watch, so the producer is closed at once and
        // the flow completes without emitting anything.
        if (request == null) {
            scope.close()
        } else {
            // The job is launched first because the callback is built with it and with the
            // producer scope.
            val job = scope.launch(block = PendingTask(controller, scope, null, 7))
            val callback = NetworkStateCallback(job, scope)
            WorkLogger.get().debug(ConstraintTags.TAG, "NetworkRequestConstraintController register callback")
            controller.connectivityManager.registerNetworkCallback(request, callback)
            // awaitClose suspends until the collector cancels or the scope closes. It then runs
            // the DeferredAction built from the controller and the callback that was registered
            // above.
            scope.awaitClose(DeferredAction(25, controller, callback))
        }
        return Unit
    }

    private suspend fun runCase4(): Any? {
        val spec = receiver as WorkSpecEntry
        val tracker = savedState as ConstraintsTracker
        // Only controllers that report a constraint for this spec are tracked. If none match, the
        // combined flow is built from an empty array.
        val matching = tracker.controllers.filter { it.hasConstraint(spec) }
        val flows = matching.map { it.track(spec.constraints) }
        // distinctUntilChanged drops a combined value equal to the previous one, so the listener
        // sees only changes.
        val combined = FlowSource(3, flows.toList().toTypedArray()).distinctUntilChanged()
        combined.collect(IndexedCollector(10, argument as ConstraintListener, spec))
        return Unit
    }

    private suspend fun runCase5(): Any? {
        val flows = argument as List<Flow<Any?>>
        // Waits for the first value of each flow in list order, one flow after another. A flow
        // that completes empty, or whose first value is null, is left out; three flows with one
        // empty give a list of two.
        return flows.mapNotNull { it.firstOrNull() }
    }

    private suspend fun runCase6(input: Any?): Any? {
        val store = argument as StoreEngine
        val collector = input as FlowCollector<Any?>
        // The current state is read within the store's own scope context before anything is
        // emitted.
        val n = withContext(store.scope.coroutineContext, StoreTask(store, null, 2)) as StoreState
        // StoreData emits its value and then continues to the cache pipeline. Uninitialized state
        // throws, a read failure rethrows its cause, and StoreFinal ends the flow without
        // emitting. Any other state also continues to the pipeline.
        if (n is StoreData) {
            collector.emit(n.value)
        } else {
            if (n is StoreUninitialized) {
                throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            if (n is StoreReadFailure) {
                throw n.cause
            }
            if (n is StoreFinal) {
                return Unit
            }
        }
        val cache = store.cache.flow as SharedState
        val started = FlowStep(StoreTask(store, null, 0), cache)
        val filtered = FlowTransform(5, started, RuntimeStep(2, null, 7))
        val mapped = FlowStep(filtered, androidx.lifecycle.r_2(n, null, 14))
        val completed = FlowFinisher(FlowSource(5, mapped), StoreCompletion(store, null))
        // emitAll keeps this collector attached to the cache pipeline until that pipeline
        // completes.
        collector.emitAll(completed)
        return Unit
    }

    private suspend fun runCase7(input: Any?): Any? {
        val n = receiver as StoreEngine
        val scope = input as CoroutineScope
        // The caller suspends on ack, so this call returns whatever value is completed into ack,
        // or throws the exception ack is completed with.
        val ack = CompletableDeferred<Any?>()
        val state = n.cache.currentState()
        val update = StoreUpdate(argument as suspend (Any?) -> Any?, ack, state, scope.coroutineContext)
        val actor = n.actor
        val sent = actor.queue.trySend(update)
        // A closed queue rethrows its close cause, or a ChannelFailure when it was closed without
        // one. check then rejects any other failed send.
        if (sent.isClosed) {
            throw sent.exceptionOrNull() ?: ChannelFailure("Channel was closed normally", 3)
        }
        check(sent.isSuccess)
        // Only the sender that moves the counter from 0 launches the consumer task; senders that
        // find a nonzero value only enqueue their update.
        if (actor.remaining.counter.getAndIncrement() == 0) {
            actor.scope.launch(block = PendingTask(actor, null, 16))
        }
        return ack.await()
    }

    private suspend fun runCase8(): Any? {
        val interaction = argument as Interaction
        val n = receiver as EffectNode
        val activeInteractions = n.activeInteractions
        // The finally block removes the interaction and invalidates the node even when the
        // animation is cancelled or throws.
        try {
            (savedState as EffectAnimation).run()
        } finally {
            activeInteractions.remove(interaction)
            NodeInvalidation.invalidate(n)
        }
        return Unit
    }

    private suspend fun runCase9(input: Any?): Any? {
        val scope = input as CoroutineScope
        val events = (receiver as InteractionFeed).events()
        // collect suspends for the whole life of the event flow. Each event goes to an
        // IndexedCollector built from the controller and this scope.
        events.collect(IndexedCollector(13, argument as EffectController, scope))
        return Unit
    }

    private suspend fun runCase10(input: Any?): Any? {
        val scope = input as CoroutineScope
        val n = receiver as Flow<Any?>
        n.collect(IndexedCollector(16, argument as suspend (Any?) -> Any?, scope))
        return Unit
    }

    private suspend fun runCase11(input: Any?): Any? {
        val n = receiver as ImageLoadRequest
        val scope = input as CoroutineScope
        // Dispatchers.Main.immediate lets the task start without a redispatch when the call is
        // already on the main thread. The view target's request manager is cleared after the task
        // starts and before the await.
        val deferred = scope.async(Dispatchers.Main.immediate, block = ImageTask(argument as ImageEngine, n, null, 1))
        val target = n.target
        if (target is ViewLoadTarget) {
            ViewRequests.managerFor(target.view).clear()
        }
        return deferred.await()
    }

    private suspend fun runCase12(): Any? {
        val bootstrap = savedState as SessionsBootstrap
        val settings = bootstrap.settings
        val subscribers = SubscriberRegistry.registeredSubscribers().values
        // With no enabled subscriber the method returns before the settings are updated or the
        // service is bound.
        if (subscribers.none { it.subscriber.isEnabled() }) {
            Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
            return Unit
        }
        settings.updateSettings()
        // The local setting takes priority over the remote one. When both are null, sessions count
        // as enabled.
        val enabled = settings.local.sessionsEnabled() ?: settings.remote.sessionsEnabled() ?: true
        if (!enabled) {
            Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
        } else {
            val context = receiver as CoroutineContext
            val client = SessionServiceClient(context)
            val binder = argument as ServiceBinderImpl
            val messenger = Messenger(ClientHandler(context))
            val connection = client.connection as androidx.room.s_2
            val app = binder.app
            app.checkNotDeleted()
            val applicationContext = app.applicationContext.applicationContext
            val intent = Intent(applicationContext, SessionLifecycleService::class.java)
            Log.d("LifecycleServiceBinder", "Binding service to application.")
            intent.action = Process.myPid().toString()
            intent.putExtra("ClientCallbackMessenger", messenger)
            intent.setPackage(applicationContext.packageName)
            // A SecurityException from bindService is logged and handled the same way as a false
            // result.
            val bindService = try {
                applicationContext.bindService(intent, connection, Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT)
            } catch (e: SecurityException) {
                Log.w("LifecycleServiceBinder", "Failed to bind session lifecycle service to application.", e)
                false
            }
            // After a failed bind the connection is unbound anyway. An IllegalArgumentException
            // from the unbind is logged and ignored.
            if (!bindService) {
                try {
                    applicationContext.unbindService(connection)
                } catch (e: IllegalArgumentException) {
                    Log.w("LifecycleServiceBinder", "Session lifecycle service binding failed.", e)
                }
                Log.i("LifecycleServiceBinder", "Session lifecycle service binding failed.")
            }
            // The client is stored even when binding failed. A start requested earlier is sent
            // once, and the flag is cleared before the send so a later run does not send it again.
            SessionsState.client = client
            if (SessionsState.pendingStart) {
                SessionsState.pendingStart = false
                client.send(1)
            }
            val firebaseApp = bootstrap.app
            firebaseApp.checkNotDeleted()
            firebaseApp.lifecycleListeners.add(BackgroundListener(13))
        }
        return Unit
    }

    private suspend fun runCase13(input: Any?): Any? {
        val n = receiver as SquadQuery
        val collector = input as FlowCollector<LoadResult>
        // The key is lowercased before IdCodec parses it, so keys that differ only in case give
        // the same id.
        val key = n.params.key.lowercase()
        val id = IdCodec.parse(key)
        val api = (argument as FeedSources).apis.squadApi
        val result = api.fetchDetails(id, RegistryHolder.resolve(RequestKind.PRIMARY))
        val mapped: LoadResult = when (result) {
            is Success -> {
                val squad = runCatching {
                    val details = result.data as DetailsResponse
                    val title = n.params.title
                    // The first role of each entry supplies the label and the primary flag. A
                    // missing role gives an empty label and false, and a missing name gives an
                    // empty string.
                    val rows = (details.items as Iterable<SquadEntry>).map { entry ->
                        SquadRow(
                            entry.roles.firstOrNull()?.label ?: "",
                            entry.roles.firstOrNull()?.primary ?: false,
                            entry.name ?: ""
                        )
                    }
                    SquadResult(title, rows)
                }.getOrNull()
                // Any exception during mapping, including a failed cast, becomes
                // Failure(GenericError). An API Failure keeps its own error.
                if (squad != null) Success(squad) else Failure(GenericError)
            }
            is Failure -> Failure(result.error)
        }
        collector.emit(mapped)
        return Unit
    }

    private suspend fun runCase14(input: Any?): Any? {
        val n = receiver as PlayerQuery
        val collector = input as FlowCollector<LoadResult>
        val key = n.params.key.lowercase()
        val id = IdCodec.parse(key)
        val api = (argument as FeedSources).apis.playerApi
        val result = api.fetchDetails(id, RegistryHolder.resolve(RequestKind.PRIMARY))
        val mapped: LoadResult = when (result) {
            is Success -> {
                val player = runCatching {
                    val details = result.data as DetailsResponse
                    val params = n.params
                    // Only the entry names are taken from the response; the title, subtitle, image
                    // and highlight all come from the query params.
                    val names = (details.items as Iterable<PlayerEntry>).map { it.name }
                    PlayerResult(params.title, params.subtitle, params.imageUrl, params.highlighted, names, 32)
                }.getOrNull()
                // A mapping exception becomes Failure(GenericError), as in runCase13.
                if (player != null) Success(player) else Failure(GenericError)
            }
            is Failure -> Failure(result.error)
        }
        collector.emit(mapped)
        return Unit
    }

    private suspend fun runCase15(input: Any?): Any? {
        val n = receiver as TrackedState
        val scope = input as StateScope
        // snapshotFlow reruns the StateReader whenever the snapshot state it read changes. collect
        // runs until the calling scope is cancelled.
        snapshotFlow(StateReader(n, 0)).collect(SnapshotCollector(scope, n, argument as StateHolder))
        return Unit
    }

    private suspend fun runCase16(): Any? {
        // The block is called with savedState as its input. The scope is cancelled with a
        // StopSignal only after the block returns normally; if the block throws, no cancel
        // happens.
        val n = receiver as suspend (Any?) -> Any?
        n(savedState)
        (argument as CoroutineScope).cancel(StopSignal())
        return Unit
    }

    private suspend fun runCase17(input: Any?): Any? {
        val scope = input as CoroutineScope
        // A new ObjectRef is created on each invoke, so nothing the collector stores in it carries
        // over between calls.
        val ref = Ref.ObjectRef<Any?>()
        val source = snapshotFlow(receiver as () -> Any?)
        source.collect(SnapshotCollector(ref, scope, argument as suspend (Any?) -> Any?, 5))
        return Unit
    }

    private suspend fun runCase18(input: Any?): Any? {
        val position = input as PointerScope
        // The pointer state is taken from the argument's field and handed to the handler together
        // with the input scope.
        val handler = receiver as suspend (PointerState, PointerScope) -> Any?
        val state = (argument as com.lansano.otpublishers.headless.UI.UIProperty.k).l_2 as PointerState
        handler(state, position)
        return Unit
    }

    private suspend fun runCase19(input: Any?): Any? {
        // The input pair holds the pointer scope first and an extra value second, and that value
        // is passed to handle unchanged.
        val pair = input as Pair<*, *>
        val position = pair.first as PointerScope
        val value = pair.second
        val handler = receiver as GestureHandler
        val state = (argument as com.lansano.otpublishers.headless.UI.UIProperty.k).l_2 as PointerState
        handler.handle(state, position, value)
        return Unit
    }

    private suspend fun runOther(): Any? {
        // The same argument object is used both as the ValueSource and as the ObservedNode.
        val source = argument as ValueSource
        val node = source as ObservedNode
        (NodeObservers.observer.value as ReadObserver).observeReads(node, NodeCallbacks.onChanged, node.readBlock)
        // Under the mutex, the stored value and the resume of the pending continuation happen as
        // one step. Clearing the continuation afterwards stops a second resume of the same one.
        // currentValue is read twice, so the stored value and the resumed value come from separate
        // reads.
        node.mutex.withLock {
            node.latestValue = source.currentValue()
            node.pendingContinuation?.resume(source.currentValue())
            node.pendingContinuation = null
        }
        return Unit
    }
}
