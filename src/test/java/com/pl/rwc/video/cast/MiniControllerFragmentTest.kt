/*
 * Runs the Cast UI under Robolectric without Google Play services. The mini controller fragment is
 * attached to a bare FragmentActivity, and the test checks its control group, its first button
 * slot and that no media controller is bound. Setting up the expanded controller activity is
 * expected to fail with ModuleUnavailableException as the cause. The @After idle drains whatever
 * main-looper tasks a test leaves queued.
 */
package com.pl.rwc.video.cast

import android.os.Looper
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.cast.framework.ModuleUnavailableException
import com.telvidor.main.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MiniControllerFragmentTest {

    @After
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the mini controller shows its controls, unbound where Cast is not supported`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MiniControllerFragment()
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val view = fragment.requireView()
        assertArrayEquals(
            intArrayOf(R.id.mini_controller_group_start, R.id.mini_controller_group_end),
            view.requireViewById<Group>(R.id.controlsGroup).referencedIds,
        )
        // No Google Play services here: no media controller is bound to a Cast session.
        assertNull(fragment.uiMediaController)
        // Button slot 0 must be the very view with id playPauseButton, not a copy.
        assertSame(view.requireViewById(R.id.playPauseButton), fragment.getButtonImageViewAt(0))
    }

    @Test
    fun `the expanded controller reaches the Cast framework through the declared options provider`() {
        // The options provider is read (without it the framework refuses with IllegalStateException);
        // the framework's own module comes with Google Play services, absent here.
        val failure = assertThrows(RuntimeException::class.java) {
            Robolectric.buildActivity(ExpandedControlsActivity::class.java).setup()
        }
        // Checking the cause, not the outer type, ties the failure to the absent module. Any other
        // RuntimeException thrown by setup fails this assertion.
        assertTrue(failure.cause is ModuleUnavailableException)
    }
}
