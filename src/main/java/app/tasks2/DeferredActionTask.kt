/*
 * Runs one deferred action on a single target object, with actionType choosing among 29 numbered
 * cases and a default. Most cases cast target and make one or a few calls on it. The longer cases
 * finish a pending delivery, count down a completion counter, scan an activity's views for text to
 * classify, re-run layout and semantics checks, and report text changes between stored and current
 * semantics nodes. The target must have the type the chosen case casts to, or the cast throws. Any
 * actionType outside 0 to 28 runs the default text-change case.
 */
package app.tasks2

import android.app.Activity
import android.os.Trace
import android.view.MotionEvent
import android.view.View
import androidx.media3.ui.PlayerView
import app.activity.ActivityReporter
import app.activity.PendingActionHolder
import app.capture.TextChangeReporter
import app.controls.RefreshController
import app.controls.ToggleController
import app.crash.CrashGuard
import app.delivery.PendingDelivery
import app.delivery.ResultSink
import app.dispatch3.HostView
import app.dispatch3.NodeEntry
import app.dispatch3.NodeSnapshot
import app.dispatch3.SemanticsSyncHelper
import app.errors.Errors
import app.events.PredictionHelper
import app.events.ViewEventTracker
import app.events.ViewScanTask
import app.events.ViewTraversal
import app.lists.ListUtils
import app.pager.PagerFragment
import app.privacy.ViewFilter
import app.semantics.SemanticsKey
import app.semantics.SemanticsKeys
import app.sync.PendingCounter
import app.text.RichText
import app.transport.store.EventStore
import app.transport.sync.Synchronizer
import app.ui.ViewHierarchy
import app.upload.UploadJob
import app.util.BackgroundJob
import app.util.EndpointRequest
import app.util.EndpointResolver
import com.ixsafen.blazesdk.custom_views.BlazeDefaultTimeBar
import com.brightcove.player.controller.zooming.ZoomController
import com.brightcove.player.event.BackgroundEventListener
import com.brightcove.player.playback.MediaPlayerPlayback
import com.microsoft.identity.common.java.cache.SharedPreferencesAccountCredentialCacheWithMemoryCache
import java.util.ArrayList
import androidx.lifecycle.Lifecycle

class DeferredActionTask(
    val actionType: Int,
    val target: Any?
) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> {
                val output = target as AudioOutput
                val elapsed = output.elapsedSinceReset
                val limit = 300000L
                // elapsedSinceReset is compared with a fixed limit of 300000: at or above it the
                // renderer is flagged and the count restarts from 0. Example: 300000 triggers the
                // flag, 299999 does not.
                if (elapsed >= limit) {
                    // callback.owner must be a MediaCodecAudioRenderer or the cast throws.
                    val renderer = output.callback.owner as MediaCodecAudioRenderer
                    renderer.timeoutReached = true
                    output.elapsedSinceReset = 0L
                }
            }

            1 -> {
                val owner = target as androidx.lifecycle.o0_2
                val registry = owner.q
                // The pause check runs first and may set k, so the stop check in the same run sees
                // it: with e and d both 0, ON_PAUSE is dispatched and then ON_STOP, in that order.
                if (owner.e == 0) {
                    owner.k = true
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.d == 0 && owner.k) {
                    registry.f(Lifecycle.Event.ON_STOP)
                    owner.n = true
                }
            }

            // Cases 2 to 10 each make a single call on the cast target.
            2 -> (target as ToggleController).setActive(false)
            3 -> (target as RefreshController).refresh()
            4 -> (target as PlayerView).invalidate()
            5 -> (target as BlazeDefaultTimeBar).f(false)
            6 -> ZoomController.e(target as ZoomController)
            7 -> BackgroundEventListener.a(target as BackgroundEventListener)
            8 -> MediaPlayerPlayback.b(target as MediaPlayerPlayback)
            9 -> (target as com.google.android.material.timepicker.e_2).i()
            10 -> SharedPreferencesAccountCredentialCacheWithMemoryCache.a(
                target as SharedPreferencesAccountCredentialCacheWithMemoryCache
            )
            11 -> {
                val fragment = target as com.lansano.otpublishers.headless.UI.TVUI.fragments.n0_2
                val adapter = fragment.Z
                // Only a non-null adapter is refreshed, and g0 is set to 2 only after that
                // refresh; case 14 does the same with a0 and f0.
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                    fragment.g0 = 2
                }
            }

            12 -> {
                val fragment = target as com.lansano.otpublishers.headless.UI.fragment.SdkListFragment
                fragment.Q!!.b.j.r(
                    (fragment.R.value as com.lansano.otpublishers.headless.UI.viewmodel.SdkListViewModel).k_2,
                    true
                )
            }

            13 -> {
                val fragment = target as com.lansano.otpublishers.headless.UI.fragment.g0_2
                fragment.p().b.h.r(
                    (fragment.R.value as com.lansano.otpublishers.headless.UI.viewmodel.VendorListViewModel).e,
                    true
                )
            }

            14 -> {
                val fragment = target as com.lansano.otpublishers.headless.cmp.ui.tv.fragments.t_2
                val adapter = fragment.a0
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                    fragment.f0 = 2
                }
            }

            15 -> {
                val fragment = target as com.lansano.otpublishers.headless.cmp.ui.tv.fragments.n0_2
                // A null Y throws the same exception a lateinit read would, before the
                // accessibility flag is set.
                val backView = fragment.Y
                    ?: throw UninitializedPropertyAccessException("lateinit property vlBack has not been initialized")
                backView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            }

            16 -> {
                val holder = target as PendingActionHolder
                val pendingAction = holder.pendingAction
                // The action runs at most once and is then cleared; if run throws, pendingAction
                // stays set for a later attempt.
                if (pendingAction != null) {
                    pendingAction.run()
                    holder.pendingAction = null
                }
            }

            17 -> ActivityReporter.flush(target as ActivityReporter)
            18 -> {
                val delivery = target as PendingDelivery
                // The delivered flag limits delivery to once. The callback is optional, but the
                // delivery is removed from its owner's pending collection either way. If onDeliver
                // throws, neither the removal nor the flag update happens.
                if (!delivery.delivered) {
                    val callback = delivery.callback
                    if (callback != null) {
                        callback.onDeliver(delivery.value)
                    }
                    delivery.owner.pending.remove(delivery)
                    delivery.delivered = true
                }
            }

            // Completes the sink with a null result.
            19 -> (target as ResultSink).complete(null)
            20 -> (target as com.lansano.otpublishers.headless.cmp.ui.tv.adapters.e_2).r()
            21 -> {
                val task = target as ViewScanTask?
                if (!CrashGuard.isWatched(ViewScanTask::class.java)) {
                    try {
                        val reference = task!!.activityRef
                        // The weak activity reference is read twice; the scan runs only if the
                        // decor root and the activity are both non-null at those reads.
                        val rootView = ViewHierarchy.findDecorRootView(reference.get() as Activity?)
                        val activity = reference.get() as Activity?
                        if (rootView != null && activity != null) {
                            for (view in ViewTraversal.collectViews(rootView) as ArrayList<View>) {
                                // Views rejected by ViewFilter are skipped before their text is
                                // read.
                                if (ViewFilter.shouldSkip(view)) {
                                    continue
                                }
                                val text = ViewTraversal.getText(view)
                                // Only text of 1 to 300 characters is processed: an empty label or
                                // one of 301 characters is skipped.
                                if (text.length > 0 && text.length <= 300) {
                                    val processedKeys = ViewEventTracker.processedKeys
                                    val localClassName = activity.localClassName
                                    PredictionHelper.processView(view, rootView, localClassName)
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                    } catch (th: Throwable) {
                        CrashGuard.reportCrash(th, ViewScanTask::class.java)
                    }
                }
            }

            22 -> {
                val counter = target as PendingCounter
                val lock = counter.lock
                // Every read and write of cancelled, remaining and failure happens under
                // counter.lock; the nested synchronized re-enters the same lock. Once the counter
                // is cancelled, nothing changes.
                synchronized(lock) {
                    val cancelled = counter.cancelled
                    if (!cancelled) {
                        // Example: remaining 1 becomes 0, and complete() runs while the lock is
                        // still held. Remaining 0 becomes -1, so failure is set to an
                        // IllegalStateException and complete() is skipped.
                        val remaining = counter.remaining - 1
                        counter.remaining = remaining
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                val illegalStateException = IllegalStateException()
                                synchronized(counter.lock) {
                                    counter.failure = illegalStateException
                                }
                                return
                            }
                            counter.complete()
                        }
                    }
                }
            }

            23 -> BackgroundJob.execute(target as BackgroundJob)
            24 -> {
                val request = target as EndpointRequest
                val handler = request.handler
                // The endpoint is resolved from the request's source on the thread running this
                // task and handed straight to the request's handler.
                val endpoint = EndpointResolver.resolve(request.source)
                handler.onResult(endpoint)
            }

            25 -> {
                val job = target as UploadJob
                // job.store must be an EventStore; the ChangeTracker for this job runs inside its
                // runSynchronized call.
                val synchronizer = job.store as Synchronizer
                (synchronizer as EventStore).runSynchronized(ChangeTracker(17, job))
            }

            // A null target is ignored; otherwise the fragment is cancelled with a null argument.
            26 -> (target as PagerFragment?)?.cancel(null)
            27 -> {
                val hostView = target as HostView
                // The pending flag is cleared before the check, so it stays false even when the
                // check below throws or the stored event is null.
                hostView.hoverExitPending = false
                val motionEvent = hostView.previousMotionEvent
                // The stored event must still be the hover exit when
                // dispatched.
                if (motionEvent!!.getActionMasked() != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                hostView.dispatchHoverExit(motionEvent)
            }

            28 -> {
                val helper = target as SemanticsSyncHelper
                // Each trace section is closed in finally, so begin and end stay paired even when
                // a step throws. checkPending is cleared only after both steps return; an
                // exception leaves it true.
                Trace.beginSection("measureAndLayout")
                try {
                    helper.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    helper.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                helper.checkPending = false
            }

            else -> {
                val reporter = target as TextChangeReporter
                // When the reporter is inactive nothing runs, and checkPending keeps its current
                // value.
                val active = reporter.isActive()
                val previousNodes = reporter.previousNodes
                val view = reporter.view
                if (active) {
                    // Layout is refreshed first so that both notifications and the node maps read
                    // below reflect the current tree. Both notifications compare against
                    // previousRoot before it is replaced.
                    view.measureAndLayout(true)
                    reporter.notifyStructureChanges(view.semanticsOwner.rootNode(), reporter.previousRoot)
                    reporter.notifyPropertyChanges(view.semanticsOwner.rootNode(), reporter.previousRoot)
                    // currentNodes() is an open-addressed table: keys and values are flat arrays
                    // indexed by slot, and each long in metadata carries the control bytes of
                    // eight slots.
                    val currentNodes = reporter.currentNodes()
                    val keys = currentNodes.keys
                    val metadata = currentNodes.metadata
                    // Only metadata words 0 to size-2 are visited. Example: 3 metadata words give
                    // lastGroup 1, so group 0 scans 8 slots, group 1 scans 7, and the scan stops
                    // there.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            // A whole word is skipped only when every one of its bytes has the top
                            // bit set and the lowest bit clear; any other byte makes the group
                            // worth scanning.
                            var slots = metadata[group]
                            // Each metadata word holds eight control bytes; a byte below 0x80 marks an occupied slot
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // slotCount is 8 before lastGroup and 7 at lastGroup. For group <
                                // lastGroup the difference is negative, its inverse is
                                // non-negative, and ushr 31 gives 0; at equality 0.inv() is -1 and
                                // the shift gives 1.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slotIndex in 0 until slotCount) {
                                    // The low byte is the current slot's control byte, and slots
                                    // shifts right by 8 after every slot, occupied or not. The key
                                    // index is group*8 + slotIndex, e.g. group 1, slot 3 reads
                                    // keys[11].
                                    if ((slots and 0xffL) < 128L) {
                                        val id = keys[(group shl 3) + slotIndex]
                                        val previous = previousNodes.get(id) as NodeSnapshot?
                                        val entry = currentNodes.get(id) as NodeEntry?
                                        val node = if (entry != null) entry.node else null
                                        // node is used as non-null afterwards, so Errors.fail has
                                        // to end this path when the key has no entry.
                                        if (node == null) {
                                            Errors.fail("no value for specified key")
                                        }
                                        val nodeId = node.id
                                        val config = node.config
                                        val properties = config.properties
                                        // A node with no stored snapshot reports its current text
                                        // outright. Only the first TEXT element is sent, converted
                                        // with toString(), so a missing list becomes the string
                                        // "null".
                                        if (previous == null) {
                                            for (property in config as Iterable<Map.Entry<*, *>>) {
                                                val key = property.key
                                                val textKey = SemanticsKeys.TEXT
                                                if (key == textKey) {
                                                    val list = properties.get(textKey) as List<*>?
                                                    reporter.notifyTextChanged(
                                                        nodeId,
                                                        (if (list != null) ListUtils.firstElement(list) as RichText? else null).toString()
                                                    )
                                                }
                                            }
                                        } else {
                                            for (property in config as Iterable<Map.Entry<*, *>>) {
                                                val key = property.key as SemanticsKey
                                                val textKey = SemanticsKeys.TEXT
                                                if (key == textKey) {
                                                    val oldList = previous.config.properties.get(textKey) as List<*>?
                                                    val oldText =
                                                        if (oldList != null) ListUtils.firstElement(oldList) as RichText? else null
                                                    val newList = properties.get(textKey) as List<*>?
                                                    val newText: RichText?
                                                    if (newList != null) {
                                                        newText = ListUtils.firstElement(newList) as RichText?
                                                    } else {
                                                        newText = null
                                                    }
                                                    // Text is reported only when the first TEXT elements
                                                    // differ by equals. Losing the text reports "null",
                                                    // while two null values report nothing.
                                                    if (oldText != newText) {
                                                        reporter.notifyTextChanged(nodeId, newText.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // The snapshot map is cleared and rebuilt from the current nodes, so ids that
                    // disappeared are dropped and the next run compares against this pass.
                    previousNodes.clear()
                    val latestNodes = reporter.currentNodes()
                    val latestKeys = latestNodes.keys
                    val latestValues = latestNodes.values
                    val latestMetadata = latestNodes.metadata
                    val lastLatestGroup = latestMetadata.size - 2
                    if (lastLatestGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = latestMetadata[group]
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - ((group - lastLatestGroup).inv() ushr 31)
                                for (slotIndex in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        val index = (group shl 3) + slotIndex
                                        val id = latestKeys[index]
                                        val entry = latestValues[index] as NodeEntry
                                        // Each snapshot pairs the node with the node map, and
                                        // currentNodes() is called again for every entry.
                                        previousNodes.set(id, NodeSnapshot(entry.node, reporter.currentNodes()))
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastLatestGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // previousRoot and checkPending are updated last, so an exception earlier in
                    // the pass leaves the old root and the pending check in place.
                    reporter.previousRoot = NodeSnapshot(view.semanticsOwner.rootNode(), reporter.currentNodes())
                    reporter.checkPending = false
                }
            }
        }
    }
}
