/*
 * Runs one of seven unrelated background jobs chosen by taskType, with the four untyped
 * constructor slots cast to whatever that job needs. Branch 0 releases an audio track and updates
 * a shared release counter. Branch 1 runs a label prediction for a view, 2 hands a transport event
 * to a backend, 3 cancels and reschedules work, and 4 writes session user metadata. The last two
 * build a listener proxy and invoke a query method reflectively. The caller must put values in
 * first through fourth in the order and types the chosen branch casts to, or the cast throws. Any
 * taskType outside 0 to 5 runs the final branch.
 */
package app.tasks2

import android.media.AudioTrack
import android.os.Handler
import android.util.Log
import androidx.work.impl.WorkDatabase
import app.crash.CrashGuard
import app.crashlytics.common.IoUtils
import app.crashlytics.metadata.MetadataJson
import app.crashlytics.metadata.MetadataStore
import app.crashlytics.session.NamedValue
import app.dispatch.ConfigHolder
import app.events.PredictionCache
import app.events.PredictionHelper
import app.events.ViewEventTracker
import app.invocation.ListenerInvocationHandler
import app.model.ModelManager
import app.proxy.ListenerQuery
import app.proxy.ParamsListenerQuery
import app.proxy.PropertyParser
import app.proxy.QueryKind
import app.sdk.SdkConfig
import app.tasks.TaskDispatcher
import app.transport.callback.ScheduleCallback
import app.transport.defaults.DefaultBackend
import app.transport.model.TransportEvent
import app.transport.model.TransportRequest
import app.transport.scheduling.EventScheduler
import app.transport.store.EventStore
import app.util.SdkUtils
import app.work.WorkConfig
import app.work.model.WorkId
import app.work.scheduling.SchedulerHelper
import app.work.scheduling.WorkScheduler
import org.json.JSONObject
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.logging.Logger

/**
 * The meaning of each slot depends on taskType. Branches 2, 3 and 4 cast the first slot to a
 * non-null type, so a null there throws before any work is done.
 */
class BackgroundTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val taskType: Int
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val audioTrack = this.first as AudioTrack?
                val configHolder = this.second as ConfigHolder?
                val handler = this.third as Handler?
                val source = this.fourth as ItemSource?

                try {
                    // Flush comes before release so queued data is dropped first; if either call
                    // throws, the finally block still posts the follow-up and updates the counter.
                    audioTrack!!.flush()
                    audioTrack.release()
                } finally {
                    // The follow-up TaskDispatcher is posted only when a holder was supplied and
                    // the handler's looper thread is still alive, because a dead looper would not
                    // run it.
                    if (configHolder != null && handler!!.looper.thread.isAlive()) {
                        handler.post(TaskDispatcher(2, configHolder, source))
                    }

                    // The counter is shared with other releases under AudioOutput.releaseLock, and
                    // whichever release brings it to 0 shuts down and clears the shared executor.
                    // Example: two pending releases go 2 to 1 (executor kept), then 1 to 0
                    // (executor shut down and set to null).
                    synchronized(AudioOutput.releaseLock) {
                        AudioOutput.pendingReleaseCount -= 1
                        if (AudioOutput.pendingReleaseCount == 0) {
                            AudioOutput.releaseExecutor!!.shutdown()
                            AudioOutput.releaseExecutor = null
                        }
                    }
                }
            }

            1 -> {
                val viewData = this.first as JSONObject?
                val buttonText = this.second as String?
                val tracker = this.third as ViewEventTracker?
                val pathId = this.fourth as String?
                if (!CrashGuard.isWatched(ViewEventTracker::class.java)) {
                    // Ordinary exceptions, including a null tracker, are swallowed by the inner
                    // catch. Only other Throwables reach the outer catch and are reported to
                    // CrashGuard.
                    try {
                        try {
                            // The app name is lowercased with the default locale before it feeds
                            // both feature extraction and the text sent to the model.
                            val appName: String =
                                SdkUtils.getAppName(SdkConfig.getContext()).lowercase(Locale.getDefault())
                            val features = PredictionHelper.extractFeatures(appName, viewData)
                            val text = PredictionHelper.buildText(
                                buttonText,
                                tracker!!.screenName,
                                appName
                            )
                            // Without features no prediction is made; a null label array from the
                            // model also ends the branch without caching anything.
                            if (features != null) {
                                // Model 2 receives one-row batches, so only labels[0] is read.
                                val labels = ModelManager.predict(2, arrayOf(features), arrayOf(text))
                                if (labels != null) {
                                    val label = labels[0]
                                    // The label is cached under pathId even when it is "other";
                                    // only other labels go on to recordPrediction.
                                    PredictionCache.put(pathId, label)
                                    if (label != "other") {
                                        val processedKeys = ViewEventTracker.processedKeys
                                        PredictionHelper.recordPrediction(label, buttonText, features)
                                    }
                                }
                            }
                        } catch (ignored: Exception) {
                        }
                    } catch (th: Throwable) {
                        CrashGuard.reportCrash(th, ViewEventTracker::class.java)
                    }
                }
            }

            2 -> {
                val scheduler = this.first as EventScheduler
                val request = this.second as TransportRequest
                val backendName = request.backendName
                val callback = this.third as ScheduleCallback?
                val event = this.fourth as TransportEvent?
                val logger: Logger = EventScheduler.LOGGER
                try {
                    // Backends are looked up by the request's name. An unregistered name is
                    // reported to the callback as an IllegalArgumentException, and the branch ends
                    // without storing anything.
                    val backend = scheduler.backendRegistry.get(backendName)
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback!!.onScheduled(IllegalArgumentException(message))
                        return
                    }
                    // The backend is cast to DefaultBackend, so another backend type throws
                    // ClassCastException, which the catch below reports to the callback. The
                    // decorated event, not the original, is what gets persisted.
                    val decoratedEvent = (backend as DefaultBackend).decorate(event)
                    val synchronizer = scheduler.synchronizer
                    // The persist task is only built here; it runs inside runSynchronized on the
                    // synchronizer, which must be an EventStore.
                    val persistTask = com.brightcove.player.playback.b_2(
                        scheduler,
                        request,
                        decoratedEvent,
                        3
                    )
                    (synchronizer as EventStore).runSynchronized(persistTask)
                    // Success is reported with a null error only after the synchronized run has
                    // returned.
                    callback!!.onScheduled(null)
                } catch (e: Exception) {
                    // Any exception from lookup, decoration or storage is logged and handed to the
                    // callback.
                    logger.warning("Error scheduling event " + e.message)
                    callback!!.onScheduled(e)
                }
            }

            3 -> {
                // Every scheduler cancels the work id before SchedulerHelper.schedule runs with
                // the same scheduler list, config and database. workId must be non-null whenever
                // the list is non-empty.
                val schedulers = this.first as List<WorkScheduler>
                val workId = this.second as WorkId?
                val config = this.third as WorkConfig?
                val database = this.fourth as WorkDatabase?
                for (scheduler in schedulers) {
                    scheduler.cancel(workId!!.id)
                }
                SchedulerHelper.schedule(config, database, schedulers)
            }

            4 -> {
                val session = this.first as NamedValue
                val sessionId = this.second as String?
                val attributes = this.third as Map<*, *>?
                val entries = this.fourth as List<*>?
                val store = session.store as MetadataStore
                val userIdRef = session.userId as AtomicMarkableReference<*>
                // The user-data file is written only when the markable reference currently holds a
                // user id. The attribute and entry writes below run either way.
                if (userIdRef.reference as String? != null) {
                    val userId = userIdRef.reference as String?
                    val file = store.fileStore.getSessionFile(sessionId, "user-data")
                    // Declared outside the try so the finally block can close it; it stays null if
                    // opening the file throws.
                    var bufferedWriter: BufferedWriter? = null
                    try {
                        // The user id is stored as the single "userId" field of a JSON object,
                        // written with MetadataStore.CHARSET and flushed before closing.
                        val json: JSONObject = MetadataJson()
                        json.put("userId", userId)
                        val content = json.toString()
                        bufferedWriter = BufferedWriter(
                            OutputStreamWriter(
                                FileOutputStream(file),
                                MetadataStore.CHARSET
                            )
                        )
                        bufferedWriter.write(content)
                        bufferedWriter.flush()
                    } catch (e: Exception) {
                        // Serialization and write failures are only logged, not rethrown, so the
                        // attribute and entry writes still run.
                        Log.w(
                            "FirebaseCrashlytics",
                            "Error serializing user metadata.",
                            e
                        )
                    } finally {
                        IoUtils.closeQuietly(
                            bufferedWriter,
                            "Failed to close user metadata file."
                        )
                    }
                }

                // attributes and entries must be non-null; an empty map or list just skips its
                // write.
                if (!attributes!!.isEmpty()) {
                    store.writeAttributes(sessionId, attributes, false)
                }
                if (!entries!!.isEmpty()) {
                    store.writeEntries(sessionId, entries)
                }
            }

            5 -> {
                val query = this.first as ListenerQuery?
                val runnable = this.second as Runnable?
                val kind = this.third as QueryKind?
                val products = this.fourth as ArrayList<*>?
                if (!CrashGuard.isWatched(ListenerQuery::class.java)) {
                    try {
                        // A dynamic proxy implementing listenerClass routes every listener call to
                        // ListenerInvocationHandler, given the query, the runnable and mode 1.
                        val listenerClass = query!!.listenerClass
                        val listenerProxy: Any = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            ListenerInvocationHandler(query, runnable, 1)
                        )
                        // Params come from the query's factory using the kind and product list
                        // from the third and fourth slots.
                        val params = query.paramsFactory.create(kind, products)
                        val targetClass = query.targetClass
                        val queryMethod = query.queryMethod
                        var instance: Any? = null
                        // The instance is fetched under its own guard. If the query is watched or
                        // the read throws, instance stays null and queryMethod is still invoked
                        // with a null receiver.
                        if (!CrashGuard.isWatched(query)) {
                            try {
                                instance = query.instance
                            } catch (th: Throwable) {
                                CrashGuard.reportCrash(th, query)
                            }
                        }
                        PropertyParser.invokeMethod(
                            targetClass,
                            instance,
                            queryMethod,
                            params,
                            listenerProxy
                        )
                    } catch (th: Throwable) {
                        // Any Throwable from proxy creation, params or invocation is reported
                        // against ListenerQuery and not rethrown.
                        CrashGuard.reportCrash(th, ListenerQuery::class.java)
                    }
                }
            }

            else -> {
                // This branch mirrors branch 5, but the runnable is wrapped in a one-element
                // array, the handler uses mode 2, and the query builds its own params.
                val query = this.first as ParamsListenerQuery?
                val runnable = this.second as Runnable?
                val kind = this.third as QueryKind?
                val products = this.fourth as ArrayList<*>?
                if (!CrashGuard.isWatched(ParamsListenerQuery::class.java)) {
                    try {
                        val listenerClass = query!!.listenerClass
                        val listenerProxy: Any = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            ListenerInvocationHandler(query, arrayOf<Any?>(runnable), 2)
                        )
                        val params = query.buildParams(kind, products)
                        // A null params result skips the invocation silently; nothing is reported.
                        if (params != null) {
                            val targetClass = query.targetClass
                            val queryMethod = query.queryMethod
                            var instance: Any? = null
                            if (!CrashGuard.isWatched(query)) {
                                try {
                                    instance = query.instance
                                } catch (th: Throwable) {
                                    CrashGuard.reportCrash(th, query)
                                }
                            }
                            PropertyParser.invokeMethod(
                                targetClass,
                                instance,
                                queryMethod,
                                params,
                                listenerProxy
                            )
                        }
                    } catch (th: Throwable) {
                        CrashGuard.reportCrash(th, ParamsListenerQuery::class.java)
                    }
                }
            }
        }
    }
}
