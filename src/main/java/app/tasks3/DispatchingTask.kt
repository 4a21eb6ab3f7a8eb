/*
 * Bundles many unrelated zero-argument tasks into one callable object: the integer kind fixed at
 * construction picks one branch of invoke, and that branch casts the single captured payload to
 * the type it expects and works on it. The branches cover layout and placement passes, flushing of
 * observed changes, refreshing modifier-local consumers, descriptor, scope and annotation
 * processing, and building an HTTP image cache client and an SQLite open helper. Branches keep no
 * state of their own between calls; they read and change only objects reached through the payload
 * or through shared holders such as LayoutHolder.sharedGraphicsScope.
 */
package app.tasks3

import android.database.sqlite.SQLiteOpenHelper
import android.os.StatFs
import annotations.AnnotationArgs
import annotations.AnnotationHolder
import annotations.AnnotationNames
import annotations.Annotations
import arguments.ArrayArgument
import arguments.EnumArgument
import builtins.BuiltinNames
import classdata.AnnotationLoader
import classdata.ClassSets
import constants.EnumConstant
import declarations.ValueMember
import deserialized.LazyClassScope
import deserialized.ScopeHolder
import deserialized.ScopeOwner
import descriptors.CallableMember
import descriptors.FunctionMember
import descriptors.TypeAlias
import descriptors.TypeMember
import errors.ErrorKind
import errors.ErrorReporter
import flows.EffectFlowCollector
import focus.ViewNode
import focus.ViewRecord
import graphics.GraphicsScope
import images.ContextHolder
import java.io.File
import kotlin.jvm.internal.Lambda
import locals.LocalKey
import locals.ModifierLocalTracker
import metadata.NameTable
import modifiers.ModifierNode
import names.Identifier
import names.QualifiedClassName
import nodes.LayoutHolder
import nodes.LayoutState
import nodes.LayoutTreeNode
import nodes.Layouts
import nodes.ModifierElementNode
import nodes.NodeLayoutDelegate
import observers.Flushable
import observers.ObservedScope
import okhttp3.Cache
import okhttp3.OkHttpClient
import overriding.OverrideResolver
import packages.ContainerHolder
import packages.ContainerInfo
import app.events.internal.UnsupportedType
import props.AccessTokenHelper
import resolvers.ResolverComponents
import results.TaskResult
import scopes.FakeOverrideCollector
import scopes.NameScope
import scopes.SupertypeCollector
import scopes.SupertypeScope
import slots.CollectorSlot
import smartlists.Lists
import sqlite.DatabaseConfig
import sqlite.DatabaseRef
import sqlite.OpenHelper
import app.consent.support.MemberScopeCache
import strictness.AnnotationInfo
import toggles.ToggleView
import types.SortedListTypeSet
import types.TypeCalc
import types.TypeHolder
import types.TypeProvider
import types.TypeWrapper
import units.SizePair
import units.SizeValue
import utils.TypeUtils
import vectors.NodeVectorList

// Several merged lambdas: [kind] selects the body to run, [payload] is the value it captured.
class DispatchingTask(val kind: Int, val payload: Any?) : Lambda<Any?>(0), () -> Any? {

    /**
     * Wrapping a plain function always selects kind 22, so invoke runs that function and hands the
     * Iterable it returns to x10.n_2.C0.
     */
    constructor(function: () -> Any?) : this(22, function)

    /**
     * Needed because several branches cast the payload to generic function types or arrays, which
     * the runtime cannot check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each branch casts payload without checking, so pairing a kind with the wrong payload
        // type fails with ClassCastException only when invoke runs.
        return when (kind) {
            0 -> {
                val task = payload as DatabaseProvider

                val db = task.get()
                val root = db.root
                val childCount = (root.childList() as NodeVectorList).vector.size
                // A mismatch between the stored version and the root's current child count means
                // the tracked data is stale: every tracker is marked dirty, and a remeasure is
                // scheduled unless one is already pending, so repeated calls do not queue
                // duplicates.
                if (db.version != childCount) {
                    db.trackers.entries.forEach { it.value.dirty = true }
                    if (!root.layoutDelegate.measurePending) {
                        root.scheduleRemeasure()
                    }
                }
                Unit
            }
            1 -> {
                val task = payload as AnnotationInfo

                // Produces the global level first, then an optional "under-migration:<level>"
                // entry, then one "@<annotation>:<level>" entry per map entry in the map's
                // iteration order.
                buildList {
                    add(task.globalLevel.description)
                    task.migrationLevel?.let { add("under-migration:${it.description}") }
                    for ((key, value) in task.levelsByAnnotation) add("@${key}:${value.description}")
                }.toTypedArray()
            }
            2 -> {
                val task = payload as SupertypeCollector

                val declared = task.declaredFunctions()
                val fakeOverrides = ArrayList<CallableMember>(3)
                val containingClass = task.containingClass
                val inherited = ArrayList<Any?>()
                for (supertype in containingClass.typeConstructor().supertypes()) {
                    inherited.addAll(TypeUtils.contributedDescriptors(supertype.memberScope(), null, 3))
                }
                // Inherited members from all supertypes are grouped by name, and within each name
                // split into functions and non-functions, so the resolver sees only members that
                // can override one another.
                val groups = inherited.filterIsInstance<CallableMember>().groupBy { it.getName() }

                for ((name, group) in groups) {
                    for ((subIsFunction, sub) in group.groupBy { it is FunctionMember }) {
                        OverrideResolver.standard.generateOverrides(
                            name,
                            sub,
                            if (subIsFunction) { declared.filter { it.getName() == name } } else emptyList(),
                            containingClass,
                            FakeOverrideCollector(fakeOverrides, task)
                        )
                    }
                }

                // The result lists the declared functions first, followed by the generated
                // overrides that the collector added to fakeOverrides.
                declared + Lists.compact(fakeOverrides)
            }
            3 -> {
                val task = payload as SupertypeScope

                task.substitute(TypeUtils.contributedDescriptors(task.workerScope, null, 3))
            }
            4 -> {
                val javaTypeWrapper = payload as TypeWrapper

                // The resolved value is wrapped in a new TypeWrapper instead of being returned
                // bare.
                javaTypeWrapper.resolve().let { TypeWrapper(it) }
            }
            5 -> {
                val task = payload as ContextHolder

                val context = task.context

                val builder = OkHttpClient.Builder()

                // mkdirs runs before StatFs because StatFs needs an existing path; if it still
                // fails, the catch falls back to the 10 MiB minimum.
                val cacheDir = File(context.cacheDir, "image_cache")
                cacheDir.mkdirs()

                val availableBytes = try {
                    // The cache gets 2% of the filesystem size, clamped to 10–250 MiB: a 64 GiB
                    // volume gives about 1.3 GiB, cut to 250 MiB, while a 200 MiB volume gives 4
                    // MiB, raised to 10 MiB.
                    val stat = StatFs(cacheDir.absolutePath)
                    (0.02 * stat.blockCountLong * stat.blockSizeLong).toLong()
                        .coerceIn(10 * 1024 * 1024L, 250 * 1024 * 1024L)
                } catch (e: Exception) { 10 * 1024 * 1024L }

                builder.cache(Cache(cacheDir, availableBytes))

                builder.build()
            }
            6 -> {
                val task = payload as ToggleView

                // Passes the negated checked state to the callback; checked itself is not changed
                // here, so the callback is what has to update it.
                task.onToggle.invoke(!task.checked)
                Unit
            }
            7 -> {
                val task = payload as Flushable

                // The outer loop runs the flush again for as long as Flushable.hasPendingChanges
                // reports true, which picks up changes recorded after the lock was released.
                do {
                    synchronized(task.pendingScopes) {
                        // The flushing flag stops a nested invoke on the same thread, which the
                        // reentrant lock would let in, from iterating the scopes a second time.
                        if (!task.flushing) {
                            task.flushing = true
                            try {
                                val scopes = task.pendingScopes
                                val scopeCount = scopes.size
                                if (scopeCount > 0) {
                                    val content = scopes.content
                                    var i = 0
                                    do {
                                        val scope = content[i] as ObservedScope
                                        val changed = scope.changedValues
                                        val onChanged = scope.onChanged
                                        val elements = changed.elements
                                        val metadata = changed.metadata
                                        // Each metadata word holds eight slot bytes; a byte below 0x80 marks an occupied slot.
                                        val lastIndex = metadata.size - 2
                                        // lastIndex is two below the array size, so the final
                                        // metadata word is never visited, and a metadata array
                                        // with fewer than two words skips the scan entirely.
                                        if (lastIndex >= 0) {
                                            var index = 0
                                            while (true) {
                                                var slots = metadata[index]
                                                // A word that fails this mask test is skipped
                                                // without checking its eight bytes one by one.
                                                if ((((slots.inv() shl 7) and slots) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                    // This evaluates to 8 while index < lastIndex and to
                                                    // 7 when index == lastIndex, because the
                                                    // bit-inverted difference is negative only when the
                                                    // difference is zero; the last visited word
                                                    // therefore checks only seven bytes.
                                                    val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                                                    for (j in 0 until slotCount) {
                                                        if ((slots and 0xffL) < 128L) {
                                                            // Slot j of word index maps to element (index * 8) +
                                                            // j; for example, word 2, byte 5 is elements[21].
                                                            onChanged(elements[(index shl 3) + j])
                                                        }
                                                        slots = slots shr 8
                                                    }
                                                    if (slotCount != 8) break
                                                }
                                                if (index == lastIndex) break
                                                index++
                                            }
                                        }
                                        // The changed set is cleared right after its callbacks
                                        // run, so a value changed again later is reported again on
                                        // the next flush.
                                        changed.clear()
                                    } while (++i < scopeCount)
                                }
                            } finally {
                                // Resetting the flag in finally keeps a throwing callback from
                                // blocking every later flush.
                                task.flushing = false
                            }
                        }
                    }
                } while (Flushable.hasPendingChanges(task))
                Unit
            }
            8 -> {
                val tracker = payload as ModifierLocalTracker

                val modifierNodeKeys = tracker.modifierNodeKeys
                val modifierNodes = tracker.modifierNodes
                val layoutNodeKeys = tracker.layoutNodeKeys
                // The scheduled flag is cleared before the work begins, so an invalidation
                // requested while the consumers refresh can schedule another run.
                tracker.invalidateScheduled = false
                // Collecting into a HashSet means a consumer reached through several keys or nodes
                // is refreshed only once.
                val consumers = HashSet<ModifierElementNode>()
                val layoutNodes = tracker.layoutNodes
                val layoutNodeCount = layoutNodes.size
                if (layoutNodeCount > 0) {
                    val content = layoutNodes.content
                    var i = 0
                    do {
                        val layoutNode = content[i] as LayoutTreeNode
                        // layoutNodeKeys is read at the same index as layoutNodes, so both lists
                        // must be filled in step and have the same length.
                        val key = layoutNodeKeys.content[i] as LocalKey
                        val head = layoutNode.nodes.head as ModifierNode
                        // Layout nodes are searched from the head of their modifier chain, and
                        // detached heads or nodes add no consumers.
                        if (head.attached) {
                            ModifierLocalTracker.collectConsumers(head, key, consumers)
                        }
                    } while (++i < layoutNodeCount)
                }
                // Both pending lists are emptied before any consumer refreshes, so entries added
                // during a refresh wait for the next run.
                layoutNodes.clear()
                layoutNodeKeys.clear()
                val modifierNodeCount = modifierNodes.size
                if (modifierNodeCount > 0) {
                    val content = modifierNodes.content
                    var i = 0
                    do {
                        val node: ModifierNode = content[i] as ModifierElementNode
                        val key = modifierNodeKeys.content[i] as LocalKey
                        if (node.attached) {
                            ModifierLocalTracker.collectConsumers(node, key, consumers)
                        }
                    } while (++i < modifierNodeCount)
                }
                modifierNodes.clear()
                modifierNodeKeys.clear()
                for (consumer in consumers) {
                    consumer.refreshLocals()
                }
                Unit
            }
            9 -> {
                val task = payload as AnnotationHolder

                val enumArgument = task.argument as? EnumArgument
                val target = if (enumArgument != null) {
                    // Only an enum argument whose entry name appears in retentionByName produces a
                    // target; any other argument or unknown name ends in an empty map.
                    Annotations.retentionByName[Identifier.of(enumArgument.entry.name).asString()]
                } else null
                val argument = if (target != null) {
                    EnumConstant(QualifiedClassName.topLevel(BuiltinNames.annotationRetention), Identifier.of(target.name))
                } else null

                // Returns a one-entry map under retentionKey, or an empty map when no constant
                // could be built.
                argument?.let { AnnotationNames.retentionKey to it }?.let { mapOf(it) }.orEmpty()
            }
            10 -> {
                val task = payload as AnnotationArgs

                // An array argument maps all of its elements, a single enum argument is treated as
                // a one-element list, and any other value leaves the result empty.
                val argument = when (val value = task.argument) {
                    is ArrayArgument -> Annotations.mapTargets(value.elements())
                    is EnumArgument -> Annotations.mapTargets(listOf(value))

                    else -> null
                }

                argument?.let { AnnotationNames.targetsKey to it }?.let { mapOf(it) }.orEmpty()
            }
            11 -> {
                val task = payload as LayoutTreeNode

                val delegate = task.layoutDelegate
                // The lookahead pass is optional, so the request is marked on it only when it
                // exists.
                delegate.measurePass.layoutRequested = true

                delegate.lookaheadPass?.layoutRequested = true
                Unit
            }
            12 -> {
                val task = payload as LayoutState

                val delegate = task.delegate
                val node = delegate.node
                // Before placement, each child keeps its previous place order, gets Int.MAX_VALUE
                // as its current one and is marked unplaced, and a usageState of 2 moves to 3.
                delegate.activeChildCount = 0

                val children = delegate.node.childrenVector()
                val childCount = children.size
                if (childCount > 0) {
                    val content = children.content
                    var i = 0
                    do {
                        val pass = (content[i] as LayoutTreeNode).layoutDelegate.measurePass
                        pass.previousPlaceOrder = pass.currentPlaceOrder
                        pass.currentPlaceOrder = Int.MAX_VALUE
                        pass.placed = false
                        if (pass.usageState == 2) {
                            pass.usageState = 3
                        }
                    } while (++i < childCount)
                }

                // Alignment-line usage is cleared on every child so that the placement below
                // records only the lines it actually reads.
                val resetChildren = node.childrenVector()
                val resetCount = resetChildren.size
                if (resetCount > 0) {
                    val content = resetChildren.content
                    var i = 0
                    do {
                        (content[i] as LayoutTreeNode).layoutDelegate.measurePass.alignmentLines.usedInPass = false
                    } while (++i < resetCount)
                }

                // Placement has to run between the reset loops above and the comparison loops
                // below, because those loops compare values from before and after it.
                task.innerCoordinator().measureResult().placeChildren()

                val placedChildren = node.childrenVector()
                val placedCount = placedChildren.size
                if (placedCount > 0) {
                    val content = placedChildren.content
                    var i = 0
                    do {
                        val child = content[i] as LayoutTreeNode
                        // A child whose place order changed makes the parent record the new order
                        // and request another layout pass; a child still reporting Int.MAX_VALUE,
                        // the value the reset loop assigned, was not placed and is told so.
                        if (child.layoutDelegate.measurePass.previousPlaceOrder != child.placeOrder()) {
                            node.onPlaceOrderChanged()
                            node.requestLayoutPass()
                            if (child.placeOrder() == Int.MAX_VALUE) {
                                child.layoutDelegate.measurePass.onNotPlaced()
                            }
                        }
                    } while (++i < placedCount)
                }

                val finalChildren = node.childrenVector()
                val finalCount = finalChildren.size
                if (finalCount > 0) {
                    val content = finalChildren.content
                    var i = 0
                    do {
                        val lines = (content[i] as LayoutTreeNode).layoutDelegate.measurePass.alignmentLines
                        // Carries this pass's alignment-line usage forward as the "previously
                        // used" state for the next pass.
                        lines.previouslyUsed = lines.usedInPass
                    } while (++i < finalCount)
                }
                Unit
            }
            13 -> {
                val task = payload as NodeLayoutDelegate

                // Measures again with the constraints from the last measurement instead of new
                // ones.
                task.outerCoordinator().performMeasure(task.lastConstraints)
                Unit
            }
            14 -> {
                val task = payload as (GraphicsScope) -> Unit

                // The payload block configures the one shared graphics scope, and the outline is
                // computed only afterwards so that it reflects the shape, size, direction and
                // density the block set.
                val v = LayoutHolder.sharedGraphicsScope
                task(v)

                v.outline = v.shape.createOutline(v.size, v.layoutDirection, v.density)
                Unit
            }
            15 -> {
                val task = payload as TaskResult
                // Returns the payload unchanged, after checking its type through the cast.
                task
            }
            16 -> {
                val task = payload as SizePair
                // Width and height are packed into a single value and wrapped in SizeValue.
                TypeUtils.packSize(task.width, task.height).let { SizeValue(it) }
            }
            17 -> {
                val module = (payload as ModuleHolder).index

                // Keeps only classes whose relative name has the root as its parent and that are
                // not in ClassSets.excluded, and returns their short names.
                module.classesById.keys
                    .filter { classId -> classId.relativeName.parent().isRoot() && classId !in ClassSets.excluded }
                    .map(QualifiedClassName::shortName)
            }
            18 -> {
                val task = payload as ViewNode

                // Clears the pending request, then invalidates placement, measurement and drawing,
                // and reports true; kind 19 does the same for a ViewRecord.
                task.pendingRequest = null
                Layouts.invalidatePlacement(task)
                Layouts.invalidateMeasurement(task)
                Layouts.invalidateDraw(task)

                true
            }
            19 -> {
                val task = payload as ViewRecord

                task.pendingRequest = null
                Layouts.invalidatePlacement(task)
                Layouts.invalidateMeasurement(task)
                Layouts.invalidateDraw(task)

                true
            }
            20 -> {
                val owner = payload as ContainerHolder

                val owner2 = owner.info

                // Part scopes are created for each value of the parts map, and parts for which the
                // resolver returns null are dropped before the result becomes an array.
                AccessTokenHelper.getValue(owner2.parts, ContainerInfo.properties[0])
                    .values
                    .mapNotNull { part ->
                        (owner.context.components as ResolverComponents).descriptorResolver.createPartScope(owner2, part)
                    }
                    .let { x10.f0_2.g(it) }
                    .toTypedArray<NameScope>()
            }
            21 -> {
                val task = payload as MemberScopeCache

                (task.owner as LazyClassScope).let {
                    // Collects names from supertype value and type members plus the names of this
                    // class's own proto functions and properties, each of which is read through
                    // its nameIndex and the class's name table.
                    val elementsToIgnore = HashSet<Identifier>()

                    it.typeConstructor.supertypes()
                        .flatMap { supertype -> TypeUtils.contributedDescriptors(supertype.memberScope(), null, 3) }
                        .filter { descriptor -> descriptor is ValueMember || descriptor is TypeMember }
                        .mapTo(elementsToIgnore) { descriptor -> descriptor.getName() }

                    it.proto.functionList.mapTo(elementsToIgnore) { function ->
                        com.bumptech.glide.c_2.P(it.context.nameTable as NameTable, function.nameIndex)
                    }

                    it.proto.propertyList.mapTo(elementsToIgnore) { property ->
                        com.bumptech.glide.c_2.P(it.context.nameTable as NameTable, property.nameIndex)
                    }

                    elementsToIgnore + elementsToIgnore
                }
            }
            22 -> { (payload as (() -> Iterable<*>))().let { x10.n_2.C0(it) } }
            23 -> {
                val task = payload as ScopeHolder

                // A null set of non-declared names makes invoke itself return null instead of a
                // partial set.
                val set = task.nonDeclaredNames() ?: return null

                val il = task.declaredNames()

                val index = task.index

                val indices = index.typeAliasProtos.keys

                // The result joins declared names, the keys of the type-alias table and the
                // non-declared names; set addition drops duplicates.
                val il2 = il + indices

                il2 + set
            }
            24 -> {
                val task = payload as ScopeOwner

                val context = task.context
                // Annotations for the proto are loaded with the context's name table, and the
                // result is passed to x10.n_2.x0.
                val c = ((context.components as com.lansano.otpublishers.headless.UI.UIProperty.j_2).f as AnnotationLoader)
                    .loadAnnotations(task.proto, context.nameTable as NameTable)

                x10.n_2.x0(c)
            }
            25 -> {
                val task = payload as Array<EffectFlowCollector>

                // Only the length of the collector array is used, to allocate a slot array of the
                // same size filled with nulls.
                arrayOfNulls<CollectorSlot>(task.size)
            }
            26 -> {
                val task = payload as DatabaseConfig

                val context = task.context

                val name = task.name

                // A database file goes into the no-backup directory only when a name is given and
                // useNoBackupDirectory is set; otherwise the name, which may be null, is passed
                // through unchanged.
                val helper: SQLiteOpenHelper = if (name != null && task.useNoBackupDirectory) {
                    val path = File(context.noBackupFilesDir, name).absolutePath

                    OpenHelper(context, path, DatabaseRef(), task.callback, task.allowDataLossOnRecovery)
                } else {
                    OpenHelper(context, task.name, DatabaseRef(), task.callback, task.allowDataLossOnRecovery)
                }

                // The write-ahead logging setting is applied to the helper before it is returned.
                helper.setWriteAheadLoggingEnabled(task.writeAheadLoggingEnabled)

                helper
            }
            27 -> {
                val task = payload as TypeProvider

                // Computes the supertypes on each call and wraps them in a SortedListTypeSet.
                SortedListTypeSet(task.computeSupertypes())
            }
            // The parameter must be a TypeAlias; any other value fails the cast.
            28 -> { TypeCalc.erasure((payload as TypeHolder).parameter as TypeAlias) }
            else -> ErrorReporter.createErrorType(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, (payload as UnsupportedType).toString())
        }
    }
}
