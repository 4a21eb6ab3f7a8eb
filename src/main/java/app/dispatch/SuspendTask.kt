package app.dispatch

import app.dispatch.a2_2
import app.dispatch.f1_2
import app.dispatch.u1_2
import app.dispatch.w1_2
import app.dispatch.y0_2
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import androidx.work.impl.WorkDatabase_Impl
import calls.safeCall
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import consent.ConsentDetailsLoader
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import request.LoadRequest
import app.result2.Failure
import app.result2.Success
import tournament.TournamentHolder
import widgets.WidgetViewModel
import a1.x0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.Job

/**
 * Claims the recomposer for the calling job, registers an apply observer and the recomposer's
 * info, then runs block with frameClock. The finally block undoes the registration whether block
 * returns, throws or is cancelled. A recorded failure cause in d is rethrown unchanged. A state at
 * or below ShuttingDown, or a job already stored in c, makes the call throw before anything is
 * registered.
 */
internal suspend fun CoroutineScope.runRecomposerTask(
    recomposer: a2_2,
    block: suspend CoroutineScope.(y0_2) -> Unit,
    frameClock: y0_2
) {
    // The job is kept so the finally block can tell whether c still holds this run's job before
    // clearing it.
    val job = this.coroutineContext.job
    synchronized(recomposer.b) {
        val failedCause = recomposer.d
        if (failedCause != null) throw failedCause
        if (recomposer.r.value <= u1_2.ShuttingDown) {
            throw IllegalStateException("Recomposer shut down")
        }
        if (recomposer.c != null) throw IllegalStateException("Recomposer already running")
        // Storing the job in c under the lock b is what makes a second concurrent call fail with
        // "already running".
        recomposer.c = job
        recomposer.t()
    }
    val applyObserver = w1_2(0, recomposer)
    k1.l.f(k1.k.k)
    // The observer list is read, extended and reassigned inside the k1.l.b lock so that concurrent
    // additions are not lost between the read and the write.
    synchronized(k1.l.b) {
        k1.l.g = k1.l.g + applyObserver
    }
    // The returned handle is kept only so that k() can be called on it in the finally block.
    val observerHandle = a6.w_2(18, applyObserver)
    // Append the recomposer info to the shared ordered set, retrying until the swap succeeds
    val info = recomposer.u
    while (true) {
        val current = a2_2.v.value
        var updated = current as g1.b_2
        val end = h1.b_2.a
        val links = updated.k
        // When info is already present, updated stays the same object as current, so the identity
        // test below ends the loop without a swap and no duplicate is added.
        if (!links.containsKey(info)) {
            updated = if (updated.isEmpty()) {
                // On an empty set, info becomes both constructor ends, and its link pair points to
                // the end marker on both sides.
                g1.b_2(info, info, links.a(info, g1.a_2(end, end)))
            } else {
                val last = updated.e
                val lastLinks = links[last]!! as g1.a_2
                // On a non-empty set, the old last element's second link is rewritten to info, and
                // info is added with links (last, end). For example, with [A], A's link pair
                // becomes (prev, info) and info gets (A, end).
                g1.b_2(updated.d, info, links.a(last, g1.a_2(lastLinks.a, info)).a(info, g1.a_2(last, end)))
            }
        }
        // When k(current, updated) returns false, another writer changed v first, so the loop
        // rereads v and rebuilds from the newer value.
        if (current === updated || a2_2.v.k(current, updated)) break
    }
    try {
        // The compositions are copied from w() under the lock, and q() is then called on each one
        // outside it.
        val compositions = synchronized(recomposer.b) { recomposer.w() }
        for (i in 0 until compositions.size) {
            compositions[i].q()
        }
        // coroutineScope waits for every child that block launches, so the cleanup in finally runs
        // only after all of them have finished.
        coroutineScope { block(frameClock) }
    } finally {
        observerHandle.k()
        synchronized(recomposer.b) {
            // The identity check leaves c alone if a different job has already taken it over.
            if (recomposer.c === job) {
                recomposer.c = null
            }
            recomposer.t()
        }
        x0_2.b(recomposer.u)
    }
}

/**
 * Reruns callable on the database's query dispatcher each time the observer signals a change to
 * the given tables, and emits every result to collector. The observer is registered inside the
 * worker coroutine and removed in its finally block when that coroutine ends.
 */
internal suspend fun CoroutineScope.runWorkDatabaseQuery(
    database: WorkDatabase_Impl,
    collector: FlowCollector<Any?>,
    tables: Array<String>,
    callable: s9.s_2
) {
    // With CONFLATED capacity, several invalidations that arrive while a query runs collapse into
    // one pending signal, so they cause at most one extra rerun.
    val observerChannel = Channel<Unit>(Channel.CONFLATED)
    val observer = androidx.room.c_2(tables, observerChannel, 0)
    // The seeded signal makes the first query run immediately rather than waiting for a table
    // change.
    observerChannel.trySend(Unit)
    // An element under this key is never expected in the context
    if (this.coroutineContext[androidx.room.i0_2.d] != null) throw ClassCastException()
    // The dispatcher is cached in backingFieldMap, so repeated calls reuse one wrapper around
    // queryExecutor.
    val queryDispatcher = database.backingFieldMap.getOrPut("QueryDispatcher") {
        database.queryExecutor.asCoroutineDispatcher()
    } as CoroutineDispatcher
    // A rendezvous channel suspends each send until the collector takes the value, so the queries
    // never run ahead of the consumer.
    val resultChannel = Channel<Any?>()
    launch(queryDispatcher) {
        database.invalidationTracker.addObserver(observer)
        try {
            for (signal in observerChannel) {
                resultChannel.send(callable.call())
            }
        } finally {
            database.invalidationTracker.removeObserver(observer)
        }
    }
    collector.emitAll(resultChannel)
}

internal suspend fun b0.o1_2.runBindingTask(scope: b0.f2_2, model: b0.k, owner: b0.e_2, job: Job) {
    scope.e = b0.k.L0(model, owner)
    scope.a(b0.j_2(model, job, this, 0), a0.m_2(model, scope, owner, 1))
}

internal suspend fun CoroutineScope.runInitialisation(state: a0.a0_2, source: a0.u_2, handler: b0.r0, pointerScope: f2.b0_2) {
    ci.e_2.A(pointerScope, b0.w1_2(this, state, source, handler, null))
}

/**
 * Starts one async load per source id, so all loads run concurrently. awaitAll returns the results
 * in the same order as sources, or throws the first failure. An empty list gives an empty result.
 */
internal suspend fun CoroutineScope.launchPropertyParsers(
    sources: List<String>,
    sdk: OTPublishersHeadlessSDK,
    language: String,
    holder: ConsentDetailsLoader
) = sources.map { id ->
    async { holder.loadDetails(sdk, id, language) }
}.awaitAll()

/**
 * When the back stack holds more than one entry, resets progress to 0 and passes the top entry and
 * the one below it to navigator.g. It then collects the flow. On normal completion it clears
 * inPredictiveBack and calls navigator.e on the captured top entry. On cancellation it only clears
 * the flag.
 */
internal suspend fun Flow<Any?>.runSizedTask(
    backStack: State<Any?>,
    inPredictiveBack: MutableState,
    progress: f1_2,
    navigator: d8.i_2
) {
    var entry: c8.m_2? = null
    if ((backStack.value as List<*>).size > 1) {
        progress.m(0f)
        entry = (backStack.value as List<*>).lastOrNull() as c8.m_2?
        navigator.g(entry!!)
        // The index size - 2 selects the entry under the top: for [A, B, C], g receives C and then
        // B.
        navigator.g((backStack.value as List<*>)[(backStack.value as List<*>).size - 2] as c8.m_2)
    }
    try {
        collect(d8.t_2(backStack, inPredictiveBack, progress, 0))
        if ((backStack.value as List<*>).size > 1) {
            inPredictiveBack.value = false
            navigator.e(entry!!, false)
        }
    } catch (_: CancellationException) {
        if ((backStack.value as List<*>).size > 1) inPredictiveBack.value = false
    }
}

/**
 * Loads the widget flows through safeCall. On a Failure, the error is recorded in the state and
 * the current widgetsJob is cancelled. On a Success, the first value of every flow is taken as the
 * initial list, and a merged collection of all the flows is started that updates the view model.
 */
internal suspend fun CoroutineScope.runStateSync(request: LoadRequest, viewModel: WidgetViewModel) {
    val widgets = viewModel.requestedWidgets()
    val context = viewModel.requestContext()
    val notifyResult = request.notifyResult
    val locale = Locale.getDefault()
    val language = android.support.v4.media.session.b_2.s0(locale).a()
    val outcome = safeCall { viewModel.loadWidgetFlows(context, notifyResult, language, widgets) }
    val widgetFlows = when (outcome) {
        is Success -> outcome.value as List<Flow<Any?>>
        is Failure -> {
            val error = outcome.error
            viewModel.updateState { state -> state.withError(error) }
            viewModel.widgetsJob?.cancel()
            return
        }
    }
    val initialWidgets = withContext(viewModel.dispatchers.default) {
        // first() suspends until each flow emits, and the flows are read one after another in list
        // order. A flow that completes without emitting makes this throw.
        widgetFlows.map { it.first() }
    }
    if (request.notifyResult) {
        viewModel.updateState { state -> state.withWidgets(initialWidgets) }
    }
    // The previous job is cancelled before it is replaced, so only one merged collection applies
    // updates at a time.
    viewModel.widgetsJob?.cancel()
    viewModel.widgetsJob = widgetFlows.merge()
        .filterNotNull()
        .map { viewModel.toUiModel(it) }
        .onEach { viewModel.applyUpdate(it) }
        .flowOn(viewModel.dispatchers.io)
        .launchIn(viewModel.viewModelScope)
    viewModel.isLoading.value = false
}

/**
 * Returns result unchanged only when items is empty, because the first element of any list throws.
 */
internal suspend fun collectOptionalItems(result: Any?, items: List<Any?>, sink: ArrayList<Any?>): Any? {
    for (item in items) {
        // The element type is never instantiated, so a present element cannot be cast
        if (item != null) throw ClassCastException()
        // A null element throws NullPointerException, so the loop never moves past its first
        // element.
        throw NullPointerException()
    }
    return result
}

internal suspend fun io.ktor.utils.io.u_2.sendEncodedStream(
    sink: wz.i_2,
    flow: Any?,
    serializer: KSerializer<*>?,
    charset: Charset
) {
    // A null or non-Flow flow, or a null serializer, fails these casts before anything is sent.
    wz.i_2.a(sink, flow as Flow<*>, serializer as KSerializer<Any?>, charset, this)
}

internal suspend fun emitBitmapLoad(loader: ia.k, config: x9.m_2, request: ja.h_2, listener: x9.c_2, bitmap: Bitmap?): Any? {
    // The last argument records only whether a bitmap was supplied. The chain's b(loader) result
    // is returned as is.
    val chain = da.i_2(loader, config.m, 0, loader, request, listener, bitmap != null)
    return chain.b(loader)
}

internal suspend fun FlowCollector<Any?>.pollTournamentSource(holder: TournamentHolder, name: String, key: String) {
    // delay(0L) gives other coroutines a chance to run before the first fetch.
    delay(0L)
    while (true) {
        val repository = holder.loadUseCase.repository
        val entry = safeCall { repository.fetch(name, key) }
        // The safeCall outcome is emitted whether it holds a value or an error, so polling
        // continues after a failed fetch. It stops only when the collector is cancelled.
        emit(entry)
        delay(60000L)
    }
}

internal suspend fun CoroutineScope.copyStreamToChannels(
    input: io.ktor.utils.io.s_2,
    first: io.ktor.utils.io.o_2,
    second: io.ktor.utils.io.o_2
) {
    // The buffer is taken from the pool and handed back by x0 in the finally block on every path.
    val buffer = g00.b_2.a.x() as ByteArray

    try {
        while (!(input as io.ktor.utils.io.o_2).p()) {
            val count = (input as io.ktor.utils.io.o_2).v(buffer, 0, buffer.size)
            val send1 = async {
                first.writeFully(buffer, 0, count)
            }
            val send2 = async {
                second.writeFully(buffer, 0, count)
            }
            // Both writes must finish before the next read, because v() refills the same shared
            // buffer.
            listOf(send1, send2).awaitAll()
        }

        val ex = (input as io.ktor.utils.io.o_2).o()
        // An error stored on the input is rethrown so that the catch block passes it to the input
        // and to both outputs.
        if (ex != null) throw ex
    } catch (cause: Throwable) {
        (input as io.ktor.utils.io.o_2).i(cause)
        first.i(cause)
        second.i(cause)
    } finally {
        g00.b_2.a.x0(buffer)
        com.bumptech.glide.c_2.E(first)
        com.bumptech.glide.c_2.E(second)
    }
}

/**
 * Moves owner toward value. A changed target resets the frames and records the previous value. A
 * mismatch with the value settled under lock y triggers either r(O) or f1(). If the progress from
 * t.l() is below 1, a new animation state is built, taking its velocity from the old spec or from
 * its duration.
 */
internal suspend fun settleAndUpdate(owner: z.u0_2, value: Any, frames: z.m1_2) {
    val initialVelocity = z.u0_2.S
    var velocity = z.u0_2.R
    val current = owner.e.value
    if (value != current) {
        z.u0_2.a1(owner)
        owner.j1(0f)
        frames.q(value)
        frames.o(0L)
        owner.Q0(current)
        owner.e.value = value
    }
    val settled = owner.y.withLock { owner.n }
    if (value != settled) {
        // Long.MIN_VALUE in L selects r(O) on the element G finds in the coroutine context,
        // instead of f1().
        if (owner.L == Long.MIN_VALUE) {
            app.dispatch.ComposerUtils.G(coroutineContext).r(owner.O)
        } else {
            owner.f1()
        }
        z.u0_2.e1(owner)
    }
    if (owner.k.value == value) return

    if (owner.t.l() < 1f) {
        var animation = owner.N
        if (animation == null || animation.b != null) {
            val spec = animation?.b
            if (animation != null && spec != null) {
                velocity = spec.l(animation.a, animation.e, initialVelocity, animation.f ?: velocity) as z.l
            } else if (animation != null && animation.a != 0L) {
                val duration = animation.g
                val seconds = (if (duration == Long.MIN_VALUE) owner.q else duration) / 1E9f
                // A non-positive duration keeps the default velocity R, which avoids dividing by
                // zero. Otherwise the velocity is 1/seconds: a g of 500000000 gives 0.5 and then
                // 2.
                if (!(seconds <= 0f)) {
                    velocity = z.l(1f / seconds)
                }
            }
            if (animation == null) {
                animation = z.m0_2()
            }
            val start = animation.e
            animation.b = null
            animation.c = false
            animation.d = owner.t.l()
            start.e(0, owner.t.l())
            animation.g = owner.q
            val totalDuration = animation.g
            animation.a = 0L
            animation.f = velocity
            // h is the part of g still left: with t.l() = 0.25 and g = 400000000, h = 300000000.
            animation.h = ((1.0 - owner.t.l()) * totalDuration).roundToLong()
            owner.N = animation
        }
    }
    z.u0_2.c1(owner)

    owner.Q0(value)
    z.u0_2.d1(owner)
    owner.j1(0f)
}
