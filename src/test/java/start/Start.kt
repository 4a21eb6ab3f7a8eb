package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import testing.pauseFrames
import java.time.Duration

/**
 * The README's start command: launches the manifest's launcher activity in the Robolectric host
 * as Android would, follows each activity that it starts, and writes what every screen shows to
 * target/screens/<n>-<Activity>.png.
 *   mvn -B test -Dtest=start.Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class Start {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest declares no launcher activity")
        val screens = File("target/screens").apply { mkdirs() }
        var n = 0
        pauseFrames() // frames at 16 ms of the looper's clock, so that a loading spinner's frames end
        while (intent != null && n < MAX_SCREENS) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // The clock runs on in steps, as frames come: what background work posts back is run in turn.
            repeat(SETTLE_SECONDS.toInt() * 20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
            n++
            write(activity, File(screens, "$n-${type.simpleName}.png"))
            println("screen $n: ${type.name}")
            intent = shadowOf(activity).nextStartedActivity
                ?: shadowOf(app).nextStartedActivity
        }
    }

    private fun write(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private companion object {
        const val MAX_SCREENS = 5
        const val SETTLE_SECONDS = 6L // past the splash's five-second hold
    }
}
