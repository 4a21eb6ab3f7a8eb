/*
 * Bundles many unrelated zero-argument callbacks into one class. invoke switches on caseId and
 * casts target and argument to whatever that branch expects. The branches cover hash-set
 * iteration, alias-constructor building, node-chain semantics merging, placement, link opening,
 * view detaching, scroll accessibility updates, annotation loading and work scheduling, among
 * others. Branches that compute something return it, and side-effect branches fall through to
 * return Unit. The secondary constructors fix caseId at 3, 11 and 15 and choose which of their
 * parameters become target and argument.
 */
package app.coroutines

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.text.Regex

/**
 * target and argument are cast only inside invoke. Passing values of the wrong type for a caseId
 * therefore fails with ClassCastException when the action runs, not when it is built.
 */
class SwitchAction(
    val caseId: Int,
    val target: Any?,
    val argument: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Builds a case-3 action; invoking it submits item to scheduler.
     */
    constructor(
        scheduler: workitems.WorkScheduler?,
        item: workitems.WorkItem?,
        flag: Boolean,
    ) : this(3, scheduler, item)

    /**
     * Builds a case-11 action. The parameters are stored in swapped order: ref becomes target and
     * element becomes argument, matching the casts in that branch.
     */
    constructor(
        element: nodetree.LayoutElement?,
        ref: Ref.ObjectRef<Any?>?,
    ) : this(11, ref, element)

    /**
     * Builds a case-15 action that opens the link of span through opener.
     */
    constructor(
        state: linkstyling.LinkState?,
        span: richtext.LinkSpan?,
        opener: platformview.UriOpener?,
    ) : this(15, span, opener)

    /**
     * Returns inside a branch give the computed value. All other branches reach the final return
     * Unit, so callers of side-effect cases always get Unit.
     */
    override fun invoke(): Any? {
        when (caseId) {
            0 -> run {
                // DisposableNode.updateObservation runs this inside observeReads and reads
                // ref.element afterwards. The read of the local is therefore recorded as an
                // observed read.
                val ref = target as Ref.ObjectRef<Any?>
                ref.element = nodetree.UiHelpers.readLocal(argument as DisposableNode, placement.PinLocals.containerLocal)
            }
            // Reports each occupied element of the hashed set to the relay. It scans metadata
            // words and uses slot i*8+j in elements for byte j of word i.
            1 -> run {
                val set = target as hashing.HashedSet
                val list = argument as app.dispatch.ResultRelay
                val values = set.elements
                val metadata = set.metadata

                // Each metadata word holds eight slot bytes; a byte below 0x80 marks an occupied slot
                val last = metadata.size - 2
                // last is size - 2, so the final metadata word is never scanned. A metadata array
                // of one or zero words scans nothing.
                if (last >= 0) {
                    for (i in 0..last) {
                        var slot = metadata[i]
                        // For each byte, this expression keeps the high bit only when that byte
                        // has its high bit set and its low bit clear. A word is skipped only when
                        // all eight bytes match that pattern. For example, a word of eight 0x80
                        // bytes equals the mask and is skipped.
                        if ((slot.inv() shl 7) and slot and -9187201950435737472L != -9187201950435737472L) {
                            // (i - last).inv() ushr 31 is 0 while i < last and 1 when i == last.
                            // So every word gets 8 bytes except the last scanned one, which gets
                            // 7. With last = 3: i = 0..2 give 8, and i = 3 gives 7.
                            val bitCount = 8 - ((i - last).inv() ushr 31)

                            for (j in 0 until bitCount) {
                                val isFull = (slot and 0xFFL) < 128L
                                if (isFull) {
                                    // The slot index is word index times eight plus byte position;
                                    // for example i = 2, j = 5 reads values[21].
                                    list.record(values[(i shl 3) + j])
                                }
                                // Moves the next byte into the low eight bits for the following
                                // check.
                                slot = slot shr 8
                            }

                            // Only the last scanned word has bitCount 7, so this ends the scan
                            // right after it.
                            if (bitCount != 8) {
                                return@run
                            }
                        }

                        // Ends the scan after the last word when that word was skipped by the mask
                        // test.
                        if (i == last) {
                            return@run
                        }
                    }
                }
            }
            2 -> run {
                return (target as Regex).a(argument as CharSequence)
            }
            3 -> run {
                (target as workitems.WorkScheduler).submit(argument as workitems.WorkItem)
            }
            4 -> run {
                // Builds a new AliasConstructor that shares storage and typeAlias with target and
                // uses argument as the underlying constructor. Annotations and kind come from the
                // underlying constructor, and the source comes from the alias.
                val original = target as descriptorimpl.AliasConstructor
                val storage = original.storage
                val typeAlias = original.typeAlias
                val underlying = argument as descriptorimpl.ConstructorBase
                val annotations = (underlying as annotatedapi.AnnotatedBase).getAnnotations()
                val underlyingConstructor = underlying as descriptorimpl.FunctionDescriptorBase
                val kind = underlyingConstructor.kind()
                val source = (typeAlias as descriptorimpl.DeclarationBase).source()
                val constructor: descriptorimpl.FunctionDescriptorBase =
                    descriptorimpl.AliasConstructor(storage, typeAlias, underlying, original, annotations, kind, source)
                val aliasDescriptor = typeAlias as declarations.AliasDeclarationImpl
                // A substitutor is made from the alias's expanded type only when the alias has a
                // class descriptor.
                val substitutor = if (aliasDescriptor.classDescriptor() == null) {
                    null
                } else {
                    typesystem.Substitutor.forType(aliasDescriptor.expandedType())
                }
                // Without a class behind the alias no constructor can be built
                if (substitutor == null) {
                    return null
                }
                val receiverParameter = underlyingConstructor.receiverParameter
                // A missing receiver on the underlying constructor stays null. Otherwise the
                // receiver and every context receiver are rewritten through the same substitutor.
                val receiver = if (receiverParameter != null) receiverParameter.substitute(substitutor) else null
                val contextReceivers = underlyingConstructor.contextReceiverParameters().map {
                    (it as descriptorimpl.ReceiverParameter).substitute(substitutor)
                }
                val aliasDeclaration = typeAlias as descriptorimpl.AliasDeclarationBase
                val originalFunction: descriptorimpl.FunctionDescriptorBase = original
                // Initializes with no dispatch receiver, the alias's own type parameters, target's
                // value parameters and return type, FINAL finality and the alias's visibility. The
                // !! throws if target has no return type.
                constructor.initialize(
                    null,
                    receiver,
                    contextReceivers,
                    aliasDeclaration.declaredTypeParameters(),
                    originalFunction.valueParameters(),
                    originalFunction.returnType!!,
                    descriptorapi.Finality.FINAL,
                    aliasDeclaration.visibility
                )
                return constructor
            }
            5 -> run {
                (target as workprocessing.WorkProcessor).complete(argument as workitems.WorkItem, false)
            }
            6 -> run {
                ((target as jobmodel.JobWrapper).executor as jobexecution.JobExecutor).execute(argument as jobmodel.JobSpec)
            }
            7 -> run {
                // Passes the shared scope, the execution context and a KnockoutsRouteCompanion
                // wrapping the route source, then returns the result field of the call's outcome.
                return com.bumptech.glide.RouteBase.y0(
                    backgroundwork.SharedScope.instance,
                    target as execcontext.ExecutionContext,
                    false,
                    KnockoutsRouteCompanion(argument as routedata.RouteSource, null, 17)
                ).result
            }
            8 -> run {
                // The items and the visible range are read from their holders each time this runs,
                // so every controller is built from the values current at that moment.
                val value = (target as runtimestate.StateValue).value as knockouts.KnockoutsItems
                val state = argument as knockouts.KnockoutsListState
                val range = state.scroll.rangeState.value as spans.IndexSpan
                // The key index maps the current index range against the same item list given to
                // the controller.
                val keyIndex = itemkeys.KeyIndex(range, value)
                return knockouts.KnockoutsController3(state, value, keyIndex)
            }
            9 -> run {
                // Same construction as case 8, for the splash list: current items, the range held
                // by the scroll position, and a key index over both.
                val value = (target as runtimestate.StateValue).value as splash.SplashItems
                val state = argument as splash.SplashListState
                val range = (state.scrollPosition.rangeHolder as lazylayout.RangeValue).value as spans.IndexSpan
                val keyIndex = itemkeys.KeyIndex(range, value)
                return splash.SplashViewModel(state, value, keyIndex)
            }
            10 -> run {
                // The target's e field is cast to ResolverComponents. The built-in class named by
                // the entry's fqName is looked up there, and its default type is returned.
                return ((target as androidx.lifecycle.g1_2).e as resolution.ResolverComponents).module.builtIns()
                    .classByFqName((argument as javastructure.NamedEntry).fqName).defaultType()
            }
            11 -> run {
                val ref = target as Ref.ObjectRef<Any?>
                val chain = (argument as nodetree.LayoutElement).nodes

                // Walks the node chain and merges every semantics contribution into one config
                if ((chain.head as modifiernodes.ChainNode).aggregateFlags and 8 != 0) {
                    // The walk starts at the tail and follows parent links toward the head. Each
                    // kind-8 node found is explored through its delegates.
                    var currentNode: modifiernodes.ChainNode? = chain.tail as nodetree.TailNode
                    while (currentNode != null) {
                        if (currentNode.kindFlags and 8 != 0) {
                            // i2 is the node being handled in a depth-first pass. nodes2 is a
                            // stack, created only when needed, that holds extra delegates until
                            // they are popped.
                            var i2: modifiernodes.ChainNode? = currentNode
                            var nodes2: vectors.NodeVector? = null

                            while (i2 != null) {
                                if (i2 is nodetree.ConfigContributor) {
                                    val node = i2
                                    // A node that starts a new config replaces ref.element with a
                                    // fresh Config marked clearing. Nodes handled earlier keep
                                    // writing to the old config. If the first contributor does not
                                    // start one, ref.element must already hold a Config or the
                                    // cast throws.
                                    if (node.startsNewConfig()) {
                                        val config = semanticsdata.Config()
                                        ref.element = config
                                        config.clearing = true
                                    }

                                    // The merging flag is set on whichever config is current,
                                    // which may be one created by an earlier node.
                                    if (node.mergesDescendants()) {
                                        (ref.element as semanticsdata.Config).merging = true
                                    }
                                    node.contribute(ref.element as semanticsdata.Config)
                                } else if (i2.kindFlags and 8 != 0 && i2 is nodetree.DelegatingNode) {
                                    var child: modifiernodes.ChainNode? = i2.firstDelegate
                                    var count = 0

                                    // Counts kind-8 delegates. The first one becomes i2 directly.
                                    // From the second on, the pending i2 is pushed once, set to
                                    // null, and each further match is pushed after it.
                                    while (child != null) {
                                        if (child.kindFlags and 8 != 0) {
                                            count++
                                            if (count != 1) {
                                                if (nodes2 == null) {
                                                    val mutableVector = vectors.NodeVector(arrayOfNulls<modifiernodes.ChainNode>(16))
                                                    nodes2 = mutableVector
                                                }

                                                if (i2 != null) {
                                                    nodes2.add(i2)
                                                    i2 = null
                                                }

                                                nodes2.add(child)
                                            } else {
                                                i2 = child
                                            }
                                        }
                                        child = child.child
                                    }

                                    // With exactly one matching delegate, i2 already points at it,
                                    // so the loop goes on with that delegate without touching the
                                    // stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Takes the next node from the stack; the inner loop stops once
                                // this yields null.
                                i2 = nodetree.UiHelpers.pop(nodes2)
                            }
                        }
                        currentNode = currentNode.parent
                    }
                }
            }
            12 -> run {
                val ref = target as nodetree.PlacementDelegate
                val measurePassDelegate = ref.outerPlaceable().measureDelegate

                // Uses the measure delegate's scope when there is one; otherwise it asks the owner
                // view for its placement scope.
                val placementScope = measurePassDelegate?.scope
                    ?: (nodetree.Owners.requireOwner(ref.element) as platformview.HostView).getPlacementScope()
                val placeable = argument as nodetree.PlaceRequest
                val layerBlock = placeable.layerBlock

                // Both branches place the outer placeable at the requested position shifted by its
                // apparentOffset, at the requested zIndex. They differ only in whether the layer
                // block or null is passed.
                if (layerBlock == null) {
                    val layer = ref.outerPlaceable()
                    val position = placeable.position
                    val zIndex = placeable.zIndex
                    placement.PlaceScope.prepare(placementScope, layer)
                    layer.placeAt(geometry.Offsets.plus(position, layer.apparentOffset), zIndex, null)
                } else {
                    val layer = ref.outerPlaceable()
                    val position = placeable.position
                    val zIndex = placeable.zIndex
                    placement.PlaceScope.prepare(placementScope, layer)
                    layer.placeAt(geometry.Offsets.plus(position, layer.apparentOffset), zIndex, layerBlock)
                }
            }
            13 -> run {
                val invalidationContextImpl = target as nodetree.LayerContext
                // The listener's callback is optional. When present, it receives a scope that
                // wraps the measure delegate.
                val function2 = invalidationContextImpl.listener.callback()
                if (function2 != null) {
                    function2.invoke(nodetree.MeasureScopeWrapper(argument as nodetree.MeasureDelegate))
                }
            }
            14 -> run {
                val snapshotStateObserver2 = target as linkstyling.LinkState?
                if (snapshotStateObserver2 != null) {
                    val set = snapshotStateObserver2.styleUpdaters
                    // The text is rebuilt only when style updaters exist. The plain text is
                    // appended, each updater runs in list order against one shared StyleScope, and
                    // the built result replaces the cache. With no updaters, the existing cache is
                    // kept.
                    val immutableSet = if (set.isEmpty()) snapshotStateObserver2.cached else richtext.RichTextBuilder().run {
                        this.append(snapshotStateObserver2.text)
                        val k = linkstyling.StyleScope(this)
                        val size = set.size

                        for (i in 0 until size) {
                            (set[i] as (linkstyling.StyleScope) -> Unit).invoke(k)
                        }
                        this.build()
                    }
                    snapshotStateObserver2.cached = immutableSet
                    if (immutableSet != null) {
                        return immutableSet
                    }
                }
                // Falls back to argument when target is null or the cached text is null.
                return argument as richtext.RichText?
            }
            15 -> run {
                val uri = (target as richtext.LinkSpan).target as richtext.LinkTarget
                val modifier = argument as platformview.UriOpener

                // Only UrlTarget links are opened; any other link target does nothing.
                if (uri is richtext.UrlTarget) {
                    try {
                        val url = uri.url
                        try {
                            val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                            modifier.context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // A missing handler activity is rethrown as IllegalArgumentException.
                            // The outer catch then swallows it together with any other
                            // IllegalArgumentException from the block.
                            throw IllegalArgumentException(textutil.Strings.concat('.', "Can't open ", url), e)
                        }
                    } catch (e: IllegalArgumentException) {
                        // a link that cannot be opened is ignored
                    }
                }
            }
            16 -> run {
                // Returns the result of dispatching the key event to the host view.
                return platformview.HostView.dispatchKey(target as platformview.HostView, argument as KeyEvent)
            }
            17 -> run {
                val view = target as platformview.HostView
                val delegate = argument as viewinterop.AttachedViewHolder
                val viewGroup = view.`getAndroidViewsHandler$ui_release`()

                // Removes the holder view from the handler group without requesting a new layout
                // pass.
                viewGroup.removeViewInLayout(delegate)
                val map = view.`getAndroidViewsHandler$ui_release`().getLayoutNodeToHolder()
                // The holder-to-node entry is removed first because its removed value is the key
                // for the node-to-holder map. Reversing the order would leave that map entry in
                // place.
                val layoutNode = view.`getAndroidViewsHandler$ui_release`().getHolderToLayoutNode().remove(delegate)
                map.remove(layoutNode)
                // Resets accessibility importance to auto once the holder is detached.
                delegate.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO)
            }
            18 -> run {
                val modifier = argument as platformview.AccessibilityBridge
                val positioned2 = target as platformview.ScrollTracker
                val positioned = positioned2.horizontalRange
                val y2 = positioned2.verticalRange
                val y1 = positioned2.lastHorizontal
                val x1 = positioned2.lastVertical
                // x and y are scroll deltas: each provider's current value minus the last stored
                // value. A delta is 0 when the range or its stored value is missing. For example,
                // a stored 100 and a current 130 give 30.
                val x = if (positioned != null && y1 != null) {
                    ((positioned.valueProvider as Function0<*>).invoke() as Number).toFloat() - y1
                } else {
                    0f
                }
                val y = if (y2 != null && x1 != null) {
                    ((y2.valueProvider as Function0<*>).invoke() as Number).toFloat() - x1
                } else {
                    0f
                }

                // Bounds refresh and change notifications happen only when something scrolled.
                if (x != 0f || y != 0f) {
                    val layoutNodeId = modifier.idFor(positioned2.nodeId)
                    val semanticsNode = modifier.currentNodes().lookup(modifier.focusedId) as platformview.NodeEntry?
                    if (semanticsNode != null) {
                        try {
                            // Refreshes the screen bounds of the focused node's info from the
                            // node's current bounds.
                            val accessibilityNodeInfo = modifier.focusedInfo
                            if (accessibilityNodeInfo != null) {
                                val rect = modifier.boundsOf(semanticsNode)
                                accessibilityNodeInfo.info.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {
                            // the node info may no longer be usable; bounds are skipped then
                        }
                    }
                    // Invalidates the host view so the updated accessibility state is redrawn.
                    modifier.view.invalidate()
                    val semanticsNode2 = modifier.currentNodes().lookup(layoutNodeId) as platformview.NodeEntry?
                    if (semanticsNode2 != null) {
                        val androidComposeViewAccessibilityDelegateCompat2 = semanticsNode2.semanticsNode
                        if (androidComposeViewAccessibilityDelegateCompat2 != null) {
                            val node = androidComposeViewAccessibilityDelegateCompat2.layoutElement
                            if (node != null) {
                                // Ranges are stored under the tracker's node id, and a subtree
                                // change is reported only while that id still maps to a node with
                                // a layout element.
                                if (positioned != null) {
                                    modifier.horizontalRanges.store(layoutNodeId, positioned)
                                }
                                if (y2 != null) {
                                    modifier.verticalRanges.store(layoutNodeId, y2)
                                }
                                modifier.notifySubtreeChanged(node)
                            }
                        }
                    }
                }
                // The stored values are updated on every call, even when both deltas were 0. Each
                // provider is invoked again here, so the next delta is measured from this fresh
                // read.
                if (positioned != null) {
                    positioned2.lastHorizontal = (positioned.valueProvider as Function0<*>).invoke() as Float?
                }
                if (y2 != null) {
                    positioned2.lastVertical = (y2.valueProvider as Function0<*>).invoke() as Float?
                }
            }
            19 -> run {
                val pVar = target as androidx.lifecycle.g1_2
                val annotations = (argument as descriptorapi.AnnotatedDeclaration).getAnnotations()
                // The Lazy taken from the target is forced here, so the qualifier defaults are
                // computed on first use. The defaults are then combined with the declaration's
                // annotations.
                return (pVar.e as resolution.ResolverComponents).qualifiers.withAnnotations(
                    (pVar.p as Lazy<*>).value as qualifierdata.QualifierDefaults,
                    annotations
                )
            }
            20 -> run {
                val pVar = target as androidx.lifecycle.g1_2
                // Same as case 19, except that argument is already the annotation set.
                return (pVar.e as resolution.ResolverComponents).qualifiers.withAnnotations(
                    (pVar.p as Lazy<*>).value as qualifierdata.QualifierDefaults,
                    argument as annotationapi.AnnotationSet
                )
            }
            21 -> run {
                // Builds a member scope for the Java class using the resolver context held by
                // target.
                return memberscopes.ClassMemberScope(
                    (target as resolution.ResolverHolder).context,
                    argument as javamodel.JavaClassModel
                )
            }
            22 -> run {
                val dVar = target as deserialized.MemberLoader
                val cVar = dVar.context
                // Class annotations are decoded with the name table of the loader's own context,
                // which the proto's indices refer to.
                return ((cVar.components as com.lansano.otpublishers.headless.UI.UIProperty.j_2).f as deserialized.AnnotationLoader)
                    .loadClassAnnotations(
                        argument as protos.ClassProto,
                        cVar.nameTable as nametables.NameTable
                    )
            }
            23 -> run {
                val finder = ((target as androidx.lifecycle.g1_2).e as resolution.ResolverComponents).finder
                val packageFqName = (argument as memberscopes.PackageFragment).javaPackage.fqName
                // the package lookup never yields a result here
                return null
            }
            24 -> run {
                val classDescriptor = target as declarations.DeserializedClass
                // Loads the enum entry's annotations against the class's proto container and
                // copies them into a list.
                return ((classDescriptor.context.components as com.lansano.otpublishers.headless.UI.UIProperty.j_2).f as deserialized.AnnotationLoader)
                    .loadEntryAnnotations(
                        classDescriptor.protoContainer,
                        argument as protos.EntryProto
                    ).toList()
            }
            25 -> run {
                // Logs before unregistering, so the message appears even if
                // unregisterNetworkCallback throws.
                logging.Logger.get().debug(networkconstraints.NetworkTags.tag, "NetworkRequestConstraintController unregister callback")
                (target as networkconstraints.NetworkConstraintController).connectivityManager
                    .unregisterNetworkCallback(argument as networkconstraints.RequestCallback)
            }
            26 -> run {
                val networkRequestConstraintController = target as constraintcontrollers.TrackedController
                val tracker = networkRequestConstraintController.tracker
                val callback = argument as constraintcontrollers.TrackerListener

                synchronized(tracker.lock) {
                    // Tracking stops only when this removal empties the listener set; removing a
                    // listener that is absent leaves tracking running. Both steps run under the
                    // tracker lock, so another listener cannot be added between the removal and
                    // the empty check.
                    if (tracker.listeners.remove(callback) && tracker.listeners.isEmpty()) {
                        tracker.stopTracking()
                    }
                }
            }
            27 -> run {
                val wVar = target as focusevents.FocusEventNode
                // Forwards the focus event to the node's handler.
                wVar.onEvent.invoke(argument as focusevents.FocusEvent)
            }
            28 -> run {
                val fVar = target as typerefinement.TypeRefiner
                // Evaluates the deferred computation on every invoke rather than caching it. A
                // result that is not a TypeBase throws ClassCastException.
                val type = ((argument as typesystem.DeferredType).computation as Function0<*>).invoke() as typemodel.TypeMarker
                return type as typesystem.TypeBase
            }
            else -> {
                // Every caseId outside 0..28, including negative ones, lands here. It stores the
                // observed node's current value in the ref.
                val ref = target as Ref.ObjectRef<Any?>
                ref.element = (argument as observednodes.ObservedNode).readCurrent()
            }
        }
        return Unit
    }
}
