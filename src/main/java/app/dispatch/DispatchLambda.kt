/*
 * Implements many small two-argument callbacks in one class. A kind number chosen at construction
 * selects which branch of invoke runs, and one captured object supplies that branch's state. The
 * branches cover snapshot change notification for a recomposer, a channel and a state observer;
 * layout alignment; modifier folding; list and map savers; HTTP header and parameter copying; a
 * flow context check; and calls into composable content. Each branch casts its arguments and
 * captured value to the types it expects, so a kind paired with the wrong captured value throws
 * ClassCastException on invoke. Branches return Unit unless they compute a value.
 */
package app.dispatch

import androidx.compose.animation.EnterExitState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import animation.AnimatedContent
import callbacks.ObserverTask
import channels.EventChannel
import collection.ScatterSetWrapper
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import composables.ModelScreens
import contexts.ContextElement
import coroutines.CancellableContinuation
import coroutines.Job
import coroutines.JobKey
import coroutines.Launcher
import coroutinesinternal.ScopeCoroutine
import flowinternal.SafeCollector
import geometry.IntOffsets
import gestures.ScrollByBlock
import gestures.ScrollGestureNode
import graphics.DrawCanvas
import httpclient.HeaderAppender
import httpengine.MultiValueHeaders
import httpheaders.HeaderNames
import httpheaders.RequestBuilder
import interaction.InteractionSource
import kotlin.jvm.internal.Lambda
import lambdas.DrawBlock
import layers.GraphicsLayer
import layout.Arrangements
import layout.BoxLayout
import layout.RowMeasurePolicies
import layout.RowScopeInstance
import layoutnode.ComposeNodeUpdaters
import layoutnode.NodeCoordinator
import layoutnode.ObserverCallbacks
import layoutnode.Owners
import lazygrid.GridItemSpan
import lazygrid.GridItemSpanScope
import material.Ripples
import material.ShapeTokens
import materialtokens.NavigationTokens
import models.ModelState
import modifiers.ModifierClips
import nodes.KeyHashUpdater
import params.ParametersBuilder
import platform.ComposeViewContent
import platform.OwnerView
import platform.PlatformContent
import saving.MapSaver
import sliders.DragState
import snapshots.SnapshotStateObserver
import snapshots.StateObjectImpl
import text.TextContent
import transition.VisibilityScope
import uicore.Alignments
import uicore.BoxAlignment
import uicore.ComposedModifier
import uicore.EmptyModifier
import uicore.HorizontalAlignment
import uicore.ModifierElement
import uicore.ModifierMaterializer
import uicore.VerticalAlignment
import widgets.WidgetContent

/**
 * The arity is fixed at two through super(2). Branches that need only one argument ignore the
 * other, as the composable-content branches do with arg1.
 */
class DispatchLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    /**
     * Selects the branch in invoke. Any value other than 0 to 27 falls to the animated-content
     * branch.
     */
    val kind: Int
    /**
     * Branch-specific state, cast on every call to the type that its branch needs.
     */
    val captured: Any?

    constructor(unused: Int, kind: Int, captured: Any?) : super(2) {
        // The leading Int parameter is not stored, so this constructor differs from the next one
        // only by signature.
        this.kind = kind
        this.captured = captured
    }

    constructor(kind: Int, captured: Any?) : super(2) {
        this.kind = kind
        this.captured = captured
    }

    constructor(saver: Function2<Any?, Any?, Any?>) : super(2) {
        // Fixes kind 13, so the given function becomes the save step of the list-saver branch.
        this.kind = 13
        this.captured = saver
    }

    /**
     * Dispatches on kind alone. No branch keeps state between calls except through its captured
     * object.
     */
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        return when (kind) {
            // Records changed objects for the recomposer and wakes it. While holding stateLock,
            // nothing is recorded unless the state is at least Idle; below that, the set is
            // dropped and no continuation is taken.
            0 -> {
                val keys = arg0 as Set<*>
                val recomposer = captured as Recomposer
                var continuation: CancellableContinuation<Unit>? = null
                synchronized(recomposer.stateLock) {
                    if ((recomposer.stateFlow.value as RecomposerState) >= RecomposerState.Idle) {
                        val drainTo = recomposer.snapshotInvalidations
                        // A ScatterSetWrapper is walked through its backing arrays. Each Long in
                        // metadata holds one control byte for each of eight slots, and a byte
                        // below 128 (high bit clear) marks a slot that holds an element.
                        if (keys is ScatterSetWrapper) {
                            val elements = keys.set.elements
                            val metadata = keys.set.metadata
                            // Words 0 through size - 2 are scanned. With fewer than two words, the
                            // loop is skipped entirely.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    // Skips groups of eight slots that hold no elements.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // Each word yields eight slots except the last scanned
                                        // word, which yields seven. For i < lastIndex, (i -
                                        // lastIndex).inv() is non-negative and ushr 31 gives 0.
                                        // For i == lastIndex it is -1, and ushr 31 gives 1.
                                        // Example: lastIndex 2, i 2 gives count 7.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            if ((slot and 0xffL) < 128L) {
                                                // Slot j of word i maps to element index i * 8 + j.
                                                // Example: word 1, slot 3 gives element 11.
                                                val value = elements[(i shl 3) + j]
                                                // A StateObjectImpl is recorded only if isReadIn(1)
                                                // is true. Any other object is always recorded.
                                                if (value !is StateObjectImpl || value.isReadIn(1)) {
                                                    drainTo.add(value)
                                                }
                                            }
                                            // Shifts the next slot's control byte into the low
                                            // eight bits.
                                            slot = slot shr 8
                                        }
                                        // A count below eight happens only on the last word, so
                                        // the walk ends there.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            // Plain sets get the same filter through ordinary iteration.
                            for (value in keys) {
                                if (value is StateObjectImpl && !value.isReadIn(1)) {
                                    continue
                                }
                                drainTo.add(value)
                            }
                        }
                        // Taken while still holding the lock, so the state check and the hand-off
                        // of the waiting continuation happen together.
                        continuation = recomposer.takePendingContinuation()
                    }
                }
                // Resumed after the lock is released, so the resumed work is not started under
                // stateLock.
                continuation?.resumeWith(Result.success(Unit))
                Unit
            }
            // Forwards the whole change set to the channel once, as soon as one element qualifies.
            // An element qualifies if it is not a StateObjectImpl, or if isReadIn(4) is true for
            // it. An empty set, or a set with no qualifying element, sends nothing.
            1 -> {
                val keys = arg0 as Set<*>
                val channel = captured as EventChannel
                if (keys is ScatterSetWrapper) {
                    val elements = keys.set.elements
                    val metadata = keys.set.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // Skips groups of eight slots that hold no elements.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val value = elements[(i shl 3) + j]
                                        if (value !is StateObjectImpl || value.isReadIn(4)) {
                                            // Returning right after the send means the same set is
                                            // never sent twice.
                                            channel.trySend(keys)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    return Unit
                }
                if (keys.isEmpty()) {
                    return Unit
                }
                for (value in keys) {
                    if (value is StateObjectImpl && !value.isReadIn(4)) {
                        continue
                    }
                    channel.trySend(keys)
                    return Unit
                }
                Unit
            }
            // Starts a scroll by (dx, dy) in the node's coroutine scope and returns true at once,
            // before the scroll has run. Both arguments arrive as Number and are narrowed to
            // Float.
            2 -> {
                val dx = (arg0 as Number).toFloat()
                val dy = (arg1 as Number).toFloat()
                val owner = captured as ScrollGestureNode
                Launcher.launch(owner.coroutineScope(), null, null, ScrollByBlock(owner, dx, dy, null), 3)
                true
            }
            // Finds the next occurrence of any captured character at or after startIndex,
            // case-sensitively. The result is its index paired with match length 1, or null when
            // none is left. Example: "a,b;c" with [',', ';'] from index 2 gives (3, 1).
            3 -> {
                val chars = arg0 as CharSequence
                val startIndex = (arg1 as Number).toInt()
                val idx = chars.indexOfAny(captured as CharArray, startIndex, false)
                if (idx >= 0) idx to 1 else null
            }
            // Updates consent for one id. The id is added to n even when d is null, so the view
            // model's record changes whether or not the status reached d. h() always runs before
            // the follow-up: j() when consented, t.k(false) when withdrawn.
            4 -> {
                val consentId = arg0 as String
                val isConsented = arg1 as Boolean
                val parent = captured as com.lansano.otpublishers.headless.UI.fragment.SdkListFragment
                val pvm = parent.R.value as com.lansano.otpublishers.headless.UI.viewmodel.SdkListViewModel
                val updatedIds = pvm.n
                val sdk: OTPublishersHeadlessSDK? = pvm.d
                sdk?.updateSDKConsentStatus(consentId, isConsented)
                updatedIds.add(consentId)
                val sdkGroupId = pvm.l_2.h(consentId)

                if (sdkGroupId != null) {
                    pvm.o.put(sdkGroupId, updatedIds)
                }
                pvm.h()
                if (isConsented) pvm.j() else pvm.t.k(false)
                Unit
            }
            // Recomposes the screen for the captured model state; arg1 is ignored.
            5 -> {
                val composer = arg0 as Composer
                ModelScreens.Screen(captured as ModelState, composer, ComposeRuntime.updateChangedFlags(1))
                Unit
            }
            6 -> {
                // Aligns a zero-width item within width, so the result is the offset the captured
                // horizontal alignment gives for the whole free space in the given direction.
                val width = (arg0 as Number).toInt()
                val direction = arg1 as LayoutDirection
                (captured as HorizontalAlignment).align(0, width, direction)
            }
            7 -> {
                // IntSize packs the height into the low 32 bits, and the mask extracts it. A
                // zero-height item is aligned within that height, and x stays 0.
                val packed = (arg0 as IntSize).packedValue
                val offset = IntOffsets.pack(0, (captured as VerticalAlignment).align(0, (packed and 0xffffffffL).toInt()))
                IntOffset(offset)
            }
            8 -> {
                val packed = (arg0 as IntSize).packedValue
                val direction = arg1 as LayoutDirection
                // Aligns a zero size (0L) within the whole packed size, so the offset covers both
                // axes and follows the layout direction.
                val offset = (captured as BoxAlignment).align(0L, packed, direction)
                IntOffset(offset)
            }
            // Copies one header into the appender. Content-Length and Content-Type are never
            // copied. Names in MultiValueHeaders.NAMES produce one call per value. All other names
            // produce a single joined value, using "; " for Cookie and "," otherwise. Example:
            // Accept [a, b] gives "a,b"; Cookie [x=1, y=2] gives "x=1; y=2". An empty list
            // produces no call for a multi-value name, but one call with an empty string for a
            // joined name.
            9 -> {
                val key = arg0 as String
                val values = arg1 as List<String>
                val block = captured as HeaderAppender
                HeaderNames.NAMES
                if ("Content-Length" != key && "Content-Type" != key) {
                    if (MultiValueHeaders.NAMES.contains(key)) {
                        for (value in values) {
                            block.invoke(key, value)
                        }
                    } else {
                        val separator = if ("Cookie" == key) "; " else ","
                        block.invoke(key, values.joinToString(separator))
                    }
                }
                Unit
            }
            10 -> {
                // Calls the captured span function and rewraps its packed value in a new
                // GridItemSpan, so the result carries the same span.
                val scope = arg0 as GridItemSpanScope
                val packed = ((captured as Function1<Any?, Any?>).invoke(scope) as GridItemSpan).packedValue
                GridItemSpan(packed)
            }
            11 -> {
                // Only arg1 is used. The page number is mapped through resolveIndex, and the
                // result is written to position.
                val page = (arg1 as Number).toInt()
                val state = captured as PagerState
                val index = state.resolveIndex(page)
                state.position.update(index)
                Unit
            }
            12 -> {
                // Composes the widget content; arg1 is ignored.
                val composer = arg0 as Composer
                (captured as WidgetContent).Content(ComposeRuntime.updateChangedFlags(1), composer)
                Unit
            }
            13 -> {
                // Saves a list produced by the captured function. Every non-null item must pass
                // registry.canBeSaved, and the first item that fails throws
                // IllegalArgumentException before anything is returned. Nulls are not checked, and
                // all checks are skipped when the scope has no registry. An empty list returns
                // null, so nothing is saved; otherwise a new ArrayList copy is returned.
                val scope = arg0 as SaverScope
                val list = (captured as Function2<Any?, Any?, Any?>).invoke(scope, arg1) as List<*>
                val size = list.size
                for (i in 0 until size) {
                    val item = list[i]
                    if (item != null) {
                        val registry = scope.registry
                        if (registry != null && !registry.canBeSaved(item)) {
                            throw IllegalArgumentException("item can't be saved")
                        }
                    }
                }
                if (!list.isEmpty()) ArrayList(list) else null
            }
            14 -> {
                val stateKey = arg0 as SaverScope
                // Flattens the map returned by the captured saver into one list of alternating
                // keys and values, in the map's iteration order. Example: {a=1, b=2} gives [a, 1,
                // b, 2]. An empty map gives an empty list, not null.
                val mappedList = ArrayList<Any?>()
                val values = (captured as MapSaver).invoke(stateKey, arg1) as Map<*, *>

                for (entry in values.entries) {
                    mappedList.add(entry.key)
                    mappedList.add(entry.value)
                }
                mappedList
            }
            15 -> {
                // Acts as a fold step over the emitting coroutine's context. Each element is
                // compared with the element under the same key in the collector's context, and
                // each match adds one to the running value. A mismatch sets it to Int.MIN_VALUE;
                // later steps add at most one each, so the total stays negative and cannot equal
                // the element count.
                val newDepth = (arg0 as Number).toInt()
                val context = arg1 as ContextElement
                val currentKey = context.key
                val element = (captured as SafeCollector).collectContext.get(currentKey)

                // The Job element is checked by ancestry rather than identity. Emission from scope
                // coroutines nested under the collector's job still counts as that job.
                if (currentKey === JobKey.INSTANCE) {
                    val lastKeyFound = element as Job?
                    // Nearest parent job that is not a scope coroutine, or the collecting job itself.
                    var parentChain: Job? = null
                    var job = context as Job?
                    while (job != null) {
                        if (job === lastKeyFound || job !is ScopeCoroutine) {
                            parentChain = job
                            break
                        }
                        job = job.parent
                    }

                    // A failure here throws IllegalStateException, so emission from another
                    // coroutine stops the flow instead of being counted.
                    check(parentChain === lastKeyFound) {
                        "Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $parentChain, expected child of $lastKeyFound.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }
                    // When the collector has no job, this element adds nothing.
                    if (lastKeyFound != null) {
                        newDepth + 1
                    } else {
                        newDepth
                    }
                } else {
                    if (context !== element) Int.MIN_VALUE else newDepth + 1
                }
            }
            16 -> {
                // Queues one change set on pendingChanges without locking. The cached value grows
                // from null to the set itself, then to a list of sets; any other type raises a
                // runtime error.
                val incomingKeys = arg0 as Set<*>
                val observer = captured as SnapshotStateObserver
                val cache = observer.pendingChanges

                while (true) {
                    val oldValue = cache.get()
                    // Example: null becomes S1, S1 becomes [S1, S2], and [S1, S2] becomes [S1, S2,
                    // S3].
                    val newValue: Collection<*> = if (oldValue == null) {
                        incomingKeys
                    } else if (oldValue is Set<*>) {
                        listOf(oldValue, incomingKeys)
                    } else if (oldValue !is List<*>) {
                        ComposeRuntime.runtimeError("Unexpected notification")
                    } else {
                        oldValue + listOf(incomingKeys)
                    }
                    // If compareAndSet fails while the value still reads as oldValue, it is
                    // retried with the same newValue. Once another thread changes the value, the
                    // outer loop rebuilds newValue from the fresh value.
                    do {
                        if (cache.compareAndSet(oldValue, newValue)) {
                            // Only a successful queue reaches drainChanges, and the observer task
                            // is posted to onChangedExecutor only when drainChanges returns true.
                            if (SnapshotStateObserver.drainChanges(observer)) {
                                observer.onChangedExecutor.invoke(ObserverTask(7, observer))
                            }
                            return Unit
                        }
                    } while (cache.get() === oldValue)
                }
            }
            17 -> {
                // Draws the coordinator with the given canvas and graphics layer. When the node is
                // attached, drawing runs inside observeReads with the DRAW_CHANGED callback, so
                // state read while drawing is tracked against this coordinator. drawSkipped
                // records whether drawing happened; it is set true when the node is detached.
                val canvas = arg0 as DrawCanvas
                val nodeResult = arg1 as GraphicsLayer
                val coordinator = captured as NodeCoordinator
                val layoutNode = coordinator.layoutNode

                if (layoutNode.isAttached()) {
                    val snapshotObserver = (Owners.requireOwner(layoutNode) as OwnerView).getSnapshotObserver()
                    NodeCoordinator.graphicsScope
                    snapshotObserver.observeReads(coordinator, ObserverCallbacks.DRAW_CHANGED, DrawBlock(coordinator, canvas, nodeResult, 8))
                    coordinator.drawSkipped = false
                } else {
                    coordinator.drawSkipped = true
                }
                Unit
            }
            18 -> {
                // Composes the text content; arg1 is ignored.
                val composer = arg0 as Composer
                (captured as TextContent).Content(ComposeRuntime.updateChangedFlags(1), composer)
                Unit
            }
            19 -> {
                // Fold step that builds the materialized modifier chain. A ComposedModifier is
                // replaced by calling its factory on EmptyModifier with this composer and
                // materializing the result. Any other element is appended unchanged.
                val child = arg0 as Modifier
                var snapshot: Modifier = arg1 as ModifierElement
                val owner = captured as Composer

                if (snapshot is ComposedModifier) {
                    val lambda = snapshot.factory
                    snapshot = ModifierMaterializer.materializeInner(
                        owner, lambda.invoke(EmptyModifier.INSTANCE, owner, 0) as Modifier
                    )
                }

                // The accumulated chain stays first, so the original element order is kept.
                child.then(snapshot)
            }
            20 -> {
                // With the low two bits of arg1 equal to 2 and the composer skipping, the group is
                // skipped. Otherwise, the content is composed with mask 0.
                val composer = arg0 as Composer
                if (((arg1 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    (captured as ComposeViewContent).Content(0, composer)
                }
                Unit
            }
            21 -> {
                // Composes the platform content; arg1 is ignored.
                val composer = arg0 as Composer
                (captured as PlatformContent).Content(ComposeRuntime.updateChangedFlags(1), composer)
                Unit
            }
            22 -> {
                // Appends every value of one header to the builder's headers. Unlike branch 9,
                // nothing is filtered or joined.
                val key = arg0 as String
                val values = arg1 as List<*>
                (captured as RequestBuilder).headers.appendAll(key, values)
                Unit
            }
            23 -> {
                // Writes the current drag value into offset; arg1 is ignored.
                val currentValue = (arg0 as Number).toFloat()
                (captured as DragState).offset.update(currentValue)
                Unit
            }
            24 -> {
                val composer = arg0 as Composer
                // Same skip check as branch 20. Otherwise, emits a row layout node whose items
                // start at the leading edge and are centered vertically, with the captured content
                // run in RowScope.
                if (((arg1 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val arrangement = Arrangements.START
                    val alignment = Alignments.CENTER_VERTICALLY
                    val content = captured as Function3<Any?, Any?, Any?, Any?>
                    val modifier = EmptyModifier.INSTANCE
                    val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(arrangement, alignment, composer, 54)
                    val composerImpl = composer as ComposerImpl
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = ComposeNodeUpdaters.CONSTRUCTOR
                    // startReusableNode opens the node and end(true) closes it. In between, a node
                    // is created while inserting and reused otherwise.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeRuntime.applyUpdate(composer, measurePolicy, ComposeNodeUpdaters.SET_MEASURE_POLICY)
                    ComposeRuntime.applyUpdate(composer, localMap, ComposeNodeUpdaters.SET_LOCAL_MAP)
                    val setKeyHash = ComposeNodeUpdaters.SET_KEY_HASH
                    // The key hash is written only on insertion or when the remembered value
                    // differs, so an unchanged node skips the update.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposeRuntime.applyUpdate(composer, materialized, ComposeNodeUpdaters.SET_MODIFIER)
                    // Content runs after the node's updates and before end, so its children are
                    // emitted inside this node.
                    content.invoke(RowScopeInstance.INSTANCE, composer, 6)
                    composerImpl.end(true)
                }
                Unit
            }
            25 -> {
                val composer = arg0 as Composer
                // Same skip check as branch 20. Otherwise, emits a Box whose modifier is clipped
                // to shape token 5, then passed to c_2.a with the captured interaction source and
                // a ripple indication.
                if (((arg1 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.ui.layout.a_2.c("indicatorRipple")
                    NavigationTokens.INDICATOR_VALUE
                    BoxLayout.Box(
                        androidx.compose.foundation.c_2.a(
                            ModifierClips.clip(modifier, ShapeTokens.resolve(5, composer)),
                            captured as InteractionSource,
                            Ripples.rippleIndication(false, 0.0f, 0L, composer, 0, 7)
                        ),
                        composer,
                        0
                    )
                }
                Unit
            }
            26 -> {
                // Appends every value under one parameter name to the captured builder.
                val name = arg0 as String
                val values = arg1 as List<*>
                (captured as ParametersBuilder).appendAll(name, values)
                Unit
            }
            27 -> {
                // True only when both the current and target states are PostExit and the
                // transition is not seeking; any other pair gives false.
                val current = arg0 as EnterExitState
                val target = arg1 as EnterExitState
                val postExit = EnterExitState.PostExit
                current == postExit && target == postExit && !(captured as VisibilityScope).transition.isSeeking
            }
            else -> {
                // Every kind not listed above, including values above 27, composes the animated
                // content.
                val composer = arg0 as Composer
                (captured as AnimatedContent).Content(ComposeRuntime.updateChangedFlags(1), composer)
                Unit
            }
        }
    }
}
