/*
 * Checks the moments player activity: launching it shows a MomentsFragment holding the given
 * arguments. It also checks that the activity finishes on the kit's dismiss event for the moments
 * player only. Robolectric records started intents and runs queued main-looper work on request,
 * which the test uses to build the activity and deliver the dismiss events.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import app.moments.MomentsFragment
import app.moments.MomentsPlayerArgs
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import android.content.Intent
import android.os.Looper
import com.ixsafen.blazesdk.shared.BlazeSDK
import events.StoriesEventType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MomentsPlayerActivityTest {

    /**
     * Only equality of these arguments with the fragment's is asserted, so their field values
     * matter only as a whole.
     */
    private val args = MomentsPlayerArgs(
        null, "widget-1", "widget-1", "sport", null, EventStartTrigger.WIDGET,
        BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG, "m2",
    )

    @Test
    fun launchShowsTheMomentsPlayerOnItsArgs() {
        val app = RuntimeEnvironment.getApplication()
        MomentsPlayerActivity.launch(app, args)

        // launch only starts the activity; Robolectric records its intent, and the test builds the
        // activity from that intent.
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(MomentsPlayerActivity::class.java, intent).setup().get()
        // The fragment is looked up in the content container, so launch must put a MomentsFragment
        // there.
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as MomentsFragment
        assertEquals(args, fragment.momentsArguments)
        // The pager is attached to the window after setup, so the fragment's view is really shown.
        assertEquals(true, fragment.binding.viewPager.isAttachedToWindow)
    }

    /** Its base (app.playback.BasePlaybackActivity) hands it the kit's dismiss requests: the moments one closes it. */
    @Test
    fun theKitsRequestToCloseTheMomentsPlayerClosesIt() {
        // This builds the same intent launch would give, with the arguments under ARGS_KEY.
        val intent = Intent(RuntimeEnvironment.getApplication(), MomentsPlayerActivity::class.java).putExtra(MomentsFragment.ARGS_KEY, args)
        val activity = Robolectric.buildActivity(MomentsPlayerActivity::class.java, intent).setup().get()
        // Runs queued main-looper work so the activity is collecting the dismiss flow before
        // anything is emitted.
        shadowOf(Looper.getMainLooper()).idle()
        BlazeSDK.dismissPlayerEventFlow.tryEmit(StoriesEventType.DISMISS_STORIES_PLAYER)
        // Idling delivers the emitted event to the activity before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        // The stories player's dismiss event leaves this activity open.
        assertFalse(activity.isFinishing)

        BlazeSDK.dismissPlayerEventFlow.tryEmit(StoriesEventType.DISMISS_MOMENTS_PLAYER)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
