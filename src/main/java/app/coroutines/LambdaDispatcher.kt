/*
 * Packs many unrelated zero-argument bodies into one Function0: invoke switches on the kind fixed
 * at construction and casts the payload to whatever that branch expects, so a kind paired with a
 * payload of another type fails with a ClassCastException. The branches share no state beyond kind
 * and payload. Each one reads from or acts on that payload and returns a value, with Unit for the
 * ones run for their effect. The larger branches search a modifier-node tree for a focus target,
 * group key infos by key, resume a recomposer's frame awaiter, copy options by reflection, build
 * type-alias constructors and scan the class path, parsing each jar's zip directory by hand. Any
 * kind outside 0 to 27 falls to the last branch, which reads the third list element.
 */
package app.coroutines

import android.view.View
import android.view.ViewGroup
import annotated.AnnotatedElement
import annotations.AnnotationSets
import annotations.Task
import app.consent.support.MultiTaskHolder
import app.localization.LocalizedBaseActivity
import app.ui.compose.ComposeUtils
import binding.ViewBinder
import builtins.StandardTypeNames
import collection.SlotMap
import collections.EmptyMap
import com.telvidor.main.R
import concurrent.CancellableContinuation
import concurrent.CoroutineBuildersKt
import concurrent.CoroutineNameElement
import concurrent.HandlerKey
import concurrent.PendingContinuation
import concurrent.RootJob
import contexts.ContextUtils
import descriptors.ClassDescriptorHolder
import descriptors.FunctionInfo
import descriptors.ListHolder
import descriptors.ReceiverParameter
import descriptors.TypeAliasConstructor
import deserialization.ExpandedTypeAlias
import engine.Ctx
import files.FilePath
import files.ZipFileSystem
import focus.FocusSearch
import focus.FocusTargetNode
import focus.SearchOrder
import geometry.Size
import handlers.ErrorHandler
import images.Lazy3
import input.JHolder
import layout.ViewModelHolder
import locals.Deps
import model.AsyncHolder
import model.Modality
import models.ModelHolder
import models.ValueHolder
import modifier.ModifierNode
import names.Name
import names.NameUtils
import navigation.NavFactory
import navigation.NavItem
import navigation.NavigationHost
import node.DelegatingNode
import node.NodeTraversal
import numbers.Triple3
import paths.FileUtils
import properties.Wrapper
import receivers.Receivers
import refinement.ResponseStoreVerificationViaAi
import renderer.Copier
import renderer.Holder
import repository.Repo
import runtime.JoinedKey
import runtime.KeyMap
import uk.MultiRoleAdapter
import runtime.TopDownIntrinsicsNode
import scopes.ContextReceiver
import state.HzHolder
import streams.SourceUtils
import timing.TzHolder
import types.TypeHolder
import types.TypeSubstitutor
import types.TypeUtils
import types.Variance
import vector.NodeVector
import widgets.WrapperMap
import wrappers.UcpWrapper
import zip.EndRecord
import zip.Scanner
import zip.ZipEntry
import zip.ZipReader
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.net.URI
import java.util.ArrayList
import java.util.Collections
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Recomposer

/** Runs one of several merged lambda bodies, selected by [kind], on the captured [payload]. */
class LambdaDispatcher(@JvmField val kind: Int, @JvmField val payload: Any?) : Lambda<Any?>(0), Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // Runs the fragment's action for its effect and always answers true, whatever the action
        // returns.
        0 -> {
            (payload as QrCodeFragment).action.invoke()
            true
        }
        // Looks for the first FocusTargetNode whose kind set has bit 0x400, starting at the
        // owner's own node and its delegates. If that target's properties allow focus it asks the
        // target to take focus; otherwise it searches onward from it in the default order. Only
        // when the owner's own chain has nothing does it move on to the children, and it yields
        // false if no target turns up there either.
        1 -> run {
            val owner: ModifierNode = payload as Measurer
            val order = SearchOrder.defaultOrder
            // current walks the owner's chain; branches is a stack of nodes still to visit,
            // created only when some node has two or more matching delegates.
            var current: ModifierNode? = owner.node
            var branches: NodeVector? = null
            while (true) {
                // A null current is reached when a node has no usable next node and the pop yields
                // nothing, so the search turns to the descendants.
                if (current == null) {
                    // Own delegates are exhausted; continue with the children.
                    val self = owner.node
                    // Child traversal requires an attached node, so an unattached owner fails here
                    // instead of yielding false.
                    if (!self.isAttached) {
                        throw IllegalStateException("visitChildren called on an unattached node")
                    }
                    // queue is used as a stack: removeAt(size - 1) takes the last entry, so the
                    // most recently added subtree is explored first.
                    val queue = NodeVector(arrayOfNulls<ModifierNode>(16))
                    val firstChild = self.child
                    // If the owner has a child node in its own chain, that chain is searched
                    // first; otherwise the search goes straight to the layout-node children.
                    if (firstChild == null) {
                        NodeTraversal.addLayoutNodeChildren(queue, self)
                    } else {
                        queue.add(firstChild)
                    }
                    while (queue.isNotEmpty()) {
                        var candidate: ModifierNode? = queue.removeAt(queue.size - 1) as ModifierNode
                        // aggregateChildKindSet lets a whole subtree be skipped: when no node at
                        // or below the candidate carries bit 0x400, its layout children are queued
                        // and its chain is not walked.
                        if ((candidate!!.aggregateChildKindSet and 0x400) == 0) {
                            NodeTraversal.addLayoutNodeChildren(queue, candidate)
                            continue
                        }
                        // Walks down the candidate's child chain to the first node whose own kind
                        // set has the bit; the break afterwards means each popped entry yields at
                        // most one such node, which is then expanded through its delegates.
                        while (candidate != null) {
                            if ((candidate.kindSet and 0x400) != 0) {
                                var nested: NodeVector? = null
                                while (candidate != null) {
                                    // The first FocusTargetNode reached ends the whole search. Its
                                    // own canFocus decides between requesting focus and searching
                                    // onward, and a null from tryRequest becomes false.
                                    if (candidate is FocusTargetNode) {
                                        if (candidate.fetchProperties().canFocus) {
                                            return@run FocusSearch.tryRequest(candidate, 7) ?: false
                                        }
                                        return@run FocusSearch.search(candidate, 7, order)
                                    }
                                    // Delegates are expanded the same way as for the owner's chain
                                    // below, with nested as the stack.
                                    if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingNode) {
                                        var delegate = candidate.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                count++
                                                if (count == 1) {
                                                    candidate = delegate
                                                } else {
                                                    if (nested == null) {
                                                        nested = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (candidate != null) {
                                                        nested.add(candidate)
                                                        candidate = null
                                                    }
                                                    nested.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (count == 1) {
                                            // With exactly one match the loop runs again on that
                                            // delegate without touching the stack.
                                            continue
                                        }
                                    }
                                    // With zero matches, or with two or more already stacked, the
                                    // next node comes from the stack; null here ends the walk for
                                    // this popped entry.
                                    candidate = NodeTraversal.pop(nested)
                                }
                                break
                            }
                            // Nodes whose own kind set lacks the bit are stepped over through
                            // child.
                            candidate = candidate.child
                        }
                    }
                    // The queue emptied without meeting a focus target.
                    return@run false
                }
                // Non-target nodes in the owner's chain are only expanded through their delegates;
                // a target ends the search at once through the checks after this block.
                if (current !is FocusTargetNode) {
                    // Example: delegates A (bit set), B (bit clear) and C (bit set) give count 2.
                    // current first becomes A; at C it is pushed together with C onto branches and
                    // current is cleared, so the next node comes from NodeTraversal.pop. With only
                    // A matching, current simply becomes A and the loop continues.
                    if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                        var delegate = current.delegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 0x400) != 0) {
                                count++
                                if (count == 1) {
                                    current = delegate
                                } else {
                                    if (branches == null) {
                                        branches = NodeVector(arrayOfNulls<ModifierNode>(16))
                                    }
                                    if (current != null) {
                                        branches.add(current)
                                        current = null
                                    }
                                    branches.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    // A node that is neither a target nor a delegating node with matches takes its
                    // successor from the stack.
                    current = NodeTraversal.pop(branches)
                    continue
                }
                // canFocus false means this target cannot hold focus itself, so the search
                // continues from it; otherwise focus is requested directly.
                if (!current.fetchProperties().canFocus) {
                    return@run FocusSearch.search(current, 7, order)
                }
                return@run FocusSearch.tryRequest(current, 7) ?: false
            }
        }
        2 -> {
            // Groups the adapter's key infos by key. A key seen once maps to its info; a repeated
            // key maps to a list of all its infos in input order. Example: infos with keys a, b, a
            // give a → [info0, info2] and b → info1.
            val infos = (payload as MultiRoleAdapter).keyInfos
            val map = SlotMap(infos.size)
            for (i in 0 until infos.size) {
                val info = infos[i]
                var value: Any = info
                // A non-null object key is combined with the plain key, so infos that share a key
                // but differ in objectKey land in separate entries.
                val key: Any = if (info.objectKey != null) JoinedKey(info.key, info.objectKey) else info.key
                // A negative result means the key is absent and encodes the insertion slot as its
                // bitwise inverse; for instance -3 means slot 2.
                val index = map.findInsertIndex(key)
                val absent = index < 0
                val previous = if (absent) null else map.values[index]
                if (previous != null) {
                    // The second duplicate replaces the single info with a new two-element list,
                    // and later duplicates are appended to that same list in place.
                    if (previous is MutableList<*>) {
                        val list = previous as MutableList<Any?>
                        list.add(value)
                        value = list
                    } else {
                        value = mutableListOf(previous, value)
                    }
                }
                if (absent) {
                    val slot = index.inv()
                    map.keys[slot] = key
                    map.values[slot] = value
                } else {
                    map.values[index] = value
                }
            }
            KeyMap(map)
        }
        3 -> run {
            // Hands the recomposer's pending frame awaiter its resumption.
            val recomposer = payload as Recomposer
            var continuation: CancellableContinuation? = null
            synchronized(recomposer.stateLock) {
                // The awaiter is taken before the shutdown check. On a shut-down recomposer it is
                // therefore removed and never resumed, and the thrown cancellation carries
                // closeCause.
                continuation = recomposer.takeAwaiter()
                if ((recomposer.state.value as TopDownIntrinsicsNode) <= TopDownIntrinsicsNode.ShuttingDown) {
                    throw CoroutineBuildersKt.cancellationException(
                        "Recomposer shutdown; frame clock awaiter will never resume",
                        recomposer.closeCause
                    )
                }
            }
            // Resumption happens after the synchronized block, so the continuation's code does not
            // run while stateLock is held; with no awaiter nothing is resumed.
            if (continuation != null) {
                (continuation as PendingContinuation).resumeWith(Result.success(Unit))
            }
            Unit
        }
        // Calls the holder's factory with the shared instance and returns whatever the factory
        // produces.
        4 -> ((payload as AsyncHolder).factory as (Any?) -> Any?).invoke(ResponseStoreVerificationViaAi.instance)
        5 -> androidx.lifecycle.z0_2.j(payload as androidx.lifecycle.m1_2)
        6 -> androidx.room.h0_2.`access$createNewStatement`(payload as androidx.room.h0_2)
        7 -> {
            val holder = payload as ViewModelHolder
            // Reads the current Repo for this node through Deps.repo, then replaces the host's
            // binder with a fresh ViewBinder over a UcpWrapper of that repo, dropping any earlier
            // binder.
            val repo = NodeTraversal.currentValueOf(holder, Deps.repo) as Repo
            val host = holder.binderHost
            val wrapper = UcpWrapper(repo)
            host.binder = ViewBinder(wrapper)
            Unit
        }
        8 -> {
            val task = payload as Task
            // Looks up the task's key in its source and returns the result of that lookup.
            task.source.find(task.key).result()
        }
        9 -> {
            // Builds a locked copy of the holder's options. Every instance field that holds a
            // Wrapper gets a new Wrapper with the same value but tied to the copy, so the two
            // objects share no wrapper instances. Fields holding anything else, or null, keep
            // whatever the new Copier set.
            val options = (payload as Holder).options
            val copy = Copier()
            for (field in Copier::class.java.declaredFields) {
                // In java.lang.reflect the modifier bit 8 is Modifier.STATIC, so static fields are
                // skipped and only per-instance state is copied.
                if ((field.modifiers and 8) == 0) {
                    // Declared fields may be private, so access is opened before reading from
                    // options and writing into copy.
                    field.isAccessible = true
                    val property = field.get(options) as? Wrapper
                    if (property != null) {
                        val name = field.name
                        name.startsWith("is")
                        val getter = "get" + name.replaceFirstChar { it.uppercaseChar() }
                        kotlin.jvm.internal.s_2(Copier::class, field.name, getter)
                        field.set(copy, Wrapper(property.value, copy))
                    }
                }
            }
            // The two standard type annotations are appended to the copied exclusions, keeping
            // whatever the original already excluded.
            copy.setExcludedAnnotations(
                copy.excludedAnnotations() +
                    listOf(StandardTypeNames.functionTypeAnnotation, StandardTypeNames.contextTypeAnnotation)
            )
            // locked is set only after all fields and exclusions are in place.
            copy.locked = true
            Holder(copy)
        }
        10 -> run {
            val triple = payload as Triple3
            // Joins three 32-bit parts into one BigInteger as high·2^64 + middle·2^32 + low.
            // Example: high 1, middle 0 and low 5 give 18446744073709551621.
            BigInteger.valueOf(triple.high.toLong()).shiftLeft(32)
                .or(BigInteger.valueOf(triple.middle.toLong()))
                .shiftLeft(32)
                .or(BigInteger.valueOf(triple.low.toLong()))
        }
        11 -> run {
            // Returns null instead of calling the factory when the current size is the unspecified
            // marker or is empty; otherwise the factory receives the packed size read from
            // sizeState.
            val lazy = payload as Lazy3
            val sizeState = lazy.sizeState
            // 0x7FC000007FC00000 marks an unspecified size.
            if ((sizeState.value as Size).packed == 9205357640488583168L || Size.isEmpty((sizeState.value as Size).packed)) {
                null
            } else {
                lazy.factory.create((sizeState.value as Size).packed)
            }
        }
        12 -> {
            // Collects the class loader's roots as pairs. First come the file: directories found
            // for the empty resource name, each paired with the scanner's file system. Then come
            // the jars holding META-INF/MANIFEST.MF, each paired as a zip file system opened over
            // the jar together with Scanner.root.
            val scanner = payload as Scanner
            val loader = scanner.classLoader
            val fileSystem = scanner.fileSystem
            val directories = ArrayList<Any>()
            for (url in Collections.list(loader.getResources(""))) {
                // Roots with any other protocol, such as jar:, are left out of the directory list.
                val root = if (url.protocol != "file") {
                    null
                } else {
                    FilePath.separator
                    Pair(fileSystem, FileUtils.toPath(File(url.toURI())))
                }
                if (root != null) {
                    directories.add(root)
                }
            }
            val archives = ArrayList<Any>()
            for (url in Collections.list(loader.getResources("META-INF/MANIFEST.MF"))) {
                val urlText = url.toString()
                var archive: Pair<ZipFileSystem, FilePath>? = null
                // Only jar URLs that point at local files are opened; others are skipped without
                // error.
                if (urlText.startsWith("jar:file:")) {
                    val separatorIndex = ComposeUtils.indexOfDefault(6, urlText, "!")
                    if (separatorIndex != -1) {
                        FilePath.separator
                        // substring(4, separatorIndex) drops the leading "jar:" and everything
                        // from "!" on, so "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" becomes
                        // "file:/a/b.jar".
                        val zipPath = FileUtils.toPath(File(URI.create(urlText.substring(4, separatorIndex))))
                        // use closes the handle once the index is built, and also when one of the
                        // IOExceptions below is thrown; such an exception propagates out of
                        // invoke.
                        val zipFileSystem = fileSystem.openReadOnly(zipPath).use { handle ->
                            // Scan backwards for the end of central directory record.
                            var scanOffset = handle.size() - 22
                            // The fixed part of the record read below takes 22 bytes (a 4-byte
                            // signature, four shorts, 4 skipped bytes, an int and a short), so a
                            // shorter file is rejected before any read.
                            if (scanOffset < 0L) {
                                throw IOException("not a zip: size=" + handle.size())
                            }
                            // The comment length read from the record is 16 bits, at most 65535.
                            // The search therefore stops 65536 bytes below the first candidate
                            // offset or at the file start, whichever is later.
                            val stopOffset = Math.max(scanOffset - 65536L, 0L)
                            lateinit var record: EndRecord
                            var commentLength = 0
                            var found = false
                            do {
                                val source = SourceUtils.buffer(handle.source(scanOffset))
                                try {
                                    // Each candidate offset is tested by reading four bytes
                                    // little-endian and comparing them with the record signature;
                                    // a mismatch moves the search one byte back.
                                    if (source.readIntLe() == 101010256) {
                                        val diskNumber = source.readShortLe().toInt() and 0xffff
                                        val centralDiskNumber = source.readShortLe().toInt() and 0xffff
                                        val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                        // Both entry counts must match and both disk numbers must
                                        // be zero; anything else is treated as a spanned archive.
                                        if (entryCount != (source.readShortLe().toInt() and 0xffff).toLong() ||
                                            diskNumber != 0 || centralDiskNumber != 0
                                        ) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Skips 4 bytes that this reader does not use, to reach
                                        // the central directory offset.
                                        source.skip(4L)
                                        // The offset is unsigned 32-bit, hence the mask: a stored
                                        // 0xFFFFFFFF becomes 4294967295 rather than -1.
                                        val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                        commentLength = source.readShortLe().toInt() and 0xffff
                                        record = EndRecord(commentLength, entryCount, centralDirectoryOffset)
                                        // The comment bytes are read and discarded; only their
                                        // length is kept in the record.
                                        source.readString(commentLength)
                                        found = true
                                    }
                                } finally {
                                    source.close()
                                }
                                if (found) {
                                    break
                                }
                                scanOffset += -1L
                            } while (scanOffset >= stopOffset)
                            if (!found) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                            // A zip64 locator may precede the record.
                            val locatorOffset = scanOffset - 20
                            // The locator is the 20 bytes directly before the record. When its
                            // signature matches, the zip64 record replaces the entry count and
                            // offset, while the comment length from the ordinary record is kept.
                            if (locatorOffset > 0L) {
                                SourceUtils.buffer(handle.source(locatorOffset)).use { locator ->
                                    if (locator.readIntLe() == 117853008) {
                                        val recordDisk = locator.readIntLe()
                                        val recordOffset = locator.readLongLe()
                                        // The disk total must be 1 and the zip64 record must sit
                                        // on disk 0.
                                        if (locator.readIntLe() != 1 || recordDisk != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        SourceUtils.buffer(handle.source(recordOffset)).use { zip64 ->
                                            val signature = zip64.readIntLe()
                                            if (signature != 101075792) {
                                                throw IOException(
                                                    "bad zip: expected " + ZipReader.toHex(101075792) +
                                                        " but was " + ZipReader.toHex(signature)
                                                )
                                            }
                                            // Skips 12 bytes to reach the disk numbers.
                                            zip64.skip(12L)
                                            val diskNumber = zip64.readIntLe()
                                            val centralDiskNumber = zip64.readIntLe()
                                            val entryCount = zip64.readLongLe()
                                            if (entryCount != zip64.readLongLe() || diskNumber != 0 || centralDiskNumber != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // Skips 8 bytes to reach the 64-bit central directory
                                            // offset.
                                            zip64.skip(8L)
                                            val centralDirectoryOffset = zip64.readLongLe()
                                            record = EndRecord(commentLength, entryCount, centralDirectoryOffset)
                                        }
                                    }
                                }
                            }
                            val centralDirectoryOffset = record.centralDirectoryOffset
                            val entries = ArrayList<ZipEntry>()
                            // Reads exactly entryCount entries in sequence, starting at the
                            // central directory offset.
                            SourceUtils.buffer(handle.source(centralDirectoryOffset)).use { directory ->
                                val entryCount = record.entryCount
                                var index = 0L
                                while (index < entryCount) {
                                    val entry = ZipReader.readEntry(directory)
                                    // Every local header must lie before the central directory; an
                                    // entry pointing at or past it rejects the whole archive.
                                    if (entry.offset >= centralDirectoryOffset) {
                                        throw IOException("bad zip: local file header offset >= central directory offset")
                                    }
                                    Scanner.root
                                    // An entry is kept only when this check on its path returns
                                    // true; the others are read past but left out of the index.
                                    if (com.lansano.otpublishers.headless.Internal.Helper.c_2.F(entry.path)) {
                                        entries.add(entry)
                                    }
                                    index += 1L
                                }
                            }
                            // The zip file system is built over the kept entries and is then
                            // paired with Scanner.root as the archive's root.
                            ZipFileSystem(zipPath, fileSystem, ZipReader.buildIndex(entries))
                        }
                        archive = Pair(zipFileSystem, Scanner.root)
                    }
                }
                if (archive != null) {
                    archives.add(archive)
                }
            }
            // Concatenates both lists into a new one, directories first.
            directories + archives
        }
        13 -> {
            payload as NavigationHost
            // The payload is only type-checked; the new NavFactory does not use it.
            NavFactory()
        }
        14 -> NavItem(payload as String)
        15 -> (payload as com.lansano.otpublishers.headless.UI.fragment.l).e
        16 -> (payload as com.lansano.otpublishers.headless.UI.fragment.w_2).e
        17 -> (payload as com.lansano.otpublishers.headless.UI.fragment.f0_2).e
        18 -> {
            val holder = payload as ClassDescriptorHolder
            // Builds one type-alias constructor per constructor of the class the alias expands to,
            // and returns an empty list when there is no such class. A constructor is dropped when
            // substitution of its signature or of its value parameters returns null.
            var result: List<Any?> = emptyList()
            val alias = holder as ExpandedTypeAlias
            val classInfo = alias.classDescriptor()
            if (classInfo != null) {
                val created = ArrayList<Any?>()
                for (constructor in classInfo.constructors()) {
                    var aliasConstructor: TypeAliasConstructor? = null
                    val storageManager = holder.storageManager
                    val emptyAnnotations = AnnotationSets.empty
                    // The substitutor is recreated from the expanded type for each constructor in
                    // turn.
                    val substitutor = if (alias.classDescriptor() == null) {
                        null
                    } else {
                        TypeSubstitutor.create(alias.expandedType())
                    }
                    if (substitutor != null) {
                        val substituted = constructor.substitute(substitutor)
                        if (substituted != null) {
                            val annotations = (constructor as AnnotatedElement).annotations
                            val function = constructor as FunctionInfo
                            // Carries over the original constructor's annotations and kind, but
                            // takes the storage manager and source from the alias holder.
                            aliasConstructor = TypeAliasConstructor(
                                storageManager, holder, substituted, null, annotations, function.kind(), holder.source()
                            )
                            val parameters = FunctionInfo.substitutedValueParameters(
                                aliasConstructor, function.valueParameters(), substitutor, false, false, null
                            )
                            if (parameters == null) {
                                aliasConstructor = null
                            } else {
                                // The return type is the substituted constructor's return type
                                // merged with the alias's default type.
                                val returnType = TypeUtils.merge(
                                    TypeUtils.asSimple((substituted as FunctionInfo).returnType.unwrap()),
                                    alias.defaultType()
                                )
                                val dispatch = function.dispatchReceiver
                                // A dispatch receiver, when the original has one, is rebuilt with
                                // its type substituted invariantly and with empty annotations.
                                val dispatchReceiver = if (dispatch != null) {
                                    Receivers.create(
                                        aliasConstructor,
                                        substitutor.substitute(dispatch.type, Variance.INVARIANT),
                                        emptyAnnotations
                                    )
                                } else {
                                    null
                                }
                                val owner = alias.classDescriptor()
                                val contextReceivers = if (owner != null) {
                                    // Each context receiver is retyped through the substitutor and
                                    // named from the prefix and its position, so a constructor
                                    // with two context receivers gets the names prefix_0 and
                                    // prefix_1.
                                    function.contextReceivers().mapIndexed { i, receiver ->
                                        val type = substitutor.substitute(receiver.type, Variance.INVARIANT)
                                        val contextReceiver = ContextReceiver(
                                            owner, type, (receiver.value() as ContextReceiver).name()
                                        )
                                        NameUtils.pattern
                                        ReceiverParameter(
                                            owner, contextReceiver, emptyAnnotations, Name.of(NameUtils.prefix + "_" + i)
                                        )
                                    }
                                } else {
                                    // result still holds the empty list at this point, since it is
                                    // only replaced after the loop.
                                    result
                                }
                                // The alias constructor is always final and takes the alias's type
                                // parameters and visibility, not those of the original
                                // constructor.
                                aliasConstructor.initialize(
                                    dispatchReceiver, null, contextReceivers, holder.declaredTypeParameters(),
                                    parameters, returnType, Modality.FINAL, holder.visibility
                                )
                            }
                        }
                    }
                    if (aliasConstructor != null) {
                        created.add(aliasConstructor)
                    }
                }
                // result is replaced only when the class descriptor exists, and may end up empty
                // if every constructor was dropped.
                result = created
            }
            result
        }
        // The held value must be a List, or the cast fails.
        19 -> (payload as ListHolder).items.value as List<*>
        20 -> (payload as TypeHolder).type()
        21 -> (payload as ModelHolder).content
        22 -> (payload as ValueHolder).compute()
        // Builds the context in this order: a new root job with no parent together with an error
        // handler, then the payload's own context, then a name element.
        23 -> ContextUtils.combine(RootJob(null), ErrorHandler(HandlerKey.instance, 2))
            .plus((payload as Ctx).coroutineContext)
            .plus(CoroutineNameElement("ktor-okhttp-context"))
        24 -> (payload as TzHolder).create()
        25 -> WrapperMap(payload as JHolder, EmptyMap.instance)
        26 -> {
            val holder = payload as MultiTaskHolder
            // Inflates the splash layout with no parent, so the returned view is detached; the
            // cast requires the layout's root element to be a ViewGroup.
            View.inflate(holder.activity as LocalizedBaseActivity, R.layout.splash_screen_view, null) as ViewGroup
        }
        27 -> (payload as HzHolder).current
        else -> {
            // Any kind outside 0 to 27 lands here and expects a list of at least three elements
            // whose third is an Int; anything else throws.
            val value = (payload as List<*>)[2]
            value as Int
        }
    }
}
