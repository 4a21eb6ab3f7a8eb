/*
 * Routes many unrelated callback interfaces through one class. Behaviour depends on kind and on
 * what target holds, and each override casts target to the type it expects, so an instance works
 * only for the callbacks that match how it was built. The secondary constructors fix kind and
 * build target, and the companion supplies defaults for a few other kinds. The crash-reporting
 * paths share target over time: d replaces it with the event receiver, j turns analytics events
 * into breadcrumbs through toJsonEvent, and i and handleUncaughtException drive report sending.
 * Other overrides serve menu presenters, barcode encoding, media load events and drawing a
 * drawable into a bitmap.
 */
package app.bridge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem

import androidx.appcompat.widget.ActionMenuView

import app.ui2.f1_2

import j.h0_2

import java.io.IOException
import java.util.ConcurrentModificationException
import java.util.EnumMap
import java.util.Optional
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException
import java.util.concurrent.locks.ReentrantLock

import k4.w0_2

import app.dispatch3.u1_2

import o.d0_2
import o.w_2

import oh.j0_2

import okhttp3.ResponseBody

import om.v_2

import org.json.JSONException
import org.json.JSONObject

import p.b3_2
import p.c2_2

// Multi-purpose adapter: [kind] selects which of the implemented callbacks this instance serves.
open class EventBridge(
    val kind: Int,
    var target: Any?,
) : mm.b_2,
    nm.a_2,
    mm.a_2,
    fo.e_2,
    c2_2,
    t10.b_2,
    jh.a_2,
    pk.g_2,
    w_2,
    o.j_2,
    p40.m_2,
    o6.i_2,
    p60.l,
    pk.e_2 {
    /**
     * createTarget gives a default only for kinds 4, 12, 23 and 28, so any other kind starts with
     * a null target.
     */
    constructor(kind: Int) : this(kind, createTarget(kind))

    constructor(context: Context) : this(26, ph.l(context, null))

    constructor(context: Context, id: String?) : this(26, ph.l(context, id))

    /**
     * The source argument is not used; target becomes the AudioAttributes built by
     * buildAudioAttributes.
     */
    constructor(source: p5.d_2) : this(22, buildAudioAttributes())

    constructor(owner: om.i_2, name: String?) : this(16, owner)

    override fun a(
        menu: o.l,
        allMenusAreClosing: Boolean,
    ) {
        // Only a d0_2 menu gets c(false) applied to its z.k() result before the close is passed
        // on.
        if (menu is d0_2) {
            menu.z.k().c(false)
        }
        // The close reaches the presenter's callback p only when one is set.
        val callback = (target as p.j_2).p
        if (callback != null) {
            callback.a(menu, allMenusAreClosing)
        }
    }

    /**
     * h posts its delayed runnable with the parent menu as token, so a matching menu here cancels
     * that pending post.
     */
    override fun b(
        menu: o.l,
        menuItem: MenuItem,
    ) {
        (target as o.f_2).q.removeCallbacksAndMessages(menu)
    }

    override fun c(
        menu: o.l,
        menuItem: MenuItem,
    ): Boolean {
        // Returns true only when the view's callback d0 exists and either j0.a claims the item or
        // listener l0 reports it handled through onMenuItemSelected with feature id 0.
        val menuPresenterCallback = (target as ActionMenuView).d0
        if (menuPresenterCallback != null) {
            val toolbarCallback = (menuPresenterCallback as b3_2).d
            val handled: Boolean =
                if (toolbarCallback.j0.a(menuItem)) {
                    true
                } else {
                    val listener = toolbarCallback.l0
                    if (listener != null) (listener as h0_2).d.b.onMenuItemSelected(0, menuItem) else false
                }
            if (handled) {
                return true
            }
        }
        return false
    }

    /**
     * After this call target holds the event receiver rather than the constructor's value, and j
     * reads it back as its formatter.
     */
    override fun d(event: om.m_2) {
        target = event
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Kind 13 builds og.i_2 from two fields of an a4.d_2 target; every other kind expects the
     * datautils.d_2 holder and builds og.p_2 from seven of its fields.
     */
    override fun e(): Any {
        return if (kind == 13) {
            val t = target as a4.d_2
            og.i_2(t.k_2 as rj.h_2, t.n as f30.a_2)
        } else {
            val t = target as com.lansano.otpublishers.headless.UI.TVUI.datautils.d_2
            og.p_2(
                t.d as rg.d_2,
                t.e as rg.d_2,
                t.k_2 as rg.d_2,
                t.n as rg.d_2,
                t.p as og.l,
                t.q as og.l,
                t.r as f30.a_2,
            )
        }
    }

    /**
     * The error goes to the dispatcher's e.w, and the same o6.n_2.p is returned whatever
     * errorCount is.
     */
    override fun g(
        loadEventInfo: o6.k,
        mediaLoadData: Long,
        loadable: Long,
        error: IOException,
        errorCount: Int,
    ): kh.o_2 {
        (target as b6.d_2).e.w(error)
        return o6.n_2.p
    }

    override fun h(
        parent: o.l,
        overflowContainer: o.n_2?,
    ) {
        // Clears every pending message before looking up parent in t.t, comparing each entry's b
        // by identity.
        val handler = (target as o.f_2).q
        handler.removeCallbacksAndMessages(null)
        val t = target as o.f_2
        val size = t.t.size
        var i = 0
        while (true) {
            if (i >= size) {
                // Not found, so the method returns without posting anything.
                i = -1
                break
            }
            if (parent === (t.t[i] as o.e_2).b) break
            i++
        }
        if (i == -1) return
        val nextIndex = i + 1
        // The entry after the match, or null when parent is the last one, is handed to the
        // runnable.
        val p2 = if (nextIndex < t.t.size) t.t[nextIndex] as o.e_2 else null
        // Runs 200 ms later on the uptime clock: with uptimeMillis at 10000 the runnable is due at
        // 10200.
        handler.postAtTime(
            w0_2(this, p2, overflowContainer, parent, 7),
            parent,
            SystemClock.uptimeMillis() + 200L,
        )
    }

    override fun i(settings: Any?): pk.q_2 {
        // Kind 16 handles settings at crash time with an om.i_2 target; any other kind treats
        // target as an s9.e_2 holder at startup.
        if (kind == 16) {
            val settings = settings as wm.a_2?
            val session = (target as om.i_2).p
            return if (settings == null) {
                Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
                // A null settings value only logs and yields ck.f_2.D(null).
                ck.f_2.D(null)
            } else {
                // With settings, the result is ck.f_2.V over both the om.k.a task and the N0 task.
                ck.f_2.V(
                    listOf<pk.q_2>(
                        om.k.a(session),
                        session.m.N0(null, session.e.a),
                    ),
                )
            }
        }
        val settings = settings as wm.a_2?
        val holder = target as s9.e_2
        return if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            ck.f_2.D(null)
        } else {
            // At startup both steps run but their results are discarded, then q.c(null) runs, and
            // the return is ck.f_2.D(null), not a combination of the two.
            val session = holder.k_2 as om.k
            om.k.a(session)
            session.m.N0(null, session.e.a)
            session.q.c(null)
            ck.f_2.D(null)
        }
    }

    override fun q(
        msg: String?,
        format: Int,
        widthPx: Int,
        heightPx: Int,
        hints: EnumMap<*, *>?,
    ): io.b_2 {
        // Any format other than 15 throws IllegalArgumentException with a message built from
        // fo.a_2.q(format).
        require(format == 15) { "Can only encode UPC-A, but got ".plus(fo.a_2.q(format)) }
        // A 0 is put in front of the message before it reaches the encoder with format 8, so a
        // 12-character message is encoded as 13 characters.
        return (target as mo.f_2).q("0".plus(msg), 8, widthPx, heightPx, hints)
    }

    override fun onSuccess(result: Any?) {
        ((target as pk.l).e as pk.h_2).a.n()
    }

    override fun j(
        name: Bundle,
        value: String,
    ) {
        val formatter = target as om.m_2?
        if (formatter != null) {
            try {
                // The text is the literal prefix $A$: followed by the JSON from toJsonEvent.
                val breadcrumbMessage = "\$A\$:" + toJsonEvent(name, value)
                val crashHandler = formatter.a
                // The timestamp is relative to crashHandler.d: with now at 5000 and d at 2000, the
                // breadcrumb is stamped 3000.
                val timestamp = System.currentTimeMillis() - crashHandler.d
                // The write is queued through crashHandler.o.a rather than done here.
                crashHandler.o.a.a(om.n_2(crashHandler, timestamp, breadcrumbMessage, 0))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun k(subMenuBuilder: o.l): Boolean {
        val presenter = target as p.j_2
        val parentBuilder = presenter.k
        // The presenter's own menu k is refused without asking the callback. Any other menu must
        // be a d0_2, since the cast throws otherwise, and the callback decides.
        if (subMenuBuilder === parentBuilder) return false
        (subMenuBuilder as d0_2).A.javaClass
        val callback = presenter.p
        if (callback != null) {
            return callback.k(subMenuBuilder)
        }
        return false
    }

    /**
     * Forwarded only when V is set.
     */
    override fun l(menuItemImpl: o.l) {
        (target as ActionMenuView).V?.l(menuItemImpl)
    }

    /**
     * lock and unlock need a ReentrantLock target, and unlock must come from the thread holding
     * the lock or ReentrantLock throws IllegalMonitorStateException.
     */
    override fun lock() {
        (target as ReentrantLock).lock()
    }

    override fun m(params: Bundle) {
        (target as em.c_2).a("clx", "_ae", params)
    }

    override fun p(
        loadEventInfo: o6.k,
        mediaLoadData: Long,
        loadable: Long,
    ) {
        val loadDispatcher = target as b6.d_2
        // Reads the flag c while holding p6.b_2.b. When it is false, the dispatcher gets an
        // IOException wrapping a ConcurrentModificationException, and b() is skipped.
        val used = synchronized(p6.b_2.b) { p6.b_2.c }
        if (!used) {
            val message = IOException(ConcurrentModificationException())
            loadDispatcher.e.w(message)
            return
        }
        loadDispatcher.b()
    }

    fun logEventIfEnabled(
        bundle: Bundle?,
        eventName: String?,
    ) {
        val sdkState = oh.r_2.a
        // The event is logged through the ph.l target only while j0_2.c() is true; otherwise it is
        // dropped silently.
        if (j0_2.c()) {
            (target as ph.l).g(bundle, eventName)
        }
    }

    fun handleUncaughtException(
        settingsProvider: bj.s_2,
        thread: Thread,
        ex: Throwable,
    ) {
        val session = target as om.k
        // Holding the session monitor for the whole handling makes concurrent uncaught exceptions
        // run one after another.
        synchronized(session) {
            "Handling uncaught exception \"${ex}\" from thread ".plus(
                thread.name,
            ).also {
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", it, null)
                }
                val pipeline = session.e.a
                val ts = System.currentTimeMillis()
                val handler = om.i_2(session, ts, ex, thread, settingsProvider)
                val settingsTask =
                    synchronized(pipeline.e) {
                        // Under lock e, the handler task is chained after the pipeline's current
                        // tail k and stored back as the new tail, so tasks keep their submission
                        // order.
                        pipeline.k.f(pipeline.d, pi.p_2(2, handler)).also { task -> pipeline.k = task }
                    }
                try {
                    // Blocks on the chained task; a timeout or any other exception is only logged,
                    // so the method returns normally.
                    v_2.a(settingsTask)
                } catch (e: TimeoutException) {
                    Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
                } catch (e: Exception) {
                    Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
                }
            }
        }
    }

    /**
     * Returns true only when the set contains criteria; a contained element that is not an i10.b_2
     * makes the cast throw.
     */
    override fun test(criteria: Any?): Boolean {
        @Suppress("UNCHECKED_CAST")
        val set = target as Set<i10.f_2?>
        val criteria = criteria as i10.f_2?
        if (set.contains(criteria)) {
            criteria as i10.b_2
            return true
        }
        return false
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }

    fun drawToBitmap(
        source: Drawable,
        config: Bitmap.Config,
        size: uy.f_2,
        maxSize: Int,
        allowHardware: Boolean,
    ): Bitmap {
        fo.a_2.l(maxSize, "scale")
        // The drawable's own bitmap is reused when its config matches the requested one, with a
        // config flagged by w40.f_2.e mapped to ARGB_8888. One more condition must hold: hardware
        // is allowed, size is a uy.b_2, or size equals what my.e_2.a computes from the bitmap's
        // dimensions.
        if (source is BitmapDrawable) {
            val cached = source.bitmap
            val requestedConfig = if (w40.f_2.e(config)) Bitmap.Config.ARGB_8888 else config
            if (cached.config == requestedConfig) {
                val fits = allowHardware || size is uy.b_2 || size == my.e_2.a(cached.width, cached.height, size, maxSize)
                if (fits) {
                    return cached
                }
            }
        }
        // mutate keeps the bound changes below from reaching other drawables that share the same
        // state.
        val drawable = source.mutate()
        val clip = xy.c_2.a
        val width = (if (drawable is BitmapDrawable) drawable else null)?.bitmap?.width ?: drawable.intrinsicWidth
        val height = (if (drawable is BitmapDrawable) drawable else null)?.bitmap?.height ?: drawable.intrinsicHeight
        // A width of zero or less, such as -1 for a drawable with no intrinsic size, falls back to
        // 512.
        val w = width.takeIf { it > 0 } ?: 512
        val h = height.takeIf { it > 0 } ?: 512
        val dims = my.e_2.a(w, h, size, maxSize)
        val newWidth = dims.d
        val newHeight = dims.e
        val resolvedConfig = if (w40.f_2.e(config)) Bitmap.Config.ARGB_8888 else config
        // The output bitmap comes from the target's e with the scaled width, height and resolved
        // config.
        val acquired = (target as ky.a_2).e(newWidth, newHeight, resolvedConfig)
        // The caller's bounds are saved and restored around drawing, since setBounds changes the
        // drawable the caller still holds.
        val savedLeft = drawable.bounds.left
        val savedTop = drawable.bounds.top
        val savedRight = drawable.bounds.right
        val savedBottom = drawable.bounds.bottom
        val canvas = Canvas(acquired)
        drawable.setBounds(0, 0, newWidth, newHeight)
        drawable.draw(canvas)
        drawable.setBounds(savedLeft, savedTop, savedRight, savedBottom)
        return acquired
    }

    fun setHighlighted(
        position: Int,
        positionOffset: Boolean,
    ) {
        val runnable = target as f1_2
        // c(position) runs only when the flag is true.
        if (positionOffset) {
            runnable.c(position)
        }
    }

    override fun f(data: Any?): Any? {
        val requestBody = data as ResponseBody?
        val decoder = target as p60.l
        // A null result from the decoder becomes an empty Optional.
        return Optional.ofNullable(decoder.f(requestBody))
    }

    /**
     * Completed loads are ignored.
     */
    override fun v(
        loadEventInfo: o6.k,
        mediaLoadData: Long,
        loadable: Long,
        b: Boolean,
    ) {}

    companion object {
        private fun createTarget(kind: Int): Any? =
            when (kind) {
                4 -> mo.f_2(0)
                12 -> CopyOnWriteArrayList<Any>()
                23 -> f1_2(9)
                28 -> pk.l(0)
                else -> null
            }

        private fun buildAudioAttributes(): AudioAttributes {
            // Starts from unknown content type, no flags and media usage. From SDK 29 u1_2.n also
            // applies, and from 32 l4.c_2.d as well.
            val builder = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).setFlags(0).setUsage(AudioAttributes.USAGE_MEDIA)
            val sdk = s5.w_2.a
            if (sdk >= 29) {
                u1_2.n(builder)
            }
            if (sdk >= 32) {
                l4.c_2.d(builder)
            }
            return builder.build()
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun toJsonEvent(
            bundle: Bundle,
            name: String,
        ): String {
            val json = JSONObject()
            val params = JSONObject()
            // Copies every bundle entry under its own key; JSONObject.put throws JSONException for
            // a non-finite number, and the caller j catches that.
            for (key in bundle.keySet()) {
                params.put(key, bundle.get(key))
            }
            // The result has two keys, for example {"name":"purchase","parameters":{"value":1}}.
            json.put("name", name)
            json.put("parameters", params)
            return json.toString()
        }
    }
}
