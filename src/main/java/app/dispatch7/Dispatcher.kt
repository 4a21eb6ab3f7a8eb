package app.dispatch7

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Point
import android.media.DeniedByServerException
import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmResetException
import android.media.NotProvisionedException
import android.media.metrics.PlaybackMetrics
import android.os.SystemClock
import android.os.Trace
import android.system.ErrnoException
import android.system.OsConstants
import android.util.Log
import android.util.SparseArray

import androidx.recyclerview.widget.i1_2

import app.encoding.l

import bj.s_2

import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.model.Video
import com.brightcove.player.playback.MediaPlayerPlayback
import com.google.firebase.FirebaseCommonRegistrar

import d6.z_2

import app.tasks5.t_2

import im.f_2

import j3.i_2

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import jj.h_2

import app.dispatch2.c0_2
import app.dispatch2.h0_2
import app.dispatch2.y_2

import kh.z1_2

import kj.b_2

import n6.m_2
import n6.o_2

import oh.r_2

import p5.m0_2
import p5.p_2
import p5.s0
import p5.x0_2

import app.consent.v_2

import app.wrapper.c_2
import app.wrapper.g_2
import app.wrapper.q_2

import s5.d_2
import s5.j_2
import s5.w_2

import v5.x_2

import vl.c1_2
import vl.j0_2

import w.e_2


import y5.a0_2

/**
 * Callback shared by several listener types; [kind] selects which behaviour an instance performs,
 * [owner] and [payload] hold the values it works on.
 */
class Dispatcher : f_2, l, EventListener, b_2, `in`.a_2, i_2, jj.f_2, d_2, m_2, c_2, pk.a_2, g_2, j_2, s5.i_2 {

    /**
     * Selects the branch taken by the methods that switch on it; the values named there are 0, 3,
     * 9, 13, 17 and 18, and any other value goes to each method's else branch.
     */
    @JvmField
    val kind: Int

    @JvmField
    val owner: Any?

    @JvmField
    val payload: Any?

    constructor(kind: Int, owner: Any?, payload: Any?) {
        this.kind = kind
        this.owner = owner
        this.payload = payload
    }

    /**
     * Takes the same three values in a different order, so a String owner can be passed first.
     */
    constructor(owner: String?, payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.owner = owner
    }

    /**
     * Fixes kind at 6, which no switching method names, so they all take their else branch; g()
     * reads owner as the executor and payload as the block.
     */
    constructor(executor: Executor?, function: Function0<*>?) {
        this.kind = 6
        this.owner = executor
        this.payload = function
    }

    /** Stores the outcome of a finished fetch as the last fetch status. */
    private fun recordFetchStatus(task: q_2): Any {
        val fetchHandler = owner as tn.g_2
        val fetchTime = payload as Date?
        if (task.j()) {
            val metadata = fetchHandler.g
            // Every write holds metadata.b so concurrent status updates do not interleave their
            // edits.
            synchronized(metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime!!.time).apply()
            }
            return task
        }
        // A task that neither succeeded nor carries an exception leaves the stored status
        // untouched.
        val exception = task.g() ?: return task
        // sn.g_2 failures are stored as 2, and every other exception as 1.
        if (exception is sn.g_2) {
            val metadata = fetchHandler.g
            synchronized(metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", 2).apply()
            }
            return task
        }
        val metadata = fetchHandler.g
        synchronized(metadata.b) {
            metadata.a.edit().putInt("last_fetch_status", 1).apply()
        }
        return task
    }

    override fun a(container: z1_2): Any? {
        when (kind) {
            0 -> {
                val tag = owner as String
                val component = payload as im.c_2
                try {
                    // endSection in finally keeps Trace sections balanced even when the factory
                    // throws.
                    Trace.beginSection(tag)
                    return component.f.a(container)
                } finally {
                    Trace.endSection()
                }
            }

            else -> {
                val name = owner as String?
                val extractor = payload as am.i_2
                val context = container.a(Context::class.java) as Context
                // extractor.d picks the value: 0 target SDK, 1 min SDK, 2 device type, anything
                // else the installer; each falls back to "" when unavailable.
                val value: String = when (extractor.d) {
                    0 -> {
                        val applicationInfo = context.applicationInfo
                        if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
                    }

                    1 -> {
                        val applicationInfo = context.applicationInfo
                        if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
                    }

                    2 -> when {
                        // Features are tested in this order, so a device declaring more than one
                        // is reported by the first match.
                        context.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
                        context.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
                        context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
                        context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
                        else -> ""
                    }

                    else -> {
                        val installerPackageName =
                            context.packageManager.getInstallerPackageName(context.packageName)
                        if (installerPackageName != null) {
                            FirebaseCommonRegistrar.a(installerPackageName)
                        } else {
                            ""
                        }
                    }
                }
                return rn.a_2(name, value)
            }
        }
    }

    override fun accept(target: Any?) {
        val pending = owner as a4.d_2
        val loadData = payload as y_2
        (target as h0_2).k(pending.e, pending.k_2 as c0_2?, loadData)
    }

    override fun apply(o: Any?): Any? {
        val store = owner as h_2
        val transportContext = payload as cj.j_2
        val database = o as SQLiteDatabase
        val config = store.n
        // The first query takes up to a full page (config.b) from the context's own priority.
        val events = store.h(database, transportContext, config.b)
        // Fill the page with events of the remaining priorities.
        for (priority in zi.d_2.values()) {
            if (priority != transportContext.c) {
                // Each further priority gets only the room left: with a page of 100 and 60 events
                // loaded, the next query asks for 40.
                val remainingPageSize = config.b - events.size
                if (remainingPageSize <= 0) {
                    break
                }
                events.addAll(store.h(database, transportContext.b(priority), remainingPageSize))
            }
        }
        val metadataByEvent = HashMap<Long, MutableSet<jj.g_2>>()
        // Builds a selection such as "event_id IN (3,7,9)", with commas between ids but none after
        // the last.
        val idsSelection = StringBuilder("event_id IN (")
        for (index in 0 until events.size) {
            idsSelection.append((events[index] as jj.b_2).a)
            if (index < events.size - 1) {
                idsSelection.append(',')
            }
        }
        idsSelection.append(')')
        val cursor = database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            idsSelection.toString(),
            null,
            null,
            null,
            null
        )
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                var eventMetadata = metadataByEvent[eventId]
                if (eventMetadata == null) {
                    // Metadata rows are grouped per event, and the set drops repeated identical
                    // name/value pairs.
                    eventMetadata = HashSet()
                    metadataByEvent[eventId] = eventMetadata
                }
                eventMetadata.add(jj.g_2(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as jj.b_2
            val eventId = event.a
            // Events without metadata rows stay as loaded.
            val eventMetadata = metadataByEvent[eventId] ?: continue
            val eventBuilder = event.c.c()
            for (keyValue in eventMetadata) {
                eventBuilder.d(keyValue.a, keyValue.b)
            }
            val eventContext = event.b
            val rebuiltEvent = eventBuilder.e()
            // Replacing in place keeps the page order.
            iterator.set(jj.b_2(eventId, eventContext, rebuiltEvent))
        }
        return events
    }

    override fun b(groupIndex: Int, trackGroup: s0, formatSupport: IntArray): c1_2<*> {
        when (kind) {
            9 -> {
                val parameters = owner as n6.j_2
                val groupSupport = (payload as IntArray)[groupIndex]
                val maxVideoWidth = parameters.e
                val maxVideoHeight = parameters.f
                val orientationMayChange = parameters.g
                var videoSelection: Int

                // Make an initial pass to find the smallest format that still fills the size limits.
                if ((maxVideoWidth != Int.MAX_VALUE) && (maxVideoHeight != Int.MAX_VALUE)) {
                    videoSelection = Int.MAX_VALUE
                    for (videoIndex in 0 until trackGroup.a) {
                        val format: p_2 = trackGroup.d[videoIndex]
                        val formatWidth = format.u
                        val formatHeight = format.v
                        // Formats with unknown or zero size are skipped in this pass.
                        if (formatWidth > 0 && formatHeight > 0) {
                            val maxWidth: Int
                            val maxHeight: Int
                            // When orientation may change and the format's landscape/portrait
                            // shape differs from the limits', the width and height limits are
                            // swapped.
                            if (orientationMayChange && (formatWidth > formatHeight != maxVideoWidth > maxVideoHeight)) {
                                maxWidth = maxVideoHeight
                                maxHeight = maxVideoWidth
                            } else {
                                maxWidth = maxVideoWidth
                                maxHeight = maxVideoHeight
                            }

                            // Fits the limits to the format's aspect ratio: the side the format
                            // fills first takes the full limit, and the other is derived through
                            // w_2.f.
                            val maxSize = if (formatWidth * maxHeight >= formatHeight * maxWidth) {
                                Point(maxWidth, w_2.f(formatHeight * maxWidth, formatWidth))
                            } else {
                                Point(w_2.f(formatWidth * maxHeight, formatHeight), maxHeight)
                            }

                            val pixelCount = format.u * formatHeight

                            // Default to a 2% margin for rounding errors.
                            val maxPixelToleranceFraction = 0.98f

                            // A format must reach 98% of the fitted size on both axes; for a
                            // fitted width of 1920 that is (1920 * 0.98).toInt() = 1881.
                            val maxWidthWithinConstraints =
                                format.u >= (maxSize.x * maxPixelToleranceFraction).toInt()
                            val maxHeightWithinConstraints =
                                formatHeight >= (maxSize.y * maxPixelToleranceFraction).toInt()

                            // Keeps the smallest pixel count that still fills the limits; if none
                            // does, videoSelection stays Int.MAX_VALUE.
                            if (maxWidthWithinConstraints && maxHeightWithinConstraints && pixelCount < videoSelection) {
                                videoSelection = pixelCount
                            }
                        }
                    }
                } else {
                    videoSelection = Int.MAX_VALUE
                }

                // Filter out any video selections above the largest video size within the constraints.
                val adaptiveSelections = j0_2.m<Any>()
                for (trackIndex in 0 until trackGroup.a) {
                    val format: p_2 = trackGroup.d[trackIndex]
                    // -1 marks a format whose width or height is unknown.
                    val formatPixels = if (format.u != -1 && format.v != -1) (format.u * format.v) else -1
                    // With no bound every track is included; otherwise only tracks of known size
                    // no larger than the chosen pixel count.
                    val includeInAdaptiveSelection =
                        (videoSelection == Int.MAX_VALUE) || (formatPixels != -1) && (formatPixels <= videoSelection)

                    adaptiveSelections.a(
                        o_2(
                            groupIndex,
                            trackGroup,
                            trackIndex,
                            parameters,
                            formatSupport[trackIndex],
                            groupSupport,
                            includeInAdaptiveSelection
                        )
                    )
                }
                return adaptiveSelections.g()
            }

            else -> {
                // This branch reads owner and payload the other way round from kind 9: owner is
                // the preferred language.
                val parameters = payload as n6.j_2
                val preferredLanguage = owner as String?
                val adaptiveSelections = j0_2.m<Any>()
                for (trackIndex in 0 until trackGroup.a) {
                    adaptiveSelections.a(
                        n6.l(
                            groupIndex,
                            trackGroup,
                            trackIndex,
                            parameters,
                            formatSupport[trackIndex],
                            preferredLanguage
                        )
                    )
                }
                return adaptiveSelections.g()
            }
        }
    }

    /** Starts the tracking task once, when both the fetched settings and the SDK flag allow it. */
    fun initializeTracking() {
        val settings = payload as t_2?
        val applicationId = owner as String?
        if (mi.a_2.b(sh.d_2::class.java)) {
            return
        }
        try {
            var sdkFlagEnabled = false
            // Both the fetched settings flag and the SDK flag must be true; the SDK flag stays
            // false if its check is blocked or throws.
            val settingsEnabled = settings != null && settings.g
            if (!mi.a_2.b(oh.j0_2::class.java)) {
                try {
                    oh.j0_2.a.e()
                    sdkFlagEnabled = oh.j0_2.g.a()
                } catch (th: Throwable) {
                    mi.a_2.a(th, oh.j0_2::class.java)
                }
            }
            if (settingsEnabled && sdkFlagEnabled) {
                val tracker = sh.d_2.a
                if (!mi.a_2.b(tracker)) {
                    try {
                        // h is set before the task is queued, so later calls never queue it again,
                        // even if execute throws.
                        if (!sh.d_2.h) {
                            sh.d_2.h = true
                            r_2.c().execute(v_2(applicationId, 1))
                        }
                    } catch (th: Throwable) {
                        mi.a_2.a(th, tracker)
                    }
                }
            }
        } catch (th: Throwable) {
            // Every Throwable ends here or in the inner handlers, so nothing escapes this method.
            mi.a_2.a(th, sh.d_2::class.java)
        }
    }

    override fun d(file: File) {
        val target = owner as ci.c_2
        val source = payload as ci.b_2?
        target.g = source
        // g and f are set before the callback runs so it sees this file and source.
        target.f = file
        target.h?.run()
    }

    override fun execute(): Any? {
        when (kind) {
            3 -> {
                val uploader = owner as s_2
                val eventIds = payload as Iterable<*>
                val store = uploader.k_2 as h_2
                // An empty id list is skipped, so no DELETE with an empty IN list is issued.
                if (eventIds.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + h_2.D(eventIds)
                    store.a().compileStatement(statement).execute()
                }
                return null
            }

            else -> {
                val uploader = owner as s_2
                @Suppress("UNCHECKED_CAST")
                val countsByKey = payload as HashMap<String, Int>
                // Each key's count is recorded with reason INVALID_PAYLOD.
                for ((key, count) in countsByKey) {
                    val metricsStore = uploader.x as jj.c_2
                    (metricsStore as h_2).k(count.toLong(), fj.c_2.INVALID_PAYLOD, key)
                }
                return null
            }
        }
    }

    override fun f(value: `in`.b_2) {
        val first = owner as `in`.a_2
        val second = payload as `in`.a_2
        // first always runs before second; if first throws, second is not called.
        first.f(value)
        second.f(value)
    }

    override fun g(completer: j3.h_2): Any {
        val executor = owner as Executor
        val block = payload
        // The same flag is shared by the cancellation listener and the queued block, so cancelling
        // the future is visible to the block.
        val cancelled = AtomicBoolean(false)
        val cancellationListener = j9.l(cancelled, 1)
        val future = completer.c
        // With no future on the completer, no cancellation listener is attached.
        future?.a(j9.i_2.INSTANCE, cancellationListener)
        executor.execute(unnamed.a_2(cancelled, completer, block as Function0<*>))
        // Returns Unit at once without waiting for the block.
        return Unit
    }

    override fun h(task: q_2): Any? {
        when (kind) {
            13 -> {
                val registry = payload as pn.i_2
                val key = owner as String?
                synchronized(registry) {
                    (registry.b as e_2).remove(key)
                }
                return task
            }

            17 -> {
                @Suppress("UNCHECKED_CAST")
                return (owner as tn.g_2).b(task, 0L, payload as HashMap<String, String>?)
            }

            18 -> {
                recordFetchStatus(task)
                return task
            }

            else -> {
                val realtimeHandler = owner as tn.l
                val connectionTask = payload as q_2
                var responseCode: Int? = null
                var connection: HttpURLConnection? = null
                try {
                    // A failed connection task becomes an IOException so it takes the same logged,
                    // retryable path as a failed connect.
                    if (!connectionTask.j()) {
                        throw IOException(connectionTask.g())
                    }
                    synchronized(realtimeHandler) {
                        // b stays true only while the connection is opened and read; the finally
                        // block resets it.
                        realtimeHandler.b = true
                    }
                    val openedConnection = connectionTask.h() as HttpURLConnection
                    connection = openedConnection
                    // responseCode stays null unless a code was read, and null counts as retryable
                    // below.
                    val code = openedConnection.responseCode
                    responseCode = code
                    if (code == 200) {
                        synchronized(realtimeHandler) {
                            // Only a 200 response sets c to 8 and starts reading the stream.
                            realtimeHandler.c = 8
                        }
                        realtimeHandler.o.d(tn.j_2.f, 0)
                        realtimeHandler.j(openedConnection).e()
                    }
                } catch (e: IOException) {
                    Log.d(
                        "FirebaseRemoteConfig",
                        "Exception connecting to real-time RC backend. Retrying the connection...",
                        e
                    )
                } finally {
                    // Close the stream, then either retry later or report a non-retryable status.
                    val closedConnection = connection
                    val finalCode = responseCode
                    tn.l.b(closedConnection)
                    synchronized(realtimeHandler) {
                        realtimeHandler.b = false
                    }
                    // A retryable outcome schedules a retry at the current time and then also
                    // calls h().
                    val retryable = finalCode == null || tn.l.d(finalCode)
                    if (retryable) {
                        realtimeHandler.k(Date(System.currentTimeMillis()))
                    }
                    // A non-retryable, non-200 code is reported as an sn.h_2 error; finalCode is
                    // non-null here because null counts as retryable.
                    if (!retryable && finalCode != 200) {
                        val message = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            finalCode
                        )
                        // Only 403 replaces the message with the error stream's text; connection
                        // is set whenever a code was read.
                        val errorMessage =
                            if (finalCode == 403) tn.l.f(closedConnection!!.errorStream) else message
                        realtimeHandler.g(sn.h_2(finalCode!!, 0, errorMessage))
                    } else {
                        realtimeHandler.h()
                    }
                }
                // Exceptions other than IOException still run the finally block and then
                // propagate.
                return ck.f_2.D(null)
            }
        }
    }

    override fun i(result: Any?): q_2 {
        val client = owner as tn.c_2
        val container = payload as tn.e_2?
        synchronized(client) {
            // Stores a completed task under the client's monitor and returns a separate completed
            // task with the same container.
            client.c = ck.f_2.D(container)
        }
        return ck.f_2.D(container)
    }

    override fun invoke(listener: Any?) {
        val eventTime = owner as z5.a_2
        val loadData = payload as y_2
        val metrics = listener as z5.h_2
        // Loads without a media period are ignored.
        val mediaPeriodId = eventTime.d ?: return
        val format = loadData.c!!
        val selectionReason = loadData.d
        val sessionManager = metrics.b
        val timeline = eventTime.b
        val sessionId = sessionManager.c(timeline, mediaPeriodId)
        val pending = a4.d_2(format, selectionReason, sessionId, 22)
        // Track types 0 and 2 fill the slot later reported as video, 1 audio and 3 text; other
        // types are dropped.
        when (loadData.b) {
            0, 2 -> metrics.o = pending
            1 -> metrics.p = pending
            3 -> metrics.q = pending
        }
    }

    override fun j(task: q_2) {
        (owner as pn.g_2).a(payload as Intent?)
    }

    override fun k(listener: Any?, events: p5.n_2) {
        val collector = owner as z5.c_2
        val player = payload as m0_2
        val metrics = listener as z5.h_2
        val eventTimes = collector.p
        // Event times are gathered for every event first, so later steps can look any of them up
        // by id.
        val eventTimesByEvent = SparseArray<z5.a_2>(events.a.size())
        for (index in 0 until events.a.size()) {
            val event = events.a(index)
            val eventTime = eventTimes.get(event) as z5.a_2
            eventTimesByEvent.append(event, eventTime)
        }
        // Nothing is reported for an empty event set.
        if (events.a.size() == 0) {
            return
        }
        for (index in 0 until events.a.size()) {
            val event = events.a(index)
            val eventTime = eventTimesByEvent.get(event)!!
            if (event == 0) {
                // Swap in the new timeline and end sessions that do not fit it.
                val sessionManager = metrics.b
                synchronized(sessionManager) {
                    checkNotNull(sessionManager.d)
                    val previousTimeline = sessionManager.e
                    sessionManager.e = eventTime.b
                    val iterator = sessionManager.c.values.iterator()
                    while (iterator.hasNext()) {
                        val session = iterator.next() as z5.d_2
                        // A session survives the timeline change only if it is still valid in the
                        // new timeline and eventTime has not finished it.
                        if (session.b(previousTimeline, sessionManager.e) && !session.a(eventTime)) {
                            continue
                        }
                        iterator.remove()
                        // Only sessions with e set notify the listener, and the current session is
                        // first closed through a().
                        if (session.e) {
                            if (session.a == sessionManager.f) {
                                sessionManager.a(session)
                            }
                            sessionManager.d.d(eventTime, session.a)
                        }
                    }
                    sessionManager.d(eventTime)
                }
            } else if (event == 11) {
                val sessionManager = metrics.b
                val reason = metrics.k
                synchronized(sessionManager) {
                    checkNotNull(sessionManager.d)
                    val reasonIsZero = reason == 0
                    val iterator = sessionManager.c.values.iterator()
                    while (iterator.hasNext()) {
                        val session = iterator.next() as z5.d_2
                        // Sessions that eventTime has finished are removed, and the rest are kept.
                        if (session.a(eventTime)) {
                            iterator.remove()
                            if (session.e) {
                                val isCurrent = session.a == sessionManager.f
                                if (reasonIsZero && isCurrent) {
                                    @Suppress("UNUSED_VARIABLE")
                                    val sessionFlag = session.f
                                }
                                if (isCurrent) {
                                    sessionManager.a(session)
                                }
                                sessionManager.d.d(eventTime, session.a)
                            }
                        }
                    }
                    sessionManager.d(eventTime)
                }
            } else {
                // Any other event goes to e(eventTime).
                metrics.b.e(eventTime)
            }
        }
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (events.a.get(0)) {
            val eventTime = eventTimesByEvent.get(0)!!
            if (metrics.j != null) {
                metrics.c(eventTime.b, eventTime.d)
            }
        }
        if (events.a.get(2) && metrics.j != null) {
            // Report the DRM scheme of the first selected track that carries DRM data.
            val groupIterator = (player as a0_2).x().a.listIterator(0)
            var drmInitData: p5.l? = null
            search@ while (groupIterator.hasNext()) {
                val group = groupIterator.next() as x0_2
                for (trackIndex in 0 until group.a) {
                    if (group.e[trackIndex]) {
                        drmInitData = group.b.d[trackIndex].r
                        if (drmInitData != null) {
                            break@search
                        }
                    }
                }
            }
            if (drmInitData != null) {
                val builder = metrics.j as PlaybackMetrics.Builder
                // Type 1 stays when none of the three scheme UUIDs appears in drmInitData.
                var drmType = 1
                for (schemeIndex in 0 until drmInitData.n) {
                    val uuid = drmInitData.d[schemeIndex].e
                    if (uuid == p5.g_2.d) {
                        drmType = 3
                        break
                    } else if (uuid == p5.g_2.e) {
                        drmType = 2
                        break
                    } else if (uuid == p5.g_2.c) {
                        drmType = 6
                        break
                    }
                }
                u2.g_2.q(builder, drmType)
            }
        }
        if (events.a.get(1011)) {
            metrics.z++
        }
        val error = metrics.n
        if (error != null) {
            val errorCode = error.d
            val context = metrics.a
            val isLoading = metrics.v == 4
            val errorInfo: i1_2
            // Error code 1001 maps directly without looking at the cause.
            if (errorCode == 1001) {
                errorInfo = i1_2(20, 0, 11)
            } else {
                var isRendererError = false
                var rendererSupport = 0
                if (error is y5.m_2) {
                    isRendererError = error.k == 1
                    rendererSupport = error.r
                }
                // Every other error must carry a cause, or the !! throws.
                val cause = error.cause!!
                if (cause is IOException) {
                    // Order matters: x_2 is tested before the wider IOException groups, and 1002
                    // only after the network cases.
                    if (cause is x_2) {
                        errorInfo = i1_2(5, cause.n, 11)
                    } else if (cause is v5.w_2 || cause is p5.f0_2) {
                        // The code depends on whether metrics.v is 4 when the error arrives.
                        errorInfo = i1_2(if (isLoading) 10 else 11, 0, 11)
                    } else if (cause is v5.v_2 || cause is v5.f0_2) {
                        // A network type of 1 from s5.n_2 gives 3 before the nested cause is
                        // looked at.
                        if (s5.n_2.c(context).d() == 1) {
                            errorInfo = i1_2(3, 0, 11)
                        } else {
                            val networkCause = cause.cause
                            errorInfo = if (networkCause is UnknownHostException) {
                                i1_2(6, 0, 11)
                            } else if (networkCause is SocketTimeoutException) {
                                i1_2(7, 0, 11)
                            } else if (cause is v5.v_2 && cause.k_2 == 1) {
                                i1_2(4, 0, 11)
                            } else {
                                i1_2(8, 0, 11)
                            }
                        }
                    } else if (errorCode == 1002) {
                        errorInfo = i1_2(21, 0, 11)
                    } else if (cause is d6.h_2) {
                        val drmCause = cause.cause!!
                        errorInfo = if (drmCause is MediaDrm.MediaDrmStateException) {
                            val diagnosticCode = w_2.u(drmCause.diagnosticInfo)
                            // w_2.t of the parsed diagnostic code selects 24, 28, 25 or 26 for
                            // 6002 to 6005; any other value gives 27.
                            val drmError = when (w_2.t(diagnosticCode)) {
                                6002 -> 24
                                6003 -> 28
                                6004 -> 25
                                6005 -> 26
                                else -> 27
                            }
                            i1_2(drmError, diagnosticCode, 11)
                        } else if (w_2.a >= 23 && drmCause is MediaDrmResetException) {
                            i1_2(27, 0, 11)
                        } else if (drmCause is NotProvisionedException) {
                            i1_2(24, 0, 11)
                        } else if (drmCause is DeniedByServerException) {
                            i1_2(29, 0, 11)
                        } else if (drmCause is z_2) {
                            i1_2(23, 0, 11)
                        } else if (drmCause is d6.e_2) {
                            i1_2(28, 0, 11)
                        } else {
                            i1_2(30, 0, 11)
                        }
                    } else if (cause is v5.s_2 && cause.cause is FileNotFoundException) {
                        val fileCause = cause.cause!!.cause
                        // EACCES in the nested errno gives 32, and any other file-not-found gives
                        // 31.
                        errorInfo = if (fileCause is ErrnoException && fileCause.errno == OsConstants.EACCES) {
                            i1_2(32, 0, 11)
                        } else {
                            i1_2(31, 0, 11)
                        }
                    } else {
                        errorInfo = i1_2(9, 0, 11)
                    }
                } else if (isRendererError && (rendererSupport == 0 || rendererSupport == 1)) {
                    errorInfo = i1_2(35, 0, 11)
                } else if (isRendererError && rendererSupport == 3) {
                    errorInfo = i1_2(15, 0, 11)
                } else if (isRendererError && rendererSupport == 2) {
                    errorInfo = i1_2(23, 0, 11)
                } else if (cause is h6.q_2) {
                    errorInfo = i1_2(13, w_2.u(cause.n), 11)
                } else if (cause is h6.n_2) {
                    errorInfo = i1_2(14, cause.d, 11)
                } else if (cause is OutOfMemoryError) {
                    errorInfo = i1_2(14, 0, 11)
                } else if (cause is a6.n_2) {
                    errorInfo = i1_2(17, cause.d, 11)
                } else if (cause is a6.p_2) {
                    errorInfo = i1_2(18, cause.d, 11)
                } else if (cause is MediaCodec.CryptoException) {
                    val cryptoCode = cause.errorCode
                    val drmError = when (w_2.t(cryptoCode)) {
                        6002 -> 24
                        6003 -> 28
                        6004 -> 25
                        6005 -> 26
                        else -> 27
                    }
                    errorInfo = i1_2(drmError, cryptoCode, 11)
                } else {
                    errorInfo = i1_2(22, 0, 11)
                }
            }
            metrics.c.reportPlaybackErrorEvent(
                z5.f_2.c().setTimeSinceCreatedMillis(elapsedRealtime - metrics.d)
                    .setErrorCode(errorInfo.b).setSubErrorCode(errorInfo.c).setException(error).build()
            )
            // Clearing n reports each error once, and A marks the reported state as changed.
            metrics.A = true
            metrics.n = null
        }
        if (events.a.get(2)) {
            val tracks = (player as a0_2).x()
            val hasVideo = tracks.a(2)
            val hasAudio = tracks.a(1)
            val hasText = tracks.a(3)
            // When no video, audio or text track is present, the current formats are kept.
            if (hasVideo || hasAudio || hasText) {
                if (!hasVideo && !Objects.equals(metrics.r, null)) {
                    val reason = if (metrics.r == null) 1 else 0
                    metrics.r = null
                    metrics.e(1, elapsedRealtime, null, reason)
                }
                if (!hasAudio && !Objects.equals(metrics.s, null)) {
                    val reason = if (metrics.s == null) 1 else 0
                    metrics.s = null
                    metrics.e(0, elapsedRealtime, null, reason)
                }
                if (!hasText && !Objects.equals(metrics.t, null)) {
                    val reason = if (metrics.t == null) 1 else 0
                    metrics.t = null
                    metrics.e(2, elapsedRealtime, null, reason)
                }
            }
        }
        if (metrics.a(metrics.o)) {
            val pendingVideo = metrics.o
            val videoFormat = pendingVideo.k_2 as p_2
            // A pending video format with unknown height stays pending for a later call.
            if (videoFormat.v != -1) {
                val reason = pendingVideo.e
                if (!Objects.equals(metrics.r, videoFormat)) {
                    // A first format whose reason is 0 is reported with reason 1.
                    val changeReason = if (metrics.r == null && reason == 0) 1 else reason
                    metrics.r = videoFormat
                    metrics.e(1, elapsedRealtime, videoFormat, changeReason)
                }
                metrics.o = null
            }
        }
        if (metrics.a(metrics.p)) {
            val pendingAudio = metrics.p
            val audioFormat = pendingAudio.k_2 as p_2
            val reason = pendingAudio.e
            if (!Objects.equals(metrics.s, audioFormat)) {
                val changeReason = if (metrics.s == null && reason == 0) 1 else reason
                metrics.s = audioFormat
                metrics.e(0, elapsedRealtime, audioFormat, changeReason)
            }
            // The pending slot is cleared even if the format did not change.
            metrics.p = null
        }
        if (metrics.a(metrics.q)) {
            val pendingText = metrics.q
            val textFormat = pendingText.k_2 as p_2
            val reason = pendingText.e
            if (!Objects.equals(metrics.t, textFormat)) {
                val changeReason = if (metrics.t == null && reason == 0) 1 else reason
                metrics.t = textFormat
                metrics.e(2, elapsedRealtime, textFormat, changeReason)
            }
            metrics.q = null
        }
        // Maps s5.n_2 types to reported types; unlisted values give 1.
        val networkType = when (s5.n_2.c(metrics.a).d()) {
            0 -> 0
            1 -> 9
            2 -> 2
            3 -> 4
            4 -> 5
            5 -> 6
            7 -> 3
            9 -> 8
            10 -> 7
            else -> 1
        }
        // Network events are sent only when the type changes.
        if (networkType != metrics.m) {
            metrics.m = networkType
            metrics.c.reportNetworkEvent(
                z5.f_2.b().setNetworkType(networkType)
                    .setTimeSinceCreatedMillis(elapsedRealtime - metrics.d).build()
            )
        }
        val exoPlayer = player as a0_2
        // u holds only while B() is 2.
        if (exoPlayer.B() != 2) {
            metrics.u = false
        }
        exoPlayer.a0()
        // w is cleared once h0.f is null and set by event 10; otherwise it keeps its value.
        if (exoPlayer.h0.f == null) {
            metrics.w = false
        } else if (events.a.get(10)) {
            metrics.w = true
        }
        val playbackState = exoPlayer.B()
        // Earlier tests win: u gives 5, then w gives 13, then playback state 4 gives 11.
        val state: Int = if (metrics.u) {
            5
        } else if (metrics.w) {
            13
        } else if (playbackState == 4) {
            11
        } else if (playbackState == 2) {
            val previousState = metrics.l
            // Playback state 2 after state 0, 2 or 12 reports 2; otherwise 7, 10 or 6 depending on
            // A() and h0.n.
            if (previousState != 0 && previousState != 2 && previousState != 12) {
                if (!exoPlayer.A()) {
                    7
                } else {
                    exoPlayer.a0()
                    if (exoPlayer.h0.n != 0) 10 else 6
                }
            } else {
                2
            }
        } else if (playbackState == 3) {
            // Playback state 3 reports 4 when A() is false, else 9 or 3 depending on h0.n.
            if (!exoPlayer.A()) {
                4
            } else {
                exoPlayer.a0()
                if (exoPlayer.h0.n != 0) 9 else 3
            }
        } else if (playbackState != 1 || metrics.l == 0) {
            metrics.l
        } else {
            12
        }
        // Playback state events are sent only on change.
        if (metrics.l != state) {
            metrics.l = state
            metrics.A = true
            metrics.c.reportPlaybackStateEvent(
                z5.f_2.i().setState(metrics.l)
                    .setTimeSinceCreatedMillis(elapsedRealtime - metrics.d).build()
            )
        }
        if (events.a.get(1028)) {
            // End the current session and every other open one.
            val sessionManager = metrics.b
            val eventTime = eventTimesByEvent.get(1028)!!
            synchronized(sessionManager) {
                val currentSessionId = sessionManager.f
                // The current session is closed before all sessions are removed.
                if (currentSessionId != null) {
                    val currentSession = sessionManager.c[currentSessionId] as z5.d_2
                    sessionManager.a(currentSession)
                }
                val iterator = sessionManager.c.values.iterator()
                while (iterator.hasNext()) {
                    val session = iterator.next() as z5.d_2
                    iterator.remove()
                    if (session.e) {
                        // A null listener is skipped here, unlike the earlier branches that
                        // require one.
                        val sessionListener = sessionManager.d
                        sessionListener?.d(eventTime, session.a)
                    }
                }
            }
        }
    }

    override fun processEvent(event: Event) {
        MediaPlayerPlayback.e(owner as MediaPlayerPlayback?, payload as Video?, event)
    }
}
