/*
 * Process-wide holder of launch and activation flags, a lazily created random anonymous ID, and
 * the sensor manager, listener and item collector shared by the codeless code.
 */
package app.codeless

import android.hardware.SensorManager
import app.crash.CrashGuard
import com.facebook.appevents.codeless.ViewIndexer
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

internal object DeviceState {
    val isFirstLaunch = AtomicBoolean(true)
    val isActivated = AtomicBoolean(false)

    private var anonId: String? = null

    @JvmStatic
    fun getAnonymousId(): String? {
        // While CrashGuard watches this object no ID is handed out, and any throw while creating
        // one is reported and yields null.
        if (CrashGuard.isWatched(DeviceState::class.java)) return null
        return try {
            if (anonId == null) {
                anonId = UUID.randomUUID().toString()
            }
            anonId
        } catch (x: Throwable) {
            CrashGuard.reportCrash(x, DeviceState::class.java)
            null
        }
    }

    var sensorManager: SensorManager? = null
    var sensorListener: ViewIndexer? = null
    val collector = ItemSource()

    @Volatile
    var sensorsEnabled = false
}
