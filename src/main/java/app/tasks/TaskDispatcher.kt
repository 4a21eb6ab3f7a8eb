/*
 * Runs one of many small deferred actions chosen by an integer code, so that a single Runnable
 * type can carry any of them to an executor, handler or thread. The constructor stores the code
 * and two untyped arguments, and run casts each argument to the types its branch expects before
 * acting. Each branch relies on the caller pairing the code with arguments of matching types; a
 * mismatch fails with ClassCastException when run executes, not at construction. Codes without a
 * branch of their own fall to the else case, which passes the second argument to the first as a
 * Consumer.
 */
package app.tasks

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.nfc.tech.IsoDep
import android.os.Handler
import android.os.Process
import android.os.StrictMode
import android.view.accessibility.AccessibilityEvent

import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.j0_2
import androidx.room.q_2
import androidx.room.t_2

import app.activity.UpdateMuteContinuation
import app.ads.AdvertisingInfoLoader
import app.components.DeferredProvider
import app.components.ProviderSet
import app.connection.CardConnection
import app.consent.ConsentUtils
import app.consent.support.ConsentHelper
import app.consent.support.MultiTaskHolder
import app.deferred.DeferredTask
import app.dispatch.ConfigHolder
import app.dispatch.ContextHelper
import app.dispatch2.MediaPeriodId
import app.drm.SessionReference
import app.format.MediaFormat
import app.init.NoOpListener
import app.inject.Provider
import app.inject.ProviderHandler
import app.logging.LogHelper
import app.navigation2.StoryListener
import app.otp.OtpConnection
import app.player.PlayerHolder
import app.player.SurfaceListener
import app.playlist.PlaylistSegment
import app.playlist.PlaylistSource
import app.playlist.SegmentLoader
import app.registry.DispatchHandler
import app.result.ConnectionResult
import app.result.ResultCallback
import app.streams.PlaylistBundle
import app.tasks2.MediaCodecAudioRenderer
import app.tasks2.EventTask
import app.tasks2.ItemMedia
import app.threads.TaskResult
import app.threads.ThreadSettings
import app.tracking.Tracker
import app.tracking.TrackingRegistry
import app.util.Consumer
import app.util.Util

import com.exponea.sdk.view.ContentBlockCarouselView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.measurement.o0_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.yubico.yubikit.android.transport.nfc.d_2
import com.yubico.yubikit.android.transport.usb.f_2
import com.yubico.yubikit.android.transport.usb.g_2

import java.io.Closeable
import java.io.IOException
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.LinkedBlockingQueue

import kotlin.jvm.internal.Ref

import org.json.JSONObject
import androidx.activity.ComponentActivity
import retrofit2.Response

/**
 * taskKind selects the branch in run; firstArg and secondArg are held as Any and are cast only
 * inside that branch, so their meaning depends entirely on taskKind.
 */
class TaskDispatcher(val taskKind: Int, val firstArg: Any, val secondArg: Any) : Runnable {
    override fun run() {
        // Branches share no state with each other; each reads only its own two arguments and the
        // objects reachable from them.
        when (taskKind) {
            0 -> (firstArg as KnockoutsRouteCompanion).onTypefaceRetrieved(secondArg as Typeface)
            1 -> {
                val helper = firstArg as ConsentHelper
                val cacheGateLock = secondArg as SurfaceListener
                // Waits until no other thread holds the lock
                synchronized(cacheGateLock) {
                }
                // The helper's owner must be a PlayerHolder, because the analytics object is
                // reached only through its player.
                val playerHolder = helper.owner as PlayerHolder
                Util.apiLevel
                val analytics = playerHolder.player.analytics
                // The event is stamped with the time computed for the period the queue is
                // currently reading, then sent with code 1013 and a NoOpListener.
                analytics.sendEvent(analytics.eventTimeFor(analytics.periodQueue.readingPeriod as MediaPeriodId), 1013, NoOpListener(21))
            }

            2 -> {
                val dispatcher = firstArg as ConfigHolder
                val mediaItem = secondArg as ItemMedia
                val listener = dispatcher.value as MediaCodecAudioRenderer
                val eventHelper = listener.eventDispatcher
                // With no handler the event is dropped rather than delivered on this thread.
                val handler = eventHelper.handler as Handler?
                if (handler != null) {
                    // Posting runs EventTask on the handler's own thread with the media item and
                    // mode 2, instead of on whichever thread runs this task.
                    handler.post(EventTask(eventHelper, mediaItem, 2))
                }
            }

            3 -> {
                val database = firstArg as t_2
                val tables = secondArg as Array<String>
                val tracker = database.b
                // Each value below receives this copy rather than the caller's array, so the
                // caller's array is left as it was.
                val names = Arrays.copyOf(tables, tables.size)
                // The walk holds the map's own monitor, so any other code that synchronizes on the
                // same map waits until every entry has been visited.
                synchronized(tracker.k_2) {
                    val entries = tracker.k_2.iterator()
                    while (true) {
                        if (!entries.hasNext()) break
                        val entry = entries.next() as Map.Entry<*, *>
                        val relation = entry.key as androidx.room.l
                        val observerWrapper = entry.value as androidx.room.m_2
                        // Entries whose key is a q_2 are skipped; every other value's b is called
                        // with the copied names.
                        if (relation !is q_2) {
                            observerWrapper.b(names)
                        }
                    }
                }
            }

            4 -> {
                val command = firstArg as Runnable
                val lease = secondArg as j0_2
                // a is called on the lease in the finally block, so it runs even when the command
                // throws, and the exception still propagates afterwards.
                try {
                    command.run()
                } finally {
                    lease.a()
                }
            }

            5 -> PlayerView.a(firstArg as PlayerView, secondArg as Bitmap)
            6 -> ContentBlockCarouselView.a(firstArg as List<*>, secondArg as ContentBlockCarouselView)
            7 -> {
                val ctx = firstArg as Context
                val payload = secondArg as JSONObject
                OTLogger.c(4, "GoogleAdInfo", "Getting AdvertisingIdClient info in BG thread")
                try {
                    // Loading and saving share one try block, so a failure in either step is
                    // logged instead of escaping run.
                    val info = AdvertisingInfoLoader.load(ctx)
                    val adTrackingLimited: Boolean = info.adTrackingLimited
                    // The permission state is saved and logged only when a ContextHelper built
                    // with 19 says the limited-tracking flag should be saved; otherwise nothing is
                    // written.
                    if (ContextHelper(ctx, 19).shouldSave(adTrackingLimited)) {
                        ConsentUtils.saveAndConsentLogGooglePermissionState(ctx, payload, adTrackingLimited)
                    }
                } catch (e: Exception) {
                    o0_2.r("Error on saveAndConsentLogGooglePermissionState. Error = ", e, 6, "GoogleAdInfo")
                }
            }

            8 -> {
                val dispatcher = firstArg as ConfigHolder
                val result = secondArg as Response
                val activity = dispatcher.value as com.lansano.otpublishers.headless.UI.TVUI.fragments.n0_2
                try {
                    // A null body leaves the fragment untouched; only a present body is parsed and
                    // stored.
                    if (result.value != null) {
                        // The body must be a JSON string; malformed text throws here and goes to
                        // the catch below, so neither Z.k nor g0 changes.
                        val json = JSONObject(result.value as String)
                        val data = com.lansano.otpublishers.headless.UI.TVUI.datautils.e_2.a()
                        val details = activity.i(data, json)
                        activity.Z.k = details
                        // g0 becomes 1 only on the success path, after the details are stored.
                        activity.g0 = 1
                    }
                } catch (e: Exception) {
                    o0_2.r("Error while fetching IAB Vendor Disclosure details:  ", e, 6, "TV Vendor")
                }
            }

            9 -> {
                val response = firstArg as Response
                val activity = secondArg as com.lansano.otpublishers.headless.cmp.ui.tv.fragments.t_2
                try {
                    val body = response.value
                    if (body != null) {
                        val json = JSONObject(body as String)
                        val data = activity.i0
                        val details = activity.i(data, json)
                        val adapter = activity.a0
                        // Unlike branch 8, the adapter may be null here; f0 is still set to 1 even
                        // when no adapter receives the details.
                        if (adapter != null) {
                            adapter.k = details
                        }
                        activity.f0 = 1
                    }
                } catch (e: Exception) {
                    // Only the exception's message is logged, not the exception itself.
                    o0_2.s("Error while fetching IAB Vendor Disclosure details:  ", e.message, "TV Vendor")
                }
            }

            10 -> {
                val list = firstArg as RecyclerView
                val fragment = secondArg as com.lansano.otpublishers.headless.cmp.ui.tv.fragments.n0_2
                val manager = list.layoutManager
                // r is called with the fragment's z0 only when a layout manager is attached; if
                // the manager is null or r returns null, focus stays where it was.
                val selectedHolder = if (manager != null) manager.r(fragment.z0) else null
                if (selectedHolder != null) {
                    selectedHolder.requestFocus()
                    // Screen readers announce the item that just got focus.
                    selectedHolder.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }

            11 -> {
                val device = firstArg as d_2
                val disconnect = secondArg as Runnable
                try {
                    val isoDep: IsoDep = IsoDep.get(device.c)
                    // After connect, the loop checks isConnected every 250 ms, so this thread
                    // stays blocked for as long as the tag stays connected.
                    isoDep.connect()
                    while (isoDep.isConnected) {
                        Thread.sleep(250L)
                    }
                } catch (e: SecurityException) {
                } catch (e: InterruptedException) {
                } catch (e: IOException) {
                }
                // disconnect runs once the loop ends or after any of the three caught exceptions,
                // so a failed connect also reaches it.
                disconnect.run()
            }

            12 -> {
                val device = firstArg as d_2
                val callback = secondArg as ResultCallback
                try {
                    // The Closeable from device.a is given to the callback inside a successful
                    // ConnectionResult and closed once the callback returns normally.
                    val connection: Closeable = device.a()
                    try {
                        callback.invoke(ConnectionResult(connection, null))
                    } catch (th: Throwable) {
                        try {
                            connection.close()
                        } catch (e9: Throwable) {
                            th.addSuppressed(e9)
                        }
                        throw th
                    }
                    connection.close()
                } catch (e10: IOException) {
                    callback.invoke(ConnectionResult.failure(e10))
                } catch (e11: Exception) {
                    // Other exceptions are wrapped in an IOException whose message names the c_2
                    // class and the original message, then reported as a failure result.
                    callback.invoke(ConnectionResult.failure(IOException("openConnection(" + com.yubico.yubikit.android.transport.nfc.c_2::class.java.simpleName + ") exception: " + e11.message)))
                }
            }

            13 -> {
                val device = firstArg as g_2
                val callback = secondArg as ResultCallback
                try {
                    // Same open, hand over, close pattern as branch 12, but the Closeable comes
                    // from e.b asked for CardConnection, and only IOException becomes a failure
                    // result.
                    val connection: Closeable = device.e.b(CardConnection::class.java)
                    try {
                        callback.invoke(ConnectionResult(connection, null))
                    } catch (th: Throwable) {
                        try {
                            connection.close()
                        } catch (e8: Throwable) {
                            th.addSuppressed(e8)
                        }
                        throw th
                    }
                    connection.close()
                } catch (e9: IOException) {
                    callback.invoke(ConnectionResult.failure(e9))
                }
            }

            14 -> {
                val usbTransport = firstArg as f_2
                val onOpen = secondArg as com.yubico.yubikit.android.transport.usb.e_2
                try {
                    // A single connection is opened and kept for the whole loop, so every queued
                    // callback is served with the same instance.
                    val cachedConnection: OtpConnection = (usbTransport.k as g_2).e.b(OtpConnection::class.java)
                    try {
                        // take blocks until a callback is queued; callbacks are served in queue
                        // order until the sentinel is taken.
                        while (true) {
                            try {
                                val callback = (usbTransport.e as LinkedBlockingQueue<*>).take() as ResultCallback
                                // The comparison is by identity, so only the exact g_2.x object
                                // stops the loop, after which the connection is closed below.
                                if (callback === g_2.x) {
                                    g_2.t.i("Closing CachedOtpConnection")
                                    break
                                }
                                try {
                                    // An exception from one callback is logged and the loop moves
                                    // on to the next, so one failing callback does not close the
                                    // shared connection.
                                    callback.invoke(ConnectionResult(cachedConnection, null))
                                } catch (e: Exception) {
                                    LogHelper.log(1, g_2.t, "OtpConnection callback threw an exception", e)
                                }
                            } catch (e2: InterruptedException) {
                                e2.printStackTrace()
                            }
                        }
                    } catch (th: Throwable) {
                        try {
                            cachedConnection.close()
                        } catch (e12: Throwable) {
                            th.addSuppressed(e12)
                        }
                        throw th
                    }
                    cachedConnection.close()
                } catch (e13: IOException) {
                    // onOpen hears only about a failure to open; a successful open is not reported
                    // to it here.
                    onOpen.invoke(ConnectionResult.failure(e13))
                }
            }

            15 -> {
                val activity = firstArg as ComponentActivity
                val dispatcher = secondArg as UpdateMuteContinuation
                ComponentActivity.addObserverForBackInvoker(activity, dispatcher)
            }

            16 -> {
                val receiver = firstArg as SessionReference
                val connectionResult = secondArg as MediaFormat
                val manager = receiver.manager
                // A session is acquired only while prepareCount is nonzero and this reference is
                // not released; otherwise the branch does nothing, so a release that happened
                // first is not undone.
                if (manager.prepareCount != 0 && !receiver.isReleased) {
                    // The looper has to be set whenever prepareCount is nonzero; a null here
                    // throws NullPointerException.
                    val looper = manager.playbackLooper!!
                    receiver.session = manager.acquireSession(looper, receiver.eventDispatcher, connectionResult, false)
                    // The reference joins manager.references only after its session has been
                    // stored.
                    manager.references.add(receiver)
                }
            }

            17 -> {
                val viewHolder = firstArg as SegmentLoader
                val placement = secondArg as PlaylistSegment
                val registry = (viewHolder.callback.e as PlaylistSource).tracker.bundles
                val adUri: Uri = placement.playlistUri
                // The map must hold a bundle under the segment's playlist URI; a missing entry
                // makes the non-null cast throw.
                val adManager = registry.get(adUri) as PlaylistBundle
                adManager.refresh(true)
            }

            18 -> {
                val adManager = firstArg as PlaylistBundle
                val adUri = secondArg as Uri
                // loadPending is cleared before load is called, so the flag already reads false
                // while load runs.
                adManager.loadPending = false
                adManager.load(adUri)
            }

            19 -> {
                val userInput = firstArg as String
                val buttonText = secondArg as String
                val trackedIds = TrackingRegistry.trackedIds
                Tracker.track(userInput, buttonText, FloatArray(0))
            }

            20 -> {
                val formLayout = firstArg as com.lansano.otpublishers.headless.cmp.ui.tv.adapters.e_2
                val finalListener = secondArg as DispatchHandler
                val consentFragment = formLayout.e as MultiTaskHolder
                // The container is brought to the front first, so the listener is told the UI is
                // ready only after that reordering.
                consentFragment.getContainer().bringToFront()
                finalListener.onConsentUiReady(formLayout)
            }

            21 -> {
                val stateRef = firstArg as Ref.ObjectRef<StoryListener>
                val emitStart = secondArg as () -> Unit
                // Only IDLE moves to LONG_CLICK and emits; from any other state nothing happens,
                // so a second run after the first does not emit again.
                if (stateRef.element == StoryListener.IDLE) {
                    stateRef.element = StoryListener.LONG_CLICK
                    emitStart()
                }
            }

            22 -> {
                val service = firstArg as JobInfoSchedulerService
                val params = secondArg as JobParameters
                val jobId = JobInfoSchedulerService.d
                // Passing false tells JobScheduler the job is done and should not be rescheduled.
                service.jobFinished(params, false)
            }

            23 -> {
                val provider = firstArg as DeferredProvider
                val instance = secondArg as Provider
                // Any delegate other than emptyProvider means a value was already provided, so a
                // second call throws.
                if (provider.delegate !== DeferredProvider.emptyProvider) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val waiters: ProviderHandler?
                synchronized(provider) {
                    waiters = provider.handler
                    provider.handler = null
                    provider.delegate = instance
                }
                // The taken handler is invoked with the instance only after the lock is released.
                waiters!!.handle(instance)
            }

            24 -> {
                val sink = firstArg as ProviderSet
                val instance = secondArg as Provider
                synchronized(sink) {
                    // While values is null the provider waits in pending unresolved; once values
                    // exists, get is called at once and its result is added.
                    if (sink.values == null) {
                        sink.pending.add(instance)
                    } else {
                        sink.values!!.add(instance.get())
                    }
                }
            }

            25 -> io.opentelemetry.context.Context.c(firstArg as io.opentelemetry.context.Context, secondArg as Runnable)
            26 -> {
                val lockOwnable = firstArg as j0_2
                val delegate = secondArg as Runnable
                // Same run-then-release pattern as branch 4: a is called on lockOwnable even if
                // the delegate throws.
                try {
                    delegate.run()
                } finally {
                    lockOwnable.a()
                }
            }

            27 -> {
                val wrapper = firstArg as ThreadSettings
                val delegate = secondArg as Runnable
                // Priority and the optional StrictMode policy are set on the current thread before
                // the delegate runs, and nothing here restores them afterwards.
                Process.setThreadPriority(wrapper.priority)
                wrapper.threadPolicy?.let { StrictMode.setThreadPolicy(it) }
                delegate.run()
            }

            28 -> {
                val callable = firstArg as Callable<*>
                val deferred = (secondArg as DeferredTask).completion as TaskResult
                try {
                    // The callable's value completes the TaskResult; an Exception from call
                    // completes it through setException instead.
                    deferred.setResult(callable.call())
                } catch (e: Exception) {
                    deferred.setException(e)
                }
            }

            else -> (firstArg as Consumer).accept(secondArg)
        }
    }

    /**
     * Builds a kind-7 task whose context and payload feed the advertising-info branch of run.
     */
    constructor(consent: ConsentUtils, callback: Context, payload: JSONObject) : this(7, callback, payload)

}
