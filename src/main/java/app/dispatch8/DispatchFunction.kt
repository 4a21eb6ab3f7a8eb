/*
 * Runs one of many unrelated zero-argument actions, chosen by an integer kind, against a single
 * stored input object that each branch casts to the type it needs. Most branches are one-liners:
 * small state toggles, lookups, iterator and hash helpers. Two branches are full image decoders.
 * The raster path reads bounds and EXIF orientation, picks a sample size and density scaling,
 * decodes, then mirrors or rotates. The vector path parses an SVG document, sizes a bitmap from
 * its view box and the requested size, then renders into it.
 */
package app.dispatch8

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import java.io.File
import java.util.Stack
import kh.j2_2
import kh.s0
import kh.t0_2
import kh.x1_2
import kh.z1_2
import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlin.math.min
import u20.d0_2
import u20.h0_2
import u20.i0_2
import u20.j0_2
import u20.k0_2
import u20.l0_2
import u20.m1_2
import u20.n1_2
import u20.p1_2
import ui.c2_2
import app.anim.u0_2
import z9.z_2
import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

/**
 * Function object whose result depends entirely on kind and input; a kind paired with an input of
 * the wrong type fails with ClassCastException at that branch's cast.
 */
class DispatchFunction(@JvmField val kind: Int, @JvmField val input: Any?) : Lambda<Any?>(0), Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each branch reads or mutates only input, so one instance can be invoked repeatedly, and
        // the outcome depends on the input's current state.
        return when (kind) {
            // Yields null when the provider has no producer, instead of throwing.
            0 -> (input as ListProvider).producer?.invoke() as List<*>?
            1 -> {
                // Writes body into a counting sink and flushes it, so the counter covers every
                // byte before its total is read.
                val counter = sa.a_2()
                val sink = zh.r_2.o(counter)
                val body = input as sa.f_2
                body.a(sink)
                sink.flush()
                val length = counter.d
                // If body.d holds any value, an exception built from the iterator is thrown and no
                // length is returned.
                val iterator = body.d.values.iterator()
                if (iterator.hasNext()) {
                    throw sx.c_2.i(iterator)
                }
                length
            }
            2 -> ti.a_2(0, input as ti.b_2)
            3 -> {
                val state = (input as u0.a_2).y
                // Flips the stored flag; a value that is not a Boolean fails the cast.
                state.value = !(state.value as Boolean)
                Unit
            }
            4 -> {
                l2.f_2.n(input as u0.b_2)
                Unit
            }
            5 -> p1_2.a((input as d0_2).f())
            6 -> u20.g0_2(input as h0_2)
            7 -> i0_2(input as j0_2)
            8 -> k0_2(input as l0_2)
            9 -> {
                val bound = input as n1_2
                // Wraps every upper bound of the type parameter, keeping their order.
                bound.d.upperBounds.map { type -> m1_2(type, null) }
            }
            10 -> {
                val sheetValue = input as pn.s_2?
                val anchors = sheetValue?.t()
                // The zero check on full.l() guards the division that follows; a null sheet value
                // or no anchors gives 0.
                val fraction = if (anchors != null && anchors.a.l() != 0.0f) {
                    val full = anchors.a
                    1 - s9.f_2.r(full.l() - anchors.b.l(), full.l(), 0.0f) / full.l()
                } else {
                    0.0f
                }
                // The fraction is snapped to 1 when above 0.01 and to 0 otherwise, so callers only
                // ever see the two extremes.
                if (fraction > 0.01f) 1.0f else 0.0f
            }
            11 -> {
                val drawerState = input as DrawerState
                // Reads the density stored on the drawer state; requireNotNull throws
                // IllegalArgumentException with the message below if it was never set.
                val density = drawerState.b.value as e3.b_2?
                requireNotNull(density) {
                    "The density on DrawerState ($drawerState) was not set. Did you use " + "DrawerState with the ModalNavigationDrawer or DismissibleNavigationDrawer " + "composables?"
                }
                density.b0(c2_2.a)
            }
            12 -> s9.f_2.r(((input as wr.i_2).invoke() as Number).toFloat(), 0.0f, 1.0f)
            13 -> {
                // Sums value hash xor key hash times 127 over all entries, so the result does not
                // depend on iteration order and overflow wraps. Arrays are hashed by content, so
                // equal contents give equal hashes. An empty map gives 0, and key hash 1 with
                // value hash 0 contributes 127.
                var hash = 0
                for ((key, value) in (input as Map<String, Any>).entries) {
                    val valueHash = when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value.hashCode()
                    }
                    hash += valueHash xor (key.hashCode() * 127)
                }
                hash
            }
            14 -> (input as Array<*>).iterator()
            15 -> (input as Iterable<*>).iterator()
            16 -> {
                val file = (input as FileProducer).invoke() as File

                // Throws IllegalStateException unless n0 of the produced file equals
                // preferences_pb; the absolute file is passed on only after this check.
                check(i20.b_2.n0(file) == "preferences_pb") {
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                }

                km.c_2.b0(file.absoluteFile)
            }
            17 -> (input as xo.b_2).b().hashCode()
            // "input_method" is the platform's input method service name, looked up through the
            // view's context.
            18 -> ((input as y2.c_2).d as View).context.getSystemService("input_method") as InputMethodManager
            19 -> {
                val it: w50.p_2 = input as w50.p_2
                // false means the connection is not a full editor.
                BaseInputConnection(it.d as View, false)
            }
            20 -> (input as y9.j_2).Q.value as ia.k
            21 -> {
                val webView = input as WebView?
                webView?.goBack()
                Unit
            }
            22 -> (input as yi.q_2).b.value as yi.g_2
            23 -> z.d_2.n((input as CoroutineScope).a())
            24 -> {
                val it: u0_2 = input as u0_2
                val animation = it.p
                // q follows the animation's current value, or resets to 0 when there is no
                // animation.
                it.q = if (animation != null) (animation.l_2.value as Number).toLong() else 0L
                Unit
            }
            25 -> {
                val it: z1.h0_2 = input as z1.h0_2
                val counter = it.t
                // Increments the counter only while K still equals its current value, so a repeat
                // call after the counter has moved changes nothing.
                if (it.K == counter.l()) {
                    counter.m(counter.l() + 1)
                }
                Unit
            }
            26 -> {
                val it: z20.j_2 = input as z20.j_2
                // The factory is consumed once: after the first call f is null, so any later call
                // throws AssertionError.
                val factory = it.f ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val instance: z20.i_2 = factory.invoke() as z20.i_2
                it.f = null

                instance
            }
            27 -> {
                val decoder = input as z9.d_2
                val bitmapFactoryOptions = BitmapFactory.Options()
                val options = decoder.b
                val imageSource = decoder.a
                val source = imageSource.k()
                // Read failures are captured in exceptionCatcher.e. That field is checked after
                // each decode step, so such a failure surfaces as its own exception rather than as
                // a null or partial result.
                val exceptionCatcher = my.a_2(source, 1)
                val bufferedSource = zh.r_2.p(exceptionCatcher)

                // Read only the bounds and the mime type first.
                bitmapFactoryOptions.inJustDecodeBounds = true
                // Reading through peek leaves the bytes unconsumed, so the EXIF read and the final
                // decode still see the whole stream.
                BitmapFactory.decodeStream(b60.e_2(bufferedSource.peek(), 1), null, bitmapFactoryOptions)
                (exceptionCatcher.e as Exception?)?.let { throw it }
                bitmapFactoryOptions.inJustDecodeBounds = false

                val outMimeType = bitmapFactoryOptions.outMimeType
                val exifPolicy = decoder.d
                // Ordinal 0 never reads EXIF, 1 reads it only for mime types in the z9.m_2.a set,
                // and 2 always reads it.
                val readExif = when (exifPolicy.ordinal) {
                    0 -> false
                    1 -> outMimeType != null && z9.m_2.a.contains(outMimeType)
                    2 -> true
                    else -> throw a40.k0_2(0)
                }
                val exifData = if (readExif) {
                    val exif = c5.g_2(ih.a_2(b60.e_2(bufferedSource.peek(), 1)))
                    val orientation = exif.c()
                    // In the EXIF standard, orientations 2, 4, 5 and 7 are the ones that include a
                    // mirror.
                    val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    z9.j_2(exif.l(), isFlipped)
                } else {
                    z9.j_2.c
                }
                val rotationDegrees = exifData.b
                val isMirrored = exifData.a
                (exceptionCatcher.e as Exception?)?.let { throw it }

                bitmapFactoryOptions.inMutable = false
                val colorSpace = options.c
                val context = options.a
                val size = options.d
                if (colorSpace != null) {
                    bitmapFactoryOptions.inPreferredColorSpace = colorSpace
                }
                bitmapFactoryOptions.inPremultiplied = options.h
                var config = options.b
                // A transform is drawn into a bitmap created with this config, and the platform
                // rejects creating such a bitmap with HARDWARE, so ARGB_8888 is used instead.
                if ((isMirrored || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // When options.g is set, JPEG output, which carries no alpha, drops to the smaller
                // RGB_565 format.
                if (options.g && config == Bitmap.Config.ARGB_8888 && bitmapFactoryOptions.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // A source that reports RGBA_F16 keeps that depth unless a hardware bitmap was
                // requested.
                bitmapFactoryOptions.inPreferredConfig =
                    if (bitmapFactoryOptions.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }

                val metadata = imageSource.f()
                // For z9.v_2 metadata with size equal to ja.h_2.c, the decoder scales from the
                // metadata's density to the screen's density instead of sampling.
                if (metadata is z9.v_2 && size == ja.h_2.c) {
                    bitmapFactoryOptions.inSampleSize = 1
                    bitmapFactoryOptions.inScaled = true
                    bitmapFactoryOptions.inDensity = metadata.c
                    bitmapFactoryOptions.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else if (bitmapFactoryOptions.outWidth <= 0 || bitmapFactoryOptions.outHeight <= 0) {
                    bitmapFactoryOptions.inSampleSize = 1
                    bitmapFactoryOptions.inScaled = false
                } else {
                    // Swap the source dimensions when the image is rotated by a quarter turn.
                    val rotated = rotationDegrees == 90 || rotationDegrees == 270
                    val srcWidth = if (rotated) bitmapFactoryOptions.outHeight else bitmapFactoryOptions.outWidth
                    val srcHeight = if (rotated) bitmapFactoryOptions.outWidth else bitmapFactoryOptions.outHeight
                    val scale = options.e
                    val dstWidth = if (size == ja.h_2.c) srcWidth else na.e_2.e(size.a, scale)
                    val dstHeight = if (size == ja.h_2.c) srcHeight else na.e_2.e(size.b, scale)
                    // Example: source 4000x3000, target 1000x1000. widthRatio is
                    // highestOneBit(4)=4 and heightRatio is highestOneBit(3)=2. Ordinal 0 takes 2
                    // and ordinal 1 takes 4. A source smaller than the target gives a ratio of 0,
                    // which is raised to 1 below.
                    val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                    var inSampleSize = when (scale.ordinal) {
                        0 -> min(widthRatio, heightRatio)
                        1 -> max(widthRatio, heightRatio)
                        else -> throw a40.k0_2(0)
                    }
                    if (inSampleSize < 1) {
                        inSampleSize = 1
                    }
                    bitmapFactoryOptions.inSampleSize = inSampleSize
                    val sampled = inSampleSize.toDouble()
                    // Continuing with sample size 2: widthFactor is 1000/2000=0.5 and heightFactor
                    // is 1000/1500≈0.667. Ordinal 0 keeps 0.667 and ordinal 1 keeps 0.5.
                    val widthFactor = dstWidth / (srcWidth / sampled)
                    val heightFactor = dstHeight / (srcHeight / sampled)
                    var scale2 = when (scale.ordinal) {
                        0 -> max(widthFactor, heightFactor)
                        1 -> min(widthFactor, heightFactor)
                        else -> throw a40.k0_2(0)
                    }
                    // options.f caps the result at 1.0, so images are never enlarged when it is
                    // set.
                    if (options.f && scale2 > 1.0) {
                        scale2 = 1.0
                    }
                    val unscaled = scale2 == 1.0
                    bitmapFactoryOptions.inScaled = !unscaled
                    if (!unscaled) {
                        if (scale2 > 1.0) {
                            // BitmapFactory scales by inTargetDensity/inDensity. Keeping one side
                            // at Int.MAX_VALUE makes that ratio equal scale2 with high precision,
                            // in either direction.
                            bitmapFactoryOptions.inDensity = m20.a_2.Y(Int.MAX_VALUE / scale2)
                            bitmapFactoryOptions.inTargetDensity = Int.MAX_VALUE
                        } else {
                            bitmapFactoryOptions.inDensity = Int.MAX_VALUE
                            bitmapFactoryOptions.inTargetDensity = m20.a_2.Y(Int.MAX_VALUE * scale2)
                        }
                    }
                }

                // use closes the source once the full decode returns.
                val decoded = bufferedSource.use {
                    BitmapFactory.decodeStream(b60.e_2(it, 1), null, bitmapFactoryOptions)
                }
                (exceptionCatcher.e as Exception?)?.let { throw it }
                var bitmap: Bitmap = checkNotNull(decoded) {
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                }
                // Matching the bitmap density to the screen density keeps the drawable from
                // rescaling it again.
                bitmap.density = context.resources.displayMetrics.densityDpi

                // Apply the EXIF mirroring and rotation.
                if (isMirrored || rotationDegrees > 0) {
                    val matrix = Matrix()
                    // Mirror and rotation pivot on the center. mapRect then finds the transformed
                    // bounds, and the translate shifts them back to the origin. Example: a 100x50
                    // image rotated 90 degrees maps to x 25..75 and y -25..75, so it is translated
                    // by (-25, 25).
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isMirrored) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val rectF = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rectF)
                    val left = rectF.left
                    if (left != 0.0f || rectF.top != 0.0f) {
                        matrix.postTranslate(-left, -rectF.top)
                    }
                    // For quarter turns the output swaps width and height so the rotated image
                    // fits exactly.
                    val outBitmap = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(outBitmap).drawBitmap(bitmap, matrix, z9.l.a)
                    // The unrotated bitmap is released once it has been drawn into its
                    // replacement.
                    bitmap.recycle()
                    bitmap = outBitmap
                }
                val drawable = BitmapDrawable(context.resources, bitmap)
                // The flag is true whenever sampling or density scaling changed the pixel size
                // from the source.
                z9.g_2(drawable, bitmapFactoryOptions.inSampleSize > 1 || bitmapFactoryOptions.inScaled)
            }
            28 -> {
                val pair = input as z_2
                val imageSource = pair.a
                val opts = pair.b

                // The whole source is read and parsed, and use closes it afterwards.
                val svg = imageSource.k().use { f30.a_2.p(it.F0()) }

                // Every access to the root below throws IllegalArgumentException if the document
                // has no root element.
                val root = (svg.e as t0_2?) ?: throw IllegalArgumentException("SVG document is empty")
                val viewBox = root.o
                val documentViewBox = if (viewBox == null) null else RectF(viewBox.b, viewBox.c, viewBox.c(), viewBox.d())

                // Attempt to determine the intrinsic size of the SVG document.
                val width: Float
                val height: Float
                // The view box, when present, sets the intrinsic size; otherwise the size comes
                // from the document's n() result, and either value may be zero or negative.
                if (documentViewBox != null) {
                    width = documentViewBox.width()
                    height = documentViewBox.height()
                } else {
                    if ((svg.e as t0_2?) == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    width = svg.n().d
                    if ((svg.e as t0_2?) == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    height = svg.n().e
                }

                val scale = opts.e
                val size = opts.d
                val (dstWidth, dstHeight) = if (size == ja.h_2.c) {
                    // With size equal to ja.h_2.c, a missing or non-positive intrinsic dimension
                    // falls back to 512.
                    Pair(if (width > 0.0f) width else 512.0f, if (height > 0.0f) height else 512.0f)
                } else {
                    Pair(
                        android.support.v4.media.session.b_2.r0(size.a, scale),
                        android.support.v4.media.session.b_2.r0(size.b, scale),
                    )
                }

                val scaledWidth: Int
                val scaledHeight: Int
                // Example: intrinsic 100x50 with target 400x400. Ordinal 0 takes max(4, 8)=8,
                // giving 800x400; ordinal 1 takes min=4, giving 400x200.
                if (width > 0.0f && height > 0.0f) {
                    val widthPercent = dstWidth / width
                    val heightPercent = dstHeight / height
                    val multiplier = when (scale.ordinal) {
                        0 -> max(widthPercent, heightPercent)
                        1 -> min(widthPercent, heightPercent)
                        else -> throw a40.k0_2(0)
                    }
                    scaledWidth = (multiplier * width).toInt()
                    scaledHeight = (multiplier * height).toInt()
                } else {
                    scaledWidth = m20.a_2.Z(dstWidth)
                    scaledHeight = m20.a_2.Z(dstHeight)
                }

                // Set the default size for the SVG document if it is not specified and we have a valid size.
                if (documentViewBox == null && width > 0.0f && height > 0.0f) {
                    val rootElement = (svg.e as t0_2?) ?: throw IllegalArgumentException("SVG document is empty")
                    rootElement.o = kh.s_2(0.0f, 0.0f, width, height)
                }

                // Set the width and height to be 100% of the viewport.
                val widthRoot = (svg.e as t0_2?) ?: throw IllegalArgumentException("SVG document is empty")
                widthRoot.r = j2_2.s("100%")
                val heightRoot = (svg.e as t0_2?) ?: throw IllegalArgumentException("SVG document is empty")
                heightRoot.s = j2_2.s("100%")

                // Always render in ARGB_8888 for hardware bitmaps.
                val config = opts.b
                // HARDWARE is not accepted when creating a bitmap to draw into, so ARGB_8888 is
                // used instead.
                val bitmap = Bitmap.createBitmap(
                    scaledWidth,
                    scaledHeight,
                    if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config,
                )

                // Any non-null entry under this key ends the call with ClassCastException before
                // anything is drawn.
                if (opts.l_2.d.get("coil#css") != null) {
                    throw ClassCastException()
                }
                val canvas = Canvas(bitmap)
                val viewPort = kh.s_2(0.0f, 0.0f, canvas.width.toFloat(), canvas.height.toFloat())

                // Render the SVG document to the canvas.
                val state = z1_2(0)
                state.e = canvas
                state.k_2 = svg
                val rootElement = svg.e as t0_2?
                if (rootElement == null) {
                    Log.w("SVGAndroidRenderer", "Nothing to render. Document is empty.")
                } else {
                    val rootViewBox = rootElement.o
                    val aspectRatio = rootElement.n

                    // State variable stacks
                    state.n = x1_2()
                    // The style stack starts with a copy of the root style, so nested elements
                    // that pop the stack restore the document defaults.
                    state.p_3 = Stack<x1_2>()
                    state.Z0(state.n as x1_2, s0.a())
                    val style = state.n as x1_2
                    style.f = null
                    style.h = false
                    (state.p_3 as Stack<x1_2>).push(x1_2(style))
                    state.r = Stack()
                    state.q = Stack()

                    // The root's own overflow setting overrides the default applied just above.
                    val overflow = rootElement.d
                    if (overflow != null) {
                        (state.n as x1_2).h = overflow
                    }

                    // Render the document.
                    state.U0()
                    // Root bounds start as the full canvas viewport; the percentage width and
                    // height set earlier are resolved against them.
                    val rootBounds = kh.s_2(viewPort)
                    val rootWidth = rootElement.r
                    if (rootWidth != null) {
                        rootBounds.d = rootWidth.b(state, rootBounds.d)
                    }
                    val rootHeight = rootElement.s
                    if (rootHeight != null) {
                        rootBounds.e = rootHeight.b(state, rootBounds.e)
                    }
                    // The root is rendered with its view box and aspect ratio, after which T0
                    // completes the render.
                    state.H0(rootElement, rootBounds, rootViewBox, aspectRatio)
                    state.T0()
                }

                // Create the drawable.
                val drawable = BitmapDrawable(opts.a.resources, bitmap)
                // Always flagged true, unlike the raster path, which sets the flag only when it
                // sampled or scaled.
                z9.g_2(drawable, true)
            }
            else -> zn.i_2(input as t4.g_2)
        }
    }
}
