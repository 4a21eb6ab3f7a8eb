/*
 * Collects static helpers in the companion of an abstract holder whose own members are five
 * abstract compare-and-set and put operations over j3.g_2, j3.f_2 and j3.c_2 values. The companion
 * keeps two mutable process-wide fields: debugEnabled gates analyzeException, and application
 * holds an Application reference. The plain helpers fall into groups that call one another: Kotlin
 * reflection support (receiverType, inlineClassOf, inlineClassOfType, unboxMethod and the
 * property-name walk feed the unboxing and wrapping entry points), type building and projection
 * capture, date-time conversion through toLocalDateTime, theme attribute lookup, and a
 * work-cancellation walk. The composable functions all cast their Composer to
 * app.dispatch.ComposerImpl, open a group with impl.S, emit children, and finish by storing an
 * object built from their arguments into impl.r()?.d; several nest, as contentBadges calls
 * contentTags, which calls crestBadge and authBadge.
 */
package app.codeless

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Paint
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.media3.datasource.DataSpec
import androidx.work.impl.WorkDatabase
import com.telvidor.main.R
import com.telvidor.main.buildlab.ui.screens.promo.PromoViewModel
import com.telvidor.main.team.screens.tabs.MyTeamLatestTabNamViewModel
import java.io.EOFException
import java.io.Serializable
import java.lang.reflect.Method
import java.time.Clock
import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray

/**
 * Subclasses supply the five abstract operations; each receives the j3.g_2 instance or j3.f_2 node
 * it acts on as a parameter rather than holding it, and the expect and update values are nullable
 * throughout.
 */
abstract class AppContextHolder {

    abstract fun casWaiters(future: j3.g_2, expect: j3.f_2?, update: j3.f_2?): Boolean

    abstract fun putNext(waiter: j3.f_2, next: j3.f_2?)

    abstract fun putThread(waiter: j3.f_2, thread: Thread?)

    abstract fun casListeners(future: j3.g_2, expect: j3.c_2?, update: j3.c_2?): Boolean

    abstract fun casValue(future: j3.g_2, expect: Any?, update: Any?): Boolean

    companion object {

        @JvmField
        var debugEnabled = false

        /**
         * Nullable and unset until something assigns it; nothing in this companion reads it. The
         * lint suppression silences the warning about a static field holding a Context subclass.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var application: Application? = null

        /** Unboxes [value] when the receiver of [descriptor] is an inline class. */
        @JvmStatic
        fun unboxReceiverIfNeeded(value: Any?, descriptor: a30.c_2): Any? {
            // result starts as the input, and every path that does not reach the invoke below
            // returns it untouched.
            var result = value
            // The receiver is examined unless the descriptor is an a30.m0_2 for which c40.f_2.d
            // returns true; in that case value comes back exactly as given.
            if (descriptor !is a30.m0_2 || !c40.f_2.d(descriptor as a30.v0_2)) {
                // receiverType gives the extension receiver's type first and falls back to the
                // dispatch receiver, returning null when neither exists, which also leaves value
                // unchanged.
                val receiverType = receiverType(descriptor)
                if (receiverType != null) {
                    // inlineClassOfType returns null for types whose classifier is not an inline
                    // class and for some q40.w0_2.e types, and then no unboxing happens.
                    val inlineClass = inlineClassOfType(receiverType)
                    if (inlineClass != null) {
                        // Calls the no-argument unbox-impl method found by unboxMethod on the
                        // value itself; reflection throws if result is null or not an instance of
                        // inlineClass.
                        result = unboxMethod(inlineClass, descriptor).invoke(result)
                    }
                }
            }
            return result
        }

        /**
         * Never returns normally: the Nothing return type lets a caller use it as the else branch
         * of an expression. With total 10 and capacity 4 the message reads "Unable to discard 10
         * bytes: only 4 available for writing".
         */
        @JvmStatic
        fun discardWriteError(total: Int, capacity: Int): Nothing {
            throw EOFException("Unable to discard $total bytes: only $capacity available for writing")
        }

        /**
         * Widens an IntArray element by element into a new LongArray, so [1, -2] becomes [1L, -2L]
         * with the sign kept; a LongArray is returned as the same instance, and null or any other
         * Serializable gives null.
         */
        @JvmStatic
        fun toLongArray(value: Serializable?): LongArray? {
            if (value is IntArray) {
                val result = LongArray(value.size)
                for (index in value.indices) {
                    result[index] = value[index].toLong()
                }
                return result
            }
            if (value is LongArray) {
                return value
            }
            return null
        }

        /** Reads the Kotlin metadata annotations of [klass]; null when the class carries no usable header. */
        @JvmStatic
        fun createKotlinClass(klass: Class<*>): f30.c_2? {
            // Every field the scan fills is reset first, so the header reflects only the
            // annotations found on klass.
            val visitor = t30.e_2()
            visitor.d = null
            visitor.e = null
            visitor.k = 0
            visitor.n = null
            visitor.p = null
            visitor.q = null
            visitor.r = null
            visitor.t = null
            // Each declared annotation is resolved to its class, class id and fully qualified
            // name; a name equal to j30.x_2.a gets a t30.c_2 visitor in mode 0, j30.x_2.o gets
            // mode 1, and any other annotation is looked up in t30.e_2.y only while t30.e_2.x is
            // false and no kind has been found yet.
            for (annotation in klass.declaredAnnotations) {
                val annotationClass = s9.f_2.E(s9.f_2.A(annotation))
                val classId = g30.c_2.a(annotationClass)
                val fqName = classId.b()
                val annotationVisitor: t30.c_2? = if (fqName == j30.x_2.a) {
                    t30.c_2(visitor, 0)
                } else if (fqName == j30.x_2.o) {
                    t30.c_2(visitor, 1)
                } else if (!t30.e_2.x && visitor.r == null) {
                    val kind = t30.e_2.y[classId] as t30.a_2?
                    if (kind != null) {
                        // Setting r here makes the first annotation found in the table decide the
                        // kind, because the lookup branch is skipped once r is non-null.
                        visitor.r = kind
                        t30.c_2(visitor, 2)
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (annotationVisitor != null) {
                    // Only annotations that were given a visitor have their contents passed to
                    // rm.t1_2.W; all others leave the visitor untouched.
                    rm.t1_2.W(annotationVisitor, annotation, annotationClass)
                }
            }
            val currentVersion = y30.f_2.g
            var header: kn.a_2? = null
            val kind = visitor.r
            val versionArray = visitor.d
            // Without both a kind and a version array, header stays null and the method returns
            // null.
            if (kind != null && versionArray != null) {
                // Bit 8 of the flags in k is passed along with the version numbers; for k = 10
                // that bit is set, for k = 2 it is not.
                val version = y30.f_2(versionArray, (visitor.k and 8) != 0)
                var incomplete = false
                // When version.b rejects the running version, the data in n is moved to q and n is
                // cleared, and the header is still built; when it accepts it, a CLASS, FILE_FACADE
                // or MULTIFILE_CLASS_PART kind with n still null counts as incomplete and yields
                // null.
                if (!version.b(currentVersion)) {
                    visitor.q = visitor.n
                    visitor.n = null
                } else if ((kind == t30.a_2.CLASS || kind == t30.a_2.FILE_FACADE || kind == t30.a_2.MULTIFILE_CLASS_PART) &&
                    visitor.n == null
                ) {
                    incomplete = true
                }
                if (!incomplete) {
                    val strings = visitor.t
                    if (strings != null) {
                        // The string table in t, when present, goes to y30.a_2.a before the header
                        // is constructed.
                        y30.a_2.a(strings)
                    }
                    header = kn.a_2(kind, version, visitor.n, visitor.q, visitor.p, visitor.e, visitor.k)
                }
            }
            if (header == null) {
                return null
            }
            // The result pairs klass with the header built from the scanned fields.
            return f30.c_2(klass, header)
        }

        @JvmStatic
        fun captureProjection(projection: q40.o0_2, parameter: a30.s0?): q40.o0_2 {
            // A null parameter or an INVARIANT projection is returned as the same object,
            // unchanged.
            if (parameter != null && projection.a() != q40.z0_2.INVARIANT) {
                // When the parameter's variance equals the projection's, the projection is
                // rewrapped: if projection.c() is true the type comes lazily from the shared
                // storage manager p40.k.e through a0.a_2(20, projection), otherwise projection.b()
                // is used directly.
                if (parameter.L() == projection.a()) {
                    if (projection.c()) {
                        val storageManager = p40.k.e
                        return q40.e0_2(q40.x_2(storageManager, a0.a_2(20, projection)))
                    }
                    return q40.e0_2(projection.b())
                }
                // For differing variances the projection is captured with d40.c_2, and the
                // captured type, built with the default attributes q40.g0_2.k, is wrapped in a new
                // projection.
                val captured = d40.c_2(projection)
                return q40.e0_2(d40.a_2(projection, captured, false, q40.g0_2.k))
            }
            return projection
        }

        @JvmStatic
        fun createType(classifier: r20.e_2, arguments: List<*>, nullable: Boolean, annotations: List<*>): u20.m1_2 {
            // Only a u20.z_2 classifier with a non-null a() descriptor gets past here; every other
            // classifier falls through to the f50.f0_2 thrown at the end.
            val descriptor = (classifier as? u20.z_2)?.a()
            if (descriptor != null) {
                val typeConstructor = descriptor.u()
                val parameters = typeConstructor.getParameters()
                // Arity must match exactly: a classifier with 2 type parameters given 1 argument
                // throws "Class declares 2 type parameters, but 1 were provided."
                if (parameters.size != arguments.size) {
                    throw IllegalArgumentException(
                        "Class declares " + parameters.size + " type parameters, but " + arguments.size + " were provided."
                    )
                }
                val attributes = if (annotations.isEmpty()) {
                    q40.g0_2.k
                } else {
                    q40.g0_2.k
                }
                val typeParameters = typeConstructor.getParameters()
                // Each argument is matched to the type parameter at the same index; a null
                // variance builds a projection straight from that parameter, while INVARIANT, IN
                // and OUT need a non-null type and throw NullPointerException through the !!
                // otherwise.
                val projections = arguments.mapIndexed { index, item ->
                    val argument = item as r20.a0_2
                    val type = (argument.b as u20.m1_2?)?.d
                    when (argument.a) {
                        null -> q40.e0_2(typeParameters[index] as a30.s0)
                        r20.b0_2.INVARIANT -> q40.e0_2(type!!, q40.z0_2.INVARIANT)
                        r20.b0_2.IN -> q40.e0_2(type!!, q40.z0_2.IN_VARIANCE)
                        r20.b0_2.OUT -> q40.e0_2(type!!, q40.z0_2.OUT_VARIANCE)
                    }
                }
                // nullable goes into the simple type built by q40.d_2.r, and that type is wrapped
                // in u20.m1_2 with a null second argument.
                val simpleType = q40.d_2.r(projections, attributes, typeConstructor, nullable)
                return u20.m1_2(simpleType, null)
            }
            throw f50.f0_2("Cannot create type for an unsupported classifier: $classifier (${classifier.javaClass})")
        }

        /** Wraps [caller] when any part of the signature involves an inline class. */
        @JvmStatic
        fun wrapIfInlineClassInvolved(descriptor: a30.c_2, caller: v20.g_2, isDefault: Boolean): v20.g_2 {
            // The five checks run in order and stop at the first true one: the descriptor itself,
            // each k0() element's type, each V() element's type, the return type's classifier, and
            // the receiver type from receiverType.
            val involvesInlineClass = c40.f_2.a(descriptor) ||
                descriptor.k0().any { c40.f_2.f((it as d30.z_2).getType()) } ||
                descriptor.V().any { c40.f_2.f((it as d30.y0_2).getType()) } ||
                (descriptor.getReturnType()?.q()?.a()?.let { c40.f_2.b(it) } ?: false) ||
                (receiverType(descriptor)?.let { c40.f_2.f(it) } ?: false)
            if (!involvesInlineClass) {
                // With no inline class involved the original caller object is returned, so no
                // wrapper is allocated.
                return caller
            }
            // isDefault is forwarded to the v20.c0_2 wrapper together with the descriptor and the
            // original caller.
            return v20.c0_2(descriptor, caller, isDefault)
        }

        /**
         * Read-side counterpart of discardWriteError: total 10 with capacity 4 throws "Unable to
         * discard 10 bytes: only 4 available for reading".
         */
        @JvmStatic
        fun discardReadError(total: Int, capacity: Int): Nothing {
            throw EOFException("Unable to discard $total bytes: only $capacity available for reading")
        }

        /** Marks SDK features that appear in the stack trace of [e] and stores an analysis report. */
        @JvmStatic
        fun analyzeException(e: Throwable) {
            // Does nothing at all unless debugEnabled has been set to true.
            if (!debugEnabled) {
                return
            }
            // A set, so a feature matched by many frames of the same trace is recorded and
            // reported once.
            val features = HashSet<String>()
            for (element in e.stackTrace) {
                val className = element.className
                // The shared map hi.q_2.b is filled under the lock hi.q_2.a only while it is
                // empty, so the first call populates it and later calls reuse the same entries;
                // each feature maps to an array of class-name strings.
                val featureMap = synchronized(hi.q_2.a) {
                    val map = hi.q_2.b
                    if (map.isEmpty()) {
                        map.put(hi.o_2.AAM, arrayOf("com.facebook.appevents.aam."))
                        map.put(hi.o_2.CodelessEvents, arrayOf("com.facebook.appevents.codeless."))
                        map.put(hi.o_2.JalriNia, arrayOf("com.facebook.appevents.jalrinia."))
                        map.put(hi.o_2.ErrorReport, arrayOf("com.facebook.internal.instrument.errorreport."))
                        map.put(hi.o_2.AnrReport, arrayOf("com.facebook.internal.instrument.anrreport."))
                        map.put(hi.o_2.PrivacyProtection, arrayOf("com.facebook.appevents.ml."))
                        map.put(hi.o_2.SuggestedEvents, arrayOf("com.facebook.appevents.suggestedevents."))
                        map.put(
                            hi.o_2.RestrictiveDataFiltering,
                            arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager")
                        )
                        map.put(hi.o_2.IntelligentIntegrity, arrayOf("com.facebook.appevents.integrity.IntegrityManager"))
                        map.put(hi.o_2.ProtectedMode, arrayOf("com.facebook.appevents.integrity.ProtectedModeManager"))
                        map.put(
                            hi.o_2.MACARuleMatching,
                            arrayOf("com.facebook.appevents.integrity.MACARuleMatchingManager")
                        )
                        map.put(
                            hi.o_2.BlocklistEvents,
                            arrayOf("com.facebook.appevents.integrity.BlocklistEventsManager")
                        )
                        map.put(
                            hi.o_2.FilterRedactedEvents,
                            arrayOf("com.facebook.appevents.integrity.RedactedEventsManager")
                        )
                        map.put(
                            hi.o_2.FilterSensitiveParams,
                            arrayOf("com.facebook.appevents.integrity.SensitiveParamsManager")
                        )
                        map.put(hi.o_2.EventDeactivation, arrayOf("com.facebook.appevents.eventdeactivation."))
                        map.put(hi.o_2.OnDeviceEventProcessing, arrayOf("com.facebook.appevents.ondeviceprocessing."))
                        map.put(hi.o_2.IapLogging, arrayOf("com.facebook.appevents.iap."))
                        map.put(hi.o_2.Monitoring, arrayOf("com.facebook.internal.logging.monitor"))
                        map.put(hi.o_2.GPSARATriggers, arrayOf("com.facebook.appevents.gps.ara.GpsARAManager"))
                        map.put(
                            hi.o_2.GPSPACAProcessing,
                            arrayOf("com.facebook.appevents.gps.pa.PACustomAudienceClient")
                        )
                        map.put(
                            hi.o_2.GPSTopicsObservation,
                            arrayOf("com.facebook.appevents.gps.topics.GpsTopicsManager")
                        )
                    }
                    map
                }
                // A frame keeps Unknown unless c50.y_2.i0 accepts its class name against one of an
                // entry's strings; the first such entry in the map's iteration order wins and the
                // search for that frame stops.
                var feature = hi.o_2.Unknown
                for (entry in featureMap.entries) {
                    val prefixes = entry.value as Array<String>
                    if (prefixes.any { c50.y_2.i0(className, it, false) }) {
                        feature = entry.key as hi.o_2
                        break
                    }
                }
                // Frames left at Unknown contribute neither a preference write nor a feature name.
                if (feature != hi.o_2.Unknown) {
                    // Each matching frame writes the feature's name as a key in the private
                    // preferences file opened on oh.r_2.a(), with a fixed string value; repeated
                    // frames rewrite the same key, and apply() queues the write without waiting
                    // for it.
                    oh.r_2.a().getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", Context.MODE_PRIVATE).edit()
                        .putString("$feature", "18.0.3").apply()
                    features.add(feature.toString())
                }
            }
            // The report is built only when oh.j0_2.c() returns true and at least one feature
            // matched, so an empty array is never stored.
            if (oh.j0_2.c() && !features.isEmpty()) {
                val data = JSONArray(features)
                val report = ji.d_2()
                report.b = ji.b_2.Analysis
                // Whole seconds since the epoch, used both as the report time and in the file
                // name: 1234 seconds gives "analysis_log_1234.json", so two reports within the
                // same second get the same name.
                val timestamp = System.currentTimeMillis() / 1000
                report.g = timestamp
                report.c = data
                report.a_5 = "analysis_log_$timestamp.json"
                report.b()
            }
        }

        /**
         * A non-null millis is read as an instant and converted to local date-time in the system
         * default zone; null falls back to now(), which reads the UTC system clock instead.
         */
        @JvmStatic
        fun fromEpochMillisOrNow(companion: q50.h_2, millis: Long?): q50.i_2 {
            if (millis != null) {
                val instant = q50.e_2(Instant.ofEpochMilli(millis))
                return instant.toLocalDateTime(q50.j_2.b(ZoneId.systemDefault()))
            }
            return now(q50.i_2.Companion)
        }

        /**
         * A recycled bitmap fails the check with IllegalStateException before any size is read.
         * allocationByteCount is used when it works; any Exception switches to width times height
         * times bytes per pixel: ALPHA_8 counts 1, RGB_565 and ARGB_4444 count 2, RGBA_F16 counts
         * 8, and every other config, including null, counts 4, so a 100 by 50 RGB_565 bitmap gives
         * 10000.
         */
        @JvmStatic
        fun Bitmap.byteCountSafely(): Int {
            check(!isRecycled) { "Cannot obtain size for recycled bitmap: $this [$width$height] + $config" }
            return try {
                allocationByteCount
            } catch (e: Exception) {
                width * height * when (config) {
                    Bitmap.Config.ALPHA_8 -> 1
                    Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
                    Bitmap.Config.RGBA_F16 -> 8
                    else -> 4
                }
            }
        }

        @JvmStatic
        fun valueText(item: up.b_2): String {
            return a0.j_2.j("", item.g())
        }

        /**
         * An extension receiver wins; failing that, a dispatch receiver gives its own type for
         * a30.j_2 descriptors and the o() type of the containing a30.e_2 otherwise. Null comes
         * back when there is no receiver or the container is not an a30.e_2.
         */
        @JvmStatic
        fun receiverType(descriptor: a30.c_2): q40.v_2? {
            val extensionReceiver = descriptor.g0()
            val dispatchReceiver = descriptor.b0()
            if (extensionReceiver != null) {
                return extensionReceiver.getType()
            }
            if (dispatchReceiver != null) {
                if (descriptor is a30.j_2) {
                    return dispatchReceiver.getType()
                }
                val classDescriptor = descriptor.j_3() as? a30.e_2
                if (classDescriptor != null) {
                    return classDescriptor.o()
                }
            }
            return null
        }

        /**
         * Looks up a declared no-argument method literally named unbox-impl on inlineClass and
         * turns NoSuchMethodException into an f50.f0_2 naming both the class and the descriptor
         * being called.
         */
        @JvmStatic
        fun unboxMethod(inlineClass: Class<*>, descriptor: a30.c_2): Method {
            try {
                return inlineClass.getDeclaredMethod("unbox-impl")
            } catch (e: NoSuchMethodException) {
                throw f50.f0_2("No unbox method found in inline class: $inlineClass (calling $descriptor)")
            }
        }

        /**
         * Null when inlineClassPropertyNames rejects the type; otherwise each property name gets
         * the prefix unbox-impl-, so names a and b-c look up unbox-impl-a and unbox-impl-b-c. A
         * class that u20.x1_2.k cannot find throws through the !!, and a missing method throws
         * NoSuchMethodException.
         */
        @JvmStatic
        fun inlineClassUnboxMethods(type: q40.z_2): ArrayList<Method>? {
            val propertyNames = inlineClassPropertyNames(q40.c_2.b(type)) ?: return null
            val methodNames = propertyNames.map { "unbox-impl-$it" }
            val inlineClass = u20.x1_2.k(type.q().a() as a30.e_2)!!
            // The methods keep the order of the property names, with capacity preset to their
            // count.
            return methodNames.mapTo(ArrayList(methodNames.size)) { inlineClass.getDeclaredMethod(it) }
        }

        /** Names of the underlying properties of an inline class type, nested ones joined by '-'. */
        @JvmStatic
        fun inlineClassPropertyNames(type: q40.z_2): ArrayList<String>? {
            // Types that c40.f_2.g rejects return null, which is also how the recursion below
            // stops at property types that are not inline classes.
            if (!c40.f_2.g(type)) {
                return null
            }
            val classDescriptor = type.q().a() as a30.e_2
            // The representation must be an a30.b0_2; anything else makes the !! on the next line
            // throw.
            val representation = classDescriptor.t0() as? a30.b0_2
            val result = ArrayList<String>()
            for (item in representation!!.a) {
                val pair = item as Pair<*, *>
                val name = pair.first as z30.e_2
                val nestedNames = inlineClassPropertyNames(pair.second as q40.z_2)
                // A property whose own type is an inline class contributes its nested names
                // prefixed with its name and '-': property a with nested properties b and c yields
                // a-b and a-c, and deeper levels repeat the prefixing.
                val names: List<*> = if (nestedNames != null) {
                    nestedNames.map { name.c() + "-" + it }
                } else {
                    w10.k.k(name.c())
                }
                // Names are appended in the order of representation.a, each nested group completed
                // before the next property, so the flat list is depth first.
                x10.t_2.A(result, names)
            }
            return result
        }

        /**
         * Linear blend: fraction 0 returns start, 1 returns stop, and 10 to 20 at 0.25 gives 0.25
         * * 20 + 0.75 * 10 = 12.5. fraction is not clamped, so 2 gives 2 * 20 - 1 * 10 = 30.
         */
        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            return fraction * stop + (1.0f - fraction) * start
        }

        /**
         * Log.isLoggable checks the level set for this tag; with no override the platform's
         * default level is INFO, so verbose messages are dropped unless the tag is lowered to
         * VERBOSE.
         */
        @JvmStatic
        fun logVerbose(message: String) {
            if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
                Log.v("InstallReferrerClient", message)
            }
        }

        /**
         * Same tag as logVerbose; WARN sits above the default INFO level, so these messages are
         * written unless the tag's level is set higher.
         */
        @JvmStatic
        fun logWarning(message: String) {
            if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
                Log.w("InstallReferrerClient", message)
            }
        }

        /**
         * Reads the current instant from the UTC system clock and converts it in the device's
         * default zone as it is at the moment of the call, so two calls can use different zones if
         * the device zone changes.
         */
        @JvmStatic
        fun now(companion: q50.h_2): q50.i_2 {
            val instant = q50.e_2(Clock.systemUTC().instant())
            return instant.toLocalDateTime(q50.j_2.b(ZoneId.systemDefault()))
        }

        /**
         * null text is parsed as an empty string; any exception, whether a parse failure or the
         * a40.k0_2 that toLocalDateTime throws for an out-of-range instant, becomes a null result
         * through runCatching.
         */
        @JvmStatic
        fun parseLocalDateTime(text: String?): q50.i_2? {
            return runCatching {
                val instant = q50.d_2.a(text ?: "")
                instant.toLocalDateTime(q50.j_2.b(ZoneId.systemDefault()))
            }.getOrNull()
        }

        /**
         * resolveRefs is true, so an attribute pointing at another resource is followed to its
         * final value; null comes back when the theme does not define attrRes.
         */
        @JvmStatic
        fun resolveAttribute(context: Context, attrRes: Int): TypedValue? {
            val value = TypedValue()
            if (context.theme.resolveAttribute(attrRes, value, true)) {
                return value
            }
            return null
        }

        @JvmStatic
        fun resolveBoolean(context: Context, attrRes: Int, defaultValue: Boolean): Boolean {
            val value = resolveAttribute(context, attrRes)
            // 18 is TypedValue.TYPE_INT_BOOLEAN, and for that type any non-zero data is true; a
            // missing attribute or a value of another type, such as a string or color, returns
            // defaultValue.
            if (value != null && value.type == 18) {
                return value.data != 0
            }
            return defaultValue
        }

        /**
         * Draws date as text in the given color with the text style read from at.m_2.a; label is
         * not drawn. Bit 1 of defaults marks modifier as defaulted, and EmptyModifier then
         * replaces it.
         */
        @JvmStatic
        fun dateText(modifier: Modifier?, date: String, label: String?, color: Long, composer: Composer, changed: Int, defaults: Int) {
            val impl = composer as app.dispatch.ComposerImpl
            // Every composable here opens with impl.S and a constant key specific to that
            // function.
            impl.S(-833423212)
            val modifierDefault = defaults and 1
            var dirty: Int
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else {
                dirty = changed or (if (impl.f(modifier)) 4 else 2)
            }
            // Worked case for the skip test below: changed 0, defaults 1 and both impl.f(date) and
            // impl.e(color) false give 6 or 16 or 0x180 or 1024 = 0x596, and 0x596 and 0x16db =
            // 1170, so the body is skipped when impl.x() is also true.
            val flags = dirty or (if (impl.f(date)) 32 else 16) or 0x180 or (if (impl.e(color)) 2048 else 1024)
            val resultLabel: String?
            if ((flags and 0x16db) == 1170 && impl.x()) {
                // On the skip path only impl.K() runs, and label is kept as passed.
                impl.K()
                resultLabel = label
            } else {
                if (modifierDefault != 0) {
                    currentModifier = ui.EmptyModifier.INSTANCE
                }
                // The date goes through n60.k.J(date, "") before being drawn; the last flag
                // arguments are derived from the computed flags by shifting and masking.
                v0.f4_2.b(
                    n60.k.J(date, ""), currentModifier, color, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                    (impl.k(at.m_2.a) as at.l).n, impl, ((flags shl 3) and 0x70) or ((flags shr 3) and 0x380), 0, 65528
                )
                // On the drawing path the label handed to the stored object below is the empty
                // string.
                resultLabel = ""
            }
            // r() may return null, and then nothing is stored; otherwise its d field receives an
            // ms.c_2 built from the resolved modifier and label plus the original changed and
            // defaults.
            impl.r()?.d = ms.c_2(currentModifier, date, resultLabel, color, changed, defaults)
        }

        /**
         * Unlike resolveAttribute, a missing attribute throws IllegalArgumentException whose
         * message names componentName and the resource name of attrRes; getResourceName itself
         * throws if attrRes is not a valid resource id.
         */
        @JvmStatic
        fun resolveOrThrow(@AttrRes attrRes: Int, context: Context, componentName: String): TypedValue {
            return resolveAttribute(context, attrRes) ?: throw IllegalArgumentException(
                String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    componentName, context.resources.getResourceName(attrRes)
                )
            )
        }

        /**
         * Lays out a row spaced by at.k.a's d value: first the contentTags badges unless compact,
         * then, when config.e() is true, tag chips up to maxVisible followed by one overflow chip
         * for the rest.
         */
        @JvmStatic
        fun contentBadges(
            content: gq.h_2,
            teamId: String?,
            teamCode: String?,
            config: cq.a_2,
            compact: Boolean,
            modifier: Modifier?,
            composer: Composer,
            changed: Int,
        ) {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(-330040228)
            // The Context comes from the composition local and is used for looking up tag names in
            // the app's resources.
            val context = impl.k(AndroidCompositionLocals_androidKt.b) as Context
            // maxVisible is a mutable box starting at 3 that is shared with the ax.c_2 callback
            // handed to contentTags; contentTags runs before the tag loop reads
            // maxVisible.element, so any write made through that callback applies in the same
            // pass.
            val maxVisible = kotlin.jvm.internal.Ref.IntRef()
            maxVisible.element = 3
            val rowModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            val rowPolicy = app.layout.RowPolicies.rowMeasurePolicy(layout.Arrangements.spacedBy((impl.k(at.k.a) as at.j_2).d), ui.Alignments.top, impl, 0)
            val compositeKeyHash = impl.P
            val localMap = impl.m()
            val materialized = ui.ComposedModifiers.materialize(impl, rowModifier)
            val factory = node.ComposeUiNodeSetters.nodeConstructor
            // The node opened by impl.U() is closed by impl.p(true) near the end; impl.O decides
            // between impl.l(factory) and impl.d0().
            impl.U()
            if (impl.O) {
                impl.l(factory)
            } else {
                impl.d0()
            }
            app.dispatch.ComposerUtils.updateNode(impl, rowPolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
            app.dispatch.ComposerUtils.updateNode(impl, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
            val setCompositeKeyHash = node.ComposeUiNodeSetters.setCompositeKeyHash
            // The composite key hash is passed to sx.c_2.p when impl.O is true or the value from
            // impl.G() differs from impl.P.
            if (impl.O || impl.G() != compositeKeyHash) {
                sx.c_2.p(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
            }
            app.dispatch.ComposerUtils.updateNode(impl, materialized, node.ComposeUiNodeSetters.setModifier)
            // Each impl.Q(key) in this body is closed by a matching impl.p(false) on every path,
            // including when compact or a false config.e() skips the content, so branch edits must
            // keep the pairs balanced.
            impl.Q(1329324352)
            if (!compact) {
                // The flag argument copies bits 0x70 and 0x380 of changed and sets 0x31008;
                // defaults 16 sets bit 0x10, so contentTags swaps the null modifier passed here
                // for EmptyModifier, and compact is passed as true.
                contentTags(
                    content, teamId, teamCode, config, null, true, ax.c_2(10, maxVisible), impl,
                    (changed and 0x70) or 0x31008 or (changed and 0x380), 16
                )
            }
            impl.p(false)
            impl.Q(1329336513)
            if (config.e()) {
                impl.Q(1329338486)
                // Tag strings come from x10.n_2.s0 over content.b() and maxVisible.element; each
                // is looked up by name in the app package with wb.b_2.e, and that result goes
                // through n60.k.b0 to become the chip text.
                for (tag in x10.n_2.s0(content.b(), maxVisible.element) as List<String>) {
                    val resources = context.resources
                    val packageName = context.packageName
                    tagChip(
                        null, n60.k.b0(wb.b_2.e(resources, tag, packageName), impl), config.j(), config.k(), false,
                        config.h(), Color.b(0.08f, (impl.k(at.g_2.a) as at.f_2).H), 0L, impl, 4608, 145
                    )
                }
                impl.p(false)
                // With 5 tags and maxVisible 3 the overflow chip receives kr.k.j(2, "+"); with 3
                // or fewer tags no overflow chip is drawn.
                if (content.b().size > maxVisible.element) {
                    tagChip(
                        null, kr.k.j(content.b().size - maxVisible.element, "+"), config.j(), config.k(), false,
                        config.h(), Color.b(0.08f, (impl.k(at.g_2.a) as at.f_2).H), 0L, impl, 4608, 145
                    )
                }
            }
            impl.p(false)
            impl.p(true)
            // The stored er.g_2 captures the original arguments and changed, not the value of
            // maxVisible.
            impl.r()?.d = er.g_2(content, teamId, teamCode, config, compact, modifier, changed)
        }

        /**
         * Returns the Java class only for an a30.e_2 descriptor that c40.f_2.b accepts; a null or
         * any other descriptor gives null, while an accepted one whose class u20.x1_2.k cannot
         * find throws f50.f0_2 naming the class and its class id.
         */
        @JvmStatic
        fun inlineClassOf(descriptor: a30.k?): Class<*>? {
            if (descriptor is a30.e_2 && c40.f_2.b(descriptor)) {
                return u20.x1_2.k(descriptor) ?: throw f50.f0_2(
                    "Class object for the class " + descriptor.getName() + " cannot be found (classId=" +
                        g40.e_2.f(descriptor as a30.h_2) + ")"
                )
            }
            return null
        }

        /**
         * Emits a row of badges: a team crest when content.e() contains teamId and an auth badge
         * when content.g() contains "wr-authenticate", calling onShown right after each, so it
         * runs zero, one or two times per pass.
         */
        @JvmStatic
        fun contentTags(
            content: gq.h_2,
            teamId: String?,
            teamCode: String?,
            config: cq.a_2,
            modifier: Modifier?,
            compact: Boolean,
            onShown: Function0<*>?,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(-1311511932)
            // Bits 0x10, 0x20 and 0x40 of defaults replace modifier with EmptyModifier, compact
            // with false, and onShown with null respectively.
            val currentModifier: Modifier? = if ((defaults and 0x10) != 0) ui.EmptyModifier.INSTANCE else modifier
            val isCompact = if ((defaults and 0x20) != 0) false else compact
            val callback: Function0<*>? = if ((defaults and 0x40) != 0) null else onShown
            val context = impl.k(AndroidCompositionLocals_androidKt.b) as Context
            val spacing: Float
            // Row spacing is at.k.a's d value when compact and its e value otherwise; each branch
            // opens and closes its own group.
            if (isCompact) {
                impl.Q(-1135991879)
                spacing = (impl.k(at.k.a) as at.j_2).d
                impl.p(false)
            } else {
                impl.Q(-1135990503)
                spacing = (impl.k(at.k.a) as at.j_2).e
                impl.p(false)
            }
            val rowPolicy = app.layout.RowPolicies.rowMeasurePolicy(layout.Arrangements.spacedBy(spacing), ui.Alignments.top, impl, 0)
            val compositeKeyHash = impl.P
            val localMap = impl.m()
            val materialized = ui.ComposedModifiers.materialize(impl, currentModifier)
            val factory = node.ComposeUiNodeSetters.nodeConstructor
            impl.U()
            if (impl.O) {
                impl.l(factory)
            } else {
                impl.d0()
            }
            app.dispatch.ComposerUtils.updateNode(impl, rowPolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
            app.dispatch.ComposerUtils.updateNode(impl, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
            val setCompositeKeyHash = node.ComposeUiNodeSetters.setCompositeKeyHash
            if (impl.O || impl.G() != compositeKeyHash) {
                sx.c_2.p(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
            }
            app.dispatch.ComposerUtils.updateNode(impl, materialized, node.ComposeUiNodeSetters.setModifier)
            impl.Q(-1998414523)
            // content.e() is searched for teamId even when teamId is null.
            if (content.e().contains(teamId)) {
                val resources = context.resources
                val locale = Locale.ROOT
                // Once the team matched, teamCode must be non-null or the !! throws. Locale.ROOT
                // keeps lowercasing independent of the device locale, so "ABC" becomes "abc" and
                // the names looked up are ic_crest_abc and team_name_abc.
                val crestCode = teamCode!!.lowercase(locale)
                val crestName = "ic_crest_$crestCode"
                val packageName = context.packageName
                // The crest id comes from wb.b_2.d and the team name id from wb.b_2.e, both looked
                // up by name in the app package.
                val crestRes = wb.b_2.d(resources, crestName, packageName)
                val nameResources = context.resources
                val nameCode = teamCode.lowercase(locale)
                val teamName = "team_name_$nameCode"
                val namePackage = context.packageName
                // defaults 4 leaves bit 8 clear, so crestBadge uses the config passed here rather
                // than substituting null.
                crestBadge(
                    crestRes, wb.b_2.e(nameResources, teamName, namePackage), null, config, isCompact, impl,
                    ((changed shr 3) and 0xe000) or 0x1000, 4
                )
                callback?.invoke()
            }
            impl.p(false)
            impl.Q(-1998392582)
            if (content.g().contains("wr-authenticate")) {
                // defaults 1 leaves bit 2 clear, so authBadge likewise keeps the config passed
                // here.
                authBadge(null, config, isCompact, impl, ((changed shr 9) and 0x380) or 0x40, 1)
                callback?.invoke()
            }
            impl.p(false)
            impl.p(true)
            // The stored er.j_2 receives the resolved modifier, compact and callback together with
            // the original changed and defaults.
            impl.r()?.d = er.j_2(content, teamId, teamCode, config, currentModifier, isCompact, callback, changed, defaults)
        }

        /**
         * Starts from the class of the type's classifier; when q40.w0_2.e(type) holds, the
         * underlying type from c40.f_2.h must exist and fail both q40.w0_2.e and x20.h_2.E, or
         * null is returned even though the classifier is an inline class.
         */
        @JvmStatic
        fun inlineClassOfType(type: q40.v_2): Class<*>? {
            val inlineClass = inlineClassOf(type.q().a()) ?: return null
            if (q40.w0_2.e(type)) {
                val underlying = c40.f_2.h(type)
                if (underlying == null || q40.w0_2.e(underlying) || x20.h_2.E(underlying)) {
                    return null
                }
            }
            return inlineClass
        }

        /**
         * Draws text in a box whose background comes from er.k over backgroundColor, the colors
         * list and highlighted, padded with at.k.a's f, c and b values, with the text color from
         * vz.i_2.d over the text color and list.
         */
        @JvmStatic
        fun tagChip(
            modifier: Modifier?,
            text: String,
            backgroundColors: List<*>?,
            textColors: List<*>?,
            enabled: Boolean,
            highlighted: Boolean,
            backgroundColor: Long,
            textColor: Long,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(1509407039)
            var dirty = changed or 6 or (if (impl.f(text)) 32 else 16)
            // Bits 4, 8 and 0x20 of defaults mark backgroundColors, textColors and highlighted as
            // defaulted, and each adds its own bits to the flags.
            val colorsDefault = defaults and 4
            if (colorsDefault != 0) {
                dirty = dirty or 0x80
            }
            val textColorsDefault = defaults and 8
            if (textColorsDefault != 0) {
                dirty = dirty or 0x400
            }
            val withEnabled = dirty or 0x6000
            val highlightedDefault = defaults and 0x20
            val withHighlighted: Int
            if (highlightedDefault != 0) {
                withHighlighted = dirty or 0x36000
            } else {
                withHighlighted = withEnabled or (if (impl.g(highlighted)) 131072 else 65536)
            }
            val flags = withHighlighted or (if (impl.e(backgroundColor)) 1048576 else 524288) or 0x400000
            val currentModifier: Modifier?
            val currentColors: List<*>?
            val currentTextColors: List<*>?
            var isEnabled = enabled
            var isHighlighted = highlighted
            var currentTextColor = textColor
            // Skipping needs both list bits of defaults set, so defaults and 0xc must equal 12 as
            // it does for 12 or 45, plus the flag match and impl.x().
            if ((defaults and 0xc) == 12 && (0x16db6db and flags) == 4793490 && impl.x()) {
                impl.K()
                currentModifier = modifier
                currentColors = backgroundColors
                currentTextColors = textColors
            } else {
                // impl.M() is paired with the impl.q() after the inner branch, whichever way that
                // branch goes.
                impl.M()
                val finalFlags: Int
                // When bit 1 of changed is set and impl.w() is false, every argument is kept
                // exactly as passed.
                if ((changed and 1) != 0 && !impl.w()) {
                    impl.K()
                    currentTextColors = textColors
                    // 0xfe3fffff is the complement of 0x01c00000, so both branches clear those
                    // three bits from the flags.
                    finalFlags = flags and 0xfe3fffff.toInt()
                    currentModifier = modifier
                    currentColors = backgroundColors
                } else {
                    // Otherwise defaulted lists become x10.v_2.d and a defaulted highlighted
                    // becomes true, while, whatever was passed, the modifier becomes
                    // EmptyModifier, enabled becomes true and the text color becomes the palette's
                    // y value.
                    val empty = x10.v_2.d
                    currentColors = if (colorsDefault != 0) empty else backgroundColors
                    currentTextColors = if (textColorsDefault == 0) textColors else empty
                    isHighlighted = if (highlightedDefault != 0) true else isHighlighted
                    currentTextColor = (impl.k(at.g_2.a) as at.f_2).y
                    finalFlags = flags and 0xfe3fffff.toInt()
                    currentModifier = ui.EmptyModifier.INSTANCE
                    isEnabled = true
                }
                impl.q()
                val chipModifier = a.a_2.q(currentModifier, isEnabled, er.k(backgroundColor, currentColors, isHighlighted))
                val dimens = at.k.a
                val paddedModifier = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.layout.c_2.d(chipModifier, (impl.k(dimens) as at.j_2).f),
                    (impl.k(dimens) as at.j_2).c, (impl.k(dimens) as at.j_2).b
                )
                val boxPolicy = e0.o_2.e(ui.Alignments.d, false)
                val compositeKeyHash = impl.P
                val localMap = impl.m()
                val materialized = ui.ComposedModifiers.materialize(impl, paddedModifier)
                val factory = node.ComposeUiNodeSetters.nodeConstructor
                impl.U()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.d0()
                }
                app.dispatch.ComposerUtils.updateNode(impl, boxPolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
                app.dispatch.ComposerUtils.updateNode(impl, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
                val setCompositeKeyHash = node.ComposeUiNodeSetters.setCompositeKeyHash
                if (impl.O || impl.G() != compositeKeyHash) {
                    sx.c_2.p(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }
                app.dispatch.ComposerUtils.updateNode(impl, materialized, node.ComposeUiNodeSetters.setModifier)
                val textStyle = (impl.k(at.m_2.a) as at.l).p
                // Only (finalFlags shr 3) and 0xe is forwarded; a finalFlags of 0x30 forwards 6.
                v0.f4_2.b(
                    text, null, vz.i_2.d(currentTextColor, currentTextColors, impl), 0L, 0L, null, 0L, 0, false, 0, 0,
                    null, textStyle, impl, (finalFlags shr 3) and 0xe, 0, 65530
                )
                impl.p(true)
            }
            // The stored er.i_2 carries the resolved modifier, lists, enabled, highlighted and
            // text color rather than the caller's originals.
            impl.r()?.d = er.i_2(
                currentModifier, text, currentColors, currentTextColors, isEnabled, isHighlighted, backgroundColor,
                currentTextColor, changed, defaults
            )
        }

        /**
         * Converts the wrapped instant d with the zone in timeZone.a; a DateTimeException, which
         * LocalDateTime.ofInstant throws when the result lies outside the supported year range, is
         * rethrown as a40.k0_2.
         */
        @JvmStatic
        fun q50.e_2.toLocalDateTime(timeZone: q50.k): q50.i_2 {
            return try {
                q50.i_2(LocalDateTime.ofInstant(d, timeZone.a))
            } catch (e: DateTimeException) {
                throw a40.k0_2(e)
            }
        }

        /**
         * Builds a constraint layout for one card on a modifier made by c_2.c with 1.0f and then
         * c_2.n; the content lambda vr.c_2 captures every argument along with the state values
         * prepared here.
         */
        @JvmStatic
        fun cardItem(
            content: gq.h_2,
            teamId: String?,
            teamCode: String?,
            cardConfig: dq.b_2,
            compact: Boolean,
            style: zp.a_2,
            onClick: js.c_2,
            composer: Composer,
            changed: Int,
        ) {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(-662444791)
            val modifier = androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.c_2.c(ui.EmptyModifier.INSTANCE, 1.0f))
            // These three calls use the same two keys, in the same order, as the single og.h_2.p
            // call in bannerItem and sectionHeader.
            impl.Q(-1003410150)
            impl.Q(212064437)
            impl.p(false)
            val density = impl.k(m2.d1_2.f) as e3.b_2
            // Each impl.G() result is compared to ComposerCompanion.Empty and, for the values
            // created here, a fresh one is stored with impl.a0; the casts assume the same sequence
            // of reads on every pass, so reads must not be added, dropped or reordered.
            val storedMeasurer = impl.G()
            val empty = runtime.ComposerCompanion.Empty
            val measurer = (if (storedMeasurer === empty) og.h_2.m(density, impl) else storedMeasurer) as constraint.LayoutScope
            val storedScope = impl.G()
            val constraintScope = (if (storedScope === empty) og.h_2.k(impl) else storedScope) as k3.h_2
            var storedRemeasure = impl.G()
            // The remeasure flag starts as false and the content tracker as Unit; each is created
            // only when its read returns Empty.
            if (storedRemeasure === empty) {
                storedRemeasure = app.dispatch.ComposerUtils.mutableStateOf(false, a1.x0_2.q)
                impl.a0(storedRemeasure)
            }
            val remeasureRequested = storedRemeasure as MutableState
            val storedConstraintSet = impl.G()
            val constraintSet = (if (storedConstraintSet === empty) og.h_2.l(constraintScope, impl) else storedConstraintSet) as app.constraint.LayoutOwner
            var storedTracker = impl.G()
            if (storedTracker === empty) {
                storedTracker = app.dispatch.ComposerUtils.mutableStateOf(Unit, a1.x0_2.k)
                impl.a0(storedTracker)
            }
            val contentTracker = storedTracker as MutableState
            // The measure policy is rebuilt when impl.h(measurer) or impl.d(257) is true or
            // nothing was stored; the helpers callback only when nothing was stored; the semantics
            // callback when impl.h(measurer) is true or nothing was stored.
            val invalidatePolicy = impl.h(measurer) or impl.d(257)
            var storedPolicy = impl.G()
            if (invalidatePolicy || storedPolicy === empty) {
                // The 10 passed here to ms.p_2 is also passed to ms.q_2 and ms.r_2; bannerItem
                // passes 11 and sectionHeader 12 in the same places.
                storedPolicy = ms.p_2(contentTracker, measurer, constraintSet, remeasureRequested, 10)
                impl.a0(storedPolicy)
            }
            val measurePolicy = storedPolicy as j2.i0_2
            var storedHelpers = impl.G()
            if (storedHelpers === empty) {
                storedHelpers = ms.q_2(remeasureRequested, constraintSet, 10)
                impl.a0(storedHelpers)
            }
            val onHelpersChanged = storedHelpers as Function0<*>
            val measurerChanged = impl.h(measurer)
            var storedSemantics = impl.G()
            if (measurerChanged || storedSemantics === empty) {
                storedSemantics = ms.r_2(measurer, 10)
                impl.a0(storedSemantics)
            }
            // The semantics callback is attached to the modifier through r2.k.a with false, and
            // flag 48 goes with the content and measure policy.
            j2.z0_2.a(
                r2.k.a(modifier, false, storedSemantics as Function1<*, *>),
                i1.d_2.c(
                    1200550679,
                    vr.c_2(contentTracker, constraintScope, onHelpersChanged, content, teamId, teamCode, cardConfig, onClick, changed, compact, style),
                    impl
                ),
                measurePolicy, impl, 48
            )
            impl.p(false)
            // The stored vr.a_2 holds every input argument plus changed.
            impl.r()?.d = vr.a_2(content, teamId, teamCode, cardConfig, compact, style, onClick, changed)
        }

        /**
         * A q40.s_2 has its arguments paired with its parameters by position and each pair sent
         * through captureProjection; zip stops at the shorter list, so surplus entries get no
         * projection. Any other substitution is wrapped as d40.d_2(substitution, 0).
         */
        @JvmStatic
        fun wrapWithCapturedTypes(substitution: q40.q0): q40.q0 {
            if (substitution is q40.s_2) {
                val parameters = substitution.b
                val arguments = substitution.c
                val projections = arguments.zip(parameters)
                    .map { captureProjection(it.first, it.second) }
                    .toTypedArray()
                return q40.s_2(parameters, projections, true)
            }
            return d40.d_2(substitution, 0)
        }

        /**
         * Emits a column spaced by yq.b_2.d's c value and left to ui.Alignments.start, with one
         * cardItem for each card whose d content is non-null.
         */
        @JvmStatic
        fun cardList(
            modifier: Modifier?,
            cards: ArrayList<*>,
            teamId: String?,
            teamCode: String?,
            trackedIds: List<*>?,
            cardConfig: dq.b_2,
            compact: Boolean,
            style: zp.a_2,
            onAction: br.l,
            composer: Composer,
            changed: Int,
        ) {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(-777781893)
            val columnPolicy = e0.v_2.a(layout.Arrangements.spacedBy((impl.k(yq.b_2.d) as yq.c_2).c), ui.Alignments.start, impl, 0)
            val compositeKeyHash = impl.P
            val localMap = impl.m()
            val materialized = ui.ComposedModifiers.materialize(impl, modifier)
            val factory = node.ComposeUiNodeSetters.nodeConstructor
            impl.U()
            if (impl.O) {
                impl.l(factory)
            } else {
                impl.d0()
            }
            app.dispatch.ComposerUtils.updateNode(impl, columnPolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
            app.dispatch.ComposerUtils.updateNode(impl, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
            val setCompositeKeyHash = node.ComposeUiNodeSetters.setCompositeKeyHash
            if (impl.O || impl.G() != compositeKeyHash) {
                sx.c_2.p(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
            }
            app.dispatch.ComposerUtils.updateNode(impl, materialized, node.ComposeUiNodeSetters.setModifier)
            impl.Q(100327547)
            for (entry in cards) {
                // Every element must be a gq.p_2, or the cast throws ClassCastException.
                val card = entry as gq.p_2
                val cardContent = card.d
                // The group is opened and closed for every card, including cards skipped for a
                // null d, so each card owns a group whether or not it draws anything.
                impl.Q(100329025)
                if (cardContent != null) {
                    // Each card gets its own js.c_2 built from onAction, that card and trackedIds,
                    // and the fixed flag 2129984.
                    cardItem(
                        cardContent, teamId, teamCode, cardConfig, compact, style,
                        js.c_2(onAction, card, trackedIds, 5), impl, 2129984
                    )
                }
                impl.p(false)
            }
            impl.p(false)
            impl.p(true)
            impl.r()?.d = vr.b_2(modifier, cards, teamId, teamCode, trackedIds, cardConfig, compact, style, onAction, changed)
        }

        /**
         * Draws a banner on a modifier made by c_2.c with 1.0f, padded through a_2.n with at.k.a's
         * f value, and backed by vz.i_2.d over Color.f and banner.h with shape t1.s_2.a; the
         * layout steps repeat cardItem's with tag 11.
         */
        @JvmStatic
        fun bannerItem(modifier: Modifier?, title: String?, banner: hq.a_2, onClick: Function0<*>?, composer: Composer, changed: Int) {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(-1209092959)
            val bannerModifier = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.n(
                    androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 0.0f,
                        (impl.k(at.k.a) as at.j_2).f, 0.0f, 0.0f, 13
                    )
                ),
                vz.i_2.d(Color.f, banner.h, impl), t1.s_2.a
            )
            og.h_2.p(-1003410150, 212064437, impl, false)
            val density = impl.k(m2.d1_2.f) as e3.b_2
            val storedMeasurer = impl.G()
            val empty = runtime.ComposerCompanion.Empty
            val measurer = (if (storedMeasurer === empty) og.h_2.m(density, impl) else storedMeasurer) as constraint.LayoutScope
            val storedScope = impl.G()
            val constraintScope = (if (storedScope === empty) og.h_2.k(impl) else storedScope) as k3.h_2
            var storedRemeasure = impl.G()
            if (storedRemeasure === empty) {
                storedRemeasure = app.dispatch.ComposerUtils.mutableStateOf(false, a1.x0_2.q)
                impl.a0(storedRemeasure)
            }
            val remeasureRequested = storedRemeasure as MutableState
            val storedConstraintSet = impl.G()
            val constraintSet = (if (storedConstraintSet === empty) og.h_2.l(constraintScope, impl) else storedConstraintSet) as app.constraint.LayoutOwner
            var storedTracker = impl.G()
            if (storedTracker === empty) {
                storedTracker = app.dispatch.ComposerUtils.mutableStateOf(Unit, a1.x0_2.k)
                impl.a0(storedTracker)
            }
            val contentTracker = storedTracker as MutableState
            val invalidatePolicy = impl.h(measurer) or impl.d(257)
            var storedPolicy = impl.G()
            if (invalidatePolicy || storedPolicy === empty) {
                val policy = ms.p_2(contentTracker, measurer, constraintSet, remeasureRequested, 11)
                impl.a0(policy)
                storedPolicy = policy
            }
            val measurePolicy = storedPolicy as j2.i0_2
            var storedHelpers = impl.G()
            if (storedHelpers === empty) {
                storedHelpers = ms.q_2(remeasureRequested, constraintSet, 11)
                impl.a0(storedHelpers)
            }
            val onHelpersChanged = storedHelpers as Function0<*>
            val measurerChanged = impl.h(measurer)
            var storedSemantics = impl.G()
            if (measurerChanged || storedSemantics === empty) {
                storedSemantics = ms.r_2(measurer, 11)
                impl.a0(storedSemantics)
            }
            // changed is passed twice to vr.d_2 along with banner, title and onClick.
            j2.z0_2.a(
                r2.k.a(bannerModifier, false, storedSemantics as Function1<*, *>),
                i1.d_2.c(
                    1200550679,
                    vr.d_2(contentTracker, constraintScope, onHelpersChanged, banner, title, changed, changed, impl, onClick),
                    impl
                ),
                measurePolicy, impl, 48
            )
            impl.p(false)
            // ar.b_2 is built with a trailing 4 after the arguments.
            impl.r()?.d = ar.b_2(modifier, title, banner, onClick, changed, 4)
        }

        /**
         * Same constraint-layout steps as cardItem with tag 12, on a background from vz.i_2.d over
         * the palette's v value and header.c.a; the object from tp.b_2.c is handed to the content
         * lambda with header, onHeaderClick and options.
         */
        @JvmStatic
        fun sectionHeader(header: oq.b_2, onHeaderClick: Function0<*>, options: qr.a_2?, composer: Composer, changed: Int) {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(-1307938179)
            val navigator = impl.k(tp.b_2.c) as up.g_2
            val headerModifier = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.c_2.c(ui.EmptyModifier.INSTANCE, 1.0f)),
                vz.i_2.d((impl.k(at.g_2.a) as at.f_2).v, header.c.a, impl), t1.s_2.a
            )
            og.h_2.p(-1003410150, 212064437, impl, false)
            val density = impl.k(m2.d1_2.f) as e3.b_2
            val storedMeasurer = impl.G()
            val empty = runtime.ComposerCompanion.Empty
            val measurer = (if (storedMeasurer === empty) og.h_2.m(density, impl) else storedMeasurer) as constraint.LayoutScope
            val storedScope = impl.G()
            val constraintScope = (if (storedScope === empty) og.h_2.k(impl) else storedScope) as k3.h_2
            var storedRemeasure = impl.G()
            if (storedRemeasure === empty) {
                storedRemeasure = app.dispatch.ComposerUtils.mutableStateOf(false, a1.x0_2.q)
                impl.a0(storedRemeasure)
            }
            val remeasureRequested = storedRemeasure as MutableState
            val storedConstraintSet = impl.G()
            val constraintSet = (if (storedConstraintSet === empty) og.h_2.l(constraintScope, impl) else storedConstraintSet) as app.constraint.LayoutOwner
            var storedTracker = impl.G()
            if (storedTracker === empty) {
                storedTracker = app.dispatch.ComposerUtils.mutableStateOf(Unit, a1.x0_2.k)
                impl.a0(storedTracker)
            }
            val contentTracker = storedTracker as MutableState
            val invalidatePolicy = impl.h(measurer) or impl.d(257)
            var storedPolicy = impl.G()
            if (invalidatePolicy || storedPolicy === empty) {
                storedPolicy = ms.p_2(contentTracker, measurer, constraintSet, remeasureRequested, 12)
                impl.a0(storedPolicy)
            }
            val measurePolicy = storedPolicy as j2.i0_2
            var storedHelpers = impl.G()
            if (storedHelpers === empty) {
                storedHelpers = ms.q_2(remeasureRequested, constraintSet, 12)
                impl.a0(storedHelpers)
            }
            val onHelpersChanged = storedHelpers as Function0<*>
            val measurerChanged = impl.h(measurer)
            var storedSemantics = impl.G()
            if (measurerChanged || storedSemantics === empty) {
                storedSemantics = ms.r_2(measurer, 12)
                impl.a0(storedSemantics)
            }
            j2.z0_2.a(
                r2.k.a(headerModifier, false, storedSemantics as Function1<*, *>),
                i1.d_2.c(
                    1200550679,
                    vr.f_2(contentTracker, constraintScope, onHelpersChanged, header, onHeaderClick, changed, navigator, changed, impl, options),
                    impl
                ),
                measurePolicy, impl, 48
            )
            impl.p(false)
            // ax.e_2 receives changed and 24 ahead of the arguments.
            impl.r()?.d = ax.e_2(changed, 24, header, onHeaderClick, options)
        }

        /**
         * Shows content in a separate popup view built from the host View, density, layout
         * direction and a UUID from rh.b_2.l0; a defaulted properties becomes i3.k(7).
         */
        @JvmStatic
        fun popup(onDismissRequest: Function0<*>?, properties: i3.k?, content: composable.ComposableLambda, composer: Composer, changed: Int, defaults: Int) {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(-2032877254)
            // onDismissRequest is compared with impl.h while properties is compared with impl.f.
            var dirty = changed or (if (impl.h(onDismissRequest)) 4 else 2)
            val propertiesDefault = defaults and 2
            var currentProperties = properties
            if (propertiesDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.f(properties)) 32 else 16)
            }
            val resultProperties: i3.k?
            if ((dirty and 0x93) == 146 && impl.x()) {
                impl.K()
                resultProperties = currentProperties
            } else {
                if (propertiesDefault != 0) {
                    currentProperties = i3.k(7)
                }
                val view = impl.k(AndroidCompositionLocals_androidKt.f) as View
                val density = impl.k(m2.d1_2.f) as e3.b_2
                val layoutDirection = impl.k(m2.d1_2.l) as e3.j_2
                val parentComposition = app.dispatch.ComposerUtils.N(impl)
                val currentContent = app.dispatch.ComposerUtils.O(content, impl)
                val popupId = rh.b_2.l0(arrayOf<Any>(), null, i3.d_2.e, impl, 3072, 6) as UUID
                val invalidateLayout = impl.f(view) or impl.f(density)
                var storedLayout = impl.G()
                val empty = runtime.ComposerCompanion.Empty
                // The popup layout is recreated only when impl.f reports a change in the View or
                // density or nothing is stored; changes to onDismissRequest, properties or layout
                // direction reach the existing layout through the update lambda below.
                if (invalidateLayout || storedLayout === empty) {
                    val layout = i3.n_2(onDismissRequest, currentProperties, view, layoutDirection, density, popupId)
                    val popupContent = composable.ComposableLambda(i3.c_2(currentContent, 1), 488261145, true)
                    val popupView = layout.r
                    // Parent composition and content are set before popupView.d(); the check below
                    // throws IllegalStateException when the view has neither n set nor a window to
                    // attach to.
                    popupView.setParentCompositionContext(parentComposition)
                    popupView.y.setValue(popupContent)
                    popupView.L = true
                    if (popupView.n == null && !popupView.isAttachedToWindow) {
                        throw IllegalStateException("createComposition requires either a parent reference or the View to be attachedto a window. Attach the View or call setParentCompositionReference.")
                    }
                    popupView.d()
                    impl.a0(layout)
                    storedLayout = layout
                }
                resultProperties = currentProperties
                val popupLayout = storedLayout as i3.n_2
                val layoutChanged = impl.h(popupLayout)
                var storedDispose = impl.G()
                if (layoutChanged || storedDispose === empty) {
                    // The dispose callback i3.a_2 is rebuilt whenever impl.h reports a different
                    // layout instance, and ComposerUtils.d ties it to popupLayout.
                    storedDispose = i3.a_2(popupLayout, 0)
                    impl.a0(storedDispose)
                }
                app.dispatch.ComposerUtils.d(popupLayout, storedDispose as Function1<*, *>, impl)
                // The update lambda is rebuilt when (dirty and 0x70) == 32, when
                // impl.h(popupLayout) or impl.f(layoutDirection) is true, or when (dirty and 0xe)
                // == 4, and is run through sideEffect.
                val invalidateUpdate = ((dirty and 0x70) == 32) or (impl.h(popupLayout) or ((dirty and 0xe) == 4)) or
                    impl.f(layoutDirection)
                var storedUpdate = impl.G()
                if (invalidateUpdate || storedUpdate === empty) {
                    val update = androidx.fragment.app.o_2(popupLayout, onDismissRequest, resultProperties, layoutDirection, 1)
                    impl.a0(update)
                    storedUpdate = update
                }
                app.dispatch.ComposerUtils.sideEffect(storedUpdate as Function0<*>, impl)
            }
            // On the skip path the stored h0.z_2 gets properties exactly as passed, null included.
            impl.r()?.d = h0.z_2(onDismissRequest, resultProperties, content, changed, defaults, 3)
        }

        /**
         * Draws a surface sized 16 when compact and 28 otherwise, colored from the palette's a and
         * b values, with padding, icon size, spacing and text style picked by compact and passed
         * to er.l.
         */
        @JvmStatic
        fun authBadge(modifier: Modifier?, config: cq.a_2?, compact: Boolean, composer: Composer, changed: Int, defaults: Int) {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(-105854648)
            var dirty = changed or 6
            val configDefault = defaults and 2
            // Bit 2 of defaults marks config as defaulted, and then config is replaced with null.
            if (configDefault != 0) {
                dirty = changed or 0x16
            }
            val flags = if ((changed and 0x380) == 0) dirty or (if (impl.g(compact)) 256 else 128) else dirty
            val resultModifier: Modifier?
            val resultConfig: cq.a_2?
            if (configDefault == 2 && (flags and 0x2db) == 146 && impl.x()) {
                impl.K()
                resultModifier = modifier
                resultConfig = config
            } else {
                resultConfig = if (configDefault != 0) null else config
                val shape: Shape
                // A null config picks the same shapes as a config whose h() is true, at.i_2.a's a
                // when compact and b otherwise; a config whose h() is false uses t1.s_2.a.
                if (resultConfig == null) {
                    impl.Q(-1726079070)
                    if (compact) {
                        impl.Q(-1726078107)
                        shape = (impl.k(at.i_2.a) as at.h_2).a
                    } else {
                        impl.Q(-1726077148)
                        shape = (impl.k(at.i_2.a) as at.h_2).b
                    }
                    impl.p(false)
                    impl.p(false)
                } else if (!resultConfig.h()) {
                    impl.Q(-1726075797)
                    impl.p(false)
                    shape = t1.s_2.a
                } else if (compact) {
                    impl.Q(-1726074107)
                    shape = (impl.k(at.i_2.a) as at.h_2).a
                    impl.p(false)
                } else {
                    impl.Q(-1726072796)
                    shape = (impl.k(at.i_2.a) as at.h_2).b
                    impl.p(false)
                }
                val innerPadding: Float
                // Compact picks padding b, icon size c, spacing b and text style p from the theme;
                // non-compact picks c, d, c and l.
                if (compact) {
                    impl.Q(-1726070010)
                    innerPadding = (impl.k(at.k.a) as at.j_2).b
                    impl.p(false)
                } else {
                    impl.Q(-1726068603)
                    innerPadding = (impl.k(at.k.a) as at.j_2).c
                    impl.p(false)
                }
                val iconSize: Float
                if (compact) {
                    impl.Q(-1726065723)
                    iconSize = (impl.k(at.k.a) as at.j_2).c
                    impl.p(false)
                } else {
                    impl.Q(-1726064347)
                    iconSize = (impl.k(at.k.a) as at.j_2).d
                    impl.p(false)
                }
                val spacing: Float
                if (compact) {
                    impl.Q(-1726061658)
                    spacing = (impl.k(at.k.a) as at.j_2).b
                    impl.p(false)
                } else {
                    impl.Q(-1726060251)
                    spacing = (impl.k(at.k.a) as at.j_2).c
                    impl.p(false)
                }
                val textStyle: TextStyle
                if (compact) {
                    impl.Q(-1726057566)
                    textStyle = (impl.k(at.m_2.a) as at.l).p
                    impl.p(false)
                } else {
                    impl.Q(-1726056221)
                    textStyle = (impl.k(at.m_2.a) as at.l).l
                    impl.p(false)
                }
                val size = if (compact) 16f else 28f
                val base = ui.EmptyModifier.INSTANCE
                val sizedModifier = androidx.compose.foundation.layout.c_2.d(base, size)
                val defaultColors = v0.q2_2.i(impl)
                val palette = at.g_2.a
                v0.q2_2.b(
                    sizedModifier, shape,
                    v0.y_2.a(defaultColors, (impl.k(palette) as at.f_2).a, (impl.k(palette) as at.f_2).b, 12), null,
                    i1.d_2.c(1959662870, er.l(iconSize, innerPadding, spacing, textStyle, 0), impl), impl, 196608
                )
                // The stored modifier is EmptyModifier, not the modifier argument.
                resultModifier = base
            }
            impl.r()?.d = at.q_2(resultModifier, resultConfig, compact, changed, defaults, 1)
        }

        /**
         * Uses authBadge's shape and padding rules, adds a border of width 1 in the palette's s
         * color and a container color from its u value, and picks crest padding 1 or 3, size 16 or
         * 28 and spacing 3 or 6 for compact and non-compact; crestRes and nameRes go to er.m_2.
         */
        @JvmStatic
        fun crestBadge(
            crestRes: Int,
            nameRes: Int,
            modifier: Modifier?,
            config: cq.a_2?,
            compact: Boolean,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(-1664447098)
            var dirty: Int
            // crestRes and nameRes are compared only when their bits in changed, 0xe and 0x70, are
            // clear.
            if ((changed and 0xe) == 0) {
                dirty = changed or (if (impl.d(crestRes)) 4 else 2)
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.d(nameRes)) 32 else 16)
            }
            var withModifier = dirty or 0x180
            val configDefault = defaults and 8
            // Bit 8 of defaults defaults config to null, and the skip test also requires that bit.
            if (configDefault != 0) {
                withModifier = dirty or 0x580
            }
            val flags = if ((changed and 0xe000) == 0) withModifier or (if (impl.g(compact)) 16384 else 8192) else withModifier
            val resultModifier: Modifier?
            val resultConfig: cq.a_2?
            if (configDefault == 8 && (0xb6db and flags) == 9362 && impl.x()) {
                impl.K()
                resultModifier = modifier
                resultConfig = config
            } else {
                resultConfig = if (configDefault != 0) null else config
                val shape: Shape
                if (resultConfig == null) {
                    impl.Q(-1415791206)
                    if (compact) {
                        impl.Q(-1415790243)
                        shape = (impl.k(at.i_2.a) as at.h_2).a
                    } else {
                        impl.Q(-1415789284)
                        shape = (impl.k(at.i_2.a) as at.h_2).b
                    }
                    impl.p(false)
                    impl.p(false)
                } else if (!resultConfig.h()) {
                    impl.Q(-1415787933)
                    impl.p(false)
                    shape = t1.s_2.a
                } else if (compact) {
                    impl.Q(-1415786243)
                    shape = (impl.k(at.i_2.a) as at.h_2).a
                    impl.p(false)
                } else {
                    impl.Q(-1415784932)
                    shape = (impl.k(at.i_2.a) as at.h_2).b
                    impl.p(false)
                }
                val innerPadding: Float
                if (compact) {
                    impl.Q(-1415782146)
                    innerPadding = (impl.k(at.k.a) as at.j_2).b
                    impl.p(false)
                } else {
                    impl.Q(-1415780739)
                    innerPadding = (impl.k(at.k.a) as at.j_2).c
                    impl.p(false)
                }
                val iconSize: Float
                if (compact) {
                    impl.Q(-1415777859)
                    iconSize = (impl.k(at.k.a) as at.j_2).c
                    impl.p(false)
                } else {
                    impl.Q(-1415776483)
                    iconSize = (impl.k(at.k.a) as at.j_2).d
                    impl.p(false)
                }
                val crestPadding = if (compact) 1f else 3f
                val size = if (!compact) 28f else 16f
                val spacing = if (!compact) 6f else 3f
                val base = ui.EmptyModifier.INSTANCE
                val sizedModifier = androidx.compose.foundation.layout.c_2.d(base, size)
                val palette = at.g_2.a
                val borderColor = (impl.k(palette) as at.f_2).s
                v0.q2_2.b(
                    am.b_2.y(sizedModifier, 1f, t1.t0_2(borderColor), shape), shape,
                    v0.y_2.a(v0.q2_2.i(impl), (impl.k(palette) as at.f_2).u, 0L, 14), null,
                    i1.d_2.c(-1531014060, er.m_2(iconSize, innerPadding, crestPadding, crestRes, nameRes, spacing, 0), impl),
                    impl, 196608
                )
                resultModifier = base
            }
            impl.r()?.d = er.h_2(crestRes, nameRes, resultModifier, resultConfig, compact, changed, defaults)
        }

        /**
         * Stacks three drawable images in one box aligned by ui.Alignments.t, emitted in this
         * order with the same content scale: the background through c_2.c with 1.0f, the phone
         * image through c_2.c with 0.6f plus 12 of padding, and the triangle through c_2.c with
         * 1.0f.
         */
        @JvmStatic
        fun onboardingBackground(modifier: Modifier?, composer: Composer, changed: Int) {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(-93611594)
            // When bits 0xe of changed are clear, modifier is compared first; changed 0 with
            // impl.f(modifier) false gives 2, and 2 and 0xb = 2, so the body is skipped when
            // impl.x() is true.
            if ((((if ((changed and 0xe) == 0) (if (impl.f(modifier)) 4 else 2) or changed else changed)) and 0xb) == 2 &&
                impl.x()
            ) {
                impl.K()
            } else {
                val boxModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                val boxPolicy = e0.o_2.e(ui.Alignments.t, false)
                val compositeKeyHash = impl.P
                val localMap = impl.m()
                val materialized = ui.ComposedModifiers.materialize(impl, boxModifier)
                val factory = node.ComposeUiNodeSetters.nodeConstructor
                impl.U()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.d0()
                }
                app.dispatch.ComposerUtils.updateNode(impl, boxPolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
                app.dispatch.ComposerUtils.updateNode(impl, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
                val setCompositeKeyHash = node.ComposeUiNodeSetters.setCompositeKeyHash
                if (impl.O || impl.G() != compositeKeyHash) {
                    sx.c_2.p(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }
                app.dispatch.ComposerUtils.updateNode(impl, materialized, node.ComposeUiNodeSetters.setModifier)
                val base = ui.EmptyModifier.INSTANCE
                val backgroundModifier = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
                val background = m20.a_2.U(R.drawable.background_onboarding_favorite, impl, 0)
                val contentScale = j2.i_2.d
                com.bumptech.glide.c_2.f(background, null, backgroundModifier, null, contentScale, 0.0f, null, impl, 25016, 104)
                val phoneModifier = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.c_2.c(base, 0.6f), 0.0f, 0.0f, 0.0f, 12f, 7
                )
                com.bumptech.glide.c_2.f(
                    m20.a_2.U(R.drawable.background_onboarding_favorite_phone, impl, 0), null, phoneModifier, null,
                    contentScale, 0.0f, null, impl, 25016, 104
                )
                val triangleModifier = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
                com.bumptech.glide.c_2.f(
                    m20.a_2.U(R.drawable.background_onboarding_favorite_triangle, impl, 0), null, triangleModifier,
                    null, contentScale, 0.0f, null, impl, 25016, 104
                )
                impl.p(true)
            }
            impl.r()?.d = ax.w_2(changed, 5, modifier)
        }

        /**
         * Obtains the view model, collects its events, reads its state and renders
         * myTeamLatestContent with a setAction reference bound to the view model.
         */
        @JvmStatic
        fun myTeamLatestTab(model: MyTeamLatestTabNamViewModel?, composer: Composer, changed: Int) {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(-1980471316)
            var viewModel: MyTeamLatestTabNamViewModel? = model
            // changed 0 gives (0 or 2) and 0xb = 2, allowing a skip when impl.x() is true; changed
            // 1 gives 3 and cannot skip.
            if (((changed or 2) and 0xb) == 2 && impl.x()) {
                impl.K()
            } else {
                impl.M()
                // Bit 1 of changed with impl.w() false keeps the passed model; otherwise a view
                // model is obtained from the nearest owner and replaces it.
                if ((changed and 1) != 0 && !impl.w()) {
                    impl.K()
                } else {
                    impl.Q(-2029292185)
                    // With no owner available an IllegalStateException is thrown; extras come from
                    // the owner's defaults when it implements HasDefaultViewModelProviderFactory
                    // and from k5.a_2.b otherwise.
                    val owner = l5.b_2.a(impl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = ph.o_2.u(owner, impl)
                    impl.R(1729797275)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        k5.a_2.b
                    }
                    val created = ph.j_2.Y(MyTeamLatestTabNamViewModel::class, owner, null, factory, extras, impl)
                    impl.p(false)
                    impl.p(false)
                    viewModel = created as MyTeamLatestTabNamViewModel
                }
                impl.q()
                val context = impl.k(AndroidCompositionLocals_androidKt.b) as Context
                // Two ax.f_2 callbacks bound to the view model, tagged 0 and 1, go to ph.j_2.a.
                ph.j_2.a(null, null, ax.f_2(viewModel, 0), null, ax.f_2(viewModel, 1), null, null, null, null, impl, 0, 491)
                ak.a_2.g(viewModel!!.q, sv.s_2(context), impl, 72)
                val events = viewModel.i
                impl.Q(-1284529145)
                var storedHandler = impl.G()
                if (storedHandler === runtime.ComposerCompanion.Empty) {
                    // The events handler ax.g_2(0) is created only when nothing is stored and
                    // reused afterwards.
                    storedHandler = ax.g_2(0)
                    impl.a0(storedHandler)
                }
                val handler = storedHandler as functions.ComposableInvoker2
                impl.p(false)
                ph.g_2.b(events, null, handler, impl, 392, 2)
                // The setAction reference is built on every pass here, while promoScreen keeps its
                // reference until the view model changes.
                myTeamLatestContent(
                    app.dispatch.ComposerUtils.w(viewModel.j(), impl, 8).getValue() as ax.n_2,
                    ax.i_2(
                        1, viewModel, MyTeamLatestTabNamViewModel::class.java, "setAction",
                        "setAction(Lcom/telvidor/main/base/ui/viewmodel/Action;)Lkotlinx/coroutines/Job;", 8, 0
                    ),
                    impl, 8
                )
            }
            impl.r()?.d = ax.h_2(changed, 0, viewModel)
        }

        /**
         * Same view-model lookup as myTeamLatestTab, for PromoViewModel; events are handled by
         * cv.h_2 with the object from tp.b_2.a, and the state is rendered by promoContent.
         */
        @JvmStatic
        fun promoScreen(model: PromoViewModel?, composer: Composer, changed: Int) {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(667796619)
            var viewModel: PromoViewModel? = model
            if (((changed or 2) and 0xb) == 2 && impl.x()) {
                impl.K()
            } else {
                impl.M()
                if ((changed and 1) != 0 && !impl.w()) {
                    impl.K()
                } else {
                    impl.Q(-2029292185)
                    val owner = l5.b_2.a(impl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = ph.o_2.u(owner, impl)
                    impl.R(1729797275)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        k5.a_2.b
                    }
                    val created = ph.j_2.Y(PromoViewModel::class, owner, null, factory, extras, impl)
                    impl.p(false)
                    impl.p(false)
                    viewModel = created as PromoViewModel
                }
                impl.q()
                val navigator = impl.k(tp.b_2.a) as up.c_2
                ph.g_2.b(viewModel!!.i, null, cv.h_2(navigator, 3), impl, 8, 2)
                val state = app.dispatch.ComposerUtils.w(viewModel.j(), impl, 8).getValue() as or.h_2
                impl.Q(2135599649)
                val modelChanged = impl.f(viewModel)
                var storedAction = impl.G()
                // The setAction reference is rebuilt only when impl.f(viewModel) reports a change
                // or nothing is stored.
                if (modelChanged || storedAction === runtime.ComposerCompanion.Empty) {
                    val action = ax.i_2(
                        1, viewModel, PromoViewModel::class.java, "setAction",
                        "setAction(Lcom/telvidor/main/base/ui/viewmodel/Action;)Lkotlinx/coroutines/Job;", 8, 19
                    )
                    impl.a0(action)
                    storedAction = action
                }
                val onAction = storedAction as Function1<*, *>
                impl.p(false)
                promoContent(state, onAction, impl, 8)
            }
            impl.r()?.d = ax.h_2(changed, 18, viewModel)
        }

        /**
         * Fills a box with the v0.i0_2 theme's n color, shows the loading and error indicators
         * through rm.t1_2.d, and animates the list content in and out.
         */
        @JvmStatic
        fun myTeamLatestContent(state: ax.n_2, onAction: ax.i_2, composer: Composer, changed: Int) {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(-169960866)
            val screenModifier = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.c, (impl.k(v0.i0_2.a) as v0.g0_2).n, t1.s_2.a
            )
            val boxPolicy = e0.o_2.e(ui.Alignments.d, false)
            val compositeKeyHash = impl.P
            val localMap = impl.m()
            val materialized = ui.ComposedModifiers.materialize(impl, screenModifier)
            val factory = node.ComposeUiNodeSetters.nodeConstructor
            impl.U()
            if (impl.O) {
                impl.l(factory)
            } else {
                impl.d0()
            }
            app.dispatch.ComposerUtils.updateNode(impl, boxPolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
            app.dispatch.ComposerUtils.updateNode(impl, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
            val setCompositeKeyHash = node.ComposeUiNodeSetters.setCompositeKeyHash
            if (impl.O || impl.G() != compositeKeyHash) {
                sx.c_2.p(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
            }
            app.dispatch.ComposerUtils.updateNode(impl, materialized, node.ComposeUiNodeSetters.setModifier)
            val listState = f0.b0_2.a(impl)
            val loading = state.a
            val error = state.b
            val hasContent = state.e
            var showError = true
            val showLoading: Boolean
            // showLoading is false only when not loading and content exists, and showError is true
            // only when error is non-null; not loading, no content and an error gives both true.
            if (!loading && hasContent) {
                showLoading = false
            } else {
                showLoading = true
            }
            if (error == null) {
                showError = false
            }
            impl.Q(-1683177991)
            val actionChanged = impl.f(onAction)
            var storedRetry = impl.G()
            if (actionChanged || storedRetry === runtime.ComposerCompanion.Empty) {
                storedRetry = ax.d_2(onAction, 1)
                impl.a0(storedRetry)
            }
            val onRetry = storedRetry as Function0<*>
            impl.p(false)
            // The retry callback is ax.d_2(onAction, 1), rebuilt only when onAction changes.
            rm.t1_2.d(null, showLoading, showError, 0L, 0L, onRetry, impl, 0, 25)
            // The list is visible only when not loading, without an error and with content, which
            // is exactly when both flags above are false.
            androidx.compose.animation.a_2.b(
                !state.a && error == null && hasContent, null, y.a0_2.a(z.d_2.r(500, 0, null, 6), 2), null, null,
                i1.d_2.c(1271037376, ax.j_2(listState, state, onAction, 0), impl), impl, 196992, 26
            )
            impl.p(true)
            impl.r()?.d = unnamed.g_2(state, onAction, changed, 1)
        }

        /**
         * Passes a top slot ar.e_2(10, onAction) and a body hr.i_2 over state, onAction, the
         * object from tp.d_2.a and the one from tp.b_2.d to v0.x2_2.a.
         */
        @JvmStatic
        fun promoContent(state: or.h_2, onAction: Function1<*, *>, composer: Composer, changed: Int) {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(-1724557701)
            val imageLoader = impl.k(tp.d_2.a) as os.e_2
            val analytics = impl.k(tp.b_2.d) as up.i_2
            v0.x2_2.a(
                null, i1.d_2.c(396277055, ar.e_2(10, onAction), impl), null, null, null, 0, 0L, 0L, null,
                i1.d_2.c(-322525302, hr.i_2(state, onAction, imageLoader, analytics), impl), impl, 805306416, 509
            )
            impl.r()?.d = unnamed.g_2(state, onAction, changed, 21)
        }

        /**
         * Wraps the list in am.b_2.j with state.a as the refreshing flag and ax.d_2(onAction, 0)
         * as the refresh callback.
         */
        @JvmStatic
        fun myTeamLatestList(listState: LazyListState, state: ax.n_2, onAction: ax.i_2, composer: Composer, changed: Int) {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(2084867831)
            impl.Q(-1975085613)
            var storedScroll = impl.G()
            val empty = runtime.ComposerCompanion.Empty
            if (storedScroll === empty) {
                // lastScrolled starts as null, is created only when nothing is stored, and is
                // shared with the scroll effect below.
                storedScroll = app.dispatch.ComposerUtils.mutableStateOf(null, a1.x0_2.q)
                impl.a0(storedScroll)
            }
            val lastScrolled = storedScroll as MutableState
            impl.p(false)
            val items = am.b_2.F(state)
            impl.Q(-1975083388)
            val itemsChanged = impl.f(items)
            var storedTarget = impl.G()
            // The target is a derived state over ax.c_2(0, state), recreated when impl.f reports a
            // change in the items from am.b_2.F(state).
            if (itemsChanged || storedTarget === empty) {
                storedTarget = app.dispatch.ComposerUtils.derivedStateOf(ax.c_2(0, state))
                impl.a0(storedTarget)
            }
            val targetIndex = storedTarget as a1.u2_2
            impl.p(false)
            val target = targetIndex.getValue() as Int?
            impl.Q(-1975077325)
            val invalidateEffect = impl.f(listState) or impl.f(targetIndex)
            var storedEffect = impl.G()
            // The effect object is rebuilt when the list state or the derived target changes, and
            // ComposerUtils.f runs it keyed on the current target value.
            if (invalidateEffect || storedEffect === empty) {
                val effect = ax.k(listState, lastScrolled, targetIndex, null, 0)
                impl.a0(effect)
                storedEffect = effect
            }
            val scrollEffect = storedEffect as functions.ComposableInvoker2
            impl.p(false)
            app.dispatch.ComposerUtils.f(impl, target, scrollEffect)
            val refreshing = state.a
            impl.Q(-1975069767)
            val actionChanged = impl.f(onAction)
            var storedRefresh = impl.G()
            if (actionChanged || storedRefresh === empty) {
                storedRefresh = ax.d_2(onAction, 0)
                impl.a0(storedRefresh)
            }
            val onRefresh = storedRefresh as Function0<*>
            impl.p(false)
            am.b_2.j(refreshing, onRefresh, i1.d_2.c(-551940059, ax.l(listState, state, onAction, 0), impl), impl, 384)
            impl.r()?.d = ax.e_2(changed, 0, listState, state, onAction)
        }

        /**
         * getSystemService returns null for a name the platform does not know; that null becomes a
         * NullPointerException carrying message.
         */
        @JvmStatic
        fun requireSystemService(context: Context, name: String, message: String): Any {
            val service = context.getSystemService(name)
            return service ?: throw NullPointerException(message)
        }

        /**
         * Only ever adds the underline flag and keeps every other paint flag; a null style or one
         * whose b is true adds it, while b false leaves the flags as they were, including an
         * underline set earlier.
         */
        @JvmStatic
        fun applyUnderline(textView: TextView, style: bi.o_2?) {
            when (style) {
                null -> {
                    textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
                else -> if (style.b) {
                    textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
            }
        }

        /**
         * Forwards everything to o0_2.v, inserting a fixed 0 between context and preferences.
         */
        @JvmStatic
        fun appendPreferenceInfo(builder: StringBuilder, key: String, context: Context, preferences: SharedPreferences) {
            com.google.android.gms.internal.measurement.o0_2.v(builder, key, context, 0, preferences)
        }

        /**
         * Emits one node with the fixed measure policy i3.f_2.a and the given modifier, then runs
         * content inside it.
         */
        @JvmStatic
        fun popupLayout(modifier: Modifier?, content: composable.ComposableLambda, composer: Composer, changed: Int) {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(-1177876616)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (impl.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.h(content)) 32 else 16)
            }
            // changed 0 with both compares false gives 2 or 16 = 18, and 18 and 0x13 = 18, so the
            // body can be skipped when impl.x() is true.
            if ((dirty and 0x13) == 18 && impl.x()) {
                impl.K()
            } else {
                val layoutFlags = ((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)
                val compositeKeyHash = impl.P
                val localMap = impl.m()
                val materialized = ui.ComposedModifiers.materialize(impl, modifier)
                val factory = node.ComposeUiNodeSetters.nodeConstructor
                // The shifts cancel out: the value passed to content below equals (dirty shr 3)
                // and 0xe, so a dirty of 0x20 gives 4, and the 6 ORed in here never reaches it.
                val contentFlags = ((layoutFlags shl 6) and 0x380) or 6
                impl.U()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.d0()
                }
                val setMeasurePolicy = node.ComposeUiNodeSetters.setMeasurePolicy
                app.dispatch.ComposerUtils.updateNode(impl, i3.f_2.a, setMeasurePolicy)
                app.dispatch.ComposerUtils.updateNode(impl, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
                val setCompositeKeyHash = node.ComposeUiNodeSetters.setCompositeKeyHash
                if (impl.O || impl.G() != compositeKeyHash) {
                    sx.c_2.p(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }
                app.dispatch.ComposerUtils.updateNode(impl, materialized, node.ComposeUiNodeSetters.setModifier)
                content.invoke(impl, (contentFlags shr 6) and 0xe)
                impl.p(true)
            }
            // a1.x_2 is built with the arguments, changed and 8.
            impl.r()?.d = a1.x_2(modifier, content, changed, 8)
        }

        /** Suspends until [scope] is closed, then runs [block]; [block] also runs when the wait fails. */
        @JvmStatic
        suspend fun awaitClose(scope: h50.r_2, block: () -> Unit) {
            // Throws IllegalStateException when the element under f50.h1_2.d in the caller's
            // context is not scope itself.
            check(coroutineContext[f50.h1_2.d] === scope) { "awaitClose() can only be invoked from the producer context" }
            try {
                // The continuation is handed to scope.i0 wrapped in h0.i0_2; the wait ends when
                // that handler resumes it or when the coroutine is cancelled.
                suspendCancellableCoroutine<Unit> { continuation ->
                    (scope as h50.q_2).i0(h0.i0_2(2, continuation))
                }
            } finally {
                // finally runs block both on normal resumption and on cancellation, and a
                // cancellation exception continues after block returns.
                block()
            }
        }

        /**
         * Resolves the ranged URI against baseUrl and builds a DataSpec for the byte range
         * starting at rangedUri.a with length rangedUri.b.
         */
        @JvmStatic
        fun buildDataSpec(representation: c6.m_2, baseUrl: String, rangedUri: c6.j_2, flags: Int): DataSpec {
            val uri = util.Assertions.x(baseUrl, rangedUri.c)
            val start = rangedUri.a
            val length = rangedUri.b
            // The cache key is representation.b() when non-null; otherwise it is the ranged URI
            // resolved against the a value of the first entry of representation.e, which must
            // exist.
            val cacheKey = representation.b()
                ?: util.Assertions.x((representation.e[0] as c6.b_2).a, rangedUri.c).toString()
            util.Assertions.k(uri, "The uri must be set.")
            return DataSpec(uri, 0L, 1, null, vl.h1_2.r, start, length, cacheKey, flags)
        }

        /** Cancels [workSpecId] and every work that depends on it, then stops it in the processor and schedulers. */
        @JvmStatic
        fun cancelWorkAndDependents(workManager: k9.p_2, workSpecId: String) {
            val workDatabase: WorkDatabase = workManager.c
            val workSpecDao = workDatabase.h()
            val dependencyDao = workDatabase.c()
            // pending starts with workSpecId; each pass takes one id out with x10.t_2.F and adds
            // all of its dependents, so the loop ends only when the dependency links reachable
            // from workSpecId contain no cycle.
            val pending = x10.o_2.r(arrayOf(workSpecId))
            while (!pending.isEmpty()) {
                val id = x10.t_2.F(pending) as String
                val state = workSpecDao.i(id)
                // Ids in state 3 or 4 are not updated, but their dependents are still queued.
                if (state != 3 && state != 4) {
                    val database = workSpecDao.a
                    database.assertNotSuspendingTransaction()
                    val cancelStatement = workSpecDao.e
                    // The statement is bound with the id at index 1 and run inside a transaction;
                    // endTransaction runs in a finally, and the statement is released even when
                    // the transaction throws.
                    val statement = cancelStatement.acquire()
                    statement.n(1, id)
                    try {
                        database.beginTransaction()
                        try {
                            statement.s()
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    } finally {
                        cancelStatement.release(statement)
                    }
                }
                // An id reachable through two dependency paths is queued and visited twice.
                pending.addAll(dependencyDao.C(id))
            }
            val processor = workManager.f
            // Under the processor's lock k the id is logged, added to the set i and passed to
            // processor.b, whose result is used after the lock is released.
            val workerWrapper = synchronized(processor.k) {
                j9.r_2.d().a(k9.d_2.l_2, "Processor cancelling $workSpecId")
                processor.i.add(workSpecId)
                processor.b(workSpecId)
            }
            // Only the root workSpecId, not its dependents, reaches the processor call and then
            // each scheduler's c.
            k9.d_2.d(workSpecId, workerWrapper, 1)
            for (scheduler in workManager.e as List<k9.f_2>) {
                scheduler.c(workSpecId)
            }
        }
    }
}
