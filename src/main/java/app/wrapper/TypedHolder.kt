/*
 * Wraps one untyped target object behind many unrelated interfaces, choosing behaviour by the
 * target's runtime type and, in a few methods, by the kind code. Each constructor fixes kind and
 * either builds or takes the target. Every delegating method then casts target to the one type it
 * expects and forwards the call, so a call meant for another kind fails the cast. The descriptor
 * visitor turns property and function descriptors into reflection objects over a container target,
 * while the copy builder setters return the holder unchanged and several visits return null. Other
 * groups forward dialect queries, frame and connection callbacks, JSON adapters, file encoding and
 * atomic state updates.
 */
package app.wrapper

import a30.CopyBuilder
import a30.DescriptorVisitor
import a30.FunctionDescriptor
import a40.NoWhenBranchException
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.Surface
import android.view.View
import androidx.lifecycle.g1_2
import com.google.android.material.appbar.AppBarLayout
import d30.Constructor
import d30.ModuleDeclaration
import d30.PackageView
import d30.PropertySetter
import d30.ReceiverParameter
import f50.NodeList
import f50.ReflectionError
import i50.StateFlowFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.sql.Connection
import java.sql.SQLException
import java.util.ArrayList
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger
import k4.Insets
import k4.InsetsListener
import n30.PackageScope
import o10.ColumnDefinition
import o10.Database
import q40.KotlinType
import q6.FrameListener
import ry.BitmapCache
import t4.InitialState
import t4.LoadState
import u20.MutableProperty0
import u20.MutableProperty1
import u20.MutableProperty2
import u20.Property0
import u20.Property1
import u20.Property2
import u20.ReflectContainer
import u20.ReflectFunction

open class TypedHolder :
	Database, FrameListener, ra.Adapter, BitmapCache, DescriptorVisitor, CopyBuilder, mg.Encoder, InsetsListener, a30.Copyable, app.consent.merge.ServiceBindingReporter, app.consent.merge.ConnectionCallbackHandler, app.consent.merge.ConnectionFailedHandler {

	/**
	 * Selects the target built by the single-int constructor and the branch taken in toJson,
	 * fromJson and toString; it cannot change after construction.
	 */
	@JvmField
	val kind: Int

	/**
	 * The delegate that every interface method casts to; it is null after the Boolean constructor,
	 * so any casting method then fails.
	 */
	@JvmField
	var target: Any?

	constructor(kind: Int) {
		this.kind = kind
		// Only kinds 14, 19, 22 and 23 get a dedicated target here; every other kind, including 10
		// used by the JSON methods, gets a DefaultTarget.
		target = when (kind) {
			14 -> yz.Registry()
			19 -> sg.Throttle(500L)
			22 -> AtomicInteger(0)
			23 -> StateFlowFactory.create(InitialState.initial)
			else -> DefaultTarget()
		}
	}

	constructor(kind: Int, target: Any?) {
		this.kind = kind
		this.target = target
	}

	// The flag is not stored and no target is set.
	constructor(kind: Int, flag: Boolean) {
		this.kind = kind
		target = null
	}

	constructor(context: Context) {
		kind = 8
		target = ak.Holder(context, 20, false)
	}

	/**
	 * The dialect is resolved once, from the connection's product name; a SQLException while
	 * reading metadata is rethrown wrapped in NoWhenBranchException, so construction fails rather
	 * than picking a dialect.
	 */
	constructor(connection: Connection) {
		kind = 5
		val databaseProductName: String = try {
			connection.metaData.databaseProductName
		} catch (e: SQLException) {
			throw NoWhenBranchException(e)
		}
		// The checks use contains and run in order, so the first matching substring wins: a name
		// containing two of these substrings takes the earlier branch. A name matching none gets
		// g1_2 built with 8.
		target = when {
			databaseProductName.contains("PostgreSQL") -> app.util.PostgresDialect()
			databaseProductName.contains("SQLite") -> app.util.SimpleDialect(2)
			databaseProductName.contains("MySQL") -> app.util.SimpleDialect(1)
			databaseProductName.contains("H2") -> app.util.SimpleDialect(0)
			databaseProductName.contains("HSQL Database Engine") -> app.util.HsqlDialect(8)
			databaseProductName.contains("Apache Derby") -> app.util.DerbyDialect(8)
			databaseProductName.contains("Oracle") -> app.util.OracleDialect()
			databaseProductName.contains("Microsoft SQL Server") -> app.util.SimpleDialect(3)
			else -> g1_2(8)
		}
	}

	/**
	 * Both cache methods are no-ops: trimMemory frees nothing, and get always misses with null.
	 */
	override fun trimMemory(level: Int) {}
	override fun get(key: ry.CacheKey): ry.CacheValue? = null

	/**
	 * The reflection class depends on mutability and receiver count, with one added for a dispatch
	 * receiver and one for an extension receiver. For example, a var with both receivers becomes
	 * MutableProperty2, and a val with neither becomes Property0.
	 */
	override fun visitProperty(descriptor: d30.PropertyDescriptor, data: Any?): Any? {
		val container = target as ReflectContainer
		val receiverCount = (if (descriptor.dispatchReceiver != null) 1 else 0) + (if (descriptor.extensionReceiver != null) 1 else 0)
		if (descriptor.isVar) {
			if (receiverCount == 0)
				return MutableProperty0(container, descriptor)
			else if (receiverCount == 1)
				return MutableProperty1(container, descriptor)
			else if (receiverCount == 2)
				return MutableProperty2(container, descriptor)
		} else {
			if (receiverCount == 0)
				return Property0(container, descriptor)
			else if (receiverCount == 1)
				return Property1(container, descriptor)
			else if (receiverCount == 2)
				return Property2(container, descriptor)
		}
		// The count can only be 0, 1 or 2, but the if chains have no final else, so this throw
		// closes the method.
		throw ReflectionError("Unsupported property: $descriptor")
	}

	/**
	 * Dialect queries cast target to g1_2, so they work only on kind 5 holders or on holders given
	 * such a target.
	 */
	override fun columnDefinition(): ColumnDefinition = (target as g1_2).columnDefinition()
	/**
	 * Copy builder setters ignore their arguments and return this, so a chain of them ends in
	 * build with the target untouched.
	 */
	override fun setSignatureChange(): CopyBuilder = this
	/**
	 * The size is computed from the bitmap itself, so callers pass only the key and the sampled
	 * flag.
	 */
	override fun set(key: ry.CacheKey, bitmap: Bitmap, isSampled: Boolean) {
		(target as ry.WeakBitmapCache).set(key, bitmap, isSampled, w40.Bitmaps.sizeOf(bitmap))
	}

	/**
	 * Receiver, package view, value parameter, class, module, type parameter, type alias and
	 * script visits all yield null.
	 */
	override fun visitReceiverParameter(descriptor: ReceiverParameter, data: Any?): Any? = null
	/**
	 * Constructors, getters and setters all go through visitFunction, so each becomes a
	 * ReflectFunction over the same container.
	 */
	override fun visitConstructor(descriptor: Constructor, data: Any?): Any? = visitFunction(descriptor, data)
	override fun visitPackageView(descriptor: PackageView, data: Any?): Any? = null
	override fun supportsIfExists(): Boolean = (target as g1_2).supportsIfExists()
	/**
	 * A dropped frame is counted only while the renderer has an output surface; frames dropped
	 * without one are ignored.
	 */
	override fun onFrameDropped() {
		val renderer = target as q6.VideoRenderer
		if (renderer.outputSurface != null)
			renderer.updateFrameCounters(0, 1)
	}

	override fun visitValueParameter(descriptor: d30.ValueParameter, data: Any?): Any? = null
	override fun limitGenerator(): p10.Generator = (target as g1_2).limitGenerator()
	override fun setVisibility(visibility: a30.Visibility): CopyBuilder = this
	override fun setPreserveSourceElement(): CopyBuilder = this
	override fun setDropOriginal(): CopyBuilder = this

	@Suppress("UNCHECKED_CAST")
	override fun toJson(writer: va.JsonWriter, customScalarAdapters: ra.CustomScalarAdapters, value: Any?) {
		// Kind 10 treats the value as a list and writes a JSON array, with each element written by
		// the element adapter. Every other kind wraps the delegate adapter's output for one value
		// in a JSON object. A non-list value under kind 10 fails the cast.
		when (kind) {
			10 -> {
				val items = value as List<*>
				writer.beginArray()
				for (it in items) {
					(target as ra.ElementAdapter<Any?>).toJson(writer, customScalarAdapters, it)
				}
				writer.endArray()
			}

			else -> {
				val adapter = target as ra.Adapter<Any?>
				writer.beginObject()
				adapter.toJson(writer, customScalarAdapters, value)
				writer.endObject()
			}
		}
	}

	override fun fromJson(reader: va.JsonReader, customScalarAdapters: ra.CustomScalarAdapters): Any? {
		// Mirrors toJson: kind 10 reads elements until hasNext is false, so an empty array yields
		// an empty list; any other kind reads one value between beginObject and endObject. The
		// begin and end calls must stay paired, or the reader is left inside a structure.
		when (kind) {
			10 -> {
				reader.beginArray()
				val messages = ArrayList<Any?>()
				while (reader.hasNext())
					messages += (target as ra.ElementAdapter<*>).fromJson(reader, customScalarAdapters)
				reader.endArray()
				return messages
			}

			else -> {
				reader.beginObject()
				val value = (target as ra.Adapter<*>).fromJson(reader, customScalarAdapters)
				reader.endObject()
				return value
			}
		}
	}

	override fun visitClass(descriptor: d30.ClassDeclaration, data: Any?): Any? = null
	override fun orderByGenerator(): p10.Generator = (target as g1_2).orderByGenerator()
	override fun visitModule(descriptor: ModuleDeclaration, data: Any?): Any? = null
	override fun supportsInlineForeignKeys(): Boolean = (target as g1_2).supportsInlineForeignKeys()

	/**
	 * With error code 0, the client requests its remote service with its own scopes and a null
	 * first argument. Any other code goes to the failed listener if one is set, and is dropped
	 * otherwise.
	 */
	override fun onReportServiceBinding(result: rj.ConnectionResult) {
		val client = target as app.consent.merge.ServiceClient
		if (result.errorCode == 0) {
			client.getRemoteService(null, client.getScopes())
			return
		}
		val listener = client.failedListener
		listener?.onConnectionFailed(result)
	}

	/**
	 * Every function-like descriptor becomes a ReflectFunction bound to the container target; data
	 * is ignored.
	 */
	override fun visitFunction(descriptor: FunctionDescriptor, data: Any?): Any? {
		return ReflectFunction(target as ReflectContainer, descriptor)
	}

	override fun addMappings(mapping: o10.Mapping) = (target as g1_2).addMappings(mapping)
	override fun setModality(modality: a30.Modality): CopyBuilder = this
	override fun setOwner(owner: a30.Declaration): CopyBuilder = this
	override fun setHiddenToOvercomeClash(): CopyBuilder = this
	override fun setValueParameters(list: List<*>): CopyBuilder = this
	/**
	 * The app bar changes only when the insets it should keep differ from the stored ones; an app
	 * bar that does not fit system windows keeps null. On a change, it stores them, draws only if
	 * a status bar foreground exists and the top inset is positive, and requests layout. The
	 * insets are returned unchanged either way.
	 */
	override fun onApplyWindowInsets(view: View, insets: Insets): Insets {
		val appBar = target as AppBarLayout
		// Loads the shared view registry.
		val views: WeakHashMap<*, *> = k4.ViewRegistry.views
		val systemWindow = if (appBar.fitsSystemWindows) insets else null
		if (Objects.equals(appBar.lastInsets, systemWindow).not()) {
			appBar.lastInsets = systemWindow
			appBar.setWillNotDraw(
				!(appBar.statusBarForeground != null && appBar.topInset > 0),
			)
			appBar.requestLayout()
		}
		return insets
	}

	/**
	 * Runs subscribeCallable synchronously with a latch of count 1, then waits on it.
	 * NullPointerExceptions pass through as they are; any other non-fatal throwable becomes the
	 * cause of a new NullPointerException.
	 */
	fun blockingGet(): Any? {
		val latch = n00.BlockingObserver(1)
		try {
			subscribeCallable(latch)
		} catch (ex: NullPointerException) {
			throw ex
		} catch (ex: Throwable) {
			g60.Exceptions.throwIfFatal(ex)
			val npe = NullPointerException("subscribeActual failed")
			npe.initCause(ex)
			throw npe
		}
		return latch.blockingGet()
	}

	/**
	 * Works only when target is an s40.SimpleFunction; the builder setters never change it.
	 */
	override fun build(): FunctionDescriptor = target as s40.SimpleFunction

	/**
	 * Builds a new engine on each call. Only the encoded image cache depends on target, which must
	 * be an engine config; the other six parts are fresh instances built with fixed arguments.
	 */
	fun createEngine(): app.di.Engine {
		val encodedImageCache = ak.Holder(target as app.di.EngineConfig, 18, false)
		val cloudSourceProvider = app.consent.merge.IndexedProvider(11)
		val imageCodecProvider = app.util.Provider()
		val configRepository = com.lansano.otpublishers.headless.Internal.Helper.c_2(17)
		val offerWallInit = app.consent.merge.IndexedProvider(21)
		val mapper = app.util.Definition()
		val airTimeTracker = km.IndexedComponent(12)
		return app.di.Engine(
			encodedImageCache,
			cloudSourceProvider,
			imageCodecProvider,
			configRepository,
			offerWallInit,
			mapper,
			airTimeTracker,
		)
	}

	/**
	 * Fails the cast if the state holds anything but a LoadState.
	 */
	fun getState(): LoadState = (target as i50.MutableStateValue).value as LoadState

	/**
	 * Connection callbacks forward unchanged to the target listener.
	 */
	override fun onConnectionFailed(result: rj.ConnectionResult) {
		(target as sj.FailedListener).onConnectionFailed(result)
	}

	// Walks the node list registered for the definition without acting on the nodes.
	fun walkNodes(definition: app.util.Definition) {
		val list: k50.LinkedNode? = (target as yz.Registry).get(definition) as NodeList?
		if (list != null) {
			var node = list.next() as k50.LinkedNode
			// The walk stops on reaching the list head again, which acts as the end marker of the
			// circular list.
			while (node != list) {
				node = node.nextNode()
			}
		}
	}

	override fun onConnectionSuspended(cause: Int) {
		(target as sj.ConnectionCallbacks).onConnectionSuspended(cause)
	}

	/**
	 * The upstream disposable is set before any work, so an observer that is already cancelled
	 * disposes it at once and the callable never runs. After the call, a value or error reaches
	 * the observer and counts down the latch only while the disposable is not disposed. An error
	 * after disposal goes to the global error handler, and a value after disposal is dropped
	 * without counting down.
	 */
	fun subscribeCallable(observer: n00.BlockingObserver<Any?>) {
		val emptyAction = m00.RxHelpers.emptyAction
		val disposable: j00.Disposable = j00.ActionDisposable(emptyAction)
		observer.upstream = disposable
		if (observer.cancelled)
			disposable.dispose()
		if (disposable.isDisposed().not()) {
			val value: Any?
			try {
				value = (target as Callable<*>).call()
				m00.RxHelpers.requireNonNull(value, "The callable returned a null value")
			} catch (ex: Throwable) {
				g60.Exceptions.throwIfFatal(ex)
				if (disposable.isDisposed().not()) {
					observer.error = ex
					observer.countDown()
					return
				}
				mx.Plugins.onError(ex)
				return
			}
			if (disposable.isDisposed().not()) {
				observer.value = value
				observer.countDown()
				return
			}
		}
	}

	override fun onConnected() {
		(target as sj.ConnectionCallbacks).onConnected()
	}

	// Only moves forward: a newer progress replaces an older one, a paused state is kept.
	fun updateState(newState: LoadState) {
		// Retries compare-and-set until no other writer has changed the value in between, so
		// concurrent updates never lose a transition. Example: from progress version 3, an update
		// with version 5 is stored, but one with version 2 keeps version 3. A final or initial
		// state accepts any new state, and an unknown state type throws.
		val state = target as i50.MutableStateValue
		while (true) {
			val prevValue = state.value
			val prevState = prevValue as LoadState
			val nextState = when {
				prevState is t4.FinalState -> newState
				prevState == InitialState.initial -> newState
				prevState is t4.ProgressState -> if (newState.version > prevState.version) newState else prevState
				prevState is t4.PausedState -> prevState
				else -> throw NoWhenBranchException(0)
			}
			if (state.compareAndSet(prevValue, nextState))
				return
		}
	}

	/**
	 * The rendered-frame event is posted with the current elapsed realtime only if the dispatcher
	 * has a handler. The first-frame flag is set either way, but nothing happens without an output
	 * surface.
	 */
	override fun onFrameRendered() {
		val renderer = target as q6.VideoRenderer
		val surface: Surface? = renderer.outputSurface
		if (surface != null) {
			val dispatcher = renderer.eventDispatcher
			val h = dispatcher.handler as Handler?
			if (h != null) {
				val time = SystemClock.elapsedRealtime()
				h.post(app.encoding.RenderedFrameTask(dispatcher, surface, time))
			}
			renderer.renderedFirstFrame = true
		}
	}

	override fun setReturnType(type: KotlinType): CopyBuilder = this
	override fun visitTypeParameter(descriptor: d30.TypeParameter, data: Any?): Any? = null
	override fun visitPropertyGetter(descriptor: d30.PropertyGetter, data: Any?): Any? = visitFunction(descriptor, data)
	override fun setKind(kind: Int): CopyBuilder = this
	override fun visitTypeAlias(descriptor: d30.TypeAlias, data: Any?): Any? = null
	override fun setName(name: z30.Name): CopyBuilder = this
	override fun setHiddenForResolution(): CopyBuilder = this
	/**
	 * Copies the stream into the file through a 64 KiB buffer borrowed from the array pool.
	 * Returns true after a full copy, or false on any IOException, which is logged only when debug
	 * logging is enabled for the tag. The finally block closes the file stream on failure paths
	 * and always returns the buffer to the pool; the input stream is not closed here.
	 */
	override fun encode(
		data: Any?,
		file: File,
		options: mg.Options,
	): Boolean {
		val stream = data as InputStream
		val arrayPool = target as com.lansano.otpublishers.headless.Internal.Event.b_2
		val byteArray = arrayPool.f(
			65536,
			ByteArray::class.java,
		) as ByteArray

		var fos: OutputStream? = null
		return try {
			fos = FileOutputStream(file)
			while (true) {
				val read = stream.read(byteArray)
				if (read == -1) {
					break
				}
				fos.write(byteArray, 0, read)
			}
			fos.close()
			true
		} catch (e2: IOException) {
			if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
				Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e2)
			}
			false
		} finally {
			if (fos != null) {
				try {
					fos.close()
				} catch (ignored: IOException) {
				}
			}
			arrayPool.k(byteArray)
		}
	}

	override fun setDispatchReceiver(receiver: ReceiverParameter): CopyBuilder = this
	/**
	 * Uses an is check, so subclasses of PostgresDialect also count.
	 */
	override fun usesPostgresDialect(): Boolean {
		val platform = target as g1_2
		return platform is app.util.PostgresDialect
	}

	override fun visitPropertySetter(descriptor: PropertySetter, data: Any?): Any? = visitFunction(descriptor, data)

	/**
	 * Kind 5 prints the dialect. Kind 16 prints the package scope followed by the keys of its
	 * members map, read through the first delegated property. Other kinds use the default.
	 */
	override fun toString(): String = when (kind) {
		5 -> (target as g1_2).toString()

		16 -> {
			val scope = target as PackageScope
			"$scope: ${(ph.StorageValues.getValue(scope.membersValue, PackageScope.delegatedProperties[0]) as Map<*, *>).keys}"
		}

		else -> super.toString()
	}

	override fun versionColumnDefinition(): o10.VersionColumnDefinition = (target as g1_2).versionColumnDefinition()
	override fun upsertGenerator(): p10.Generator = (target as g1_2).upsertGenerator()
	override fun setJustForTypeSubstitution(): CopyBuilder = this
	override fun setHiddenEverywhere(): CopyBuilder = this
	override fun visitScript(
		descriptor: d30.ScriptDescriptor,
		data: Any?,
	): Any? = null

	override fun setAdditionalAnnotations(additionalAnnotations: b30.Annotations): CopyBuilder {
		return this
	}
}
