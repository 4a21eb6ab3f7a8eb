/*
 * Routes one call to one of thirty behaviours chosen by the integer kind, with receiver and extra
 * as the values each behaviour works on and the call argument as the per-call input. Each branch
 * casts these three values to its own types when it runs. A kind paired with the wrong receiver or
 * extra types fails with a ClassCastException only when invoked, not at construction. Most
 * branches return Unit. The effect-style branches (13, 14, 15, 21, 28 and the fallback) return a
 * disposable or DisposeAction that the caller keeps for cleanup. Kind 18 returns a list of index
 * and constraints pairs.
 */
package app.coroutines

import android.content.Context
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.LifecycleOwner

import animation.OffsetTarget
import content.OutgoingContent
import dispatch.HandlerDispatcher
import drawing.DrawHelpers
import errors.Preconditions
import futures.Completer
import gestures.DeltaAccumulator
import gestures.DeltaCallbackHolder
import gestures.DeltaDispatch
import gestures.DeltaEvent
import gestures.DragNode
import gestures.DragStoppedEvent
import gestures.DraggableNode
import gestures.EventBridge
import gestures.Orientation
import gestures.PendingEvent
import gestures.ScrollLogicHolder
import gestures.ScrollingLogic
import graphics.Brush
import graphics.DrawPath
import graphics.GenericOutline
import grid.LineProvider
import grid.SpanBox
import handles.Handle
import handles.HandleRegistry
import http.HeadersBuilder
import insets.InsetsHolder
import interop.TouchDispatcher
import layout.PlaceableItem
import layout.Placement
import logging.RequestLogger
import mathutil.Ranges
import metrics.ConstraintsBox
import metrics.OffsetBox
import metrics.VelocityValue
import modifiers.ModifierChain
import navcompose.EntryHolder
import navcompose.SimpleDisposable
import navigation.Destination
import navigation.DestinationGraph
import navigation.NavigationController
import navigation.OptionsBuilder
import navigation.ParentStep
import navutil.Destinations
import node.ContentDrawer
import node.NodeHost
import node.NodeLocals
import offsets.OffsetOps
import platform.ConfigurationCallbacks
import platform.MemoryCallbacks
import platform.PlatformLocals
import platform.ViewConfig
import pointer.PointerChange
import pointer.TouchInterceptor
import runtime.Awaiter
import runtime.Broadcaster
import runtime.DisposableScope
import runtime.Scheduler
import runtime.SchedulerState
import runtime.StateHandle
import runtime.ValueRecorder
import runtime.WaiterList
import saveable.SaveableHolder
import sequences.SequenceOps
import sinks.ValueSink
import tasks.DeferredResult
import tasks.Waiter
import text.LinkStateHolder
import text.PlacementRequest
import text.StyleCollector
import text.TextLinkScope
import textlayout.InlineContentOps
import textstyle.LinkItem
import textstyle.LinkRange
import textstyle.StyleSpec
import tracking.TrackingOps
import units.Packing
import unnamed.DisposeAction
import values.StringValuesBuilder
import velocity.DataPoint
import viewcompat.ViewCompatOps
import viewcompat.ViewInsetsApi
import work.ResumeTask
import work.WorkFuture
import workerrors.StopException
import workers.Worker

import java.util.ArrayList
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.FloatState
import androidx.compose.ui.input.pointer.util.VelocityTracker
import io.ktor.http.Headers

/**
 * Immutable holder of the branch selector and its two captured operands; the same instance can be
 * invoked repeatedly, and every invocation reads the same receiver and extra.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val extra: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds the kind 26 variant, storing the link range as receiver and the state holder as
     * extra.
     */
    constructor(linkScope: TextLinkScope, range: LinkRange, stateHolder: LinkStateHolder) : this(26, range, stateHolder)

    /**
     * The meaning of dest depends on kind: a drawer, pointer change, delta event, throwable,
     * options builder, scope, placement, header builder, motion event or index.
     */
    override fun invoke(dest: Any?): Any?
    {
        when (kind)
        {
            0 ->
            {
                // Content is drawn before the outline's path, so the brush paints on top of the
                // existing content.
                val mrg = dest as ContentDrawer
                mrg.drawContent()
                DrawHelpers.drawPath(
                  mrg,
                  (receiver as GenericOutline).path,
                  extra as Brush,
                  0.0F,
                  null,
                  60,
                )
                return Unit
            }
            1 ->
            {
                // Same as kind 0, but the receiver is already the path instead of an outline
                // holding one.
                val mrg = dest as ContentDrawer
                mrg.drawContent()
                DrawHelpers.drawPath(
                  mrg,
                  receiver as DrawPath,
                  extra as Brush,
                  0.0F,
                  null,
                  60,
                )
                return Unit
            }
            2 ->
            {
                (receiver as HandleRegistry).unregister(extra as Handle)
                return Unit
            }
            3 ->
            {
                // Removal and the emptiness check happen under one lock, so no other holder of the
                // lock can add an awaiter between them and have the flag cleared wrongly.
                val k = receiver as Broadcaster
                val lock = k.lock
                val f = extra as Awaiter
                kotlin.synchronized(
                  lock,
                  {
                      k.awaiters.remove(f)
                      // The pending flag goes back to 0 only when the last awaiter leaves;
                      // removing one of several leaves it set.
                      if (k.awaiters.isEmpty()) k.pendingFlag.set(0)
                  },
                )
                return Unit
            }
            4 ->
            {
                val k = receiver as WaiterList
                val lock = k.lock
                // ArrayList.remove(Object) drops only the first equal entry and does nothing if
                // the waiter is absent, so a repeated call is harmless.
                val key = extra as Waiter
                kotlin.synchronized(
                  lock,
                  {
                      (k.waiters as ArrayList<Any?>).remove(key)
                  },
                )
                return Unit
            }
            5 ->
            {
                val dest1 = dest as Throwable?
                val k = receiver as Scheduler
                val lock = k.stateLock
                val dest2 = extra as Throwable?
                kotlin.synchronized(
                  lock,
                  {
                      // The extra throwable decides whether a cause exists. If extra is null the
                      // close cause is null, even when dest is not. Otherwise extra becomes the
                      // cause and a non-cancellation dest is attached to it. For example, extra
                      // IOException and dest IllegalStateException give an IOException carrying
                      // the IllegalStateException as suppressed.
                      k.closeCause =
                          if (dest2 != null)
                          {
                              if (dest1 != null)
                              {
                                  // A cancellation is not recorded as a suppressed cause
                                  val newDest1 =
                                      if (dest1 is CancellationException)
                                          null
                                      else
                                          dest1
                                  if (newDest1 != null) dest2.addSuppressed(newDest1)
                              }
                              dest2
                          }
                          else
                          {
                              null
                          }
                      // The shutdown state is written inside the same lock as the cause, so a
                      // reader holding the lock sees both together.
                      k.state.update(null, SchedulerState.ShutDown)
                  },
                )
                return Unit
            }
            6 ->
            {
                val k = receiver as ValueRecorder
                // The value is recorded before it is forwarded, and a null sink only skips the
                // forwarding.
                k.record(dest)
                val c = extra as ValueSink?
                c?.accept(dest)
                return Unit
            }
            7 ->
            {
                (receiver as EventBridge).registry.unregister(extra as PendingEvent)
                return Unit
            }
            8 ->
            {
                val dest2 = dest as PointerChange
                val k = receiver as VelocityTracker
                val c1 = k.yTracker as com.lansano.otpublishers.headless.Internal.Event.b_2
                val c2 = k.xTracker as com.lansano.otpublishers.headless.Internal.Event.b_2
                // The new change must be added before the velocity is computed, so the final
                // pointer position counts.
                TrackingOps.addChange(k, dest2)
                val n = extra as DragNode
                // The maximum fling velocity comes from the view configuration visible at the node
                // and is used for both axes.
                val e = (NodeLocals.currentValueOf(n, PlatformLocals.LocalViewConfig) as ViewConfig).maximumFlingVelocity()
                val velocity = Packing.pack(e, e)
                // Zero, negative or NaN maxima all fail this check, because each comparison with 0
                // is false for them.
                if (!(VelocityValue.x(velocity) > 0.0f) || !(VelocityValue.y(velocity) > 0.0f))
                {
                    Preconditions.throwIllegalArgument(
                      "maximumVelocity should be a positive value. You specified=" + VelocityValue.asString(velocity)
                    )
                }
                // Each axis's maximum goes to the matching tracker, so x uses xTracker and y uses
                // yTracker.
                val velocity1 =
                    Packing.pack(
                      c2.b(VelocityValue.x(velocity)),
                      c1.b(VelocityValue.y(velocity)),
                    )
                // Both trackers start over once the velocity has been taken
                (c2.c as Array<DataPoint?>).fill(null)
                c2.b = 0
                (c1.c as Array<DataPoint?>).fill(null)
                c1.b = 0
                // The tracker's last time is reset together with both axes, so the next gesture
                // starts with no history.
                k.lastTime = 0L
                val channel = n.eventChannel
                // Without an event channel the velocity is computed and the trackers reset, but
                // nothing is sent.
                if (channel != null)
                {
                    // NaN components become 0 independently; velocity (NaN, 120) is sent as (0,
                    // 120).
                    channel.offer(DragStoppedEvent(
                      Packing.pack(
                        if (VelocityValue.x(velocity1).isNaN())
                            0.0f
                        else
                            VelocityValue.x(velocity1),
                        if (!VelocityValue.y(velocity1).isNaN())
                            VelocityValue.y(velocity1)
                        else
                            0.0f,
                      ),
                    ))
                }
                return Unit
            }
            9 ->
            {
                val domain = dest as DeltaEvent
                val k = receiver as DeltaDispatch
                val n = extra as DraggableNode
                // A reversed node negates both components before an axis is picked.
                val value = OffsetOps.times(
                  if (n.reverseDirection) -1.0f else 1.0f,
                  domain.delta,
                )
                val let2: Float
                // Vertical nodes use y and every other orientation uses x. Delta (3, -5) with
                // reverse on a vertical node becomes (-3, 5) and yields 5.
                if (n.orientation == Orientation.Vertical)
                {
                    let2 = OffsetOps.y(value)
                }
                else
                {
                    let2 = OffsetOps.x(value)
                }
                when (k.mode)
                {
                    // Mode 0 hands the raw axis delta straight to the callback, with no clamping.
                    0 -> (k.target as DeltaCallbackHolder).onDelta.invoke(let2)
                    else ->
                    {
                        val m = k.target as com.lansano.otpublishers.headless.UI.UIProperty.k
                        val target = m.l_2 as OffsetTarget
                        val offsetState = m.h as FloatState
                        // A NaN current offset counts as 0, so the first drag starts from 0 plus
                        // the delta.
                        val newOffset = (if (offsetState.floatValue().isNaN()) 0.0f else offsetState.floatValue()) + let2
                        // Smallest anchor, or null when there are none
                        val iterator = (m.e().anchors.values as Iterable<*>).iterator()
                        val minAnchor: Float?
                        if (!iterator.hasNext())
                        {
                            minAnchor = null
                        }
                        else
                        {
                            var floatValue = (iterator.next() as Number).toFloat()
                            while (iterator.hasNext())
                            {
                                floatValue = Math.min(floatValue, (iterator.next() as Number).toFloat())
                            }
                            minAnchor = floatValue
                        }
                        // With no anchors both bounds become NaN instead of a number.
                        val lower = if (minAnchor != null) minAnchor else Float.NaN
                        // Largest anchor, or null when there are none
                        val iterator1 = (m.e().anchors.values as Iterable<*>).iterator()
                        var maxAnchor: Float? = null
                        if (iterator1.hasNext())
                        {
                            var floatValue = (iterator1.next() as Number).toFloat()
                            while (iterator1.hasNext())
                            {
                                floatValue = Math.max(floatValue, (iterator1.next() as Number).toFloat())
                            }
                            maxAnchor = floatValue
                        }
                        // The new offset is clamped between the smallest and largest anchor.
                        // Anchors {0, 300, 600}, offset 590 and delta 25 give 615, which is
                        // clamped to 600.
                        target.update(
                          Ranges.clamp(newOffset, lower, if (maxAnchor != null) maxAnchor else Float.NaN),
                          0.0f,
                        )
                    }
                }
                return Unit
            }
            10 ->
            {
                val domain = dest as DeltaEvent
                val k = receiver as ScrollLogicHolder
                val dir = (extra as ScrollingLogic).orientation
                val value: Long
                // Horizontal logic projects the delta with mode 1; any other orientation uses mode
                // 2.
                if (dir == Orientation.Horizontal)
                {
                    value = OffsetOps.project(1, domain.delta)
                }
                else
                {
                    value = OffsetOps.project(2, domain.delta)
                }
                val logic = k.logic
                // The source is set before either path runs, so the overscroll handler and the
                // direct dispatch both see source 1.
                logic.source =
                    1
                val overscroll = logic.overscroll
                // Overscroll takes the delta only when it exists and the content can scroll at
                // least one way. Otherwise the scroll is dispatched directly with source 1.
                if (overscroll != null && (logic.scrollable.canScrollForward() || logic.scrollable.canScrollBackward()))
                {
                    overscroll.applyToScroll(value, logic.source, logic.scrollAction)
                }
                else
                {
                    ScrollingLogic.dispatchScroll(logic, logic.scrollScope, value, 1)
                }
                return Unit
            }
            11 ->
            {
                (dest as Number).toLong()
                val k = receiver as DeltaAccumulator
                // The accumulator is zeroed before the callback runs, so any delta added during
                // the callback starts a fresh sum. The callback receives only the amount collected
                // so far.
                val pending = k.pending
                k.pending = 0.0f
                (extra as Function1<Any?, Any?>).invoke(pending)
                return Unit
            }
            12 ->
            {
                val dest1 = dest as OptionsBuilder
                val controller = extra as NavigationController
                val navOptions = dest1.options
                // Enter and exit animations are cleared for every target, graph or not.
                navOptions.enterAnimation = 0
                navOptions.exitAnimation = 0
                val target = receiver as Destination
                if (target is DestinationGraph)
                {
                    // Pop up only when the current destination's parent is outside the target's hierarchy
                    val iterator = Destinations.hierarchy(target).iterator()
                    while (true)
                    {
                        if (!iterator.hasNext())
                        {
                            // The pop target is the last element of the sequence generated from
                            // the controller's graph with ParentStep.
                            dest1.popUpToId =
                                (SequenceOps.last(
                                  SequenceOps.generate(controller.graph(), ParentStep.INSTANCE)
                                ) as Destination).id
                            dest1.popUpToInclusive = false
                            dest1.popUpToInclusive = false
                            // Saving state on pop lets the popped entries be restored later; the
                            // target itself stays on the stack, because inclusive is false.
                            dest1.popUpToSaveState = true
                            break
                        }
                        val destination = iterator.next() as Destination
                        val current = controller.currentDestination()
                        if (destination == (if (current != null) current.parent else null)) break
                    }
                }
                return Unit
            }
            13 ->
            {
                val source = dest as DisposableScope
                val k = receiver as NavigationController
                val lifecycle = extra as LifecycleOwner
                val observer = k.lifecycleObserver
                // The observer moves only when the owner changes. It is removed from the old owner
                // first, so it never stays on two lifecycles. Passing the same owner again changes
                // nothing.
                if (lifecycle != k.lifecycleOwner)
                {
                    k.lifecycleOwner?.lifecycle?.removeObserver(observer)
                    k.lifecycleOwner = lifecycle
                    lifecycle.lifecycle.addObserver(observer)
                }
                // The returned disposable is built from a constant, so disposal does not undo the
                // observer move made here.
                return SimpleDisposable(0)
            }
            14 ->
            {
                val source = dest as DisposableScope
                // Nothing happens when the effect starts; the state handle and entry are only
                // captured for the dispose action.
                return DisposeAction(
                  3,
                  receiver as StateHandle,
                  extra as EntryHolder,
                )
            }
            15 ->
            {
                val source = dest as DisposableScope
                val k = receiver as InsetsHolder
                val view = extra as View
                val listener = k.insetsListener
                // Listeners are attached only for the first user
                if (k.accessCount == 0)
                {
                    ViewInsetsApi.setInsetsListener(view, listener)
                    // Insets are requested only for an attached view; a detached view is covered
                    // by the attach listener added next.
                    if (view.isAttachedToWindow)
                    {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    ViewCompatOps.setAnimationCallback(view, listener)
                }
                // The count rises on every use, including ones that skipped attaching, so the
                // dispose action built from this holder can tell how many users remain.
                k.accessCount++
                return DisposeAction(
                  4,
                  k,
                  view,
                )
            }
            16 ->
            {
                val builder: StringValuesBuilder = dest as HeadersBuilder
                // The receiver's headers are appended before the content's headers, so for a
                // repeated name its values come first; appendAll adds values rather than replacing
                // them.
                builder.appendAll(receiver as Headers)
                builder.appendAll((extra as OutgoingContent).headers())
                return Unit
            }
            17 ->
            {
                val event = dest as MotionEvent
                val pointerEvent = extra as TouchInterceptor
                // Only the down event's result decides the dispatch
                // state, 2 when consumed and 3 otherwise.
                if (event.actionMasked == MotionEvent.ACTION_DOWN)
                {
                      // Events after the down leave dispatchState as the down event set it, for
                      // the rest of the gesture.
                      val k = receiver as TouchDispatcher
                      k.dispatchState =
                          if (pointerEvent.onTouchEvent.invoke(event) as Boolean)
                              2
                          else
                              3
                }
                else
                {
                      pointerEvent.onTouchEvent.invoke(event)
                }
                return Unit
            }
            18 ->
            {
                val key = (dest as Number).toInt()
                val k = receiver as LineProvider
                val q = k.lineOf(key)
                // Output indices start at the line's first index and rise by one per span.
                var dest2 = q.firstIndex
                val dest3 = q.spans
                val dest4 = ArrayList<Any?>(dest3.size)
                val dest5 = extra as com.lansano.otpublishers.headless.Internal.Event.b_2
                val dest6 = dest3.size
                var startOffset = 0
                for (it in 0 until dest6)
                {
                    // toInt keeps the low 32 bits of the packed long as the span size.
                    val d = (dest3[it] as SpanBox).packedValue.toInt()
                    val i = dest2
                    // Each span's constraints are built from the running start offset and its own
                    // size. A first index of 4 with spans 1 and 2 gives (4, c(0, 1)) and (5, c(1,
                    // 2)). A line with no spans gives an empty list.
                    val constraints = dest5.c(startOffset, d)
                    dest4.add(Pair(i, ConstraintsBox(constraints)))
                    dest2++
                    startOffset += d
                }
                return dest4
            }
            19 ->
            {
                val k = receiver as HandlerDispatcher
                val token = extra as ResumeTask
                // Removing callbacks for the token cancels the task only if it is still queued;
                // once it has run, this has no effect.
                k.handler.removeCallbacks(token)
                return Unit
            }
            20 ->
            {
                val dest1 = dest as Throwable?
                val k = receiver as Completer
                if (dest1 != null)
                {
                    // A cancellation does not fail the completer. It marks an attempt and cancels
                    // the delegate with interruption allowed.
                    if (dest1 is CancellationException)
                    {
                        k.attemptedSetting = true
                        val let2 = k.future
                        // The tag and both futures are cleared only when the delegate actually
                        // accepted the cancel; a delegate that was already done keeps them.
                        if (let2 != null && let2.delegate.cancel(true))
                        {
                            k.tag = null
                            k.future = null
                            k.cancellationFuture = null
                        }
                    }
                    else
                    {
                        k.setException(dest1)
                    }
                }
                else
                {
                    // A null throwable means normal completion, so the deferred's completed value
                    // is passed on.
                    k.set((extra as DeferredResult).completedValue())
                }
                return Unit
            }
            21 ->
            {
                val source = dest as DisposableScope
                val k = receiver as SaveableHolder
                val keys = k.activeKeys
                val dest3 = extra
                // The key is removed as soon as the effect starts. The returned action keeps the
                // holder and key for disposal.
                keys.remove(dest3)
                return DisposeAction(
                  5,
                  k,
                  dest3,
                )
            }
            22 ->
            {
                val animation = dest as ModifierChain
                val k = receiver as NodeHost
                // The extra chain is appended after the incoming one; modifier chains apply in
                // order, so swapping them changes the result.
                k.setModifier(animation.then(extra as ModifierChain))
                return Unit
            }
            23 ->
            {
                // Only a StopException stops the worker, using its reason. Any other throwable, or
                // null, goes straight to the cancel.
                val dest2 = dest as Throwable?
                if (dest2 is StopException)
                {
                    (receiver as Worker).stop(dest2.reason)
                }
                (extra as WorkFuture).cancel(false)
                return Unit
            }
            24 ->
            {
                val dest1 = dest as Throwable?
                val k = receiver as RequestLogger
                val requestLog = extra as StringBuilder
                val s = requestLog.toString()
                // The request log is trimmed and ends with one newline, then flushed; the
                // throwable argument does not affect this.
                k.buffer.append(s.trim()).append('\n')
                k.flush()
                return Unit
            }
            25 ->
            {
                val builder = dest as Placement
                val diff = InlineContentOps.resolvePlacements(
                  receiver as List<*>,
                  (extra as PlacementRequest).positionsProvider as Function0<*>,
                )
                // A null result from the resolver places nothing.
                if (diff != null)
                {
                    val size = diff.size
                    for (index in 0 until size)
                    {
                        val pair = diff[index] as Pair<*, *>
                        val placeable = pair.first as PlaceableItem
                        // A missing position function places the item at packed offset 0.
                        val position = pair.second as Function0<*>?
                        Placement.place(
                          builder,
                          placeable,
                          if (position != null) (position.invoke() as OffsetBox).packed else 0L,
                        )
                    }
                }
                return Unit
            }
            26 ->
            {
                val lazyValue = dest as StyleCollector
                val state = (extra as LinkStateHolder).interactionState
                val k = receiver as LinkRange
                val item = k.item
                val root = (item as LinkItem).styles()
                // The styles are layered in a fixed order: base, then focused, then hovered, then
                // pressed. Each later style is merged onto the result so far.
                val drawStyle = if (root != null) root.style else null
                // Bits 1, 2 and 4 of the state choose which extra styles are merged in
                var colorFilter: StyleSpec? =
                    if ((state.intValue() and 1) != 0)
                        (item as LinkItem).styles()?.focusedStyle
                    else
                        null
                if (drawStyle != null) colorFilter = drawStyle.merge(colorFilter)
                var blendMode: StyleSpec? =
                    if ((2 and state.intValue()) != 0)
                        (item as LinkItem).styles()?.hoveredStyle
                    else
                        null
                // With state 5 the hovered slot is null, so the chain is base merged with focused,
                // then with null, then with pressed.
                if (colorFilter != null) blendMode = colorFilter.merge(blendMode)
                var t: StyleSpec? = null
                if ((state.intValue() and 4) != 0)
                {
                    val pressed = (item as LinkItem).styles()
                    if (pressed != null)
                    {
                        t = pressed.pressedStyle
                    }
                }
                if (blendMode != null) t = blendMode.merge(t)
                // A style is added over start to end only when some layer produced one; with state
                // 0 and no base style nothing is added.
                if (t != null)
                {
                    lazyValue.builder.addStyle(
                      t,
                      k.start,
                      k.end,
                    )
                }
                return Unit
            }
            27 ->
            {
                val builder = dest as Placement
                // Items with fixed offsets are placed first, and lazily positioned items follow. A
                // null list on either side is skipped.
                val receiver1 = receiver as List<*>?
                if (receiver1 != null)
                {
                    val size = receiver1.size
                    for (index in 0 until size)
                    {
                        val pair = receiver1[index] as Pair<*, *>
                        Placement.place(
                          builder,
                          pair.first as PlaceableItem,
                          (pair.second as OffsetBox).packed,
                        )
                    }
                }
                val diff = extra as List<*>?
                if (diff != null)
                {
                    val size = diff.size
                    for (index in 0 until size)
                    {
                        val pair = diff[index] as Pair<*, *>
                        val placeable = pair.first as PlaceableItem
                        // Positions are computed only at placement time; a null function places
                        // the item at 0.
                        val position = pair.second as Function0<*>?
                        Placement.place(
                          builder,
                          placeable,
                          if (position != null) (position.invoke() as OffsetBox).packed else 0L,
                        )
                    }
                }
                return Unit
            }
            28 ->
            {
                val source = dest as DisposableScope
                val k = receiver as Context
                val newDest1 = k.applicationContext
                val p = extra as ConfigurationCallbacks
                // Callbacks are registered on the application context, not the given one, so they
                // last as long as the application. The dispose action keeps the original context
                // and callbacks.
                newDest1.registerComponentCallbacks(p)
                return DisposeAction(
                  7,
                  k,
                  p,
                )
            }
            else ->
            {
                // The fallback catches every kind that is not 0 through 28 and registers memory
                // callbacks the same way kind 28 registers configuration callbacks.
                val source = dest as DisposableScope
                val k = receiver as Context
                val newDest1 = k.applicationContext
                val q = extra as MemoryCallbacks
                newDest1.registerComponentCallbacks(q)
                return DisposeAction(
                  8,
                  k,
                  q,
                )
            }
        }
    }

}
