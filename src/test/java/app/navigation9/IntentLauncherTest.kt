/*
 * Checks IntentLauncher.openDeepLink from a plain ComponentActivity. The next started activity
 * must target MainActivity by class name and carry the given Uri as its data, and the calling
 * activity must be finishing afterwards.
 */
package app.navigation9

import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntentLauncherTest {

    /** Runs the Compose snapshot work the navigation posted, so that no later test finds it dropped. */
    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aDeepLinkOpensTheMainActivityAndClosesTheCaller() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        IntentLauncher(activity).openDeepLink(Uri.parse("garremex://match/42"))
        // Robolectric records started activities instead of launching them. This takes the latest
        // one, and it is null if nothing was started, which the !! below would turn into a
        // failure.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.telvidor.main.main.MainActivity", started.component!!.className)
        assertEquals(Uri.parse("garremex://match/42"), started.data)
        assertTrue(activity.isFinishing)
    }
}
