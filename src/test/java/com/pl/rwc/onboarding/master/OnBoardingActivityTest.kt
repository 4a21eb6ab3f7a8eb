package com.pl.rwc.onboarding.master

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.pl.rwc.core.CoreApplication
import com.pl.rwc.main.main.MainActivity
import com.telvidor.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnBoardingActivityTest {

    @Test
    fun `the welcome step shows and skip completes the on-boarding`() {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val navController = Navigation.findNavController(activity, R.id.onboarding_nav_host_fragment)
        assertEquals(R.id.onBoardingIntroFragment, navController.currentDestination?.id)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.continueButton).visibility)

        activity.requireViewById<TextView>(R.id.txtOnBoardingSkip).performClick()

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
        assertTrue(CoreApplication.coreComponent(ApplicationProvider.getApplicationContext()).onBoardingStore().isCompleted)
    }
}
