/*
 * Draws the onboarding's follow-teams step and routes its view model's events to navigation. The
 * lowered screen entry opens a restart group and calls FollowTeamsScreen with the step's view
 * model and the NavController from NavControllerLocal. It then registers itself so the runtime can
 * rerun it. FollowTeamsScreen sends button presses to the view model and collects its Back and
 * Next events, popping the back stack or navigating to Notifications.
 */
package shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dispatch.callComposable
import app.follow.FollowTeamsEvent
import app.locals.NavControllerLocal
import app.navigation3.Notifications
import app.navigation3.OnboardingScreens.stepViewModel
import com.telvidor.main.R
import com.telvidor.main.onboarding.screens.followteams.Back
import com.telvidor.main.onboarding.screens.followteams.FollowTeamsViewModel
import com.telvidor.main.onboarding.screens.followteams.Next

/** The onboarding graph's second step (app.navigation3's FollowTeams), as NavComposableLambda draws it. */
object SharedUi {

    /** The follow-teams step in the lowered form its caller uses (modifier, composer, changed flags). */
    @JvmStatic
    fun screen(modifier: Modifier?, composer: Composer, changed: Int) {
        // The group key must stay constant so the runtime can match this group across
        // recompositions.
        val c = composer.startRestartGroup(-545_289_163)
        callComposable(c) { FollowTeamsScreen(stepViewModel(), NavControllerLocal.local.current, modifier ?: Modifier) }
        // On recomposition the runtime calls screen again with the same modifier, the new composer
        // and bit 1 added to changed.
        c.endRestartGroup()?.updateScope { next, _ -> screen(modifier, next, changed or 1) }
    }

    /** The step's title and text, with back (to the favourite team step) and continue (to [Notifications]). */
    @Composable
    fun FollowTeamsScreen(viewModel: FollowTeamsViewModel, navController: NavController, modifier: Modifier = Modifier) {
        // Keyed on the view model, so collection restarts only for a different view model and
        // stops when the screen leaves composition.
        LaunchedEffect(viewModel) {
            viewModel.events.collect { event ->
                when (event) {
                    Back -> navController.popBackStack()
                    Next -> navController.navigate(Notifications)
                }
            }
        }
        Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.rwc_onboarding_followed_title), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.rwc_onboarding_followed_subtitle), style = MaterialTheme.typography.bodyMedium)
            // The weighted spacer pushes the button row to the bottom of the column.
            Spacer(Modifier.weight(1f))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The buttons do not navigate themselves; navigation happens only in the collector
                // above, when the view model's events carry Back or Next.
                OutlinedButton(onClick = { viewModel.dispatch(FollowTeamsEvent.Back) }, modifier = Modifier.weight(1f)) {
                    Text(stringResource(R.string.rwc_onboarding_back))
                }
                Button(onClick = { viewModel.dispatch(FollowTeamsEvent.Next) }, modifier = Modifier.weight(1f)) {
                    Text(stringResource(R.string.rwc_onboarding_continue))
                }
            }
        }
    }
}
