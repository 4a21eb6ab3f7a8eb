/*
 * Holds an abstract encoder and a companion of static helpers. In the encoder, every typed encode
 * call ends in one overridable hook, encodeValue, which throws unless a subclass overrides it.
 * Each element-level method calls encodeElement first and then writes the value, so subclasses can
 * rely on that order. The companion object keeps no encoder state. It mixes drawable-to-bitmap
 * conversion, resource, JSON and Parcel helpers, a layout-listener registry keyed by activity hash
 * code, navigation setup, JVM signature builders and Compose UI functions. Each Compose function
 * casts its Composer to ComposerImpl and brackets its work with keyed impl calls.
 */
package app.encoding

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ixsafen.blazesdk.features.moments.widgets.compose.BlazeComposeWidgetMomentsStateHandler
import com.ixsafen.blazesdk.features.moments.widgets.compose.grid.BlazeComposeMomentsWidgetGridViewKt
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.telvidor.main.R
import com.telvidor.main.common.base.webview.MelvaRioViewModel
import com.telvidor.main.main.screens.MainNamViewModel
import java.nio.ByteBuffer
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.descriptors.SerialDescriptor
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses supply element positioning, inline and null handling, serializable dispatch, named
 * structures and value transforms. A subclass that accepts any primitive must override encodeValue
 * or the matching encodeX method, because the defaults only forward to encodeValue, which throws.
 */
abstract class AbstractValueEncoder : ra.a_2
{
    // Every member here is @JvmStatic and reads no encoder fields, so each one can be called
    // without an AbstractValueEncoder instance.
    companion object
    {
        // May return the receiver itself instead of a new object, so callers must not assume the
        // result is distinct from the argument.
        @JvmStatic fun withAdditionalAnnotations(receiver: androidx.lifecycle.g1_2, additionalAnnotations: b30.h_2): androidx.lifecycle.g1_2
        {
            // An empty annotation set gives back the receiver unchanged, which avoids allocating a
            // wrapper and a lazy value.
            if (additionalAnnotations.isEmpty()) {
                return receiver
            }
            // The new g1_2 shares the receiver's e and k_2. Its third part is built by a0.q0(20,
            // …) only on first access. LazyThreadSafetyMode.NONE does no locking, so a first
            // access from several threads at once is not guarded.
            return androidx.lifecycle.g1_2(receiver.e as m30.a_2, receiver.k_2 as m30.e_2,
                lazy(LazyThreadSafetyMode.NONE, a0.q0(20, receiver, additionalAnnotations)))
        }

        // Bit 2 of defaultsMask overrides the passed typeParameterOwner with null. For example, a
        // mask of 2 forces the receiver's own k_2 resolver even when an owner was given.
        @JvmStatic fun childContext(receiver: androidx.lifecycle.g1_2, containingDeclaration: a30.g_2, typeParameterOwner: g30.n_2?, defaultsMask: Int): androidx.lifecycle.g1_2
        {
            var owner = typeParameterOwner
            if ((defaultsMask and 2) != 0) {
                owner = null
            }
            // The annotations value is computed lazily and without locking, only when the result's
            // third part is first read.
            val annotations = lazy(LazyThreadSafetyMode.NONE, a0.q0(19, receiver, containingDeclaration))
            val components = receiver.e as m30.a_2
            // A non-null owner gets a new androidx.room.c0_2 built from receiver, declaration and
            // owner. Otherwise the receiver's resolver is reused as is.
            val resolver: m30.e_2 = if (owner != null) androidx.room.c0_2(receiver, containingDeclaration, owner, 0) else receiver.k_2 as m30.e_2
            return androidx.lifecycle.g1_2(components, resolver, annotations)
        }

        // Uses the value's string form after the prefix, for example prefix "A" and value 7 give
        // "A value: 7".
        @JvmStatic fun formatWithValue(value: Any, prefix: String) = "$prefix value: $value"

        // Returns the drawable's own bitmap when it already fits. Otherwise it renders the
        // drawable into a new bitmap sized from the drawable's size times the factor w1.e_2.d
        // computes for the target canvasSize and resizeMode.
        @JvmStatic fun drawableToBitmap(drawable: Drawable, config: Bitmap.Config?, canvasSize: ja.h_2, resizeMode: ja.g_2, allowUpscaling: Boolean): Bitmap
        {
            // The fast path needs three things: a BitmapDrawable, a bitmap config equal to the
            // requested one (null or HARDWARE counting as ARGB_8888), and either allowUpscaling or
            // a factor of exactly 1.0. When canvasSize is ja.h_2.c, the bitmap's own width and
            // height are the target.
            if (drawable is BitmapDrawable && (drawable.bitmap.config == (if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888)) && (allowUpscaling || drawable.bitmap.let { bitmap -> w1.e_2.d(
                    bitmap.width, bitmap.height,
                    if (canvasSize == ja.h_2.c) bitmap.width else na.e_2.e(canvasSize.a, resizeMode),
                    if (canvasSize == ja.h_2.c) bitmap.height else na.e_2.e(canvasSize.b, resizeMode), resizeMode
                ) == 1.0 })) {
                // This is the drawable's existing instance, not a copy, so any change a caller
                // makes to it also shows through the drawable.
                return drawable.bitmap
            }
            val preWrappedDrawable: Drawable = drawable.mutate()
            // A BitmapDrawable's pixel size is used directly in place of intrinsicWidth.
            // Non-positive intrinsic sizes, which drawables without a fixed size report, fall back
            // to 512.
            val intrinsicWidth: Int = (preWrappedDrawable as? BitmapDrawable)?.bitmap?.width ?: preWrappedDrawable.intrinsicWidth
            val width: Int = if (intrinsicWidth > 0) intrinsicWidth else 512
            val intrinsicHeight: Int = (preWrappedDrawable as? BitmapDrawable)?.bitmap?.height ?: preWrappedDrawable.intrinsicHeight
            val height: Int = if (intrinsicHeight > 0) intrinsicHeight else 512
            // The factor is computed the same way as on the fast path, but from the
            // fallback-adjusted width and height.
            val scale: Double = w1.e_2.d(
                width, height,
                if (canvasSize == ja.h_2.c) width else na.e_2.e(canvasSize.a, resizeMode),
                if (canvasSize == ja.h_2.c) height else na.e_2.e(canvasSize.b, resizeMode), resizeMode
            )
            // Each side is scaled and rounded separately. For example, 100 by 50 with a factor of
            // 1.5 gives a 150 by 75 bitmap, and a factor of 0.333 on 100 by 50 gives 33 by 17.
            val bitmapWidth: Int = (width * scale).roundToInt()
            val bitmapHeight: Int = (scale * height).roundToInt()
            // HARDWARE is replaced by ARGB_8888 because a Canvas cannot draw into a hardware
            // bitmap. A null config gets the same default.
            val bitmap: Bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config)
            // The current bounds are saved so they can be put back after drawing.
            val bounds = preWrappedDrawable.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            // The drawable is stretched to fill the whole new bitmap while it draws.
            preWrappedDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
            preWrappedDrawable.draw(Canvas(bitmap))
            // Restoring the bounds leaves the drawable laid out as the caller had it, so a
            // drawable still shown elsewhere keeps its position.
            preWrappedDrawable.setBounds(left, top, right, bottom)
            return bitmap
        }

        // Extracts the 5-bit field that starts at the given shift.
        @JvmStatic fun extractBitField(bits: Int, shift: Int) = (bits shr shift) and 0x1F

        // Fibonacci code: Zeckendorf digits, least significant first, followed by a terminating 1.
        @JvmStatic fun zeckendorfRepresentation(num: Int): String
        {
            // First gathers the Fibonacci values 1, 2, 3, 5, … that do not exceed num. For num
            // below 1 the list stays empty, so the result is just the terminating "1".
            var num = num
            val fibs = mutableListOf<Int>()
            if (num >= 1)
            {
                fibs += 1
            }

            // The pair 1, 2 seeds the sequence. Each later entry is the sum of the previous two,
            // so 2 is never followed by a second 1.
            if (num >= 2)
            {
                fibs += 2
                var i: Int = 2
                // Growth stops once the next sum would exceed num. For num 4 the list ends as [1,
                // 2, 3].
                while (num >= fibs[i - 1] + fibs[i - 2])
                {
                    fibs += fibs[i - 1] + fibs[i - 2]
                    i++
                }
            }

            // The builder starts with the terminator. Digits are inserted at index 0 from the
            // largest value down, so the smallest value's digit ends up first. Tracing num 4: "1",
            // then "11" (takes 3, rest 1), then "011" (skips 2), then "1011" (takes 1).
            return StringBuilder("1").apply {
                for (i in fibs.indices.reversed())
                {
                    val f: Int = fibs[i]
                    // Taking the largest value that fits each time gives the Zeckendorf form, in
                    // which no two chosen values are adjacent.
                    if (num >= f)
                    {
                        insert(0, "1")
                        num -= f
                    }
                    else
                    {
                        insert(0, "0")
                    }

                }
            }.toString()
        }

        // Returns default when json is null, when the lookup throws (for example a missing key),
        // or when the lookup yields null.
        @JvmStatic fun optStringOrDefault(json: JSONObject?, name: String?, default: String?) =
            try
            {
                // JSONObject.getString throws JSONException when the key is absent, and that
                // exception is caught just below.
                json?.getString(name)
            }
            catch (e: Exception)
            {
                default
            }
            ?: default

        // Message and exception text are joined with no separator, so a message such as "Parse
        // failed: " must carry its own trailing space.
        @JvmStatic fun logJsonError(message: String, e: JSONException, level: Int, uuid: String?)
        {
            OTLogger.c(level, uuid, "$message$e")
        }

        // Reads one int flag first: non-zero means a value follows and is built by
        // parcelableCreator, zero means null. The writer must have written the same flag in the
        // same position, or every later read is misaligned.
        @JvmStatic fun readParcelable(parcel: Parcel, parcelableCreator: Parcelable.Creator<*>): Any? = if (parcel.readInt() != 0) parcelableCreator.createFromParcel(parcel) else null

        // Checks build properties against fixed markers. Because && binds tighter than ||, the
        // BRAND check only counts when DEVICE also starts with "generic".
        @JvmStatic fun isEmulator() = Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.startsWith("unknown") ||
            Build.MODEL.contains("google_sdk") ||
            Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for x86") ||
            Build.MANUFACTURER.contains("Genymotion") ||
            Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") ||
            "google_sdk" == Build.PRODUCT

        // Gives a readable resource name where one exists and falls back to the decimal id.
        @JvmStatic fun resourceNameOrId(context: Context, id: Int): String
        {
            // Ids below the package range are plain values, not resources.
            if (id <= 16777215) {
                // 16777215 is 0xFFFFFF, so any id whose top package byte is zero is returned as a
                // number, for example 42 returns "42".
                return id.toString()
            }
            return try {
                // An id such as 0x7f010001 passes the range check and is looked up. An id in range
                // that the resources do not know is caught below and printed as a number.
                context.resources.getResourceName(id)
            } catch (e: Resources.NotFoundException) {
                id.toString()
            }
        }

        // Gives an io.ktor o_2 built over the whole content array.
        @JvmStatic fun byteReadChannelOf(content: ByteArray): io.ktor.utils.io.o_2
        {
            // ByteBuffer.wrap shares the array, so later writes to content change what this buffer
            // holds.
            val buffer = ByteBuffer.wrap(content, 0, content.size)
            return io.ktor.utils.io.o_2(buffer)
        }

        @JvmStatic fun destinationHierarchy(destination: c8.c0_2) = b50.m_2.i0(destination, c8.b_2.y)

        // True only when e8.d_2.b, applied to com.bumptech.glide.c_2.X of the route class, equals
        // the destination's q value.
        @JvmStatic fun matchesRoute(destination: c8.c0_2, route: kotlin.reflect.KClass<*>): Boolean =
            e8.d_2.b(com.bumptech.glide.c_2.X(route)) == destination.q

        // Returns null in four cases: mi.a_2.b reports the class, the activity is null, the window
        // is null, or the lookup throws.
        @JvmStatic fun rootViewOf(activity: Activity?): View?
        {
            // When mi.a_2.b reports this class, the method returns before touching the activity.
            if (mi.a_2.b(AbstractValueEncoder::class.java)) {
                return null
            }
            if (activity == null) {
                return null
            }
            try {
                // getWindow can return null before an activity has a window, and that case also
                // yields null.
                val window = activity.window ?: return null
                return window.decorView.rootView
            } catch (ignored: Exception) {
            } catch (e: Throwable) {
                mi.a_2.a(e, AbstractValueEncoder::class.java)
            }
            return null
        }

        // Keeps one fi.e_2 tracker per activity hash code in the shared static map fi.e_2.n. The
        // tracker is added as a global layout listener on the activity's root view at most once
        // while it stays registered.
        @JvmStatic fun attachLayoutListener(activity: Activity)
        {
            val hashCode = activity.hashCode()
            var trackers: HashMap<Int, fi.e_2>? = null
            if (!mi.a_2.b(fi.e_2::class.java)) {
                try {
                    trackers = fi.e_2.n
                } catch (e: Throwable) {
                    mi.a_2.a(e, fi.e_2::class.java)
                }
            }
            // getOrPut creates a tracker only on the first attach for this hash code. Later
            // attaches reuse the same tracker.
            val tracker = trackers!!.getOrPut(hashCode) { fi.e_2(activity) }
            if (!mi.a_2.b(fi.e_2::class.java)) {
                try {
                    if (!mi.a_2.b(tracker)) {
                        try {
                            // getAndSet(true) on the tracker's k flag makes repeated attach calls
                            // no-ops until detachLayoutListener clears it.
                            if (!tracker.k.getAndSet(true)) {
                                // The activity is read back through tracker.d, not taken from the
                                // argument, so the tracker's own reference decides which root view
                                // is used.
                                val view = rootViewOf(tracker.d.get() as Activity?)
                                if (view != null) {
                                    val viewTreeObserver = view.viewTreeObserver
                                    // ViewTreeObserver methods throw IllegalStateException once
                                    // the observer is no longer alive, so the listener is only
                                    // added to a live observer.
                                    if (viewTreeObserver.isAlive) {
                                        viewTreeObserver.addOnGlobalLayoutListener(tracker)
                                        // tracker.a() runs right after registration, without
                                        // waiting for the first layout pass.
                                        tracker.a()
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            mi.a_2.a(e, tracker)
                        }
                    }
                } catch (e: Throwable) {
                    mi.a_2.a(e, fi.e_2::class.java)
                }
            }
        }

        // Undoes attachLayoutListener for the same hash code: drops the tracker from the shared
        // map and removes its listener if the flag shows it was added.
        @JvmStatic fun detachLayoutListener(activity: Activity)
        {
            val hashCode = activity.hashCode()
            var trackers: HashMap<Int, fi.e_2>? = null
            if (!mi.a_2.b(fi.e_2::class.java)) {
                try {
                    trackers = fi.e_2.n
                } catch (e: Throwable) {
                    mi.a_2.a(e, fi.e_2::class.java)
                }
            }
            // remove returns null when no tracker was attached for this hash code, and then
            // nothing else happens.
            val tracker = trackers!!.remove(hashCode)
            if (tracker != null && !mi.a_2.b(fi.e_2::class.java)) {
                try {
                    if (!mi.a_2.b(tracker)) {
                        try {
                            // getAndSet(false) only removes the listener when attach had set the
                            // flag, so a second detach does nothing.
                            if (tracker.k.getAndSet(false)) {
                                val view = rootViewOf(tracker.d.get() as Activity?)
                                if (view != null) {
                                    val viewTreeObserver = view.viewTreeObserver
                                    if (viewTreeObserver.isAlive) {
                                        viewTreeObserver.removeOnGlobalLayoutListener(tracker)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            mi.a_2.a(e, tracker)
                        }
                    }
                } catch (e: Throwable) {
                    mi.a_2.a(e, fi.e_2::class.java)
                }
            }
        }

        // Waits for any current holder of the shared lock before returning.
        @JvmStatic fun acquireAndReleaseLock(uri: Uri?)
        {
            // pi.b_2.d is a shared lock. Each lock/unlock pair blocks until any current holder
            // releases it, and nothing is held on return.
            val lock = pi.b_2.d
            lock.lock()
            lock.unlock()
            lock.lock()
            lock.unlock()
        }

        // Parses a Content-Type string into sz.f_2. For example "text/html; charset=utf-8" gives
        // type "text", subtype "html" and the parameters from ck.f_2.L.
        @JvmStatic fun parseContentType(value: String): sz.f_2
        {
            // A blank value and a bare "*" both map to the same sz.f_2.f result.
            if (value.isBlank()) {
                return sz.f_2.f
            }
            // Only the last header value from ck.f_2.L is used, so earlier comma-separated values
            // are ignored.
            val header = ck.f_2.L(value).last() as sz.k
            val contentType = header.a
            val parameters = header.b
            val slash = contentType.indexOf('/')
            // With no slash, only "*" (after trimming) is accepted. A value such as "text" throws.
            if (slash == -1) {
                if (contentType.trim() != "*") {
                    throw a6.o_2("Bad Content-Type format: $value")
                }
                return sz.f_2.f
            }
            val type = contentType.substring(0, slash).trim()
            // An empty type, as in "/html", throws.
            if (type.length == 0) {
                throw a6.o_2("Bad Content-Type format: $value")
            }
            val subtype = contentType.substring(slash + 1).trim()
            // Spaces inside the trimmed type or subtype, as in "te xt/html", throw.
            if (type.contains(' ') || subtype.contains(' ')) {
                throw a6.o_2("Bad Content-Type format: $value")
            }
            // An empty subtype ("text/") or a second slash ("text/html/x") throws.
            if (subtype.length == 0 || subtype.contains('/')) {
                throw a6.o_2("Bad Content-Type format: $value")
            }
            return sz.f_2(type, subtype, parameters)
        }

        // Gets a property name from an accessor-style method name. The result is null whenever the
        // name does not fit the prefix rules or the final name fails z30.e_2.f.
        @JvmStatic fun propertyNameByAccessorName(methodName: z30.e_2, prefix: String, addPrefix: String?, defaultsMask: Int): z30.e_2?
        {
            // Bit 4 of defaultsMask turns on prefix stripping. Bit 8 discards addPrefix.
            val removePrefix = (defaultsMask and 4) != 0
            var replacementPrefix = addPrefix
            if ((defaultsMask and 8) != 0) {
                replacementPrefix = null
            }
            // When methodName.e is true, no identifier is examined and the result is null.
            if (!methodName.e) {
                val identifier = methodName.c()
                // The identifier must start with prefix and be longer than it, so "get" alone does
                // not count when prefix is "get".
                if (identifier.startsWith(prefix) && identifier.length != prefix.length) {
                    val next = identifier[prefix.length]
                    // The character after the prefix must not be a lowercase ASCII letter. For
                    // prefix "get", "getName" passes and "getter" is rejected.
                    if (next !in 'a'..'z') {
                        // A replacement prefix takes priority over stripping. For example, prefix
                        // "get" with addPrefix "set" turns "getName" into "setName".
                        if (replacementPrefix != null) {
                            return z30.e_2.e(replacementPrefix + identifier.removePrefix(prefix))
                        }
                        // Without stripping or replacement, the method name itself is returned
                        // unchanged.
                        if (!removePrefix) {
                            return methodName
                        }
                        var name = identifier.removePrefix(prefix)
                        // The stripped name is only reshaped when wb.b_2.f holds at index 0.
                        // Otherwise it is passed on as it is.
                        if (name.length != 0 && wb.b_2.f(0, name)) {
                            if (name.length != 1 && wb.b_2.f(1, name)) {
                                val firstNotUpper = name.indices.firstOrNull { !wb.b_2.f(it, name) }
                                if (firstNotUpper != null) {
                                    // When f holds for a run from index 0, the run up to one
                                    // before the first index where it fails goes through wb.b_2.g.
                                    // The last character of the run is kept with the remainder
                                    // that follows it.
                                    val end = firstNotUpper - 1
                                    name = wb.b_2.g(name.substring(0, end)) + name.substring(end)
                                } else {
                                    name = wb.b_2.g(name)
                                }
                            } else if (name.length != 0) {
                                // When f holds only at index 0, a leading A to Z letter is
                                // lowercased, so a stripped "Name" becomes "name".
                                val first = name[0]
                                if (first in 'A'..'Z') {
                                    name = first.lowercaseChar() + name.substring(1)
                                }
                            }
                        }
                        // The reshaped name is returned only if z30.e_2.f accepts it. Otherwise
                        // the method falls through to null.
                        if (z30.e_2.f(name)) {
                            return z30.e_2.e(name)
                        }
                    }
                }
            }
            return null
        }

        // Reads the Context from the composition local and keeps one factory per context in the
        // composer's slot. It builds the controller through rh.b_2.l0 and then adds every given
        // navigator to controller.v.
        @JvmStatic fun rememberNavigationController(navigators: Array<c8.w0_2>, composer: Composer): c8.k0_2
        {
            val localContext = AndroidCompositionLocals_androidKt.b
            val impl = composer as app.dispatch.ComposerImpl
            val context = impl.k(localContext) as Context
            // The copy is passed as inputs to rh.b_2.l0, so later changes to the caller's array
            // are not seen there.
            val inputs = navigators.copyOf()
            val restore = a0.u_2(20, context)
            val saver = lk.h2_2(13, d8.p_2.d, restore, false)
            // impl.h(context) reports a context change. Either that or an empty slot causes a new
            // d8.q_2 factory to be stored with impl.a0.
            val contextChanged = impl.h(context)
            var factory = impl.G()
            if (contextChanged || factory === runtime.ComposerCompanion.Empty) {
                factory = d8.q_2(context, 0)
                impl.a0(factory)
            }
            val controller = rh.b_2.l0(inputs, saver, factory as Function0<Any?>, impl, 0, 4) as c8.k0_2
            // Navigators are added in array order after the controller is obtained, on each call.
            for (navigator in navigators) {
                controller.v.a(navigator)
            }
            return controller
        }

        // Builds a controller with three navigators added to its provider v, in this order: d8.g_2
        // (built from the provider itself), d8.i_2 and d8.o_2.
        @JvmStatic fun createNavHostController(context: Context): c8.k0_2
        {
            val controller = c8.k0_2(context)
            val provider = controller.v
            // d8.g_2 receives the provider it is being added to, so it is built from the same
            // provider the other navigators join.
            provider.a(d8.g_2(provider))
            val composeNavigator = d8.i_2()
            controller.v.a(composeNavigator)
            val dialogNavigator = d8.o_2()
            controller.v.a(dialogNavigator)
            return controller
        }

        // Registers observer on liveData for the owner's lifecycle and records an sf.d_2 wrapper
        // in cancellables.
        @JvmStatic fun <T> observeCancellable(liveData: androidx.lifecycle.j0_2<T>, owner: LifecycleOwner, cancellables: MutableList<in sf.d_2>, observer: Observer<T>)
        {
            // The wrapper holds bg.a_2(11, liveData, observer), tying it to this exact pair of
            // LiveData and observer.
            val cancellable = sf.d_2(bg.a_2(11, liveData, observer))
            liveData.e(owner, observer)
            // The wrapper is only added after registration succeeds. If liveData.e throws, nothing
            // is recorded.
            cancellables.add(cancellable)
        }

        // Writes three fields in a fixed order, each as a name followed by its value.
        @JvmStatic fun writeJson(writer: va.e_2, customScalarAdapters: ra.f_2, value: so.f_2)
        {
            writer.z0("id")
            val stringAdapter = ra.c_2.a
            // The same string adapter serializes both value.a and value.b.
            stringAdapter.O(writer, customScalarAdapters, value.a)
            writer.z0("identifier")
            stringAdapter.O(writer, customScalarAdapters, value.b)
            val language = value.c
            // "language" takes value.c.a through a different adapter, ra.c_2.c.
            writer.z0("language")
            val languageAdapter = ra.c_2.c
            languageAdapter.O(writer, customScalarAdapters, language.a)
        }

        // Adds one nested graph to builder. The graph has start route rr.c_2(-1L, null, null) and
        // route class rr.g_2, and holds one destination of type rr.c_2 reachable by deep link.
        @JvmStatic fun registerDeepLinkRoute(builder: c8.h0_2, onBack: () -> Unit)
        {
            val startRoute = rr.c_2(-1L, null, null)
            val provider = builder.h
            val graphRoute = rr.g_2::class
            val nested = c8.h0_2(provider, startRoute, graphRoute, emptyMap())
            val screenContent = composable.ComposableLambda(kv.h_2(1, onBack), 1950081815, true)
            // The list holds one base path, so exactly one deep link is produced.
            val basePaths = buildList { add("rwc25://") }
            val deepLinks = basePaths.map { basePath ->
                val routeClass = rr.c_2::class
                val linkBuilder = lk.h2_2(basePath, routeClass)
                val linkState = linkBuilder.e as a00.h_2
                // When the link builder gives no uri pattern, the deep link cannot be built and
                // this throws IllegalStateException.
                val uriPattern = linkBuilder.k_2 as String?
                    ?: throw IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.")
                // The pattern is written into linkState before c8.y_2 reads it, so the order of
                // these two lines matters.
                linkState.e = uriPattern
                c8.y_2(linkState.e)
            }
            // The four transitions are assigned below as enter, exit, pop-enter and pop-exit.
            val enterTransition = au.e_2(28)
            val exitTransition = au.e_2(29)
            val popEnterTransition = rr.i_2(0)
            val popExitTransition = rr.i_2(1)
            val nestedProvider = nested.h
            // The destination builder gets the d8.i_2 navigator looked up from the nested graph's
            // provider, not from the outer builder's.
            val composeNavigator = nestedProvider.b(ck.f_2.G(d8.i_2::class.java)) as d8.i_2
            val destinationBuilder = d8.j_2(composeNavigator, rr.c_2::class, screenContent)
            for (deepLink in deepLinks) {
                destinationBuilder.b(deepLink)
            }
            destinationBuilder.j = enterTransition
            destinationBuilder.k = exitTransition
            destinationBuilder.l = popEnterTransition
            destinationBuilder.m = popExitTransition
            // The destination is added to the nested graph before that graph is built and added to
            // builder. Reversing the order would build the nested graph without it.
            nested.j.add(destinationBuilder.a())
            builder.j.add(nested.a())
        }

        // Calls the controller's o with the route and an options object built by av.d_2(12,
        // bottomNavController).
        @JvmStatic fun navigateToTab(bottomNavController: c8.k0_2, route: up.b_2)
        {
            bottomNavController.o(route, av.d_2(12, bottomNavController))
        }

        // Hands a bu.h_2 block over drawerState to f50.g0_2.x on the given scope. The null
        // arguments and the trailing 3 are passed through unchanged.
        @JvmStatic fun openDrawer(scope: CoroutineScope, drawerState: DrawerState)
        {
            f50.g0_2.x(scope, null, null, bu.h_2(drawerState, null, 3), 3)
        }

        // Builds a JVM-style method descriptor string. Bit 1 of defaultsMask appends the return
        // type and bit 2 prepends the name. For example, mask 3 on a function named foo with one
        // parameter gives "foo(" plus the mapped parameter, then ")" and the mapped return.
        @JvmStatic fun buildJvmSignature(function: a30.u_2, defaultsMask: Int): String
        {
            val includeReturnType = (defaultsMask and 1) != 0
            val includeName = (defaultsMask and 2) != 0
            val builder = StringBuilder()
            if (includeName)
            {
                // Constructors (a30.j_2) are named "<init>", as in JVM method descriptors.
                builder.append(if (function is a30.j_2) "<init>" else (function as d30.p_2).name.b())
            }

            builder.append("(")
            // A receiver parameter is mapped first, so it appears as the leading parameter inside
            // the parentheses.
            val receiverParameter = function.g0()
            val mappingMode = z40.c_2.d
            if (receiverParameter != null)
            {
                builder.append(a.a_2.K(receiverParameter.type, s30.r_2.k, mappingMode) as s30.k)
            }

            // Each value parameter's type is mapped with the same s30.r_2.k and mapping mode and
            // appended in declaration order.
            for (parameter in function.V() as List<d30.x0_2>)
            {
                val type = (parameter as d30.y0_2).type
                builder.append(a.a_2.K(type, s30.r_2.k, mappingMode) as s30.k)
            }

            builder.append(")")
            if (includeReturnType)
            {
                if (function !is a30.j_2)
                {
                    val returnType = function.returnType!!
                    // "V" is written when x20.h_2.C matches the return type against x20.l.d,
                    // q40.w0_2.e rejects it, and the function is not d30.p0_2. Every other return
                    // type is mapped like a parameter.
                    if (x20.h_2.C(returnType, x20.l.d) && !q40.w0_2.e(function.returnType!!) && function !is d30.p0_2)
                    {
                        builder.append("V")
                    }
                    else
                    {
                        builder.append(a.a_2.K(function.returnType!!, s30.r_2.k, mappingMode) as s30.k)
                    }
                }
                else
                {
                    // Constructors always end in "V", whatever returnType holds.
                    builder.append("V")
                }
            }
            return builder.toString()
        }

        // Returns null unless three things hold: c40.d_2.o rejects the descriptor, the container
        // is an a30.e_2 whose name.e is false, and descriptor.a() is a d30.r0.
        @JvmStatic fun getQualifiedJvmName(descriptor: a30.b_2): String?
        {
            if (!c40.d_2.o(descriptor)) {
                val container = descriptor.j_3() as? a30.e_2
                if (container != null && !container.name.e) {
                    val original = descriptor.a() as? d30.r0
                    if (original != null) {
                        // Mask 3 asks buildJvmSignature for both name and return type, and q0
                        // combines the result with the container.
                        return android.support.v4.media.session.b_2.q0(container, buildJvmSignature(original, 3))
                    }
                }
            }
            return null
        }

        // Passes visible, modifier, two transitions built from z.d_2.r(0, 0, null, 7), and a
        // content lambda over state and callbacks to androidx.compose.animation.a_2.b.
        @JvmStatic fun FadingStateContent(modifier: Modifier, state: nv.p_2, visible: Boolean, callbacks: ax.i_2, composer: Composer, changed: Int)
        {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(325085947)
            androidx.compose.animation.a_2.b(visible, modifier, y.a0_2.a(z.d_2.r(0, 0, null, 7), 2), y.a0_2.b(z.d_2.r(0, 0, null, 7), 2),
                null, i1.d_2.c(1813024035, `as`.m_2(6, state, callbacks), impl), impl, 200064, 16)
            // When impl.r() gives an object, its d is set to kv.a_2 holding the same arguments and
            // changed. The other Compose functions below end the same way.
            val scope = impl.r()
            if (scope != null) {
                scope.d = kv.a_2(modifier, state, visible, callbacks, changed, 0)
            }
        }

        // Forwards widgetId, labels and maxItems through hx.c_2.a into the grid view, with the
        // modifier passed straight on.
        @JvmStatic fun MomentsWidgetGrid(modifier: Modifier, widgetId: String?, labels: List<String>, maxItems: Int?, composer: Composer, changed: Int)
        {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(456051395)
            // Shifting changed right by 3 lines up the bits for the later parameters with the
            // argument positions hx.c_2.a expects. For example, changed 0x10 gives 0x2.
            val shifted = changed shr 3
            BlazeComposeMomentsWidgetGridViewKt.BlazeComposeMomentsWidgetGridView(modifier,
                hx.c_2.a(widgetId, labels, maxItems, true, impl, (shifted and 0xe) or 0xc40 or (shifted and 0x380)), impl,
                (changed and 0xe) or (BlazeComposeWidgetMomentsStateHandler.`$stable` shl 3))
            val scope = impl.r()
            if (scope != null) {
                scope.d = gx.a_2(modifier, widgetId, labels, maxItems, changed, 0)
            }
        }

        // Either calls impl.K() or emits a node through r20.i0_2.d with a modifier built from
        // modifier and onDraw.
        @JvmStatic fun DrawCanvas(modifier: Modifier, onDraw: (Any?) -> Unit, composer: Composer, changed: Int)
        {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(-932836462)
            // The flags combine 4 or 2 for modifier, 32 or 16 for onDraw, and changed, masked with
            // 0x13. With changed 0 and both checks false, 2|16 is 18, so impl.K() runs if
            // impl.x(). If modifier reports 4, the masked value is 16 and drawing runs.
            if ((((if (impl.f(modifier)) 4 else 2) or changed or (if (impl.h(onDraw)) 32 else 16)) and 0x13) == 18 && impl.x()) {
                impl.K()
            } else {
                r20.i0_2.d(impl, androidx.compose.ui.draw.a_2.a(modifier, onDraw))
            }
            val scope = impl.r()
            if (scope != null) {
                scope.d = a0.x_2(modifier, onDraw, changed, 0)
            }
        }

        // Lays out a row of badges: an optional favourite-team crest, an optional extra badge, up
        // to visibleCount entries from content.a(), and a "+" badge for any that remain.
        @JvmStatic fun FollowedTeamsRow(changed: Int, composer: Composer, favouriteTeamId: String?, favouriteTeamAbbr: String?, modifier: Modifier, content: yu.i_2)
        {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(-1063332952)
            val context = impl.k(AndroidCompositionLocals_androidKt.b) as Context
            // Row spacing is the d value of the at.j_2 read from the at.k.a local.
            val rowPolicy = app.layout.RowPolicies.rowMeasurePolicy(layout.Arrangements.spacedBy((impl.k(at.k.a) as at.j_2).d), ui.Alignments.top, impl, 0)
            val compoundKey = impl.P
            val locals = impl.m()
            val nodeModifier = ui.ComposedModifiers.materialize(impl, modifier)
            val nodeFactory = node.ComposeUiNodeSetters.nodeConstructor
            // impl.U() opens the node. When impl.O is true a new node is made with
            // impl.l(nodeFactory), otherwise impl.d0() is called. Measure policy, locals, key hash
            // and modifier are then set. impl.p(true) below closes it.
            impl.U()
            if (impl.O) {
                impl.l(nodeFactory)
            } else {
                impl.d0()
            }
            app.dispatch.ComposerUtils.updateNode(impl, rowPolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
            app.dispatch.ComposerUtils.updateNode(impl, locals, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
            val setCompoundKey = node.ComposeUiNodeSetters.setCompositeKeyHash
            // The key hash is rewritten when impl.O is true or when the stored slot differs from
            // compoundKey.
            if (impl.O || impl.G() != compoundKey) {
                sx.c_2.p(compoundKey, impl, compoundKey, setCompoundKey)
            }
            app.dispatch.ComposerUtils.updateNode(impl, nodeModifier, node.ComposeUiNodeSetters.setModifier)
            impl.Q(848865297)
            impl.Q(848866393)
            var visibleCount: Int
            // When content.j accepts the favourite id, the crest takes a slot and only 2 team
            // entries remain. Otherwise 3 remain.
            if (content.j(favouriteTeamId)) {
                val resources = context.resources
                // favouriteTeamAbbr must be non-null whenever content.j is true, or the !! throws.
                // Locale.ROOT keeps the lowercased resource name the same whatever the device
                // language.
                val crestName = "ic_crest_" + favouriteTeamAbbr!!.lowercase(Locale.ROOT)
                val crestResId = wb.b_2.d(resources, crestName, context.packageName)
                val nameResources = context.resources
                val teamName = "team_name_" + favouriteTeamAbbr.lowercase(Locale.ROOT)
                sh.i_2.k(crestResId, wb.b_2.e(nameResources, teamName, context.packageName), null, null, true, impl, 24576, 12)
                visibleCount = 2
            } else {
                visibleCount = 3
            }
            impl.p(false)
            // The extra badge also costs one slot. With both badges, only one team entry is shown.
            if (content.i()) {
                sh.i_2.j(null, null, true, impl, 384, 3)
                visibleCount--
            }
            impl.p(false)
            impl.Q(848893682)
            // Each team key is used as a resource name. For example, with 5 keys and both badges
            // shown, one entry appears here and the overflow below shows 4.
            for (teamKey in content.a().take(visibleCount) as List<String>) {
                val resources = context.resources
                val packageName = context.packageName
                sh.i_2.d(null, n60.k.b0(wb.b_2.e(resources, teamKey, packageName), impl), null, null, false, false,
                    Color.b(0.08f, (impl.k(at.g_2.a) as at.f_2).H), 0L, impl, 0, 189)
            }
            impl.p(false)
            impl.Q(848905756)
            // The overflow count is the number of entries that did not fit. With 3 keys and a
            // visibleCount of 3, no overflow badge appears.
            if (content.a().size > visibleCount) {
                sh.i_2.d(null, kr.k.j(content.a().size - visibleCount, "+"), null, null, false, false,
                    Color.b(0.08f, (impl.k(at.g_2.a) as at.f_2).H), 0L, impl, 0, 189)
            }
            impl.p(false)
            // Closes the row node opened by impl.U(). The impl.p(false) calls above each close one
            // impl.Q group, in matching order.
            impl.p(true)
            val scope = impl.r()
            if (scope != null) {
                scope.d = er.b0_2(modifier, content, favouriteTeamId, favouriteTeamAbbr, changed)
            }
        }

        // Draws a sized surface whose shape, paddings, icon spacing and text style all come from
        // theme locals, choosing the small or the regular variant.
        @JvmStatic fun ExtraBadge(modifier: Modifier?, small: Boolean, composer: Composer, changed: Int)
        {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(1239273863)
            // Bits 2 and 4 are forced on for modifier. With changed 0 and impl.g(small) false,
            // 6|16 masked with 0x5b is 18, so impl.K() runs when impl.x().
            val dirty = changed or 6
            val resolvedModifier: Modifier?
            if (((if ((changed and 0x70) == 0) dirty or (if (impl.g(small)) 32 else 16) else dirty) and 0x5b) == 18 && impl.x()) {
                impl.K()
                resolvedModifier = modifier
            } else {
                val shape: l0.d_2
                // Each value read below sits in its own impl.Q group, with a separate key per
                // branch, so the small and regular paths never share a group key.
                if (small) {
                    impl.Q(-812554826)
                    shape = (impl.k(at.i_2.a) as at.h_2).a
                    impl.p(false)
                } else {
                    impl.Q(-812553515)
                    shape = (impl.k(at.i_2.a) as at.h_2).b
                    impl.p(false)
                }
                val horizontalPadding: Float
                if (small) {
                    impl.Q(-812550729)
                    horizontalPadding = (impl.k(at.k.a) as at.j_2).b
                    impl.p(false)
                } else {
                    impl.Q(-812549322)
                    horizontalPadding = (impl.k(at.k.a) as at.j_2).c
                    impl.p(false)
                }
                val iconSpacing: Float
                if (small) {
                    impl.Q(-812546442)
                    iconSpacing = (impl.k(at.k.a) as at.j_2).c
                    impl.p(false)
                } else {
                    impl.Q(-812545066)
                    iconSpacing = (impl.k(at.k.a) as at.j_2).d
                    impl.p(false)
                }
                val verticalPadding: Float
                if (small) {
                    impl.Q(-812542377)
                    verticalPadding = (impl.k(at.k.a) as at.j_2).b
                    impl.p(false)
                } else {
                    impl.Q(-812540970)
                    verticalPadding = (impl.k(at.k.a) as at.j_2).c
                    impl.p(false)
                }
                val textStyle: TextStyle
                if (small) {
                    impl.Q(-812538285)
                    textStyle = (impl.k(at.m_2.a) as at.l).p
                    impl.p(false)
                } else {
                    impl.Q(-812536940)
                    textStyle = (impl.k(at.m_2.a) as at.l).l
                    impl.p(false)
                }
                // The surface is 16 by 16 when small and 28 when regular, through c_2.d on the
                // empty modifier. The passed modifier is not applied here.
                val size = if (small) 16f else 28f
                val base = ui.EmptyModifier.INSTANCE
                resolvedModifier = base
                val sizedModifier = androidx.compose.foundation.layout.c_2.d(base, size)
                val defaultColors = v0.q2_2.i(impl)
                val localColors = at.g_2.a
                // Surface colours are at.f_2.a and at.f_2.b from the colour local, given to
                // v0.y_2.a together with the defaults from v0.q2_2.i.
                v0.q2_2.b(sizedModifier, shape, v0.y_2.a(defaultColors, (impl.k(localColors) as at.f_2).a, (impl.k(localColors) as at.f_2).b, 12), null,
                    i1.d_2.c(1851289813, er.l(iconSpacing, horizontalPadding, verticalPadding, textStyle, 1), impl), impl, 196608)
            }
            val scope = impl.r()
            if (scope != null) {
                scope.d = at.p_2(resolvedModifier, small, changed, 2)
            }
        }

        // Like ExtraBadge, but it draws a crest and a name from the two resource ids inside a
        // surface with a 1-unit border in theme colour s.
        @JvmStatic fun CrestBadge(crestResId: Int, nameResId: Int, modifier: Modifier?, small: Boolean, composer: Composer, changed: Int)
        {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(-337246907)
            // Builds the change flags in steps: 4 or 2 for crestResId, 32 or 16 for nameResId,
            // 0x180 always set, then 2048 or 1024 for small.
            val dirty = if ((changed and 0xe) == 0) (if (impl.d(crestResId)) 4 else 2) or changed else changed
            val dirtyWithName = (if ((changed and 0x70) == 0) dirty or (if (impl.d(nameResId)) 32 else 16) else dirty) or 0x180
            val resolvedModifier: Modifier?
            if (((if ((changed and 0x1c00) == 0) dirtyWithName or (if (impl.g(small)) 2048 else 1024) else dirtyWithName) and 0x16db) == 1170 && impl.x()) {
                impl.K()
                resolvedModifier = modifier
            } else {
                val shape: l0.d_2
                if (small) {
                    impl.Q(751933838)
                    shape = (impl.k(at.i_2.a) as at.h_2).a
                    impl.p(false)
                } else {
                    impl.Q(751935149)
                    shape = (impl.k(at.i_2.a) as at.h_2).b
                    impl.p(false)
                }
                val horizontalPadding: Float
                if (small) {
                    impl.Q(751937935)
                    horizontalPadding = (impl.k(at.k.a) as at.j_2).b
                    impl.p(false)
                } else {
                    impl.Q(751939342)
                    horizontalPadding = (impl.k(at.k.a) as at.j_2).c
                    impl.p(false)
                }
                val iconSpacing: Float
                if (small) {
                    impl.Q(751942222)
                    iconSpacing = (impl.k(at.k.a) as at.j_2).c
                    impl.p(false)
                } else {
                    impl.Q(751943598)
                    iconSpacing = (impl.k(at.k.a) as at.j_2).d
                    impl.p(false)
                }
                // Vertical padding (1 or 3), size (16 or 28) and crest padding (3 or 6) are fixed
                // numbers here and are not read from theme locals.
                val verticalPadding = if (small) 1f else 3f
                val size = if (!small) 28f else 16f
                val crestPadding = if (!small) 6f else 3f
                val base = ui.EmptyModifier.INSTANCE
                val sizedModifier = androidx.compose.foundation.layout.c_2.d(base, size)
                val localColors = at.g_2.a
                val borderColor = (impl.k(localColors) as at.f_2).s
                // am.b_2.y adds the border with width 1f in colour s and the same shape the
                // surface uses, so the outline follows the corners.
                v0.q2_2.b(am.b_2.y(sizedModifier, 1f, t1.t0_2(borderColor), shape), shape, v0.y_2.a(v0.q2_2.i(impl), (impl.k(localColors) as at.f_2).u, 0L, 14), null,
                    i1.d_2.c(911613843, er.m_2(iconSpacing, horizontalPadding, verticalPadding, crestResId, nameResId, crestPadding, 1), impl), impl, 196608)
                resolvedModifier = base
            }
            val scope = impl.r()
            if (scope != null) {
                scope.d = ms.n_2(crestResId, nameResId, resolvedModifier, small, changed)
            }
        }

        // Renders only when state.c is an xo.c_2, passing its a value and an action wrapper to
        // zh.r_2.d.
        @JvmStatic fun LoadedContent(state: zv.c_2, action: (Any?) -> Unit, composer: Composer, changed: Int)
        {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(-1021619698)
            val result = state.c
            // xo.e_2.a and every other value compose nothing.
            when (result) {
                is xo.c_2 -> zh.r_2.d(result.a as lq.b_2, uv.f_2(action, result, 0), impl, 64)
                xo.e_2.a -> {}
                else -> {}
            }
            val scope = impl.r()
            if (scope != null) {
                scope.d = unnamed.g_2(state, action, changed, 29)
            }
        }

        // Gets the screen's view model, either as passed or created from the current
        // ViewModelStoreOwner, and builds the full screen only when the ui state's e is non-null.
        @JvmStatic fun MainNamScreen(model: MainNamViewModel?, composer: Composer, changed: Int)
        {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(-361434586)
            var viewModel: MainNamViewModel?
            if (((changed or 2) and 0xb) == 2 && impl.x()) {
                impl.K()
                viewModel = model
            } else {
                // Between impl.M() and impl.q(), the view model is either the passed one or a new
                // one created with ph.j_2.X.
                impl.M()
                // When bit 1 of changed is set and impl.w() is false, the passed model is kept
                // without a new lookup.
                if ((changed and 1) != 0 && !impl.w()) {
                    impl.K()
                    viewModel = model
                } else {
                    impl.R(1890788296)
                    // With no owner in the composition, this throws instead of returning a null
                    // model.
                    val owner = l5.b_2.a(impl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = rh.b_2.R(owner, impl)
                    impl.R(1729797275)
                    // Owners of type androidx.lifecycle.k supply their own default creation
                    // extras. Any other owner gets k5.a_2.b.
                    val extras = if (owner is androidx.lifecycle.k) owner.defaultViewModelCreationExtras else k5.a_2.b
                    val created = ph.j_2.X(MainNamViewModel::class.java, owner, factory, extras, impl)
                    impl.p(false)
                    impl.p(false)
                    viewModel = created as MainNamViewModel
                }
                // The !! below throws if the kept model is null. This path does not create one for
                // a null argument.
                impl.q()
                val screenModel: MainNamViewModel = viewModel!!
                val context = impl.k(AndroidCompositionLocals_androidKt.b) as Context
                val uiState = app.dispatch.ComposerUtils.w(screenModel.j(), impl, 8)
                // While e is null, nothing below is composed, including both navigation
                // controllers.
                if ((uiState.value as jv.g0_2).e != null) {
                    // This first controller is handed to up.c_2.b from the tp.b_2.a local, and is
                    // also used for tab tracking.
                    val bottomNavController = rememberNavigationController(arrayOf(), impl)
                    (impl.k(tp.b_2.a) as up.c_2).b(bottomNavController)
                    impl.Q(-1382723285)
                    // Each remembered value follows the same pattern: read the slot with impl.G(),
                    // and build and store the value with impl.a0 only when the slot holds
                    // ComposerCompanion.Empty.
                    var rememberedSource = impl.G()
                    val empty = runtime.ComposerCompanion.Empty
                    if (rememberedSource === empty) {
                        rememberedSource = d0.j_2()
                        impl.a0(rememberedSource)
                    }
                    val interactionSource = rememberedSource as d0.j_2
                    impl.p(false)
                    val backgroundColor = (impl.k(at.g_2.a) as at.f_2).a
                    impl.Q(698095930)
                    val saveableInputs = arrayOf<Any>()
                    impl.Q(-934263458)
                    var rememberedInit = impl.G()
                    if (rememberedInit === empty) {
                        rememberedInit = unnamed.c_2(27)
                        impl.a0(rememberedInit)
                    }
                    val initialTab = rememberedInit as Function0<Any?>
                    impl.p(false)
                    // The selected tab is restored through rh.b_2.l0 and starts from the value
                    // given by the remembered unnamed.c_2(27).
                    val selectedTab = rh.b_2.l0(saveableInputs, null, initialTab, impl, 3080, 6) as MutableState
                    val currentEntry = app.dispatch.ComposerUtils.v(bottomNavController.D, null, null, impl, 48, 2).value as c8.m_2?
                    val currentDestination = currentEntry?.e
                    // Picks the first tab in fv.c_2.a whose route class matches the current
                    // destination. When there is no destination or no match, selectedTab keeps its
                    // value.
                    val matchingTab = (fv.c_2.a as Iterable<fv.e_2>).firstOrNull { tab ->
                        currentDestination != null && matchesRoute(currentDestination, tab.e::class)
                    }
                    if (matchingTab != null) {
                        selectedTab.value = matchingTab
                    }
                    impl.p(false)
                    val scrimColor = (impl.k(at.g_2.a) as at.f_2).u
                    // This is a second controller, separate from bottomNavController. up.d_2 is
                    // built from it once and stored.
                    val navController = rememberNavigationController(arrayOf(), impl)
                    impl.Q(-1382713480)
                    // The navigator is only built while the slot is empty, so it keeps wrapping
                    // the first navController it saw.
                    var rememberedNavigator = impl.G()
                    if (rememberedNavigator === empty) {
                        rememberedNavigator = up.d_2(navController)
                        impl.a0(rememberedNavigator)
                    }
                    val navigator = rememberedNavigator as up.d_2
                    impl.p(false)
                    impl.k(tp.b_2.b) as up.e_2
                    val localDestinationHandler = tp.b_2.d
                    val destinationHandler = impl.k(localDestinationHandler) as up.i_2
                    val darkTheme = at.r_2.d(impl)
                    val rememberedScope = impl.G()
                    // An existing slot value is reused as the coroutine scope. Only an empty slot
                    // creates one through o0_2.f.
                    val coroutineScope = (if (rememberedScope === empty) com.google.android.gms.internal.measurement.o0_2.f(app.dispatch.ComposerUtils.z(impl), impl) else rememberedScope) as a1.a0_2
                    val scopeContext = coroutineScope.d
                    val drawerState = v0.c2_2.g(impl)
                    val environment = impl.k(tp.d_2.a) as os.e_2
                    val hostActivity = impl.k(tp.c_2.a) as d.o_2
                    val menuState = impl.k(qp.a_2.a) as qp.b_2
                    val screenConfig = impl.k(tp.b_2.c) as up.g_2
                    val themeMode = n60.k.N(impl)
                    val hostDestinationHandler = impl.k(localDestinationHandler) as up.i_2
                    // Effects and handlers are registered before the drawer is composed, each with
                    // lambdas over screenModel, context and the controllers.
                    ak.a_2.g(screenModel.q, sv.s_2(context), impl, 72)
                    ak.a_2.i(drawerState.c(), null, cv.g_2(menuState, 2), impl, 0)
                    ph.j_2.a(null, bg.a_2(screenModel, context, 19), jv.q0(screenModel, 0),
                        js.d_2(screenModel, context, bottomNavController, selectedTab, 1), jv.q0(screenModel, 1), null, null,
                        null, null, impl, 0, 481)
                    // The effect is keyed on drawerState.c(), so it runs again when that value
                    // changes.
                    app.dispatch.ComposerUtils.f(impl, drawerState.c(), androidx.lifecycle.r_2(drawerState, screenModel, null, 9))
                    wp.l.b(null, bg.a_2(20, scopeContext, drawerState), impl, 0)
                    ph.g_2.b(screenModel.i, null,
                        jv.r0(navigator, scopeContext, drawerState, bottomNavController, screenModel, menuState, destinationHandler, environment, hostActivity,
                            context, hostDestinationHandler, screenConfig, themeMode, uiState), impl, 8, 2)
                    val drawerContent = ed.q0(scopeContext, screenModel, drawerState, 8)
                    val drawerSheet = i1.d_2.c(-788759356, ax.l(context, screenModel, uiState, 8), impl)
                    val screenContent = jv.u0_2(scrimColor, darkTheme, interactionSource, backgroundColor, uiState, selectedTab, bottomNavController, drawerContent, screenModel, menuState, drawerState)
                    // The drawer takes the sheet lambda, drawerState and the screen content that
                    // holds the bottom navigation, the selected tab and the ui state.
                    v0.c2_2.c(drawerSheet, null, drawerState, false, 0L, i1.d_2.c(2144026505, screenContent, impl), impl, 199686)
                }
            }
            // viewModel at this point is the passed or the created model, and it is what ax.h_2
            // holds.
            val scope = impl.r()
            if (scope != null) {
                scope.d = ax.h_2(changed, 12, viewModel)
            }
        }

        // Composes a match header and returns the value headerHeight holds at the end of this
        // call. It is seeded with e3.e_2(0f) and updated through unnamed.f_2 when the column
        // reports its size.
        @JvmStatic fun GarreMexHeader(match: lv.b_2, teamLabels: List<*>, highlighted: Boolean, events: List<*>, callbacks: ax.i_2?, composer: Composer, changed: Int): Float
        {
            // teams and teamLabels must each hold at least one element, since first() and last()
            // below throw on empty lists.
            val teams = match.e
            val impl = composer as app.dispatch.ComposerImpl
            impl.Q(-249664413)
            val density = impl.k(m2.d1_2.f) as e3.b_2
            impl.Q(153640195)
            var rememberedHeight = impl.G()
            val empty = runtime.ComposerCompanion.Empty
            if (rememberedHeight === empty) {
                // The height state is created once and kept across calls, so the value measured in
                // one pass is what the next call returns.
                rememberedHeight = app.dispatch.ComposerUtils.mutableStateOf(e3.e_2(0f), a1.x0_2.q)
                impl.a0(rememberedHeight)
            }
            val headerHeight = rememberedHeight as MutableState
            impl.p(false)
            impl.Q(153643683)
            val densityChanged = impl.f(density)
            var rememberedCallback = impl.G()
            // The size callback is rebuilt whenever density changes, so conversion always uses the
            // current density.
            if (densityChanged || rememberedCallback === empty) {
                rememberedCallback = unnamed.f_2(20, density, headerHeight)
                impl.a0(rememberedCallback)
            }
            val onSized = rememberedCallback as Function1<Any?, Unit>
            impl.p(false)
            val base = ui.EmptyModifier.INSTANCE
            // The size callback is attached to the outer column, so the reported height covers the
            // stories strip and the whole match box.
            val columnModifier = androidx.compose.ui.layout.a_2.d(base, onSized)
            val verticalArrangement = layout.Arrangements.top
            val horizontalAlignment = ui.Alignments.start
            val columnPolicy = e0.v_2.a(verticalArrangement, horizontalAlignment, impl, 0)
            val columnKey = impl.P
            val columnLocals = impl.m()
            val columnNodeModifier = ui.ComposedModifiers.materialize(impl, columnModifier)
            val nodeFactory = node.ComposeUiNodeSetters.nodeConstructor
            // Five nodes are opened: column, box, content column, row and score box. Each gets the
            // same U, l-or-d0 and setter sequence and is closed by one impl.p(true) below.
            impl.U()
            if (impl.O) {
                impl.l(nodeFactory)
            } else {
                impl.d0()
            }
            val setPolicy = node.ComposeUiNodeSetters.setMeasurePolicy
            app.dispatch.ComposerUtils.updateNode(impl, columnPolicy, setPolicy)
            val setLocals = node.ComposeUiNodeSetters.setResolvedCompositionLocals
            app.dispatch.ComposerUtils.updateNode(impl, columnLocals, setLocals)
            val setCompoundKey = node.ComposeUiNodeSetters.setCompositeKeyHash
            if (impl.O || impl.G() != columnKey) {
                sx.c_2.p(columnKey, impl, columnKey, setCompoundKey)
            }
            val setModifier = node.ComposeUiNodeSetters.setModifier
            app.dispatch.ComposerUtils.updateNode(impl, columnNodeModifier, setModifier)
            // The stories strip shows one label, from the match centre string resource, at a fixed
            // height of 120.
            val storyTitles = listOf(n60.k.b0(R.string.wsc_label_match_centre, impl))
            val storiesWidth = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
            val storiesColor = s9.f_2.D(impl).u
            val rectangle = t1.s_2.a
            val storiesBackground = androidx.compose.foundation.a_2.b(storiesWidth, storiesColor, rectangle)
            val storiesTopPadding = s9.f_2.K(impl).f
            com.bumptech.glide.c_2.b(androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.a_2.m(storiesBackground,
                s9.f_2.K(impl).f, storiesTopPadding, s9.f_2.K(impl).f, s9.f_2.K(impl).g), 120f), "MC Stories", storyTitles, null, true, impl, 27696)
            val boxModifier = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
            val boxPolicy = e0.o_2.e(ui.Alignments.e, false)
            val boxKey = impl.P
            val boxLocals = impl.m()
            val boxNodeModifier = ui.ComposedModifiers.materialize(impl, boxModifier)
            impl.U()
            if (impl.O) {
                impl.l(nodeFactory)
            } else {
                impl.d0()
            }
            app.dispatch.ComposerUtils.updateNode(impl, boxPolicy, setPolicy)
            app.dispatch.ComposerUtils.updateNode(impl, boxLocals, setLocals)
            if (impl.O || impl.G() != boxKey) {
                sx.c_2.p(boxKey, impl, boxKey, setCompoundKey)
            }
            app.dispatch.ComposerUtils.updateNode(impl, boxNodeModifier, setModifier)
            val imageModifier = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
            com.bumptech.glide.c_2.f(m20.a_2.U(R.drawable.background_match_centre, impl, 0), null, imageModifier, null, j2.i_2.d, 0.0f,
                null, impl, 25016, 104)
            val contentModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c(ph.o_2.l(androidx.compose.foundation.layout.a_2.j(base,
                s9.f_2.K(impl).d), s9.f_2.J(impl).b), 1.0f), s9.f_2.D(impl).v, rectangle)
            val contentPolicy = e0.v_2.a(verticalArrangement, horizontalAlignment, impl, 0)
            val contentKey = impl.P
            val contentLocals = impl.m()
            val contentNodeModifier = ui.ComposedModifiers.materialize(impl, contentModifier)
            impl.U()
            if (impl.O) {
                impl.l(nodeFactory)
            } else {
                impl.d0()
            }
            app.dispatch.ComposerUtils.updateNode(impl, contentPolicy, setPolicy)
            app.dispatch.ComposerUtils.updateNode(impl, contentLocals, setLocals)
            if (impl.O || impl.G() != contentKey) {
                sx.c_2.p(contentKey, impl, contentKey, setCompoundKey)
            }
            app.dispatch.ComposerUtils.updateNode(impl, contentNodeModifier, setModifier)
            g60.b_2.h(androidx.compose.foundation.layout.a_2.n(HorizontalAlignElement(), 0.0f, s9.f_2.K(impl).g, 0.0f,
                0.0f, 13), match, impl, 64)
            n60.k.s(androidx.compose.foundation.layout.a_2.n(HorizontalAlignElement(), 0.0f, s9.f_2.K(impl).d, 0.0f, 0.0f,
                13), match, impl, 64)
            val rowModifier = androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.c(base,
                1.0f), 0.0f, s9.f_2.K(impl).g, 0.0f, 0.0f, 13), 80f)
            val centerVertically = ui.Alignments.centerVertically
            val rowPolicy = app.layout.RowPolicies.rowMeasurePolicy(layout.Arrangements.spacedBy(s9.f_2.K(impl).f), centerVertically, impl, 48)
            val rowKey = impl.P
            val rowLocals = impl.m()
            val rowNodeModifier = ui.ComposedModifiers.materialize(impl, rowModifier)
            impl.U()
            if (impl.O) {
                impl.l(nodeFactory)
            } else {
                impl.d0()
            }
            app.dispatch.ComposerUtils.updateNode(impl, rowPolicy, setPolicy)
            app.dispatch.ComposerUtils.updateNode(impl, rowLocals, setLocals)
            if (impl.O || impl.G() != rowKey) {
                sx.c_2.p(rowKey, impl, rowKey, setCompoundKey)
            }
            app.dispatch.ComposerUtils.updateNode(impl, rowNodeModifier, setModifier)
            impl.Q(-1023788365)
            val rowScope = e0.n1_2.a
            // The first team and first label fill the leading third of the row. The last team and
            // last label fill the trailing third. With a single team, both sides show it.
            mx.c_2.n(androidx.compose.foundation.layout.c_2.c(rowScope.a(base, 1.0f), 1.0f), teams.first() as lv.a_2,
                teamLabels.first() as String, match.i, true, impl, 24576)
            val scoreModifier = rowScope.a(base, 1.0f)
            val scorePolicy = e0.o_2.e(ui.Alignments.p, false)
            val scoreKey = impl.P
            val scoreLocals = impl.m()
            val scoreNodeModifier = ui.ComposedModifiers.materialize(impl, scoreModifier)
            impl.U()
            if (impl.O) {
                impl.l(nodeFactory)
            } else {
                impl.d0()
            }
            app.dispatch.ComposerUtils.updateNode(impl, scorePolicy, setPolicy)
            app.dispatch.ComposerUtils.updateNode(impl, scoreLocals, setLocals)
            if (impl.O || impl.G() != scoreKey) {
                sx.c_2.p(scoreKey, impl, scoreKey, setCompoundKey)
            }
            app.dispatch.ComposerUtils.updateNode(impl, scoreNodeModifier, setModifier)
            // Bits of changed shifted right by 3 are masked to 0x70 and combined with 0xe08 for
            // this call.
            com.bumptech.glide.RouteBase.i(match, highlighted, events, false, impl, ((changed shr 3) and 0x70) or 0xe08)
            // This closes the score box. The impl.p(false) after the away team closes the
            // impl.Q(-1023788365) group.
            impl.p(true)
            mx.c_2.n(androidx.compose.foundation.layout.c_2.c(rowScope.a(base, 1.0f), 1.0f), teams.last() as lv.a_2,
                teamLabels.last() as String, match.i, false, impl, 24576)
            impl.p(false)
            // These four calls close row, content column, box and outer column, in that order.
            impl.p(true)
            impl.p(true)
            impl.p(true)
            impl.p(true)
            // The final impl.p(false) closes the impl.Q(-249664413) group opened at the start,
            // which this function uses in place of a start and scope pair.
            val height = (headerHeight.value as e3.e_2).d
            impl.p(false)
            return height
        }

        // A row holding a small CrestBadge when content.j accepts the favourite id, and a small
        // ExtraBadge when content.i() is true. It may hold both, either or neither.
        @JvmStatic fun FavouriteTeamBadges(changed: Int, composer: Composer, favouriteTeamId: String, favouriteTeamAbbr: String, modifier: Modifier,
            content: yu.i_2)
        {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(2032798229)
            val context = impl.k(AndroidCompositionLocals_androidKt.b) as Context
            impl.Q(1715984384)
            val spacing = (impl.k(at.k.a) as at.j_2).d
            impl.p(false)
            val rowPolicy = app.layout.RowPolicies.rowMeasurePolicy(layout.Arrangements.spacedBy(spacing), ui.Alignments.top, impl, 0)
            val compoundKey = impl.P
            val locals = impl.m()
            val nodeModifier = ui.ComposedModifiers.materialize(impl, modifier)
            val nodeFactory = node.ComposeUiNodeSetters.nodeConstructor
            impl.U()
            if (impl.O) {
                impl.l(nodeFactory)
            } else {
                impl.d0()
            }
            app.dispatch.ComposerUtils.updateNode(impl, rowPolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
            app.dispatch.ComposerUtils.updateNode(impl, locals, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
            val setCompoundKey = node.ComposeUiNodeSetters.setCompositeKeyHash
            if (impl.O || impl.G() != compoundKey) {
                sx.c_2.p(compoundKey, impl, compoundKey, setCompoundKey)
            }
            app.dispatch.ComposerUtils.updateNode(impl, nodeModifier, node.ComposeUiNodeSetters.setModifier)
            impl.Q(-1754853652)
            // The crest and name resource ids are looked up by name from the lowercased
            // abbreviation, in the same way as in FollowedTeamsRow.
            if (content.j(favouriteTeamId)) {
                val resources = context.resources
                val crestName = "ic_crest_" + favouriteTeamAbbr.lowercase(Locale.ROOT)
                val crestResId = wb.b_2.d(resources, crestName, context.packageName)
                val nameResources = context.resources
                val teamName = "team_name_" + favouriteTeamAbbr.lowercase(Locale.ROOT)
                // 3072 sets the flag bits for the small argument, telling CrestBadge that value
                // came from a constant.
                CrestBadge(crestResId, wb.b_2.e(nameResources, teamName, context.packageName), null, true, impl, 3072)
            }
            impl.p(false)
            impl.Q(-1754832720)
            if (content.i()) {
                ExtraBadge(null, true, impl, 48)
            }
            impl.p(false)
            impl.p(true)
            val scope = impl.r()
            if (scope != null) {
                scope.d = er.b0_2(content, favouriteTeamId, favouriteTeamAbbr, modifier, changed)
            }
        }

        // Builds a match-centre timeline URL and shows it in a web view backed by a
        // MelvaRioViewModel obtained from the current owner.
        @JvmStatic fun MatchTimelineWebView(modifier: Modifier?, matchId: String, composer: Composer, changed: Int)
        {
            val impl = composer as app.dispatch.ComposerImpl
            impl.S(1994617354)
            var resolvedModifier = modifier
            // The flags are 32 or 16 for matchId, masked with 0x51. With changed 0 and an
            // unchanged id, the result is 16, so impl.K() runs when impl.x().
            if (((if ((changed and 0x70) == 0) (if (impl.f(matchId)) 32 else 16) or changed else changed) and 0x51) == 16 && impl.x()) {
                impl.K()
            } else {
                impl.k(tp.b_2.d) as up.i_2
                val environment = impl.k(tp.d_2.a) as os.e_2
                val locale = Locale.getDefault()
                val languageCode = android.support.v4.media.session.b_2.s0(locale).a()
                val themeMode = n60.k.N(impl)
                val baseUrl = environment.f()
                // The extra path segment is added only when the environment reports rs.b_2.Prod.
                // Every other environment uses the base URL directly.
                val pathPrefix = if (environment.a.a() == rs.b_2.Prod) "/2027" else ""
                val matchSlug = matchId.lowercase(Locale.ROOT)
                // The id is lowercased with Locale.ROOT, so "ABC123" becomes "abc123". The theme
                // mode goes in the query and "timeline" in the fragment.
                val url = "$baseUrl$pathPrefix/$languageCode/webviews/match-centre/$matchSlug?themeMode=$themeMode#timeline"
                impl.Q(-962118751)
                var rememberedState = impl.G()
                // The web view state is created once and kept, so a changed URL still reuses the
                // same state object.
                if (rememberedState === runtime.ComposerCompanion.Empty) {
                    rememberedState = ks.r_2()
                    impl.a0(rememberedState)
                }
                val webViewState = rememberedState as ks.r_2
                impl.p(false)
                impl.Q(-2029292185)
                val owner = l5.b_2.a(impl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ph.o_2.u(owner, impl)
                impl.R(1729797275)
                val extras = if (owner is androidx.lifecycle.k) owner.defaultViewModelCreationExtras else k5.a_2.b
                // The URL is passed to ph.j_2.Y along with the owner, factory and extras.
                val webViewModel = ph.j_2.Y(MelvaRioViewModel::class, owner, url, factory, extras, impl)
                impl.p(false)
                impl.p(false)
                am.b_2.k(url, webViewState, webViewModel as MelvaRioViewModel, androidx.compose.foundation.layout.c_2.c, false, false, impl,
                    134245952, 736)
                resolvedModifier = ui.EmptyModifier.INSTANCE
            }
            val scope = impl.r()
            if (scope != null) {
                scope.d = ov.a_2(resolvedModifier, matchId, changed, 3)
            }
        }
    }

    // Supplies serializer lookups to subclasses. This base class never reads it.
    abstract val serializersModule: z50.d_2

    // Called before every element value by the element-level methods below, so an implementation
    // can record which field comes next.
    abstract fun encodeElement(descriptor: SerialDescriptor, index: Int)

    // Gives the encoder used for an inline value's content. encodeInlineElement calls it after
    // encodeElement.
    abstract fun encodeInline(descriptor: SerialDescriptor): AbstractValueEncoder

    // Reached only for a null value whose serializer descriptor does not handle null itself.
    abstract fun encodeNull()

    abstract fun <T> encodeSerializableValue(serializer: s50.a_2<T>, value: T)

    // Applied to each non-null entry by transformValues.
    abstract fun transformValue(value: Any?): Any?

    abstract fun beginNamedStructure(name: String, block: (Any?) -> Unit): AbstractValueEncoder

    // Returns the value an implementation has built up.
    abstract fun currentValue(): Any?

    open fun encodeBoolean(value: Boolean) = encodeValue(value)
    open fun encodeByte(value: Byte) = encodeValue(value)
    open fun encodeShort(value: Short) = encodeValue(value)
    open fun encodeInt(value: Int) = encodeValue(value)
    open fun encodeLong(value: Long) = encodeValue(value)
    open fun encodeFloat(value: Float) = encodeValue(value)
    open fun encodeDouble(value: Double) = encodeValue(value)
    open fun encodeChar(value: Char) = encodeValue(value)
    // The default target of every primitive, string and enum encode. It throws s50.f_2 naming the
    // value's class and this encoder's class, so unsupported types fail loudly.
    open fun encodeValue(value: Any)
    {
        throw s50.f_2("Non-serializable ${value::class} is not supported by ${this::class} encoder")
    }

    open fun encodeString(value: String) = encodeValue(value)
    // Enums go through as their Int index. An encoder that accepts Ints therefore writes enums as
    // indexes unless it overrides this.
    open fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) = encodeValue(index)

    // Always true, so properties that still hold default values are encoded too.
    open fun shouldEncodeElementDefault(descriptor: SerialDescriptor): Boolean = true
    // Positions on the element first and then returns the inline encoder for that element's own
    // descriptor, descriptor.i(index).
    open fun encodeInlineElement(descriptor: w50.h1_2, index: Int): AbstractValueEncoder
    {
        encodeElement(descriptor, index)
        return encodeInline(descriptor.i(index))
    }

    // Element methods always call encodeElement before the value, so an override of encodeInt can
    // rely on the position already being set.
    open fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor)
    {
        encodeElement(descriptor, index)
        encodeInt(value)
    }

    open fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)
    {
        encodeElement(descriptor, index)
        encodeLong(value)
    }

    open fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)
    {
        encodeElement(descriptor, index)
        encodeString(value)
    }

    // A non-null value is passed on without a null check of its own, so null handling rests with
    // the serializer.
    open fun <T> encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: s50.a_2<T>, value: T)
    {
        encodeElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    // Chooses between the serializer, encodeNull and the serializer again, depending on the
    // descriptor's c() and on value.
    open fun <T> encodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: s50.a_2<T>, value: T?)
    {
        encodeElement(descriptor, index)
        // A nullable descriptor handles null values itself.
        if (serializer.a().c()) {
            // Null is passed to the serializer as is, which must accept it because its descriptor
            // reports c().
            encodeSerializableValue(serializer, value as T)
            return
        }
        if (value == null) {
            encodeNull()
            return
        }
        encodeSerializableValue(serializer, value)
    }

    // A null collection gives an empty list. Null entries are dropped before transforming, so [1,
    // null, 2] yields two results.
    open fun transformValues(collection: Collection<*>?): List<Any?>
    {
        if (collection != null) {
            return collection.filterNotNull().map { transformValue(it) }
        }
        return emptyList()
    }

    // Nested structures reuse this same encoder instance, so no state is split between levels
    // unless a subclass overrides this.
    open fun beginStructure(descriptor: SerialDescriptor): AbstractValueEncoder = this
    // Does nothing by default, so an override of beginStructure that pushes state needs a matching
    // override here.
    open fun endStructure(descriptor: SerialDescriptor)
    {
    }
}
