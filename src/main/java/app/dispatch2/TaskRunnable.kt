/*
 * Runs one action picked by an integer kind, casting the two values it was built with to the types
 * that action expects. The actions cover listener notification, task completion, surface and
 * player updates, event batching and flushing, index request throttling and access token refresh
 * after a request batch. Several branches go through safeAccess, so a throwable there is reported
 * against a guard class and not rethrown. A kind that matches no numbered branch falls to the
 * playback update branch, where a mismatched value fails at its cast.
 */
package app.dispatch2

import actions.ActionRunnable
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.Log
import android.util.LongSparseArray
import android.util.Pair
import android.view.Surface
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.n0_2
import appevents.AccessTokenHelper
import appevents.AppEvent
import appevents.EventFlusher
import appevents.EventLogger
import appevents.FlushState
import appevents.Logger2
import appevents.TokenAppId
import auth.AccessToken
import auth.BatchEntry
import auth.GraphRequestBatch
import auth.GraphResponse
import auth.RequestHandler
import auth.SdkContext
import auth.TokenStore
import callbacks.Callback2
import charsets.Charsets
import app.jalrinia.JalriNiaConfig
import collections.CollectionUtils
import com.google.android.gms.internal.measurement.j4_2
import com.google.firebase.messaging.FirebaseMessaging
import app.wrapper.TaskCompletion
import connect.Connector
import app.crash.CrashGuard
import events.ListenerEvent
import imaging.ImageSink
import indexing.AppEvents
import indexing.IndexingJob
import indexing.IndexingTask
import indexing.WorkActions
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Date
import java.util.Timer
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import jobs.JobRequest
import consent.JobScheduler2
import listeners.Listener
import media.MediaSource
import media.Timeline
import playback.MediaPeriodHolder
import playback.PlaybackState
import playback.PlayerHolder
import playback.PlayerImpl
import playback.PlaylistTimeline
import playback.SourceChangedEvent
import playback.SurfaceListener
import priority.Priority
import requests.Request
import app.events.internal.SdkCallbackHandler
import senders.Sender
import sparse.SparseHolder
import sparse.SparseUtil
import stores.Store
import app.consent.support.Result
import app.consent.support.VerticalAnchor
import tasks.Task
import util.Assertions
import util.ColorHolder
import app.crashlytics.session.NamedValue
import video.VideoSurface
import viewmodels.ViewModelHolder
import watchers.EditTextWatcher
import work.CompletionListener
import work.Event2
import work.ListenerRegistry
import work.SessionTarget

/**
 * Runnable whose action is chosen by [kind]; [first] and [second] carry
 * the values that action works on.
 */
class TaskRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    override fun run() {
        // Each branch reads first and second with unchecked casts, so the caller must pair each
        // kind with values of the matching types or run() throws ClassCastException.
        when (kind) {
            0 -> (first as ActivityHolder).handleRequest(second as Request)

            1 -> {
                val registry = first as ListenerRegistry
                val id = second as Result
                // Listeners are notified while holding the registry lock, so registration code
                // that takes the same lock waits until every listener has been called with false.
                synchronized(registry.lock) {
                    for (listener in registry.listeners) {
                        (listener as CompletionListener).onComplete(id, false)
                    }
                }
            }

            2 -> {
                val sink = first as ImageSink
                val bitmap = second as Bitmap
                sink.storage.write(bitmap)
            }

            3 -> {
                val connector = first as Connector
                val token = second as Event2
                (connector.client as j4_2).O(token, 3)
            }

            // This branch only forwards both values to SparseUtil.dispatch.
            4 -> SparseUtil.dispatch(first as SparseHolder, second as LongSparseArray<*>)

            // Responses are delivered before any token refresh; see runAccessTokenFetchCallbacks.
            5 -> runAccessTokenFetchCallbacks(
                first as ArrayList<Pair<*, *>>,
                second as GraphRequestBatch,
            )

            6 -> (first as Sender).send(second as String, false)

            7 -> {
                val appId = first as TokenAppId
                val event = second as AppEvent
                safeAccess(EventFlusher::class.java) {
                    val collection = EventFlusher.eventCollection
                    // Only adding the event happens under the collection lock; an unknown appId
                    // (null state) drops the event silently.
                    synchronized(collection) {
                        val state = collection.e(appId)
                        state?.addEvent(event)
                    }
                    // Flushes at once when the collection holds more than 100 events and flush
                    // behavior is not 2. Otherwise it schedules a single flush after 15 seconds,
                    // and only if none is pending, so bursts of events share one timer.
                    if (SdkCallbackHandler.getFlushBehavior() != 2 && EventFlusher.eventCollection.c() > 100) {
                        EventFlusher.flush(5)
                    } else if (EventFlusher.scheduledFuture == null) {
                        EventFlusher.scheduledFuture =
                            EventFlusher.executor.schedule(EventFlusher.flushRunnable, 15L, TimeUnit.SECONDS)
                    }
                }
            }

            8 -> {
                val appId = first as TokenAppId
                val state = second as FlushState
                safeAccess(EventFlusher::class.java) {
                    // Runs under the EventFlusher guard, so a failure while persisting marks that
                    // class rather than crashing the caller.
                    EventLogger.persist(appId, state)
                }
            }

            9 -> {
                val context = first as Context
                val logger = second as Logger2
                val bundle = Bundle()
                val classNames = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService",
                )
                val keys = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included",
                )
                // One bit per library found on the classpath
                var bitmask = 0
                // Walks the two parallel arrays by index, so classNames and keys must stay the
                // same length and order. A missing class leaves both its bundle key and its bit
                // unset.
                for (index in 0 until 11) {
                    val className = classNames[index]
                    val key = keys[index]
                    try {
                        Class.forName(className)
                        bundle.putInt(key, 1)
                        // Bit position equals array index. For example, if only the classes at
                        // indexes 0 and 2 load, bitmask is 1 | 4 = 5.
                        bitmask = bitmask or (1 shl index)
                    } catch (e: ClassNotFoundException) {
                    }
                }
                val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                // The event is logged only when the set of found classes differs from the stored
                // one. The default is 0, so a first run with no classes found logs nothing.
                if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                    sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply()
                    logger.logSdkEvent(bundle, "fb_sdk_initialize")
                }
            }

            10 -> {
                val messaging = first as FirebaseMessaging
                val completion = second as TaskCompletion
                try {
                    completion.setResult(messaging.a())
                } catch (e: Exception) {
                    // Any exception from messaging.a() fails the completion's task instead of
                    // reaching the thread.
                    completion.task.setException(e)
                }
            }

            11 -> {
                val task = first as Task
                val completion = second as TaskCompletion
                try {
                    // The task's return value or its exception is handed to the completion, so
                    // waiting callers always get an outcome.
                    completion.setResult(task.execute())
                } catch (e: Exception) {
                    completion.task.setException(e)
                }
            }

            12 -> {
                val anchor = first as VerticalAnchor
                val source = second as MediaSource
                val holder = anchor.value as PlayerHolder
                val player = holder.impl
                // The source is stored before event 25 is sent, so listeners that read
                // currentSource during the event see the new one.
                player.currentSource = source
                player.listeners.sendEvent(25, SourceChangedEvent(source))
            }

            13 -> {
                val anchor = first as VerticalAnchor
                val counters = second as SurfaceListener
                synchronized(counters) {}
                val holder = anchor.value as PlayerHolder
                val analytics = holder.impl.analytics
                // The event time is computed for the period the queue is currently reading, then
                // reported with id 1020 and an ActionRunnable built with kind 22.
                val eventTime = analytics.eventTimeFor(analytics.periodQueue.readingPeriodId as PeriodId)
                analytics.reportEvent(eventTime, 1020, ActionRunnable(eventTime, counters, 22))
            }

            14 -> {
                val listeners = first as List<*>
                val event = second as ListenerEvent
                // Each listener gets only the event's payload, in list order.
                for (listener in listeners) {
                    (listener as Listener).onEvent(event.payload)
                }
            }

            15 -> {
                val obj = first as View
                val editTextWatcher = second as EditTextWatcher
                safeAccess(EditTextWatcher::class.java) {
                    // Views that are not EditText are ignored without error.
                    if (obj is EditText) editTextWatcher.watch(obj)
                }
            }

            16 -> {
                val value = first as NamedValue
                // Stores the list under the value's name in its store.
                val list = second as List<*>
                (value.store as Store).put(value.name as String, list)
            }

            17 -> {
                val videoSurface = first as VideoSurface
                val surfaceTexture = second as SurfaceTexture
                // The old texture and surface are kept aside before the fields are replaced.
                val videoSurfaceHolder = videoSurface.surfaceTexture
                val surface = videoSurface.surface
                val surface2: Surface = Surface(surfaceTexture)
                videoSurface.surfaceTexture = surfaceTexture
                videoSurface.surface = surface2
                // Every registered player is switched to the new surface before the old texture
                // and surface are released below, so no player is left pointing at a released
                // surface.
                for (holder in videoSurface.listeners) {
                    (holder as PlayerHolder).impl.setSurface(surface2)
                }
                videoSurfaceHolder?.release()
                surface?.release()
            }

            18 -> {
                val statusCode = first as Int?
                val eventStatus = second as List<*>
                // Nothing happens on a success code or on a code in neither list; only a code in
                // the retry list changes the pending events.
                if (!CollectionUtils.contains(
                        JalriNiaConfig.successStatusCodes,
                        statusCode
                    )
                ) {
                    if (CollectionUtils.contains(
                            JalriNiaConfig.retryStatusCodes,
                            statusCode
                        )
                    ) {
                        // Retries are capped. For example, with pendingCount at 4 the batch is put
                        // back at the front and the count becomes 5; on the next retry the whole
                        // list is cleared and the count goes back to 0.
                        if (JalriNiaConfig.pendingCount >= 5) {
                            JalriNiaConfig.getTransformedEvents().clear()
                            JalriNiaConfig.pendingCount = 0
                        } else {
                            // Prepending at index 0 keeps failed events ahead of newer ones.
                            JalriNiaConfig.getTransformedEvents().addAll(0, eventStatus)
                            JalriNiaConfig.pendingCount++
                        }
                    }
                }
            }

            19 -> {
                val holder = first as ColorHolder
                (second as Callback2).onResult(holder.getColor())
            }

            20 -> {
                val eventName = first as String
                val parameters = second as Bundle
                safeAccess(AppEvents::class.java) {
                    val context: Context = SdkContext.applicationContext()
                    // A new Logger2 is built per event from the application context, so nothing is
                    // cached between calls.
                    Logger2(context, null).logEvent(parameters, eventName)
                }
            }

            21 -> {
                val task = first as IndexingTask
                val job = second as IndexingJob
                safeAccess(IndexingTask::class.java) {
                    try {
                        // Any earlier timer is cancelled first so only one indexing job runs at a
                        // time.
                        task.timer?.cancel()
                        // Clearing the stored digest makes the next text's digest differ from it,
                        // so the first request after rescheduling is always sent.
                        task.previousDigest = null
                        val timer = Timer()
                        // Runs the job with no initial delay and then every 1000 ms.
                        timer.scheduleAtFixedRate(job, 0L, 1000L)
                        task.timer = timer
                    } catch (e: Exception) {
                        Log.e(IndexingTask.TAG, "Error scheduling indexing job", e)
                    }
                }
            }

            22 -> {
                val text = first as String
                val task = second as IndexingTask
                safeAccess(IndexingTask::class.java) {
                    // Hex MD5 of the text; stays null when MD5 is unavailable
                    var digest: String? = null
                    val bytes = text.toByteArray(Charsets.DEFAULT)
                    val hash: MessageDigest? = try {
                        MessageDigest.getInstance("MD5")
                    } catch (e: NoSuchAlgorithmException) {
                        null
                    }
                    if (hash != null) {
                        hash.update(bytes)
                        val bs = hash.digest()
                        val builder = StringBuilder()
                        for (b in bs) {
                            // Each byte gives two hex digits, high nibble then low. For example,
                            // byte -1 gives -1 shr 4 and 0xf = 15 and -1 and 0xf = 15, so "ff".
                            builder.append(Integer.toHexString(b.toInt() shr 4 and 0xf))
                            builder.append(Integer.toHexString(b.toInt() and 0xf))
                        }
                        digest = builder.toString()
                    }
                    val accessToken = AccessTokenHelper.currentAccessToken()
                    // The request is skipped only when a digest exists and equals the previous
                    // one; without MD5 every text is sent.
                    if (digest == null || digest != task.previousDigest) {
                        task.sendRequest(
                            EventLogger.buildIndexRequest(text, accessToken, SdkContext.applicationId()),
                            digest,
                        )
                    }
                }
            }

            23 -> {
                val target = first as SessionTarget
                val id = (second as UUID).toString()
                // The UUID is passed on in its string form.
                WorkActions.runWithId(target, id)
            }

            24 -> {
                val s = first as ViewModelHolder
                val safeCountDownLatch = second as CountDownLatch
                try {
                    val state = s.state
                    val priority = Priority.HIGHEST
                    val request = (state.e as JobRequest).withPriority(priority)
                    // The job request is rescheduled at HIGHEST priority; any exception here is
                    // dropped.
                    JobScheduler2.getInstance().scheduler.schedule(request, 1)
                } catch (e: Exception) {
                }
                // Counted down after the try block, so a waiting thread is released even when
                // scheduling throws.
                safeCountDownLatch.countDown()
            }

            else -> {
                // Applies a pending playback update once all outstanding operations are acknowledged
                val obj = first as PlayerImpl
                val pendingResetOperationInfo = second as n0_2
                // The pending operation count drops by the count carried in the info, and the
                // update is applied only once it reaches zero.
                obj.pendingOps -= pendingResetOperationInfo.c
                val remainingOps = obj.pendingOps
                // The pending position is recorded and a seek is flagged, even if other operations
                // are still outstanding.
                if (pendingResetOperationInfo.d) {
                    obj.pendingPosition = pendingResetOperationInfo.e
                    obj.seekPending = true
                }
                if (remainingOps == 0) {
                    val timeline = (pendingResetOperationInfo.f as PlaybackState).timeline
                    // Moving from a non-empty timeline to an empty one resets the masking window
                    // index and position.
                    if (!obj.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        obj.maskingWindowIndex = -1
                        obj.maskingWindowPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val periods: List<*> =
                            Arrays.asList(*(timeline as PlaylistTimeline).timelines)
                        // The new timeline must carry one child timeline per media period holder,
                        // matched by index.
                        Assertions.checkArgument(periods.size == obj.mediaPeriodHolders.size)
                        var i = 0
                        while (i < periods.size) {
                            (obj.mediaPeriodHolders[i] as MediaPeriodHolder).timeline =
                                periods[i] as Timeline
                            ++i
                        }
                    }
                    val hasDiscontinuity = obj.seekPending
                    var positionDiscontinuity = true
                    var discontinuityPositionMs = -9223372036854775807L
                    if (hasDiscontinuity) {
                        val playbackInfo = pendingResetOperationInfo.f as PlaybackState
                        // A seek that lands on the same period at its start position is not
                        // treated as a discontinuity.
                        if (playbackInfo.periodId == obj.playbackInfo.periodId &&
                            playbackInfo.positionUs == obj.playbackInfo.startPositionUs
                        ) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            // For a content period the position is shifted by the period's offset
                            // in its window. For example, positionUs 2,000,000 with
                            // positionInWindowUs 500,000 gives 2,500,000. For an ad or an empty
                            // timeline the raw position is used.
                            if (!timeline.isEmpty() && !playbackInfo.periodId.isAd()) {
                                val periodId = playbackInfo.periodId
                                val positionUs = playbackInfo.positionUs
                                val uid = periodId.uid
                                val period = obj.period
                                // obj.period is passed in here, and its positionInWindowUs is read
                                // on the next line.
                                timeline.getPeriodByUid(uid, period)
                                discontinuityPositionMs = positionUs + period.positionInWindowUs
                            } else {
                                discontinuityPositionMs = playbackInfo.positionUs
                            }
                        }
                    } else {
                        positionDiscontinuity = false
                    }
                    // The seek flag is cleared before updatePlaybackInfo so a later update does
                    // not see this seek again.
                    obj.seekPending = false
                    obj.updatePlaybackInfo(
                        pendingResetOperationInfo.f as PlaybackState,
                        1,
                        positionDiscontinuity,
                        obj.pendingPosition,
                        discontinuityPositionMs,
                        -1,
                        false,
                    )
                }
            }
        }
    }

    /** Runs [block] unless [owner] is marked as crashing; a throwable is reported against [owner]. */
    private inline fun safeAccess(owner: Class<*>, block: () -> Unit) {
        // When the owner is already marked as crashing, the block is skipped entirely.
        if (!CrashGuard.isObjectCrashing(owner)) {
            try {
                block()
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(e, owner)
            }
        }
    }

    /** Delivers the batch responses, then refreshes the current access token for each finished entry. */
    private fun runAccessTokenFetchCallbacks(
        callbacks: ArrayList<Pair<*, *>>,
        requests: GraphRequestBatch,
    ) {
        // Every handler gets its response before any token is touched, in list order.
        for (pair in callbacks) {
            (pair.first as RequestHandler).onComplete(pair.second as GraphResponse)
        }
        for (item in requests.entries) {
            val requestBatchEntry = item as BatchEntry
            val tokenInfo = requestBatchEntry.token
            val accessToken = requestBatchEntry.accessToken
            val atomicBoolean = requestBatchEntry.refreshed
            var permissions = requestBatchEntry.grantedPerms
            var declinedPermissions = requestBatchEntry.declinedPerms
            var expiredPermissions = requestBatchEntry.expiredPerms
            val atomicBoolean2 = requestBatchEntry.batch.inProgress
            val token = tokenInfo.tokenString
            val expiresAt = tokenInfo.expiresAt
            val dataAccessExpiresAt = tokenInfo.dataAccessExpiresAt
            val graphDomain = tokenInfo.graphDomain
            // The finally block also runs on each continue, so the batch's in-progress flag is
            // always cleared for every entry.
            try {
                val handler = TokenStore.sdkCallbackHandler
                // Entries are skipped when there is no current token or when it belongs to another
                // user than the entry's token.
                if (handler.manager().currentAccessToken == null) {
                    continue
                }
                val accessToken2 = handler.manager().currentAccessToken
                if (accessToken2?.userId != accessToken.userId) {
                    continue
                }
                // A new token is built only if the entry was refreshed, returned a token string,
                // or returned an absolute expiry.
                if (atomicBoolean.get() || token != null || expiresAt != 0) {
                    var expires = accessToken.expires
                    if (tokenInfo.expiresAt != 0) {
                        // expiresAt is in seconds and wins over expiresIn. For example, expiresIn
                        // 3600 with no expiresAt gives now plus 3,600,000 ms.
                        expires = Date(tokenInfo.expiresAt * 1000L)
                    } else if (tokenInfo.expiresIn != 0) {
                        val time = Date().time
                        expires = Date(tokenInfo.expiresIn * 1000L + time)
                    }
                    // Permission sets from the entry are used only when it was refreshed;
                    // otherwise the existing token's sets are kept.
                    if (!atomicBoolean.get()) {
                        permissions = accessToken.permissions
                        declinedPermissions = accessToken.declinedPermissions
                        expiredPermissions = accessToken.expiredPermissions
                    }
                    val refreshedAccessToken = AccessToken(
                        token ?: accessToken.token,
                        accessToken.applicationId,
                        accessToken.userId,
                        permissions,
                        declinedPermissions,
                        expiredPermissions,
                        accessToken.source,
                        expires,
                        Date(),
                        if (dataAccessExpiresAt != null) Date(dataAccessExpiresAt * 1000L) else accessToken.dataAccessExpirationTime,
                        graphDomain ?: accessToken.graphDomain,
                    )
                    // Fields missing from the response fall back to the existing token's values,
                    // and the refresh time is set to now.
                    handler.manager().setCurrentAccessToken(refreshedAccessToken, true)
                }
            } finally {
                // Clearing the flag in finally means a throw during the refresh still leaves the
                // batch ready to run again.
                atomicBoolean2.set(false)
            }
        }
    }
}
