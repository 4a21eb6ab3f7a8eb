/*
 * Routes many unrelated callback interfaces through one class, where the constructor value kind
 * picks the branch each method takes. Each method acts only on the kinds it checks. create hands
 * back Firebase registrar objects or scheduled executors, and apply turns its input into a result,
 * including a database read of transport contexts. e switches features on, installing a crash
 * handler, sending stored reports or starting a periodic task. The other listener methods forward
 * to static helpers of their interfaces or do nothing, and no state is held beyond kind.
 */
package app.registry

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.util.Base64
import android.util.Log
import androidx.media3.datasource.DefaultDataSource
import com.brightcove.player.analytics.IAnalyticsErrorListener
import com.brightcove.player.analytics.InteractivityAnalyticsRequest
import com.brightcove.player.mediacontroller.TimedThumbnailFilter
import com.brightcove.player.metadata.TextInformationFrame
import com.brightcove.player.metadata.TextInformationFrameListener
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.telvidor.main.main.MainActivity
import com.telvidor.splash.SplashActivity
import e6.q_2
import hi.h0_2
import hi.n_2
import im.ComponentFactory
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kh.z1_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import vl.j0_2
import vl.s_2

/**
 * kind is fixed at construction, and a value matching none of a method's cases falls to that
 * method's else branch. For example, kind 7 passed to apply runs the database query.
 */
class DispatchHandler(@JvmField val kind: Int) : ul.e_2, n_2, zi.g_2, ComponentFactory, IAnalyticsErrorListener,
    TimedThumbnailFilter, TextInformationFrameListener, d6.o_2, g7.g_2, `in`.a_2, jj.f_2 {

    /**
     * Kinds 26, 27 and 28 each return a different lazily held executor of ExecutorsRegistrar, cast
     * to ScheduledExecutorService. Any other kind except 7 returns jm.j_2.INSTANCE.
     */
    override fun create(c: z1_2): Any {
        return when (kind) {
            7 -> AbtRegistrar.a(c)
            26 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            27 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            28 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            else -> {
                // read only to make sure the registrar is initialized
                val executorLazy = ExecutorsRegistrar.a
                jm.j_2.INSTANCE
            }
        }
    }

    /**
     * Kind 4 passes the d field of an l6.i_2 input to j0_2.s. Kind 15 calls f on its q_2 before
     * reading i0.b. Every other kind treats input as an open SQLiteDatabase.
     */
    override fun apply(input: Any?): Any? {
        when (kind) {
            4 -> return j0_2.s((input as l6.i_2).d)
            15 -> {
                val holder = input as q_2
                holder.f()
                return j0_2.n(s_2.t(holder.i0.b, jn.f_2(6)))
            }
            else -> {
                // The join returns only contexts with at least one event, and DISTINCT keeps a
                // context with many events to one row. Columns 1 to 3 feed the builder.
                val rawQuery: Cursor = (input as SQLiteDatabase).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String?>())
                val arrayList = ArrayList<Any?>()
                return try {
                    while (rawQuery.moveToNext()) {
                        val builder = cj.j_2.a()
                        builder.l0(rawQuery.getString(1))
                        builder.n = mj.a_2.b(rawQuery.getInt(2))
                        val string = rawQuery.getString(3)
                        // A null extras column stays null; otherwise the text is Base64-decoded.
                        // Malformed text throws and ends the loop early, and finally still closes
                        // the cursor.
                        builder.e = if (string == null) null else Base64.decode(string, Base64.DEFAULT)
                        arrayList.add(builder.B())
                    }
                    // An empty join yields an empty list, not null.
                    arrayList
                } finally {
                    rawQuery.close()
                }
            }
        }
    }

    /**
     * Exceptions passed here are ignored for every kind.
     */
    override fun d(e: Exception) {
    }

    /**
     * Kind 5 mirrors enabled into sh.d_2.f either way. Kinds 22, 23 and all others do nothing when
     * enabled is false.
     */
    override fun e(enabled: Boolean) {
        when (kind) {
            5 -> if (enabled) {
                val companion = sh.d_2.a
                // The set is skipped whenever mi.a_2.b reports true for sh.d_2, and any throwable
                // goes to mi.a_2.a instead of propagating.
                if (!mi.a_2.b(sh.d_2::class.java)) {
                    try {
                        sh.d_2.f.set(true)
                    } catch (th: Throwable) {
                        mi.a_2.a(th, sh.d_2::class.java)
                    }
                }
            } else {
                val companion = sh.d_2.a
                if (!mi.a_2.b(sh.d_2::class.java)) {
                    try {
                        sh.d_2.f.set(false)
                    } catch (th2: Throwable) {
                        mi.a_2.a(th2, sh.d_2::class.java)
                    }
                }
            }
            22 -> if (enabled) {
                // Locking on li.a_2.b makes the install happen once, even when callers race. The
                // first caller wraps the current default uncaught exception handler and installs
                // the wrapper; later callers only log a warning.
                synchronized(li.a_2.b) {
                    val companion = oh.r_2.a
                    if (oh.j0_2.c()) {
                        km.c_2.c0()
                    }
                    if (li.a_2.c != null) {
                        Log.w("li.a", "Already enabled!")
                    } else {
                        li.a_2.c = li.a_2(Thread.getDefaultUncaughtExceptionHandler())
                        Thread.setDefaultUncaughtExceptionHandler(li.a_2.c)
                    }
                }
                if (hi.q_2.b(hi.o_2.CrashShield)) {
                    sh.i_2.a_5 = true
                    if (oh.j0_2.c() && !h0_2.y()) {
                        val reportDir = a.a_2.H()
                        // A null directory and a null listFiles result both become an empty array,
                        // so the loop then runs zero times.
                        val listFiles = if (reportDir == null) arrayOf<File>() else reportDir.listFiles(hi.f0_2(3)) ?: arrayOf<File>()
                        val arrayList = ArrayList<oh.a0_2>()
                        var i = 0
                        val length: Int = listFiles.size
                        while (i < length) {
                            val data = zh.r_2.T(listFiles.get(i))
                            if (data.a()) {
                                val jSONObject = JSONObject()
                                try {
                                    // A JSONException skips only the current file; the other files
                                    // still get a request.
                                    jSONObject.put("crash_shield", data.toString())
                                    // read only to make sure the request class is initialized
                                    val requestTag = oh.a0_2.j
                                    // The path is oh.r_2.b() followed by /instruments, so a value
                                    // of 123 gives 123/instruments. Each request also receives the
                                    // parsed data through ji.a_2(0, data).
                                    arrayList.add(lk.z_2.v(null, String.format("%s/instruments", *Arrays.copyOf(arrayOf<Any?>(oh.r_2.b()), 1)), jSONObject, ji.a_2(0, data)))
                                } catch (e2: JSONException) {
                                }
                            }
                            i++
                        }
                        // All requests go as one batch, run asynchronously on oh.r_2.c(). Nothing
                        // is sent when no file passed data.a().
                        if (!arrayList.isEmpty()) {
                            val batch = oh.c0_2(arrayList)
                            val requestTag = oh.a0_2.j
                            hi.g_2.i(batch)
                            oh.b0_2(batch).executeOnExecutor(oh.r_2.c(), *arrayOf<Void?>())
                        }
                    }
                    // Set whenever CrashShield is on, even if no report was sent.
                    mi.a_2.b = true
                }
                hi.q_2.b(hi.o_2.ThreadCheck)
            }
            23 -> if (enabled) {
                val companion = oh.r_2.a
                if (oh.j0_2.c() && !h0_2.y()) {
                    val reportDir = a.a_2.H()
                    val files: Array<File> = if (reportDir == null) arrayOf<File>() else reportDir.listFiles(hi.f0_2(5)) ?: arrayOf<File>()
                    val arrayList2 = ArrayList<ni.a_2>()
                    for (file in files) {
                        val report = ni.a_2()
                        val name = file.getName()
                        report.a = name
                        val json = a.a_2.Q(name)
                        if (json != null) {
                            // timestamp defaults to 0 and error_message to null, so a file whose
                            // JSON lacks an error message is dropped by the check below.
                            report.c = json.optLong("timestamp", 0L)
                            report.b = json.optString("error_message", null)
                        }
                        if (report.b != null && report.c != null) {
                            arrayList2.add(report)
                        }
                    }
                    // Sorted in place with comparator a1.r_2(17) before the cap, so this order
                    // decides which reports fit in the array.
                    x10.s_2.z(arrayList2, a1.r_2(17))
                    val jSONArray = JSONArray()
                    var i2 = 0
                    // At most 1000 reports go into the array. With 1500 valid reports, the first
                    // 1000 after sorting are put in, while the callback still receives all 1500.
                    while (i2 < arrayList2.size && i2 < 1000) {
                        jSONArray.put(arrayList2.get(i2))
                        i2++
                    }
                    a.a_2.T("error_reports", jSONArray, ji.a_2(1, arrayList2))
                }
            }
            else -> if (enabled) {
                val atomicBoolean = ki.c_2.a_5
                synchronized(ki.c_2::class.java) {
                    if (!mi.a_2.b(ki.c_2::class.java)) {
                        try {
                            // getAndSet lets the start-up run only on the first enabling call.
                            // Later calls find true and do nothing, and nothing here clears the
                            // flag.
                            if (!ki.c_2.a_5.getAndSet(true)) {
                                val companion = oh.r_2.a
                                if (oh.j0_2.c()) {
                                    ki.c_2.a()
                                }
                                // read only to make sure the detector is initialized
                                val detectorInit = ki.a_2.a_5
                                if (!mi.a_2.b(ki.a_2::class.java)) {
                                    try {
                                        // ki.a_2.d runs at once, then again 500 ms after each run
                                        // ends, on ki.a_2.b.
                                        ki.a_2.b.scheduleWithFixedDelay(ki.a_2.d, 0L, 500L, TimeUnit.MILLISECONDS)
                                    } catch (th3: Throwable) {
                                        mi.a_2.a(th3, ki.a_2::class.java)
                                    }
                                }
                            }
                        } catch (th4: Throwable) {
                            mi.a_2.a(th4, ki.c_2::class.java)
                        }
                    }
                }
            }
        }
    }

    override fun f(value: `in`.b_2) {
    }

    override fun filter(list: List<*>?): List<*> {
        return TimedThumbnailFilter.b(list)
    }

    /**
     * Returns false for every argument combination and kind.
     */
    override fun g(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        return false
    }

    /**
     * Both kinds call J on the adapter's e field, and the cast throws unless e is a
     * DefaultDataSource.Factory. Kind 14 first touches MainActivity's companion; any other kind
     * touches SplashActivity's.
     */
    fun onConsentUiReady(adapter: com.lansano.otpublishers.headless.cmp.ui.tv.adapters.e_2) {
        when (kind) {
            14 -> {
                val companion = MainActivity.initToken
                (adapter.e as DefaultDataSource.Factory).J()
            }
            else -> {
                val companion2 = SplashActivity.initToken
                (adapter.e as DefaultDataSource.Factory).J()
            }
        }
    }

    override fun onAnalyticsError(th: Throwable) {
        InteractivityAnalyticsRequest.a(th)
    }

    override fun release() {
    }

    override fun onTextInformationFrame(textInformationFrame: TextInformationFrame, timestamp: Long) {
        TextInformationFrameListener.c(textInformationFrame, timestamp)
    }

    companion object {
        @JvmStatic
        @Throws(g6.d_2::class)
        fun decodeBitmap(length: Int, data: ByteArray): Bitmap {
            // Decoding failures from ak.a_2.z are rethrown as g6.d_2. For a 2048-byte array with
            // length 1024, the message ends "(data.length = 2048, input length = 1024)". An
            // IOException is wrapped without a message.
            return try {
                ak.a_2.z(length, data)
            } catch (e: p5.f0_2) {
                throw g6.d_2("Could not decode image data with BitmapFactory. (data.length = " + data.size + ", input length = " + length + ")", e)
            } catch (e: IOException) {
                throw g6.d_2(e)
            }
        }
    }
}
