/*
 * Shows the start graphs at the login graph, navigates into the onboarding graph and presses its
 * Sign up control. It then expects the login graph's main route, with no onboarding entry left on
 * the back stack. Each step idles the main looper so that navigation and composition settle before
 * checking.
 */
package setup

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import app.login.MainRoute as LoginRoute
import app.login.RootRoute as LoginGraph
import app.navigation3.Root
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.nodes
import testing.startGraphs

/** The onboarding's closing step, in the start's graphs as the dispatcher builds them. */
@RunWith(RobolectricTestRunner::class)
class SetupComposablesTest {

    @Test
    fun signingUpLeavesTheOnboardingForTheLoginGraph() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val nav = startGraphs(activity, LoginGraph)
        // Pushes the onboarding graph over the login graph the host started on.
        nav.navigate(RootGraph)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(nav.currentDestination!!.hasRoute<Root>())
        // The clickable node is found by the text on one of its children, since the unmerged tree
        // keeps the label on a child node.
        nodes(activity).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Sign up" } }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(nav.currentDestination!!.hasRoute<LoginRoute>())
        // No Root entry may remain on the stack, so back from login cannot return to the
        // onboarding.
        assertTrue(nav.currentBackStack.value.none { it.destination.hasRoute<Root>() })
    }
}
