/*
 * Holds one suspend-function class whose `invoke` picks a body by `caseIndex` and runs it over
 * three captured slots (`owner`, `subject`, `payload`) and the receiver handed in at call time.
 * The bodies cover scroll and drag gestures, flow collection tied to a lifecycle or a context,
 * multipart response parsing, loading and mapping of playlist, collection, video and promo
 * sections, bring-into-view queueing, request timeouts, channel copying, future completion, worker
 * start-up, response-body logging and global snapshot signals. Several cases build further tasks
 * or `CollectTask`s with other indexes and run them inside `coroutineScope`, `async` or
 * `withContext`. Each case casts the slots to the types it expects, so a task built with the wrong
 * index or slot types fails with a `ClassCastException` when invoked.
 */
package app.coroutines

import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.InputEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavBackStackEntry
import com.telvidor.main.main.screens.MainNamViewModel
import content.CachedContentRepository
import content.ContentRepository
import content.ContentRepositoryImpl
import curation.CollectionMapper
import curation.CollectionRequest
import engine.EngineKeys
import errors.GraphException
import events.NavigateEvent
import foreground.ForegroundNotifier
import futures.FutureCompleter
import gestures.DragAction
import gestures.DragEventScope
import gestures.DragInputScope
import gestures.DragTarget
import gestures.PointerDragScope
import gestures.ScrollDragState
import gestures.ScrollableStateImpl
import gestures.ScrollingScope
import gestures.ViewRequest
import graph.GraphHeader
import graph.GraphResponse
import hashing.IdHasher
import input.DragStartEvent
import interaction.InteractionEmitter
import interaction.UiInteraction
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.WriterScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import layout.Coordinates
import locale.LocaleFormatter
import logging.CallLogger
import logging.LoggingConfig
import logging.LoggingKeys
import measurement.MeasurementApi
import media.PlaylistData
import media.VideoData
import multipart.MultipartBodyReader
import multipart.PartSource
import outcome.ContentLocale
import outcome.EmptyResultError
import outcome.Outcome
import outcome.OutcomeFailure
import outcome.OutcomeSuccess
import parts.Part
import platform.InlineExecutor
import playlists.PlaylistLoader
import playlists.PlaylistMapper
import promos.PromoRequest
import relocation.BringIntoViewNode
import relocation.RectProvider
import remote.RemoteSource
import request.RequestSpec
import requests.PlaylistRequest
import response.ClientResponse
import results.OutcomeValues
import routes.Destination
import runtime.DerivedValue
import runtime.FloatHolder
import runtime.ObservableState
import runtime.ProduceScope
import runtime.ProducedState
import runtime.ProducerBlock
import runtime.StateCollector
import shapes.Bounds
import sheets.SheetController
import snapshots.GlobalSnapshotData
import snapshots.SnapshotRegistry
import snapshotsignal.GlobalChangeSignal
import streams.SourceHelpers
import support.SharedHelpers
import timeout.RequestTimeoutError
import timeout.TimeoutLog
import timeout.TimeoutPlugin
import timeout.TimeoutSettings
import transfer.ChannelTransfer
import transitions.SeekableTransition
import urlformat.UrlFormatter
import usecases.ContentUseCase
import videos.VideoMapper
import videos.VideoRequest
import videos.VideoUseCase
import windowbackend.LayoutBackend
import windowinfo.LayoutListener
import windowinfo.LayoutTracker
import workers.BackgroundWorker
import workers.WorkLog
import workrunner.WorkRunner
import workrunner.WorkRunnerSupport
import workspec.ServiceHolder

/**
 * Suspend block that runs one of several bodies chosen by [caseIndex], using the captured
 * [owner], [subject] and [payload] values and the receiver passed to [invoke].
 */
@Suppress("UNCHECKED_CAST")
class ResumableTask private constructor(
    val caseIndex: Int,
    var owner: Any?,
    var subject: Any?,
    val payload: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Builds case 8: the scroll-drag state goes in `subject` and the drag block in `payload`,
     * leaving `owner` null.
     */
    constructor(state: ScrollDragState, block: suspend PointerDragScope.() -> Unit) : this(8, null, state, block)

    /**
     * Builds case 23 (bring into view), putting the node in `owner`, the coordinates in `subject`
     * and the rect source in `payload`.
     */
    constructor(node: BringIntoViewNode, coordinates: Coordinates, rectSource: () -> Bounds?) :
        this(23, node, coordinates, rectSource)

    /**
     * Puts the items in `subject` and the use case in `payload`; the case index is supplied by the
     * caller, as in cases 12 and 17, which fan out over the items.
     */
    constructor(items: Iterable<*>, useCase: ContentUseCase, caseIndex: Int) : this(caseIndex, null, items, useCase)

    constructor(payload: Any?, caseIndex: Int) : this(caseIndex, null, null, payload)

    constructor(subject: Any?, payload: Any?, caseIndex: Int) : this(caseIndex, null, subject, payload)

    constructor(owner: Any?, subject: Any?, payload: Any?, caseIndex: Int) : this(caseIndex, owner, subject, payload)

    /**
     * Builds case 25: the block goes in `subject` and the completer in `payload`, so the block's
     * result or failure ends up on the completer.
     */
    constructor(block: suspend CoroutineScope.() -> Any?, completer: FutureCompleter) :
        this(25, null, block, completer)

    /**
     * The receiver means something different in each case: a coroutine scope, producer scope, flow
     * collector, scrolling scope, drag scope or writer scope. Cases 11, 12 and 17 return the
     * awaited values. Case 27 returns the worker's awaited result. Every other case returns
     * `Unit`.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (caseIndex) {
            // Emits the interaction first and only then disposes the optional handle, so the
            // handle stays alive until the emit has returned.
            0 -> {
                (owner as InteractionEmitter).emit(subject as UiInteraction)
                (payload as DisposableHandle?)?.dispose()
                Unit
            }
            1 -> (subject as ProducerBlock).invoke(receiver as CoroutineScope, payload as ProducedState)
            // An empty context means no switch is needed, so the flow is collected straight into
            // the produce scope. Any other context moves collection there through a case-4
            // `CollectTask`.
            2 -> {
                val flow = payload as Flow<Any?>
                val context = subject as CoroutineContext
                val scope = receiver as ProduceScope
                if (context == EmptyCoroutineContext) {
                    flow.collect(StateCollector(scope, 0))
                } else {
                    withContext(context, CollectTask(flow, scope, 4))
                }
                Unit
            }
            // `repeatOnLifecycle` starts collection each time the lifecycle reaches STARTED,
            // cancels it when the lifecycle drops below, and returns only once the lifecycle is
            // destroyed.
            3 -> {
                val producer = receiver as ProducerScope<Any?>
                (subject as Lifecycle).repeatOnLifecycle(
                    Lifecycle.State.STARTED,
                    CollectTask(payload as Flow<Any?>, producer, 5)
                )
                // Closing the producer after `repeatOnLifecycle` returns lets whoever consumes the
                // channel finish, instead of waiting forever.
                producer.close(null)
                Unit
            }
            4 -> {
                val scrollingFlag = (subject as ScrollableStateImpl).scrollingFlag
                val scope = receiver as ScrollingScope
                // The flag is set before the block runs and cleared in `finally`, so it goes back
                // to false even if the block throws or is cancelled.
                scrollingFlag.value = true
                try {
                    (payload as suspend ScrollingScope.() -> Unit)(scope)
                } finally {
                    scrollingFlag.value = false
                }
                Unit
            }
            // Wraps the caller's block in a case-4 task so the scrolling flag is raised while it
            // runs. That task is then handed to `MutateTask` together with the priority, the
            // state's mutex and its scroll scope, inside a fresh `coroutineScope`.
            5 -> {
                val state = owner as ScrollableStateImpl
                val lock = state.mutex
                val scope = state.scrollScope
                val priority = subject as MutationPriority
                val block = payload as suspend ScrollingScope.() -> Unit
                val task = ResumableTask(state, block, 4)
                coroutineScope(MutateTask(priority, lock, task, scope))
                Unit
            }
            6 -> {
                val eventScope = receiver as DragEventScope
                val action = subject as DragAction
                val target = payload as DragTarget
                action.invoke(CallbackAction(9, eventScope, target))
                Unit
            }
            7 -> {
                val dragScope = receiver as PointerDragScope
                val action = subject as DragAction
                val state = payload as ScrollDragState
                action.invoke(CallbackAction(10, dragScope, state))
                Unit
            }
            // The receiver scope is stored on the state before the block runs, so code reached
            // through `state.dragScope` can use the current scrolling scope.
            8 -> {
                val state = subject as ScrollDragState
                state.scrollingScope = receiver as ScrollingScope
                (payload as suspend PointerDragScope.() -> Unit)(state.dragScope)
                Unit
            }
            9 -> {
                // runs the captured drag-start block with the event's start position
                val startPosition = (payload as DragStartEvent).startPosition
                (owner as PointerTask)(subject as DragInputScope, startPosition)
                Unit
            }
            // Splits a multipart response body into parts and emits each part's buffered body to
            // the collector, in order, until the reader reports there are no more parts.
            10 -> {
                val response = payload as GraphResponse
                val readerRef = subject as Ref.ObjectRef<MultipartBodyReader?>
                val collector = receiver as FlowCollector<Any?>
                // A response without a body fails here with a null-pointer exception, before any
                // header is read.
                val body = response.body!!
                val contentType = SharedHelpers.headerValue("Content-Type", response.headers)
                val boundary = if (contentType != null) {
                    contentType.split(*charArrayOf())
                        .map { it.trim() }
                        .firstOrNull { it.startsWith("boundary=") }
                        ?.split(*charArrayOf())
                        ?.getOrNull(1)
                        ?.trim('"', '\'')
                } else {
                    null
                }
                // Parsing needs a boundary value from Content-Type; without one the whole body is
                // rejected with a `GraphException`.
                if (boundary == null) {
                    throw GraphException("Expected the Content-Type to have a boundary parameter", null)
                }
                // The reader is stored in the shared `Ref` so that code holding the same reference
                // can reach it while parts are being emitted.
                readerRef.element = MultipartBodyReader(body, boundary)
                while (true) {
                    val reader = readerRef.element!!
                    val boundaryMarker = reader.boundaryMarker
                    val source = reader.source
                    if (reader.closed) {
                        throw IllegalStateException("closed")
                    }
                    // Reads one part header block, or returns null once the reader has reached the
                    // end of the parts.
                    val part: Part? = run readPart@{
                        if (!reader.noMoreParts) {
                            // On later parts, or when the body does not start with the boundary
                            // marker, the rest of the current part is skipped in chunks until
                            // `remainingInPart` reports 0, followed by the CRLF-prefixed marker.
                            // Only a first part that starts exactly at the marker skips just the
                            // bare marker.
                            if (reader.partCount != 0 || !source.rangeEquals(0L, boundaryMarker)) {
                                while (true) {
                                    val toSkip = reader.remainingInPart(8192L)
                                    if (toSkip == 0L) {
                                        break
                                    }
                                    source.skip(toSkip)
                                }
                                source.skip(reader.crlfBoundaryMarker.size.toLong())
                            } else {
                                source.skip(boundaryMarker.size.toLong())
                            }
                            var whitespaceSeen = false
                            while (true) {
                                // `select` matches the bytes after the boundary against the
                                // reader's options. Option 1 opens a new part and option 2 ends
                                // the stream. Options 3 and 4 record whitespace and loop again.
                                // Option 0 leaves the loop and ends the stream. Any other matched
                                // index just loops. No match at all throws.
                                val option = source.select(reader.afterBoundaryOptions)
                                if (option == -1) {
                                    throw GraphException("unexpected characters after boundary", null)
                                }
                                if (option == 0) {
                                    break
                                }
                                if (option != 1) {
                                    if (option != 2) {
                                        if (option == 3 || option == 4) {
                                            whitespaceSeen = true
                                        }
                                        continue
                                    }
                                    // Whitespace before the end option is rejected. An end reached
                                    // before any part was read is also rejected, so an empty
                                    // multipart body always fails.
                                    if (whitespaceSeen) {
                                        throw GraphException("unexpected characters after boundary", null)
                                    }
                                    if (reader.partCount == 0) {
                                        throw GraphException("expected at least 1 part", null)
                                    }
                                    reader.noMoreParts = true
                                    return@readPart null
                                }
                                reader.partCount++
                                val headers = ArrayList<GraphHeader>()
                                while (true) {
                                    // Header lines are read up to an empty line, which starts the
                                    // part body. Each line is split at its first colon and both
                                    // sides are trimmed. For example, `Content-Type:
                                    // application/json` becomes name `Content-Type` and value
                                    // `application/json`.
                                    val line = source.readUtf8LineStrict()
                                    if (line.isEmpty()) {
                                        val partSource = PartSource(reader)
                                        // The new `PartSource` becomes the reader's current part.
                                        // The next pass of the outer loop then skips whatever of
                                        // this body the collector did not read.
                                        reader.currentPart = partSource
                                        return@readPart Part(headers, SourceHelpers.buffered(partSource))
                                    }
                                    val colon = line.indexOf(':')
                                    if (colon == -1) {
                                        throw IllegalStateException("Unexpected header: $line")
                                    }
                                    val name = line.substring(0, colon).trim()
                                    val value = line.substring(colon + 1).trim()
                                    headers.add(GraphHeader(name, value))
                                }
                            }
                            // Reached only through option 0. It applies the same at-least-one-part
                            // rule as the end option before marking the reader finished.
                            if (reader.partCount == 0) {
                                throw GraphException("expected at least 1 part", null)
                            }
                            reader.noMoreParts = true
                        }
                        null
                    }
                    if (part == null) {
                        return Unit
                    }
                    collector.emit(part.body)
                }
                Unit
            }
            // Runs a case-10 `CollectTask` in a child `async` and returns its awaited value. A
            // failure in that child is rethrown here.
            11 -> {
                val scope = receiver as CoroutineScope
                val deferred = scope.async(block = CollectTask(subject as String, payload as RemoteSource, 10))
                deferred.await()
            }
            // Starts one `async` per item. `awaitAll` returns their results in item order and
            // fails as soon as any one of them fails.
            12 -> {
                val scope = receiver as CoroutineScope
                (subject as Iterable<*>).map { item ->
                    scope.async(block = CollectTask(item, payload as PlaylistLoader, 11))
                }.awaitAll()
            }
            13 -> {
                val loader = payload as PlaylistLoader
                val mapper = loader.mapper as PlaylistMapper
                val request = subject as PlaylistRequest
                val collector = receiver as FlowCollector<Any?>
                // The tag filter is a case-sensitive substring match on PLAYLIST. For example,
                // tags `["PLAYLIST_X", "abc"]` keep only `PLAYLIST_X`.
                val playlistTags = (request.section.tags as Iterable<*>).filter { (it as String).contains("PLAYLIST") }
                // With no playlist tag, the first twelve tags are loaded concurrently through case
                // 12. Failed outcomes give null from `valueOrNull` and are dropped, so the mapped
                // playlist may hold fewer than twelve videos.
                if (playlistTags.isEmpty()) {
                    // without a playlist tag, the first twelve entries are loaded one by one
                    val outcomes = coroutineScope(
                        ResumableTask((request.section.tags as Iterable<*>).take(12), loader, 12)
                    ) as Iterable<*>
                    val videos = outcomes.mapNotNull { OutcomeValues.valueOrNull(it as Outcome) as VideoData? }
                    collector.emit(OutcomeSuccess(mapper.mapPlaylist(request.section, videos)))
                    return Unit
                }
                // Tags are lowercased before hashing, so `PLAYLIST_X` and `playlist_x` give the
                // same id. Only the first id is loaded, and since this branch has at least one tag
                // the `-1L` fallback is never used here.
                val playlistIds = playlistTags.map { IdHasher.hash((it as String).lowercase()) }
                val firstId = playlistIds.firstOrNull()
                val repository = (loader.registry as ServiceHolder).repository as ContentRepositoryImpl
                val language = LocaleFormatter.code(ContentLocale.CURRENT)
                val result = repository.loadPlaylist(firstId ?: -1L, language) as Outcome
                // A repository failure passes its error through unchanged. A success whose mapping
                // throws becomes `EmptyResultError`. A success that maps cleanly is wrapped as
                // success. Only this single outcome is emitted.
                val mapped = when (result) {
                    is OutcomeSuccess -> runCatching {
                        mapper.mapPlaylist(request.section, (result.value as PlaylistData).items)
                    }.getOrNull()?.let { OutcomeSuccess(it) } ?: OutcomeFailure(EmptyResultError)
                    is OutcomeFailure -> OutcomeFailure(result.error)
                    else -> throw NoWhenBranchMatchedException()
                }
                collector.emit(mapped)
                Unit
            }
            14 -> {
                val entries: ObservableState = subject as DerivedValue
                // Uses the second-to-last back-stack entry, the one below the top. With fewer than
                // two entries the index is out of range and this throws.
                val entry = (entries.value as List<*>)[(entries.value as List<*>).size - 2] as NavBackStackEntry
                val transition = owner as SeekableTransition
                val fraction = (payload as FloatHolder).floatValue()
                transition.seekTo(fraction, entry)
                Unit
            }
            // Registers a layout listener for the context, then keeps the producer open. When the
            // channel closes or the scope is cancelled, `awaitClose` runs a `CloseAction` built
            // from the tracker and the same listener.
            15 -> {
                val tracker = subject as LayoutTracker
                val scope = receiver as ProducerScope<Any?>
                val listener = LayoutListener(scope)
                (tracker.backend as LayoutBackend).register(payload as Context, InlineExecutor(0), listener)
                scope.awaitClose(CloseAction(6, tracker, listener))
                Unit
            }
            16 -> {
                val useCase = payload as VideoUseCase
                val request = subject as VideoRequest
                val collector = receiver as FlowCollector<Any?>
                // The video id is the hash of the lowercased section slug, loaded in the current
                // locale's language code.
                val videoId = IdHasher.hash(request.section.slug.lowercase())
                val repository: ContentRepository = useCase.services.videoRepository as CachedContentRepository
                val language = LocaleFormatter.code(ContentLocale.CURRENT)
                val result = repository.loadVideo(videoId, language, true) as Outcome
                val mapped = when (result) {
                    is OutcomeSuccess -> runCatching {
                        (useCase.mapper as VideoMapper).mapVideo(request.section, result.value as VideoData)
                    }.getOrNull()?.let { OutcomeSuccess(it) } ?: OutcomeFailure(EmptyResultError)
                    is OutcomeFailure -> OutcomeFailure(result.error)
                    else -> throw NoWhenBranchMatchedException()
                }
                collector.emit(mapped)
                Unit
            }
            // Same fan-out as case 12, except that each item runs a case-14 `CollectTask`.
            17 -> {
                val scope = receiver as CoroutineScope
                (subject as Iterable<*>).map { item ->
                    scope.async(block = CollectTask(item, payload as PlaylistLoader, 14))
                }.awaitAll()
            }
            // Follows the same steps as case 13 but maps through `CollectionMapper.mapCollection`,
            // and its no-tag path fans out through case 17 instead of case 12.
            18 -> {
                val loader = payload as PlaylistLoader
                val mapper = loader.mapper as CollectionMapper
                val request = subject as CollectionRequest
                val collector = receiver as FlowCollector<Any?>
                val playlistTags = (request.section.tags as Iterable<*>).filter { (it as String).contains("PLAYLIST") }
                if (playlistTags.isEmpty()) {
                    // without a playlist tag, the first twelve entries are loaded one by one
                    val outcomes = coroutineScope(
                        ResumableTask((request.section.tags as Iterable<*>).take(12), loader, 17)
                    ) as Iterable<*>
                    val videos = outcomes.mapNotNull { OutcomeValues.valueOrNull(it as Outcome) as VideoData? }
                    collector.emit(OutcomeSuccess(mapper.mapCollection(request.section, videos)))
                    return Unit
                }
                val playlistIds = playlistTags.map { IdHasher.hash((it as String).lowercase()) }
                val firstId = playlistIds.firstOrNull()
                val repository = (loader.registry as ServiceHolder).repository as ContentRepositoryImpl
                val language = LocaleFormatter.code(ContentLocale.CURRENT)
                val result = repository.loadPlaylist(firstId ?: -1L, language) as Outcome
                val mapped = when (result) {
                    is OutcomeSuccess -> runCatching {
                        mapper.mapCollection(request.section, (result.value as PlaylistData).items)
                    }.getOrNull()?.let { OutcomeSuccess(it) } ?: OutcomeFailure(EmptyResultError)
                    is OutcomeFailure -> OutcomeFailure(result.error)
                    else -> throw NoWhenBranchMatchedException()
                }
                collector.emit(mapped)
                Unit
            }
            19 -> {
                val useCase = payload as VideoUseCase
                val request = subject as PromoRequest
                val collector = receiver as FlowCollector<Any?>
                // Unlike the playlist cases, this filter can be empty. In that case `firstId` is
                // null and `-1L` is passed to `loadVideo`.
                val promoTags = (request.section.tags as Iterable<*>).filter { (it as String).contains("PROMO") }
                val promoIds = promoTags.map { IdHasher.hash((it as String).lowercase()) }
                val firstId = promoIds.firstOrNull()
                val repository: ContentRepository = useCase.services.videoRepository as CachedContentRepository
                val language = LocaleFormatter.code(ContentLocale.CURRENT)
                val result = repository.loadVideo(firstId ?: -1L, language, true) as Outcome
                val mapped = when (result) {
                    is OutcomeSuccess -> runCatching {
                        (useCase.mapper as VideoMapper).mapPromo(request.section, result.value as VideoData)
                    }.getOrNull()?.let { OutcomeSuccess(it) } ?: OutcomeFailure(EmptyResultError)
                    is OutcomeFailure -> OutcomeFailure(result.error)
                    else -> throw NoWhenBranchMatchedException()
                }
                collector.emit(mapped)
                Unit
            }
            // Cases 20 to 28 live in the private methods below. They read the same slots, and some
            // of them also use the receiver.
            20 -> handleInputEvent()
            21 -> copyChannel(receiver)
            22 -> handleRequestTimeout()
            23 -> bringIntoView()
            24 -> sendAndAwait(receiver)
            25 -> runAndComplete(receiver)
            26 -> dispatchEvent()
            27 -> runWorker()
            28 -> flushLog(receiver)
            else -> {
                // applies pending global snapshot changes for every signal received
                (payload as ReceiveChannel<Unit>).consumeEach {
                    // The pending flag is cleared before checking for changes, so a signal that
                    // arrives during the check sets it again and is handled on the next pass.
                    GlobalChangeSignal.commitPending.set(false)
                    // The modified set of the current global snapshot is read under the registry
                    // lock. The global snapshot is advanced only when that set has entries, so a
                    // signal with nothing changed costs only the check.
                    val hasChanges = synchronized(SnapshotRegistry.lock) {
                        (SnapshotRegistry.currentGlobal.get() as GlobalSnapshotData).modified?.hasEntries() == true
                    }
                    if (hasChanges) {
                        SnapshotRegistry.advanceGlobal()
                    }
                }
                Unit
            }
        }
    }

    /**
     * Passes the captured URI and input event straight to the measurement client's
     * `registerSource`.
     */
    private suspend fun handleInputEvent(): Any? {
        val client = (owner as MeasurementApi).client
        val uri = subject as Uri
        val event = payload as InputEvent
        client.registerSource(uri, event)
        return Unit
    }

    /**
     * Copies the captured read channel into the writer scope's channel. On cancellation the
     * response is cancelled with the same exception. On any other failure it is cancelled with a
     * "Receive failed" wrapper. Both cases rethrow.
     */
    private suspend fun copyChannel(receiver: Any?): Any? {
        val response = payload as ClientResponse
        val scope = receiver as WriterScope
        try {
            val input = subject as ByteReadChannel
            ChannelTransfer.copy(input, scope.channel)
        } catch (cancellation: CancellationException) {
            response.cancel(cancellation)
            throw cancellation
        } catch (failure: Throwable) {
            response.cancel(CancellationException("Receive failed", failure))
            throw failure
        } finally {
            // Runs on success, failure and cancellation alike, so the response is always completed
            // after the copy.
            SharedHelpers.complete(response)
        }
        return Unit
    }

    /**
     * Sleeps for the millisecond count held in `owner`. If this coroutine is cancelled first,
     * `delay` throws and the request job is left alone.
     */
    private suspend fun handleRequestTimeout(): Any? {
        val request = subject as RequestSpec
        delay(owner as Long)
        val url = request.url
        url.prepare()
        val builder = StringBuilder(256)
        UrlFormatter.appendTo(url, builder)
        val urlString = builder.toString()
        val key = TimeoutPlugin.KEY
        // The timeout value shown in the message comes from the timeout plugin's settings in the
        // request's engine capabilities. If any step of that lookup is missing, the message says
        // `unknown`.
        val capabilities = request.attributes.getOrNull(EngineKeys.CAPABILITIES) as Map<*, *>?
        val settings = capabilities?.get(key) as TimeoutSettings?
        val timeout = settings?.requestTimeoutMillis
        val cause: Throwable =
            RequestTimeoutError("Request timeout has expired [url=$urlString, request_timeout=${timeout ?: "unknown"}")
        TimeoutLog.logger.trace("Request timeout: $url")
        val job = payload as Job
        val message = cause.message!!
        // The job is cancelled with a `CancellationException` whose cause is the
        // `RequestTimeoutError`, so code catching the cancellation can still reach the timeout
        // error.
        job.cancel(CancellationException(message, cause))
        return Unit
    }

    /**
     * Suspends until a bring-into-view request is resolved. It returns at once when there is no
     * rect or the rect is already fully visible in the viewport.
     */
    private suspend fun bringIntoView(): Any? {
        val node = owner as BringIntoViewNode
        val container = node.container
        val rectProvider = RectProvider(node, subject as Coordinates, payload as () -> Bounds?)
        val rect = rectProvider.invoke() as Bounds?
        if (rect != null && !container.isFullyVisible(rect, container.viewportSize)) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val request = ViewRequest(rectProvider, continuation)
                val queue = container.requestQueue
                val requests = queue.requests
                // The rect is computed again here because the provider can change between the
                // visibility check and the suspension. A null result resumes at once without
                // queueing.
                val requestRect = rectProvider.invoke() as Bounds?
                if (requestRect == null) {
                    continuation.resume(Unit)
                } else {
                    // Registers a `CallbackAction` built from the queue and the request, to run if
                    // this coroutine is cancelled while waiting.
                    continuation.invokeOnCancellation(CallbackAction(7, queue, request))
                    run enqueue@{
                        // Scans from the newest request toward the oldest. If the new rect lies
                        // fully inside another request's rect, it is queued right after that
                        // request. For example, new (10,10,20,20) inside existing (0,0,100,100) is
                        // placed after the existing one.
                        var index = requests.size - 1
                        if (index >= 0) {
                            while (true) {
                                val otherRect = (requests.content[index] as ViewRequest).rectProvider.invoke() as Bounds?
                                if (otherRect != null) {
                                    val intersection = requestRect.intersect(otherRect)
                                    if (intersection == requestRect) {
                                        requests.add(index + 1, request)
                                        return@enqueue
                                    }
                                    // An existing rect that lies inside the new one is passed
                                    // over, and the scan goes on. When neither rect contains the
                                    // other, every request from this index to the end of the queue
                                    // is cancelled.
                                    if (intersection != otherRect) {
                                        val cause = CancellationException(
                                            "bringIntoView call interrupted by a newer, non-overlapping call"
                                        )
                                        var i = requests.size - 1
                                        if (i >= index) {
                                            while (true) {
                                                (requests.content[i] as ViewRequest).continuation.cancel(cause)
                                                if (i == index) {
                                                    break
                                                }
                                                i--
                                            }
                                        }
                                    }
                                }
                                if (index == 0) {
                                    break
                                }
                                index--
                            }
                        }
                        // Reached only when the new rect lies inside none of the queued rects, so
                        // it goes to the front of the queue.
                        requests.add(0, request)
                    }
                    // Starts the container's animation only if it is not already running, so each
                    // call adds to the queue without restarting an animation in progress.
                    if (!container.animating) {
                        container.startAnimation()
                    }
                }
            }
        }
        return Unit
    }

    @OptIn(InternalCoroutinesApi::class)
    private suspend fun sendAndAwait(receiver: Any?): Any? {
        val scope = receiver as CoroutineScope
        val collector = subject as FlowCollector<Any?>
        // `produceImpl` starts the channel flow's producer in the given scope, and `emitAll`
        // forwards every element to the collector until that channel closes.
        collector.emitAll((payload as ChannelFlow<Any?>).produceImpl(scope))
        return Unit
    }

    /**
     * The completer receives the block's result, or the failure it throws. Errors are not
     * rethrown, so this coroutine itself finishes normally.
     */
    private suspend fun runAndComplete(receiver: Any?): Any? {
        val completer = payload as FutureCompleter
        val scope = receiver as CoroutineScope
        try {
            val block = subject as suspend CoroutineScope.() -> Any?
            completer.set(block(scope))
        } catch (cancellation: CancellationException) {
            // A cancellation marks the completer as settled and cancels its future with
            // interruption allowed. The completer's references are cleared only if that cancel
            // succeeds.
            completer.attemptedSetting = true
            val future = completer.future
            if (future != null && future.delegate.cancel(true)) {
                completer.tag = null
                completer.future = null
                completer.cancellationFuture = null
            }
        } catch (failure: Throwable) {
            completer.setException(failure)
        }
        return Unit
    }

    /**
     * Sends the navigate event to the view model first, then hides the sheet.
     */
    private suspend fun dispatchEvent(): Any? {
        (owner as MainNamViewModel).onEvent(NavigateEvent(subject as Destination))
        (payload as SheetController).hide()
        return Unit
    }

    private suspend fun runWorker(): Any? {
        val worker = subject as BackgroundWorker
        val runner = owner as WorkRunner
        val spec = runner.spec
        val context = runner.appContext
        val foregroundNotifier = payload as ForegroundNotifier
        val executors = runner.taskExecutor
        // Runs only for expedited work on API levels below S. It waits on the main-thread executor
        // for the captured block to finish before the worker is started.
        if (spec.expedited && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val mainThreadExecutor = executors.mainThreadExecutor
            withContext(
                mainThreadExecutor.asCoroutineDispatcher(),
                androidx.lifecycle.p0_2(worker, spec, foregroundNotifier, context, 15)
            )
        }
        WorkLog.get().debug(WorkRunnerSupport.TAG, "Starting work for " + spec.workerClassName)
        // The worker's start future is handed to `awaitResult`, and its awaited result becomes
        // this task's return value.
        val future = worker.startWork()
        return WorkRunnerSupport.awaitResult(future, worker)
    }

    private suspend fun flushLog(receiver: Any?): Any? {
        val response = receiver as ClientResponse
        // Nothing is logged when the configured level code is 5, or when the call's attributes
        // mark logging as disabled.
        if ((payload as LoggingConfig).levelCode != 5 && !response.call().attributes.contains(LoggingKeys.DISABLED)) {
            val logger = response.call().attributes[LoggingKeys.CALL_LOGGER] as CallLogger
            val log = StringBuilder()
            // Any failure while reading the body is swallowed, so whatever text was appended
            // before the failure is still logged and the response log is still closed.
            try {
                SourceHelpers.appendResponseBody(log, com.bumptech.glide.c_2.J(response), response.content())
            } catch (ignored: Throwable) {
                // a failed body read still flushes whatever was collected
            }
            logger.logResponseBody(log.toString().trim())
            logger.closeResponseLog()
        }
        return Unit
    }
}
