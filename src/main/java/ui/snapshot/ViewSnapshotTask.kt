/*
 * Each constructor fixes the job: no-arg picks 1, the three-argument one 2, the d_2 one 0, the
 * View one 3; call casts target to the type its job expects.
 */
package ui.snapshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import com.google.android.gms.internal.measurement.o5_2
import ui.snapshot.d_2
import app.events.internal.a1_2
import app.events.internal.j1_2
import app.events.internal.p0_2
import app.events.internal.q3_2
import app.events.internal.s_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

// Runs one of several tasks; taskType selects which one and target holds the object it works on.
class ViewSnapshotTask private constructor(
    val taskType: Int,
    var target: Any?
) : Callable<Any?> {

    constructor() : this(1, null)

    /**
     * Only owner is kept; the second and third arguments are ignored.
     */
    constructor(owner: j1_2, ignoredValue: s_2, ignoredText: String) : this(2, owner)

    constructor(owner: d_2) : this(0, owner)

    /**
     * Holding the view weakly lets it be collected; call then returns an empty string.
     */
    constructor(view: View) : this(3, WeakReference(view))

    @Throws(IOException::class)
    override fun call(): Any? {
        when (taskType) {
            0 -> {
                val owner = target as d_2
                // The check and the updates all run while holding the target's monitor; the branch
                // returns null.
                synchronized(owner) {
                    val current = target as d_2
                    if (current.x != null) {
                        current.b0()
                        if ((target as d_2).D()) {
                            (target as d_2).Z()
                            (target as d_2).K = 0
                        }
                    }
                }
                return null
            }
            1 -> {
                val source = target as a1_2
                // Passes the source's K field to the o5_2 constructor and returns the new object.
                return o5_2(source.K)
            }
            2 -> {
                val host = (target as j1_2).f
                host.d0()
                val component: p0_2 = host.t
                q3_2.x(component)
                component.Z0()
                // Reached after the calls above, so this branch never returns a value normally.
                throw IllegalStateException("Unexpected call on client side")
            }
            else -> {
                // Renders the view into a low-quality JPEG and returns it Base64-encoded, or "" if there is nothing to draw.
                val view = (target as WeakReference<*>).get() as View? ?: return ""
                if (view.width == 0 || view.height == 0) return ""
                // RGB_565 keeps two bytes per pixel and no alpha; a 100 by 200 view needs 40,000
                // bytes.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
                view.draw(Canvas(bitmap))
                val stream = ByteArrayOutputStream()
                // Quality 10 of 100 trades detail for a small payload.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 10, stream)
                // NO_WRAP gives one line without newlines.
                return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
            }
        }
    }
}
