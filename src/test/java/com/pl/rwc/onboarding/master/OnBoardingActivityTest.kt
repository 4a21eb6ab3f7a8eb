/*
 * Runs the on-boarding activity under Robolectric through its steps: welcome, sign-up, the sign-in
 * results, favourite team, teams to follow and the sponsor splash. At each step it checks the
 * navigation destination and the fragment shown. The inherited mock server answers in the order
 * responses were enqueued, so each test queues bodies in the order its screens request them. After
 * each action the main looper is idled so queued navigation runs. Lists and sponsors that load
 * from the server are polled in bounded loops. Finishing on-boarding is checked three ways:
 * MainActivity is started, the activity is finishing, and the on-boarding store reports completed.
 */
package com.pl.rwc.onboarding.master

import com.pl.rwc.onboarding.favouriteteam.OnBoardingFavouriteTeamFragment
import com.pl.rwc.onboarding.favouriteteam.Rwc23OnBoardingFavouriteTeamFragment
import com.pl.rwc.onboarding.favouriteteam.item.TeamItem
import com.xwray.groupie.GroupAdapter
import testing.await
import com.pl.rwc.onboarding.followedteams.Rwc23OnBoardingFollowedTeamsFragment
import com.pl.rwc.onboarding.signup.OnBoardingSignUpFragment
import com.pl.rwc.onboarding.splash.Rwc23OnBoardingSplashFragment
import com.pl.rwc.onboarding.welcome.OnBoardingWelcomeFragment
import testing.shows
import testing.RwcApiTest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.pl.library.sso.core.di.CoreProvider
import com.pl.library.sso.ui.auth.AuthenticationActivity
import com.pl.rwc.core.CoreApplication
import com.pl.rwc.main.main.MainActivity
import com.telvidor.main.R
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnBoardingActivityTest : RwcApiTest() {

    @Test
    fun `the welcome step shows and skip completes the on-boarding`() {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        // Idling lets the nav host show its start destination before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val navController = Navigation.findNavController(activity, R.id.onboarding_nav_host_fragment)
        assertEquals(R.id.onBoardingIntroFragment, navController.currentDestination?.id)
        assertTrue(activity.shows<OnBoardingWelcomeFragment>())
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.continueButton).visibility)

        activity.requireViewById<TextView>(R.id.txtOnBoardingSkip).performClick()

        // Robolectric records the started intent without running MainActivity, so its class name
        // is read from the shadow.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
        // Completion is read back from the application's core component, not from the activity, so
        // the flag must have been stored there.
        assertTrue(CoreApplication.coreComponent(ApplicationProvider.getApplicationContext()).onBoardingStore().isCompleted)
    }

    @Test
    fun `after the welcome step the sign-up step lists what an account gives and opens sign-in`() {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Continue on the welcome step moves to the sign-up destination.
        activity.requireViewById<View>(R.id.continueButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val navController = Navigation.findNavController(activity, R.id.onboarding_nav_host_fragment)
        assertEquals(R.id.onBoardingAuthenticationFragment, navController.currentDestination?.id)
        assertTrue(activity.shows<OnBoardingSignUpFragment>())
        assertEquals(4, activity.requireViewById<RecyclerView>(R.id.recycler).adapter?.itemCount)
        activity.requireViewById<View>(R.id.btnLogin).performClick()

        // Sign-in is started for a result, so the reply can later be fed back with receiveResult.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(AuthenticationActivity::class.java.name, started.component?.className)
        assertEquals(
            Uri.parse("sso://authentication/login"),
            started.getParcelableExtra<Uri>(AuthenticationActivity.KEY_DEEPLINK),
        )
        // The older screens' core hands the sign-in library its configuration before any screen starts it.
        assertTrue(CoreProvider.isInitialised())
    }

    @Test
    fun `the video authentication starts at sign-up and closes only once sign-in completes`() {
        // The video_authentication extra makes the activity open at sign-up with the video
        // authentication title, not at the welcome step.
        val intent = Intent(ApplicationProvider.getApplicationContext(), OnBoardingActivity::class.java)
            .putExtra("video_authentication", true)
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            activity.getString(R.string.sign_up_video_authentication_title),
            activity.requireViewById<TextView>(R.id.txtTitle).text.toString(),
        )

        activity.requireViewById<View>(R.id.btnNext).performClick()
        val registration = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(
            Uri.parse("sso://authentication/registration"),
            registration.getParcelableExtra<Uri>(AuthenticationActivity.KEY_DEEPLINK),
        )
        shadowOf(activity).receiveResult(registration, Activity.RESULT_CANCELED, null)
        assertFalse(activity.isFinishing)

        activity.requireViewById<View>(R.id.btnLogin).performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a completed sign-in leads on to the favourite team, then to the teams to follow`() {
        // Two rankings responses are queued ahead of the sponsors. The takeRequest calls at the
        // end skip two requests and read the third as the sponsors' path.
        val rankings = """{"entries":[{"pos":1,"team":{"id":"37","name":"Ireland"}},{"pos":2,"team":{"id":"34","name":"France"}}]}"""
        server.enqueue(MockResponse().setBody(rankings))
        server.enqueue(MockResponse().setBody(rankings))
        // Both items carry the sponsor tag and the second is also featured, so the splash shows
        // the featured sponsors view.
        val sponsors = """{"content":[{"id":1,"tags":[{"label":"sponsor"}]},{"id":2,"tags":[{"label":"sponsor"},{"label":"featured"}]}]}"""
        server.enqueue(MockResponse().setBody(sponsors))
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<View>(R.id.continueButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<View>(R.id.btnLogin).performClick()
        // A completed sign-in leads on to the favourite team step, not to MainActivity.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()

        val navController = Navigation.findNavController(activity, R.id.onboarding_nav_host_fragment)
        assertEquals(R.id.tournamentSetupFragment, navController.currentDestination?.id)
        assertTrue(activity.shows<Rwc23OnBoardingFavouriteTeamFragment>())
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // Polls at most 250 times, 20 ms apart, which is about 5 s. There are three items for two
        // teams, and France is at position 1 though Ireland ranks first.
        var tries = 0
        while (list.adapter?.itemCount != 3 && tries++ < 250) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(3, list.adapter?.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val france = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("France", france.requireViewById<TextView>(R.id.teamName).text.toString())

        val next = activity.requireViewById<View>(R.id.continueButton)
        // Continue stays disabled until a favourite is picked. A second tap on France deselects it
        // and disables Continue again.
        assertFalse(next.isEnabled)
        france.performClick()
        assertTrue(next.isEnabled)
        list.measure(0, 0)
        // Each relayout uses a new height, so the bounds change and the list lays out again after
        // the click. The row is then read from a fresh view holder.
        list.layout(0, 0, 1080, 4001)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertFalse(next.isEnabled)

        list.measure(0, 0)
        list.layout(0, 0, 1080, 4002)
        // France is chosen again so Continue can move on to the teams-to-follow step.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.tournamentDetailsFragment, navController.currentDestination?.id)
        assertTrue(activity.shows<Rwc23OnBoardingFollowedTeamsFragment>())
        val teams = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        tries = 0
        // This is the same bounded poll as above: three items for the two teams.
        while (teams.adapter?.itemCount != 3 && tries++ < 250) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        teams.measure(0, 0)
        teams.layout(0, 0, 1080, 4000)
        // The favourite (France, first by name) is followed and stays so; Ireland is followed by a tap.
        val favourite = teams.findViewHolderForAdapterPosition(1)!!.itemView.requireViewById<android.widget.CheckBox>(R.id.followed)
        // The favourite is checked and disabled, so it cannot be unfollowed. Continue is already
        // enabled before any tap on this step.
        assertTrue(favourite.isChecked && !favourite.isEnabled)
        assertTrue(activity.requireViewById<View>(R.id.continueButton).isEnabled)
        // Position 2 is Ireland, which comes after France by name. Its checkbox turns on after the
        // tap.
        teams.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        teams.measure(0, 0)
        teams.layout(0, 0, 1080, 4001)
        assertTrue(teams.findViewHolderForAdapterPosition(2)!!.itemView.requireViewById<android.widget.CheckBox>(R.id.followed).isChecked)

        // Continue leads to the splash, which shows the featured sponsor, then opens the app.
        activity.requireViewById<View>(R.id.continueButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.tournamentSelectedFragment, navController.currentDestination?.id)
        assertTrue(activity.shows<Rwc23OnBoardingSplashFragment>())
        assertSplashLeavesForMain(activity, shows = R.id.featuredSponsors, hides = R.id.defaultSponsors)
        // The first two requests are the rankings. The third is the sponsors query filtered by the
        // sponsor tag.
        server.takeRequest(); server.takeRequest()
        assertEquals("/content/telvidor/PROMO/en?tagNames=sponsor", server.takeRequest().path)
    }

    @Test
    fun `the splash shows the default sponsors when they cannot be loaded, and still opens the app`() {
        // The sponsors request fails, so the splash falls back to the default sponsors view.
        server.enqueue(MockResponse().setResponseCode(500))
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        // Navigating straight to the splash skips the earlier steps, so the sponsors request is
        // the only one and takes the 500.
        Navigation.findNavController(activity, R.id.onboarding_nav_host_fragment).navigate(R.id.tournamentSelectedFragment)
        shadowOf(Looper.getMainLooper()).idle()
        assertSplashLeavesForMain(activity, shows = R.id.defaultSponsors, hides = R.id.featuredSponsors)
    }

    @Test
    fun `skip on the splash before the sponsors arrive opens the app once`() {
        // The 300 ms delay on the body means Skip is tapped before any sponsors arrive.
        server.enqueue(MockResponse().setBody("""{"content":[]}""").setBodyDelay(300, java.util.concurrent.TimeUnit.MILLISECONDS))
        val controller = Robolectric.buildActivity(OnBoardingActivity::class.java).setup()
        val activity = controller.get()
        Navigation.findNavController(activity, R.id.onboarding_nav_host_fragment).navigate(R.id.tournamentSelectedFragment)
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<TextView>(R.id.txtOnBoardingSkip).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The activity is driven through pause, stop and destroy before the late response and the
        // timer can act.
        controller.pause().stop().destroy()

        // The sponsors' late answer and the splash's timer find no screen left to change.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // Moving the main looper's clock 2.5 s ahead is the same span the helper allows before the
        // splash starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    /**
     * Polls up to 250 times, 20 ms apart, until the shown sponsors view is visible, and checks
     * that the other view is gone and the activity is not yet finishing. It then advances the
     * clock 2.5 s and expects MainActivity to start, the activity to finish and on-boarding to be
     * marked completed.
     */
    private fun assertSplashLeavesForMain(activity: OnBoardingActivity, shows: Int, hides: Int) {
        val shown = activity.requireViewById<View>(shows)
        var tries = 0
        while (shown.visibility != View.VISIBLE && tries++ < 250) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(View.VISIBLE, shown.visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(hides).visibility)
        assertFalse(activity.isFinishing)
        // idleFor moves the paused looper's clock forward and runs any task posted with a delay
        // that falls inside the span.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
        assertTrue(CoreApplication.coreComponent(activity).onBoardingStore().isCompleted)
    }

    @Test
    fun `the favourite team grid saves the tapped team`() {
        // This is the older favourite team grid, reached directly. Its one rankings request gets
        // this body.
        server.enqueue(MockResponse().setBody("""{"entries":[{"pos":1,"team":{"id":"37","name":"Ireland"}},{"pos":2,"team":{"id":"34","name":"France"}}]}"""))
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        Navigation.findNavController(activity, R.id.onboarding_nav_host_fragment).navigate(R.id.onBoardingFavouriteTeamFragment)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.shows<OnBoardingFavouriteTeamFragment>())
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // Two items for two teams, with France first here although Ireland ranks first in the
        // body.
        await { list.adapter?.itemCount == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val france = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("France", france.requireViewById<TextView>(R.id.teamName).text.toString())
        france.performClick()
        assertTrue(((list.adapter as GroupAdapter<*>).getItem(0) as TeamItem).isSelected)
        // Continue stores the choice in user settings. 34 is France's id in the body, so the
        // tapped team was saved.
        activity.requireViewById<View>(R.id.btnContinue).performClick()
        val favourite = CoreApplication.coreComponent(ApplicationProvider.getApplicationContext()).userSettings().favouriteTeam
        assertEquals(34L, favourite.id)
    }
}
