/*
 * Wraps one untyped delegate behind many interfaces, with the integer kind recording which role an
 * instance plays. Each constructor fixes kind and then stores or builds the delegate. Most methods
 * cast delegate to the single type their role needs, so calling a method meant for another kind
 * fails at that cast. The roles shown are byte reading over an InputStream, forwarding animation
 * specs, nested-scroll and window-insets handling, swipe dismissal, draw-transform helpers,
 * reading and parsing a settings cache, mapping fields and items, and SVG path parsing. The
 * companion's path parser borrows an instance whose delegate is a FloatArray as a growable
 * argument buffer.
 */
package uk

import app.dispatch.o1_2
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.ktor.utils.io.jvm.javaio.i_2
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.Objects
import k4.p1_2
import k4.s_2
import l2.f_2
import l4.n_2
import org.json.JSONException
import org.json.JSONObject
import t4.g_2
import ui.k4_2
import ui.p0_2
import ui.p2_2
import ui.r2_2
import ui.s0
import ui.s2_2
import y.i0_2
import y.o0_2
import z.a0_2
import z.b0_2
import z.p_2
import z.q_2
import z.r_2
import z.v1_2
import z.x0_2
import z1.h_2
import z1.j_2
import z1.k
import z1.o_2
import z1.t_2
import z1.u_2
import z1.v_2
import z1.w_2
import z1.x_2
import z1.y_2
import z1.z_2
import androidx.compose.ui.graphics.Color

class MultiRoleAdapter : n_2, e2.a_2, vg.m_2, s_2, g_2<Any?>, xk.a_2, q_2<p_2>, v1_2 {
    /**
     * Set exactly once by every constructor and never changed afterwards. a0 and get branch on it;
     * for example 10 makes a0 handle a CoordinatorLayout, and 26 makes get return a b0_2.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable because parsePathData swaps in a larger FloatArray when its argument buffer fills.
     * Every other role sets it only in a constructor.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * General form: the caller picks both the kind and the matching delegate, so the two must
     * agree for the later casts to succeed.
     */
    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Kind 4: the settings store that saveNotificationPermission writes through.
     */
    constructor(delegate: settings2.SettingsStore) {
        kind = 4
        this.delegate = delegate
    }

    /**
     * Kind 15 holds the widget loader as given.
     */
    constructor(delegate: app.widgets3.WidgetLoader) {
        kind = 15
        this.delegate = delegate
    }

    /**
     * Kind 3: the repository that getEnvironment reads.
     */
    constructor(delegate: settings2.EnvironmentRepo) {
        kind = 3
        this.delegate = delegate
    }

    constructor(kind: Int) {
        // Kind 17 gets a fresh q10.c_2(12) and kind 29 gets no delegate. Every other kind gets
        // wi.d_2.a applied to the widget JSON configuration, so kinds that need some other
        // delegate must use another constructor.
        val delegate0: Any? = when (kind) {
            17 -> q10.c_2(12)
            29 -> null
            else -> wi.d_2.a(app.nam.widget.NamJsonConfig.jsonConfig)
        }
        this.kind = kind
        delegate = delegate0
    }

    /**
     * Kind 22 stores a new i0_2 rather than the argument itself. Its b field is delegate.b()
     * multiplied by a fixed product of constants, and its a field is set to o0_2.a.
     */
    constructor(delegate: e3.b_2) {
        kind = 22
        val shutter0 = i0_2(0)
        shutter0.a = o0_2.a
        val velocity0 = delegate.b()
        shutter0.b = velocity0 * 386.0878f * 160.0f * 0.84f
        this.delegate = shutter0
    }

    constructor(delegate: um.c_2) {
        kind = 13
        // Kind 13: the delegate becomes a settings cache File inside the directory held in
        // delegate.c, and readCachedSettings later opens that file.
        this.delegate = File(delegate.c as File, "com.crashlytics.settings.json")
    }

    // Builds one row of arc segments per interval between consecutive time points
    constructor(modes: IntArray, times: FloatArray, points: Array<FloatArray>) {
        kind = 25
        // One row of segments for each gap between consecutive times, so n times give n - 1 rows.
        // An empty times array makes the size negative, and the array allocation then throws.
        val segmentCount = times.size - 1
        val segments = arrayOfNulls<Array<r_2>>(segmentCount)
        // lastMode remembers the mode last set by codes 1, 2 or 3, which lets code 3 alternate.
        // Starting from 1, a run of code 3 gives 2, then 1, then 2.
        var lastMode = 1
        var mode = 1
        for (index in 0 until segmentCount) {
            // Codes 0, 4 and 5 set the mode to 3, 4 and 5 without touching lastMode. Any unlisted
            // code leaves the mode of the previous segment in place.
            when (modes[index]) {
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }
                2 -> {
                    lastMode = 2
                    mode = lastMode
                }
                3 -> {
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            // points needs one more row than there are segments. Each segment reads its start
            // values from row index and its end values from row index + 1 at the same offset.
            val segmentPoints = points[index]
            // One arc per pair of floats, so a row of 4 floats gives 2 arcs, with offsets 0 and 2.
            val count = segmentPoints.size / 2 + segmentPoints.size % 2
            segments[index] = Array(count) {
                val offset = it * 2
                r_2(
                    mode,
                    times[index],
                    times[index + 1],
                    points[index][offset],
                    points[index][offset + 1],
                    points[index + 1][offset],
                    points[index + 1][offset + 1]
                )
            }
        }
        // Stored as an array of arc rows, one row per segment in time order.
        this.delegate = segments
    }

    constructor(delegate: i_2) {
        kind = 24
        // Kind 24 wraps the given i_2 together with c50.a_2.a in a y50.g_2.
        this.delegate = y50.g_2(delegate, c50.a_2.a)
    }

    constructor(delegate: Float, vector: p_2?) {
        kind = 28
        // With a vector the animation is an o1_2 built from both arguments. Without one it falls
        // back to a kind-26 instance that wraps only the float.
        val animations = if (vector != null) o1_2(delegate, vector) else MultiRoleAdapter(delegate)
        // Kind 28: the animation methods a, b, c, f and l all forward to this s9.n_2.
        this.delegate = s9.n_2(animations)
    }

    constructor(delegate: Float) {
        kind = 26
        // Kind 26 stores a b0_2 built from the float and 0.01f, and get returns it whatever index
        // is asked.
        this.delegate = b0_2(delegate, 0.01f)
    }

    override suspend fun G(consumed: Long, available: Long): e3.n_2 {
        // First lets the inherited e2.a_2 implementation handle the post-fling and keeps its
        // consumed value.
        val superConsumed = super<e2.a_2>.G(consumed, available).a
        val behavior = delegate as pn.s_2
        // A second consumed value comes from v0.r_2.g, using the behavior's e state, its n and k_2
        // members, and the available velocity.
        val flingConsumed = v0.r_2.g(
            behavior.e as k4_2,
            e3.n_2.c(available),
            behavior.n as z.v_2,
            behavior.k_2 as x0_2
        ) as e3.n_2
        // The two consumed values are merged through e3.n_2.e into the returned result.
        return e3.n_2(e3.n_2.e(superConsumed, flingConsumed.a))
    }

    override fun O(source: Int, available: Long): Long {
        // The scroll state lives in field e of the pn.s_2 delegate; its c holds the offset that
        // this pre-scroll moves.
        val state = (delegate as pn.s_2).e as k4_2
        // Acts only when s1.b_2.e(available) is zero or negative; positive amounts fall through
        // and report nothing consumed.
        if (true && !(s1.b_2.e(available) > 0.0f)) {
            val previousOffset = state.c.l()
            val currentOffset = state.c.l()
            // Moves the c offset by the available amount through state.b.
            state.b(s1.b_2.e(available) + currentOffset)
            // An offset left unchanged by state.b returns 0, so none of the scroll is reported as
            // consumed.
            if (previousOffset != state.c.l()) {
                return s1.b_2.a(2, available)
            }
        }
        return 0L
    }

    override fun a(): Boolean {
        // Forwards to the kind-28 s9.n_2, as do b, c, f and l below.
        return (delegate as s9.n_2).a()
    }

    override fun a0(view: View, insets: p1_2): p1_2 {
        // Kind 10 applies the insets to a CoordinatorLayout. Every other kind treats delegate as a
        // bottom-sheet dialog and re-registers its callback. Both branches return the insets they
        // were given.
        when (kind) {
            10 -> {
                val impl = insets.a
                val coordinatorLayout = delegate as CoordinatorLayout
                // The same insets arriving again skip every step, including the relayout request.
                if (!Objects.equals(coordinatorLayout.N, insets)) {
                    coordinatorLayout.N = insets
                    val hasInsets = insets.d() > 0
                    coordinatorLayout.O = hasInsets
                    // The layout draws only when it has insets or a background. For example,
                    // insets reporting 0 through d() with no background set willNotDraw to true.
                    coordinatorLayout.setWillNotDraw(!hasInsets && coordinatorLayout.background == null)
                    if (!impl.n()) {
                        for (i in 0 until coordinatorLayout.childCount) {
                            val childAt = coordinatorLayout.getChildAt(i)
                            if (childAt.fitsSystemWindows && (childAt.layoutParams as w3.e_2).a != null && impl.n()) {
                                break
                            }
                        }
                    }
                    // A layout pass is requested whenever the insets changed, so the children are
                    // measured again with them.
                    coordinatorLayout.requestLayout()
                }
                return insets
            }

            else -> {
                val bottomSheetDialog = delegate as wk.e_2
                // The callback left from earlier insets is removed first. Repeated dispatches
                // therefore leave exactly one such callback in the behavior's W list rather than
                // one per call.
                val previousCallback = bottomSheetDialog.M
                if (previousCallback != null) {
                    bottomSheetDialog.q.W.remove(previousCallback)
                }
                // Built from the dialog's x field and the new insets, then applied to the dialog
                // window straight away.
                val edgeToEdgeCallback = wk.d_2(bottomSheetDialog.x, insets)
                bottomSheetDialog.M = edgeToEdgeCallback
                edgeToEdgeCallback.e(bottomSheetDialog.window)
                val behavior: BottomSheetBehavior<*> = bottomSheetDialog.q
                val callback = bottomSheetDialog.M
                val callbacks = behavior.W
                // The contains check keeps W free of duplicates if this callback is already
                // registered.
                if (!callbacks.contains(callback)) {
                    callbacks.add(callback)
                }
                return insets
            }
        }
    }

    /**
     * Forwards the animation query to the kind-28 s9.n_2.
     */
    override fun b(start: p_2, end: p_2, velocity: p_2): Long {
        return (delegate as s9.n_2).b(start, end, velocity)
    }

    override fun c(timeNanos: Long, start: p_2, end: p_2, velocity: p_2): p_2 {
        return (delegate as s9.n_2).c(timeNanos, start, end, velocity)
    }

    override fun d(view: View): Boolean {
        // Returns false and leaves the view untouched when w rejects it. Otherwise it slides the
        // view off by a full width, makes it transparent and notifies the optional listener.
        val swipeDismissBehavior = delegate as SwipeDismissBehavior<*>
        if (!swipeDismissBehavior.w(view)) {
            return false
        } else {
            val isRtl = view.layoutDirection == 1
            val swipeDirection = swipeDismissBehavior.e
            // Direction 0 in a right-to-left layout, or direction 1 in a left-to-right one, moves
            // the view left by its width; every other case moves it right. For example, width 300,
            // direction 0 and LTR give +300.
            view.offsetLeftAndRight(
                if (swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0f
            // The listener is optional, so a missing b only skips the notification.
            swipeDismissBehavior.b?.onDismiss(view)
            return true
        }
    }

    @Throws(IOException::class)
    override fun e(): Int {
        // Reads two bytes in big-endian order, because Kotlin evaluates the left h() first. Bytes
        // 0x01 then 0x02 give 258.
        return h().toInt() shl 8 or h().toInt()
    }

    override fun f(start: p_2, end: p_2, velocity: p_2): p_2 {
        // Forwards to the kind-28 s9.n_2.
        return (delegate as s9.n_2).f(start, end, velocity)
    }

    override fun g(): i50.j_2<Any?> {
        // Forwards to the delegate, which must itself implement g_2.
        return (delegate as g_2<Any?>).g()
    }

    override fun get(index: Int): a0_2 {
        // The index is ignored in both branches. Kind 26 returns its stored b0_2, and any other
        // kind casts delegate to a0_2.
        return when (kind) {
            26 -> delegate as b0_2
            else -> delegate as a0_2
        }
    }

    @Throws(IOException::class)
    override fun h(): Short {
        // InputStream.read returns 0 through 255, or -1 at end of stream. The -1 becomes a thrown
        // vg.l, so neither h nor e ever returns end of stream as a value.
        val p = (delegate as InputStream).read()
        if (p == -1) {
            throw vg.l()
        } else {
            return p.toShort()
        }
    }

    @Throws(IOException::class)
    override fun j(readCount: Int, buffer: ByteArray): Int {
        // buffer must hold readCount bytes from index 0. A readCount of 0 skips the loop and
        // returns 0.
        var totalReadCount = 0
        var lastReadCount = 0

        // Loops because a single InputStream.read may return fewer bytes than were asked for.
        while (totalReadCount < readCount) {
            lastReadCount = (delegate as InputStream).read(
                buffer,
                totalReadCount,
                readCount - totalReadCount
            )
            if (lastReadCount == -1) {
                break
            }
            totalReadCount += lastReadCount
        }

        // Throws only when the stream was already at its end. A partial read returns the short
        // count, for example 4 when 10 were asked and 4 remained.
        if (totalReadCount == 0 && lastReadCount == -1) {
            throw vg.l()
        } else {
            return totalReadCount
        }
    }

    override suspend fun k(transform: suspend (Any?) -> Any?): Any? {
        // Wraps the suspend transform in x4.c_2 before passing it to the delegate's k.
        return (delegate as g_2<Any?>).k(x4.c_2(transform, null, 0))
    }

    override fun k0(source: Int, consumed: Long, available: Long): Long {
        // Post-scroll: state.b accumulates every consumed amount. The c offset then moves by
        // either the consumed or the available amount, depending on the signs.
        val state = (delegate as pn.s_2).e as k4_2
        if (true) {
            val contentOffset = state.b.l()
            // Runs before the sign checks, so every call adds consumed to the b offset, including
            // the calls that return early.
            state.b.m(s1.b_2.e(consumed) + contentOffset)
            // If either amount is negative, the c offset moves by the consumed amount only. Just
            // the resulting change in c is reported, built by ph.j_2.e from 0 and that change.
            if (s1.b_2.e(available) < 0.0f || s1.b_2.e(consumed) < 0.0f) {
                val previousOffset = state.c.l()
                val currentOffset = state.c.l()
                state.b(s1.b_2.e(consumed) + currentOffset)
                return ph.j_2.e(0.0f, state.c.l() - previousOffset)
            }
            // Nothing consumed with a positive remainder resets the b offset to zero before c is
            // moved below.
            if (s1.b_2.e(consumed) == 0.0f && s1.b_2.e(available) > 0.0f) {
                state.b.m(0.0f)
            }
            // A positive remainder moves c by that remainder and reports only the change c
            // actually made.
            if (s1.b_2.e(available) > 0.0f) {
                val previousOffset = state.c.l()
                val currentOffset = state.c.l()
                state.b(s1.b_2.e(available) + currentOffset)
                return ph.j_2.e(0.0f, state.c.l() - previousOffset)
            }
        }
        return 0L
    }

    override fun l(timeNanos: Long, start: p_2, end: p_2, velocity: p_2): p_2 {
        return (delegate as s9.n_2).l(timeNanos, start, end, velocity)
    }

    fun getEnvironment(): rs.Environment {
        // Kind 3: reads the environment straight from the repository.
        return (delegate as settings2.EnvironmentRepo).getEnvironment()
    }

    fun adjustBounds(left: Float, top: Float, right: Float, bottom: Float) {
        // Shrinks the draw size by the insets and then shifts the origin by left and top. A size
        // of 100 by 80 with left 10, top 5, right 20 and bottom 15 becomes 70 by 60, shifted by
        // (10, 5).
        val drawContext = delegate as ot.a_2
        val transform = drawContext.w()
        val size = rh.b_2.d(
            s1.e_2.d(drawContext.F()) - (right + left),
            s1.e_2.b(drawContext.F()) - (bottom + top)
        )
        // Throws before changing anything when either new dimension is negative, or NaN since that
        // fails the >= test, so oversized insets leave the context as it was.
        if (!(s1.e_2.d(size) >= 0.0f) || !(s1.e_2.b(size) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        drawContext.U(size)
        transform.p(left, top)
    }

    fun resolveColor(): Long {
        // Picks the first color that is set: the span's own foreground, then a provided p2_2
        // color, then the Color looked up through p0_2. A value of 16L counts as absent and moves
        // on to the next source.
        val spanStyle = delegate as s0
        val textForegroundStyle = (spanStyle.S.e as s2_2).c
        if (textForegroundStyle != 16L) {
            return textForegroundStyle
        }
        val provided = f_2.i(spanStyle, r2_2.b) as p2_2?
        if (provided != null) {
            val providedColor = provided.a
            if (providedColor != 16L) {
                return providedColor
            }
        }
        // Last fallback: this lookup is cast to Color, so it must yield one, without a null check.
        return (f_2.i(spanStyle, p0_2.a) as Color).a
    }

    fun sendSessionEvent(sessionEvent: xn.a0_2) {
        // Takes a transport factory from the delegate provider and builds a JSON-encoded transport
        // for the session event name, with sn.c_2(12, this) as the transformer. The event is then
        // sent through O with am.i_2(6).
        val maybeTransportFactory = (delegate as `in`.b_2<*>).get()
        val encoding = zi.c_2("json")
        val transformer = sn.c_2(12, this)
        (maybeTransportFactory as cj.s_2)
            .a("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .O(
                zi.a_2(sessionEvent, zi.d_2.DEFAULT, null),
                am.i_2(6)
            )
    }

    fun mapToItem(from: content2.Entry, tags: List<*>): app.content5.ItemModel {
        // The three entry subtypes map to matching item models that share id, title, code text,
        // values, both texts and tags. Any other entry yields an EmptyItemModel, and a null title
        // becomes an empty string.
        val mapper = delegate as app.mapping.ItemMapper

        return when (from) {
            is content2.BasicEntry -> {
                // Nested entries are mapped by the delegate ItemMapper, and the extra field is
                // carried over only by this model.
                app.content5.BasicItemModel(
                    from.id,
                    from.title ?: "",
                    from.code.toString(),
                    from.values as List<*>,
                    from.primaryText,
                    from.secondaryText,
                    tags,
                    mapper.mapList(from.entries),
                    from.extra
                )
            }
            is content2.ListEntry -> {
                // ListItemModel records the number of elements, which is a separate list from the
                // mapped entries.
                val mapped = mapper.mapList(from.entries as List<*>)
                val size = (from.elements as List<*>).size
                app.content5.ListItemModel(
                    from.id,
                    size,
                    from.title ?: "",
                    from.code.toString(),
                    from.values as List<*>,
                    from.primaryText,
                    from.secondaryText,
                    tags,
                    mapped
                )
            }
            is content2.CountedEntry -> {
                // CountedItemModel carries total and label, which the other models do not.
                val mapped = mapper.mapList(from.entries as List<*>)
                app.content5.CountedItemModel(
                    from.id,
                    from.total,
                    from.title ?: "",
                    from.code.toString(),
                    from.values,
                    from.primaryText,
                    from.secondaryText,
                    tags,
                    mapped,
                    from.label
                )
            }
            else -> app.content5.EmptyItemModel()
        }
    }

    fun convertFields(fieldValuesModel: app.screen.FieldValuesDto?): app.nam.FieldValues {
        // A null DTO yields an empty id, an empty title and an empty field map.
        val documentId = fieldValuesModel?.documentId ?: ""
        val title = fieldValuesModel?.title ?: ""
        // Entries with a null key or null value are dropped. When a key repeats, toMap keeps the
        // last entry with that key.
        val fields: Map<*, *> =
            (fieldValuesModel?.fields?.let { fieldsEntriesList ->
                (x10.n_2.Q(fieldsEntriesList) as Iterable<app.screen.FieldEntry>?)?.mapNotNull { dataField ->
                    val dataFieldKey = dataField.key
                    val dataFieldType = dataField.type
                    var dataFieldValue = dataField.value
                    // The literal text "null" counts as a missing value, so such an entry is
                    // dropped as well.
                    if (dataFieldValue == "null") {
                        dataFieldValue = null
                    }
                    if (dataFieldKey != null && dataFieldValue != null) {
                        when (dataFieldType) {
                            "DATE" -> {
                                // DATE values are replaced by the text of the value that
                                // q50.d_2.a(...).a() yields for them.
                                dataFieldValue = q50.d_2.a(dataFieldValue).a().toString()
                            }
                            "TAG" -> {
                                // TAG values are JSON lists decoded with the delegate's serializer
                                // into TagDto items. Their names are joined by commas, so names a
                                // and b give "a,b", and tags with no name are skipped.
                                val json = delegate as x50.r_2
                                val tagType = kotlin.jvm.internal.z_2.a(app.nam.widget.TagDto::class.java)
                                val projection = r20.a0_2(r20.b0_2.INVARIANT, tagType)
                                val reflection = kotlin.jvm.internal.z_2.a
                                val tagList = json.a(
                                    dataFieldValue,
                                    com.bumptech.glide.c_2.Y(
                                        json.b,
                                        reflection.l(reflection.c(List::class.java), Collections.singletonList(projection), true)
                                    )
                                ) as List<app.nam.widget.TagDto>?
                                dataFieldValue = tagList?.mapNotNull { it.name }?.joinToString(",") ?: ""
                            }
                            "CONTENT_REFERENCE" -> {
                                // Each reference becomes its id, followed by ":" and the link when
                                // a link exists, and references with no id are skipped. Ids x and
                                // y, with link z on y, give "x,y:z".
                                val json = delegate as x50.r_2
                                val referenceType = kotlin.jvm.internal.z_2.a(app.nam.widget.ContentReferenceDto::class.java)
                                val projection = r20.a0_2(r20.b0_2.INVARIANT, referenceType)
                                val reflection = kotlin.jvm.internal.z_2.a
                                val referenceList = json.a(
                                    dataFieldValue,
                                    com.bumptech.glide.c_2.Y(
                                        json.b,
                                        reflection.l(reflection.c(List::class.java), Collections.singletonList(projection), true)
                                    )
                                ) as List<app.nam.widget.ContentReferenceDto>?
                                dataFieldValue = referenceList?.mapNotNull { listItem ->
                                    listItem.id?.let { itemIdString ->
                                        "${itemIdString}${listItem.link?.let { link -> ":${link}" } ?: ""}"
                                    }
                                }?.joinToString(",") ?: ""
                            }
                        }
                        // A decoded null list in either branch yields "", so the key stays with an
                        // empty value. Other types keep their raw text.
                        dataFieldKey to dataFieldValue
                    } else {
                        null
                    }
                }?.toMap()
            } ?: emptyMap<Any?, Any?>())
        return app.nam.FieldValues(documentId, title, fields)
    }

    @Throws(IOException::class)
    override fun skip(skipCount: Long): Long {
        // Negative counts skip nothing and return 0. The result is the number of bytes actually
        // skipped, which is less than asked only at end of stream; for example, skipping 10 with 3
        // left returns 3.
        val inputStream = delegate as InputStream
        if (skipCount < 0L) {
            return 0L
        } else {
            var remainingSkipCount = skipCount

            while (remainingSkipCount > 0L) {
                var skippedCount = inputStream.skip(remainingSkipCount)
                if (skippedCount > 0L) {
                    remainingSkipCount -= skippedCount
                } else {
                    // When skip makes no progress, reading one byte either moves forward by one or
                    // reveals the end of the stream.
                    val available = inputStream.read()
                    if (available == -1) {
                        break
                    }

                    skippedCount = 1L
                    remainingSkipCount -= skippedCount
                }
            }

            return skipCount - remainingSkipCount
        }
    }

    @Throws(JSONException::class)
    fun parseSettings(settingsObject: JSONObject): wm.a_2 {
        val resultSettings: wm.a_2
        // getInt throws JSONException when settings_version is missing or is not a number.
        val settingsVersion = settingsObject.getInt("settings_version")
        // Only version 3 gets the q10.c_2(11) transform. Any other version logs an error and falls
        // back to q10.n_2.
        val settingsJsonTransform: wm.b_2 = if (settingsVersion != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + settingsVersion +
                    ". Using default settings values.",
                null
            )
            q10.n_2()
        } else {
            q10.c_2(11)
        }

        // The chosen transform builds the settings from the JSON and the delegate, which must be
        // an lk.y_2 for this role.
        resultSettings = settingsJsonTransform.f(delegate as lk.y_2, settingsObject)
        return resultSettings
    }

    fun readCachedSettings(): JSONObject? {
        // Returns the parsed cache file, or null when the file is absent or cannot be read or
        // parsed.
        var fileInputStream: FileInputStream? = null
        try {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
            }
            try {
                val settingsCacheFile = delegate as File
                if (settingsCacheFile.exists()) {
                    fileInputStream = FileInputStream(settingsCacheFile)
                    val fileAsString = om.f_2.i(fileInputStream)
                    val cachedSettingsJson = JSONObject(fileAsString)
                    return cachedSettingsJson
                }

                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
            } catch (fileNotFoundException: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", fileNotFoundException)
            }
            return null
        } finally {
            // The finally block runs on every path, including the early return of the parsed JSON,
            // so the stream is closed once it has been opened.
            om.f_2.b(fileInputStream, "Error while closing settings cache file.")
        }
    }

    fun rotateAround(degrees: Float, pivot: Long) {
        // Moves to the pivot, rotates, then moves back, so the rotation turns about the pivot
        // instead of the origin. The order matters, since swapping the steps changes the result.
        val transform = (delegate as ot.a_2).w()
        transform.p(s1.b_2.d(pivot), s1.b_2.e(pivot))
        transform.b(degrees)
        transform.p(-s1.b_2.d(pivot), -s1.b_2.e(pivot))
    }

    fun scaleAround(scaleX: Float, scaleY: Float, pivot: Long) {
        // Scales about the pivot with the same move-apply-move-back order as rotateAround.
        val transform = (delegate as ot.a_2).w()
        transform.p(s1.b_2.d(pivot), s1.b_2.e(pivot))
        transform.a(scaleX, scaleY)
        transform.p(-s1.b_2.d(pivot), -s1.b_2.e(pivot))
    }

    fun saveNotificationPermission(notificationPermission: Int) {
        // Kind 4: apply queues the write without blocking, so the value may reach disk after this
        // method returns.
        val edits: SharedPreferences.Editor = (delegate as settings2.SettingsStore)
            .storage.preferences.edit().putInt("notification_permission", notificationPermission)
        edits.apply()
    }

    fun translate(left: Float, top: Float) {
        (delegate as ot.a_2).w().p(left, top)
    }

    companion object {
        // Parses SVG path data into path nodes, collecting arguments into the parser's float buffer
        @JvmStatic
        fun parsePathData(parser: MultiRoleAdapter, pathData: String): ArrayList<Any> {
            // parser.delegate must be a FloatArray with at least one slot, because the first value
            // is stored before any growth check.
            val nodes = ArrayList<Any>()
            // Characters at or below the space character count as whitespace and are trimmed from
            // both ends.
            var end = pathData.length
            var index = 0
            while (index < end && pathData[index] <= ' ') {
                index++
            }
            while (end > index && pathData[end - 1] <= ' ') {
                end--
            }
            // Number of floats gathered for the current command, and the read limit for the node
            // loops below.
            var count = 0
            while (index < end) {
                var next = 0
                var command = '\u0000'
                // Scan for the next command letter; 'e' belongs to exponents, not commands
                while (true) {
                    next = index + 1
                    command = pathData[index]
                    val lower = command.code or 0x20
                    // The product is at most zero exactly when lower lies between 'a' and 'z'.
                    // Setting bit 0x20 folds uppercase letters into that range, so both cases
                    // match while 'e' and 'E' are rejected.
                    if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                        break
                    }
                    if (next >= end) {
                        command = '\u0000'
                        break
                    }
                    index = next
                }
                if (command != '\u0000') {
                    // z and Z take no arguments, so number reading is skipped for them.
                    if ((command.code or 0x20) != 122) {
                        // count restarts at zero for each command, so every command reads its own
                        // arguments from index 0.
                        count = 0
                        while (true) {
                            while (next < end && pathData[next] <= ' ') {
                                next++
                            }
                            val start = next
                            // Packs the end index in the upper 32 bits and the float bits (NaN on failure) in the lower
                            val parsed: Long = run parse@{
                                // An empty remainder, a lone minus, or a minus followed by neither
                                // a digit nor a dot each give NaN. NaN ends argument collection
                                // for the current command.
                                if (start == end) {
                                    return@parse (start.toLong() shl 32) or
                                        (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                }
                                var c = pathData[start]
                                val negative = c == '-'
                                var digitsStart: Int
                                if (negative) {
                                    digitsStart = start + 1
                                    if (digitsStart == end) {
                                        return@parse (digitsStart.toLong() shl 32) or
                                            (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                    }
                                    c = pathData[digitsStart]
                                    if ((c.code - 48) !in 0..9 && c != '.') {
                                        return@parse (digitsStart.toLong() shl 32) or
                                            (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                    }
                                } else {
                                    digitsStart = start
                                }
                                val fullLength = pathData.length
                                var signBits = 0L
                                var digitsEnd = digitsStart
                                var significand = 0L
                                while (digitsEnd != end) {
                                    val digit = c.code - 48
                                    if (digit !in 0..9) {
                                        break
                                    }
                                    significand = significand * 10L + digit
                                    digitsEnd++
                                    c = if (digitsEnd < fullLength) pathData[digitsEnd] else '\u0000'
                                }
                                var digitCount = digitsEnd - digitsStart
                                var position: Int
                                val fractionStart: Int
                                var exponent: Int
                                if (digitsEnd != end && c == '.') {
                                    fractionStart = digitsEnd + 1
                                    position = fractionStart
                                    // Consume four fraction digits at once while all of them are ASCII digits
                                    while (end - position >= 4) {
                                        // Packs four UTF-16 characters into four 16-bit lanes of a
                                        // Long, with the first character in the lowest lane.
                                        val chunk = pathData[position].code.toLong() or
                                            (pathData[position + 1].code.toLong() shl 16) or
                                            (pathData[position + 2].code.toLong() shl 32) or
                                            (pathData[position + 3].code.toLong() shl 48)
                                        val shifted = chunk - 13511005043687472L
                                        // The mask test gives -1 when any lane is not a digit,
                                        // which stops the four-at-a-time loop. Otherwise the
                                        // multiply and shift produce the value of the four digits,
                                        // so "1234" adds 1234.
                                        val fourDigits =
                                            if ((((chunk + 19703549022044230L) or shifted) and 0x7f007f007f007fL.inv()) != 0L) {
                                                -1
                                            } else {
                                                ((shifted * 281475406208040961L) ushr 48).toInt()
                                            }
                                        if (fourDigits < 0) {
                                            break
                                        }
                                        significand = significand * 10000L + fourDigits
                                        position += 4
                                    }
                                    var fractionChar = if (position < fullLength) pathData[position] else '\u0000'
                                    // Any fraction digits left over after the groups of four are
                                    // added one at a time.
                                    while (position != end) {
                                        val digit = fractionChar.code - 48
                                        if (digit !in 0..9) {
                                            break
                                        }
                                        significand = significand * 10L + digit
                                        position++
                                        fractionChar = if (position < fullLength) pathData[position] else '\u0000'
                                    }
                                    // The exponent becomes minus the number of fraction digits,
                                    // and those digits are added to digitCount. "12.345" gives
                                    // significand 12345, exponent -3 and digitCount 5.
                                    exponent = fractionStart - position
                                    digitCount -= exponent
                                    c = fractionChar
                                } else {
                                    position = digitsEnd
                                    fractionStart = position
                                    exponent = 0
                                }
                                // No digits on either side of the dot, as in "." or "-.", gives
                                // NaN at the current position.
                                if (digitCount == 0) {
                                    return@parse (position.toLong() shl 32) or
                                        (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                }
                                var exponentEnd: Int
                                var explicitExponent: Int
                                // An exponent marker in either case may be followed by a sign, and
                                // its digits are added to the decimal exponent. For example, "1e5"
                                // adds 5.
                                if ((c.code or 0x20) == 101) {
                                    exponentEnd = position + 1
                                    val signChar = if (exponentEnd < fullLength) pathData[exponentEnd] else '\u0000'
                                    val negativeExponent = signChar == '-'
                                    if (negativeExponent || signChar == '+') {
                                        exponentEnd = position + 2
                                    }
                                    var exponentDigit = pathData[exponentEnd].code
                                    explicitExponent = 0
                                    while (exponentEnd != end) {
                                        exponentDigit -= 48
                                        if (exponentDigit !in 0..9) {
                                            break
                                        }
                                        // Growth stops once the value reaches 1024, which keeps
                                        // very long exponents from overflowing Int.
                                        if (explicitExponent < 1024) {
                                            explicitExponent = explicitExponent * 10 + exponentDigit
                                        }
                                        exponentEnd++
                                        exponentDigit = if (exponentEnd < fullLength) pathData[exponentEnd].code else 0
                                    }
                                    if (negativeExponent) {
                                        explicitExponent = -explicitExponent
                                    }
                                    exponent += explicitExponent
                                } else {
                                    exponentEnd = position
                                    explicitExponent = 0
                                }
                                // More than 19 significant digits: re-read only as many as fit
                                var truncated = false
                                // A Long holds at most 19 decimal digits exactly. Longer inputs
                                // first stop counting leading zeros, then refill the significand
                                // only until it reaches 10^18, move the dropped digits into the
                                // exponent, and mark the result truncated.
                                if (digitCount > 19) {
                                    var retryChar = pathData[digitsStart]
                                    var retryIndex = digitsStart
                                    while (exponentEnd != end && (retryChar == '0' || retryChar == '.')) {
                                        if (retryChar == '0') {
                                            digitCount--
                                        }
                                        retryIndex++
                                        retryChar = if (retryIndex < fullLength) pathData[retryIndex] else '\u0000'
                                    }
                                    if (digitCount > 19) {
                                        var digitChar = pathData[digitsStart].code
                                        significand = 0L
                                        while (digitsStart != digitsEnd &&
                                            java.lang.Long.compareUnsigned(significand, 1000000000000000000L) < 0
                                        ) {
                                            digitChar -= 48
                                            significand = significand * 10L + digitChar
                                            digitsStart++
                                            digitChar = if (digitsStart < fullLength) pathData[digitsStart].code else 0
                                        }
                                        if (java.lang.Long.compareUnsigned(significand, 1000000000000000000L) >= 0) {
                                            // The integer part alone filled the significand, so
                                            // every integer digit left unread raises the exponent
                                            // by one.
                                            exponent = digitsEnd - digitsStart + explicitExponent
                                        } else {
                                            var fractionDigit = pathData[fractionStart].code
                                            var fractionIndex = fractionStart
                                            while (fractionIndex != position &&
                                                java.lang.Long.compareUnsigned(significand, 1000000000000000000L) < 0
                                            ) {
                                                fractionDigit -= 48
                                                significand = significand * 10L + fractionDigit
                                                fractionIndex++
                                                fractionDigit =
                                                    if (fractionIndex < fullLength) pathData[fractionIndex].code else 0
                                            }
                                            // Otherwise the fraction digits filled it, and the
                                            // exponent is minus the number of fraction digits
                                            // used, plus the explicit exponent.
                                            exponent = fractionStart - fractionIndex + explicitExponent
                                        }
                                        truncated = true
                                    }
                                }
                                val bits: Int
                                // A significand of at most 2^24 converts to float exactly, and the
                                // powers-of-ten table must hold entries 0 through 10 for this
                                // path. Truncated values never take it.
                                if (-10 <= exponent && exponent < 11 && !truncated &&
                                    java.lang.Long.compareUnsigned(significand, 16777216L) <= 0
                                ) {
                                    // Exact fast path: small significand times a small power of ten
                                    val f = significand.toFloat()
                                    val powersOfTen = z1.a_2.a
                                    var value = if (exponent < 0) f / powersOfTen[-exponent] else f * powersOfTen[exponent]
                                    if (negative) {
                                        value = -value
                                    }
                                    bits = value.toRawBits()
                                } else if (significand == 0L) {
                                    bits = (if (negative) -0.0f else 0.0f).toRawBits()
                                } else if (-126 <= exponent && exponent < 128) {
                                    // Multiply by a 64-bit power-of-ten approximation; fall back to parseFloat when ambiguous
                                    val factor = z1.a_2.b[exponent + 325]
                                    // Normalizes the significand so its top bit is set, then forms
                                    // the high 64 bits of the 128-bit product with factor from
                                    // 32-bit halves.
                                    val leadingZeros = java.lang.Long.numberOfLeadingZeros(significand)
                                    val normalized = significand shl leadingZeros
                                    val normalizedLow = normalized and 0xffffffffL
                                    val normalizedHigh = normalized ushr 32
                                    val factorLow = factor and 0xffffffffL
                                    val factorHigh = factor ushr 32
                                    val cross = factorHigh * normalizedLow
                                    val product = normalizedHigh * factorHigh +
                                        ((normalizedHigh * factorLow + ((normalizedLow * factorLow) ushr 32) +
                                            (cross and 0xffffffffL)) ushr 32) +
                                        (cross ushr 32)
                                    // upperBit selects a shift of 10 or 9, so mantissa keeps 54
                                    // bits whether or not the product's top bit is set.
                                    val upperBit = (product ushr 63).toInt()
                                    val mantissa = product ushr (upperBit + 9)
                                    var shift = leadingZeros + (upperBit xor 1)
                                    val lowBits = product and 0x1ffL
                                    // These low-bit patterns send the value to String.toFloat on
                                    // the original text instead of the fast rounding.
                                    if (lowBits != 511L && (lowBits != 0L || (3L and mantissa) != 1L)) {
                                        // Rounds 54 bits down to 53. A carry into bit 53 resets
                                        // the mantissa to 2^52 and lowers shift by one to
                                        // compensate.
                                        var rounded = (mantissa + 1L) ushr 1
                                        if (rounded >= 9007199254740992L) {
                                            shift--
                                            rounded = 4503599627370496L
                                        }
                                        // Clears bit 52, the implicit leading one, before the
                                        // exponent is attached.
                                        val fraction = rounded and 0x10000000000000L.inv()
                                        val biasedExponent = ((exponent * 217706L) shr 16) + 1024 + 63 - shift
                                        // A biased exponent outside 1..2046 also takes the text
                                        // fallback.
                                        if (biasedExponent >= 1L && biasedExponent <= 2046L) {
                                            val doubleBits = (biasedExponent shl 52) or fraction
                                            if (negative) {
                                                signBits = Long.MIN_VALUE
                                            }
                                            // The value is assembled as a double and then narrowed
                                            // to float.
                                            bits = Double.fromBits(doubleBits or signBits).toFloat().toRawBits()
                                        } else {
                                            bits = pathData.substring(start, exponentEnd).toFloat().toRawBits()
                                        }
                                    } else {
                                        bits = pathData.substring(start, exponentEnd).toFloat().toRawBits()
                                    }
                                } else {
                                    // Decimal exponents outside -126..127 are always parsed from
                                    // the text.
                                    bits = pathData.substring(start, exponentEnd).toFloat().toRawBits()
                                }
                                (exponentEnd.toLong() shl 32) or (bits.toLong() and 0xffffffffL)
                            }
                            // Unpacks the end index from the upper half and the float bits from
                            // the lower half.
                            next = (parsed ushr 32).toInt()
                            val value = Float.fromBits((parsed and 0xffffffffL).toInt())
                            // NaN is never stored, and it ends this command's loop after any
                            // commas are skipped.
                            if (!value.isNaN()) {
                                val values = parser.delegate as FloatArray
                                values[count] = value
                                count++
                                if (count >= values.size) {
                                    val grown = FloatArray(count * 2)
                                    parser.delegate = grown
                                    System.arraycopy(values, 0, grown, 0, values.size)
                                }
                            }
                            // Commas and any run of them between numbers are skipped.
                            while (next < end && pathData[next] == ',') {
                                next++
                            }
                            if (next >= end || value.isNaN()) {
                                break
                            }
                        }
                    }
                    // Parsing resumes at the first character that was not consumed as an argument.
                    index = next
                    // Re-read from parser.delegate in case the buffer grew. Any letter not handled
                    // below, such as 'x', throws IllegalArgumentException.
                    val point = parser.delegate as FloatArray
                    when (command) {
                        'z', 'Z' -> nodes.add(z1.i_2.c)

                        'm' -> {
                            // The first pair becomes a u_2. Any further pairs become the same t_2
                            // nodes that the 'l' branch builds.
                            val last = count - 2
                            if (last >= 0) {
                                nodes.add(u_2(point[0], point[1]))
                                var i = 2
                                while (i <= last) {
                                    nodes.add(t_2(point[i], point[i + 1]))
                                    i += 2
                                }
                            }
                        }

                        'M' -> {
                            val last = count - 2
                            if (last >= 0) {
                                // The first pair becomes a z1.m_2. Any further pairs become the
                                // z1.l nodes that the 'L' branch builds.
                                nodes.add(z1.m_2(point[0], point[1]))
                                var i = 2
                                while (i <= last) {
                                    nodes.add(z1.l(point[i], point[i + 1]))
                                    i += 2
                                }
                            }
                        }

                        'l' -> for (i in 0..count - 2 step 2) {
                            // One node per pair. A trailing unpaired float is ignored, and a count
                            // below 2 gives an empty range.
                            nodes.add(t_2(point[i], point[i + 1]))
                        }

                        'L' -> for (i in 0..count - 2 step 2) {
                            nodes.add(z1.l(point[i], point[i + 1]))
                        }

                        'h' -> for (i in 0..count - 1) {
                            // One node per float, so h, H, v and V use every collected value.
                            nodes.add(z1.s_2(point[i]))
                        }

                        'H' -> for (i in 0..count - 1) {
                            nodes.add(k(point[i]))
                        }

                        'v' -> for (i in 0..count - 1) {
                            nodes.add(y_2(point[i]))
                        }

                        'V' -> for (i in 0..count - 1) {
                            nodes.add(z_2(point[i]))
                        }

                        'c' -> for (i in 0..count - 6 step 6) {
                            // Six floats per node; a partial group at the end is ignored.
                            nodes.add(
                                z1.r_2(point[i], point[i + 1], point[i + 2], point[i + 3], point[i + 4], point[i + 5])
                            )
                        }

                        'C' -> for (i in 0..count - 6 step 6) {
                            nodes.add(
                                j_2(point[i], point[i + 1], point[i + 2], point[i + 3], point[i + 4], point[i + 5])
                            )
                        }

                        's' -> for (i in 0..count - 4 step 4) {
                            // Four floats per node for s, S, q and Q.
                            nodes.add(w_2(point[i], point[i + 1], point[i + 2], point[i + 3]))
                        }

                        'S' -> for (i in 0..count - 4 step 4) {
                            nodes.add(o_2(point[i], point[i + 1], point[i + 2], point[i + 3]))
                        }

                        'q' -> for (i in 0..count - 4 step 4) {
                            nodes.add(v_2(point[i], point[i + 1], point[i + 2], point[i + 3]))
                        }

                        'Q' -> for (i in 0..count - 4 step 4) {
                            nodes.add(z1.n_2(point[i], point[i + 1], point[i + 2], point[i + 3]))
                        }

                        't' -> for (i in 0..count - 2 step 2) {
                            // Two floats per node, the same grouping as l and L.
                            nodes.add(x_2(point[i], point[i + 1]))
                        }

                        'T' -> for (i in 0..count - 2 step 2) {
                            nodes.add(z1.p_2(point[i], point[i + 1]))
                        }

                        'a' -> for (i in 0..count - 7 step 7) {
                            // Seven floats per node. The fourth and fifth become booleans that are
                            // true for any nonzero value.
                            nodes.add(
                                z1.q_2(
                                    point[i],
                                    point[i + 1],
                                    point[i + 2],
                                    point[i + 3].compareTo(0.0f) != 0,
                                    point[i + 4].compareTo(0.0f) != 0,
                                    point[i + 5],
                                    point[i + 6]
                                )
                            )
                        }

                        'A' -> for (i in 0..count - 7 step 7) {
                            // Same seven-float layout as 'a', with the same nonzero-to-true flag
                            // rule.
                            nodes.add(
                                h_2(
                                    point[i],
                                    point[i + 1],
                                    point[i + 2],
                                    point[i + 3].compareTo(0.0f) != 0,
                                    point[i + 4].compareTo(0.0f) != 0,
                                    point[i + 5],
                                    point[i + 6]
                                )
                            )
                        }

                        else -> throw IllegalArgumentException("Unknown command for: $command")
                    }
                } else {
                    // With no command found, next is already at the end, so the outer loop stops.
                    index = next
                }
            }
            // Nodes appear in the same order as the commands and arguments in pathData.
            return nodes
        }
    }
}
