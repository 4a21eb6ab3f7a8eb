package app.navigation3

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import onboarding.OnboardingGraph
import androidx.navigation.compose.rememberNavController
import app.locals.ActivityLocal
import app.locals.NavControllerLocal
import app.navigation8.MainRoute as HomeGraph
import components.SingletonComponent
import injection.ComponentProvider
import androidx.navigation.NavDestination.Companion.hasRoute
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.nodes

/**
 * The onboarding steps as NavComposables draws them: the favourite team from the event's teams,
 * then the followed teams, then notifications, whose "later" leaves for the home graph.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingStepsTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    private fun texts(activity: ComponentActivity) =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun waitFor(activity: ComponentActivity, text: String) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (text in texts(activity)) return
            Thread.sleep(10)
        }
    }

    // The view model drops an action that comes within 300 ms of its last one.
    private fun click(activity: ComponentActivity, text: String) {
        Thread.sleep(350)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
        val node = nodes(activity).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                (text in n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } ||
                    n.children.any { c -> text in c.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } })
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    // The holders' lambdas are every function arity at once, which a cast to a function type
    // rejects; the builder takes them as the erased type.
    @Suppress("UNCHECKED_CAST")
    private fun <T> erased(lambda: Any) = lambda as T

    private fun body(lambda: Any): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = erased(lambda)

    @Test
    fun theChosenTeamIsStoredAndTheStepsLeadHome() {
        server.enqueue(MockResponse().setBody("""{"event":{"id":"e1"},"teams":[""" +
            """{"id":"t1","name":"Wales","abbreviation":"QQA"},{"id":"t2","name":"Fiji","abbreviation":"QQB"}]}"""))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("RUGBY_API", server.url("/api").toString()).commit()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(ActivityLocal.local provides activity, NavControllerLocal.local provides nav) {
                // The onboarding graph as app.navigation2.ScreenActionDispatcher builds it.
                NavHost(nav, startDestination = OnboardingGraph) {
                    navigation<OnboardingGraph>(startDestination = FavoriteTeam) {
                        composable<FavoriteTeam>(content = body(NavComposables.firstTabLambda))
                        composable<FollowTeams>(content = body(NavComposables.secondTabLambda))
                        composable<Notifications>(content = body(NavComposables.thirdTabLambda))
                    }
                    composable<HomeGraph> {}
                }
            }
        }
        waitFor(activity, "Wales")
        assertTrue(server.takeRequest().path!!.contains("/teams?language="))
        assertTrue(texts(activity).containsAll(listOf("Fiji", "Wales")))

        click(activity, "Wales")
        click(activity, "Confirm")
        assertTrue(nav.currentDestination!!.hasRoute<FollowTeams>())
        val graph = (activity.application as ComponentProvider).generatedComponent() as SingletonComponent
        assertEquals("t1", graph.consentHelper().getFavoriteTeam(false))

        click(activity, "Continue")
        assertTrue(nav.currentDestination!!.hasRoute<Notifications>())
        waitFor(activity, "Maybe later")
        click(activity, "Maybe later")
        assertTrue(nav.currentDestination!!.hasRoute<HomeGraph>())
    }
}
