/*
 * Draws the onboarding step where the viewer picks a favourite team, and gives the onboarding
 * steps one way to build their view models. The `favoriteTeam` entry opens a restart group, runs
 * `FavoriteTeamScreen` with a view model from `stepViewModel` and the current nav controller, then
 * registers itself to run again on recomposition. The screen reads the view model's state flow to
 * draw a spinner or a three-column grid of team cells. Taps and button presses go back to the view
 * model as `FavoriteTeamEvent`s, and the view model's `Next` or `Skip` event moves navigation on
 * to `FollowTeams`.
 */
package app.navigation3

import androidx.activity.ComponentActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.dispatch.callComposable
import app.locals.ActivityLocal
import app.locals.NavControllerLocal
import app.team.TeamUiEntity
import com.telvidor.main.R
import com.telvidor.main.onboarding.screens.favoriteTeam.FavoriteTeamViewModel
import com.telvidor.main.onboarding.screens.favoriteTeam.Next
import com.telvidor.main.onboarding.screens.favoriteTeam.Skip
import favorite.FavoriteTeamEvent
import session.SessionStore

/**
 * The onboarding graph's first step ([FavoriteTeam]), which `com.bumptech.glide.RouteBase.f` draws
 * for [NavComposableLambda]; the steps' shared way to their view models.
 */
object OnboardingScreens {

    /**
     * A step's view model, built by the activity's factory on the destination's store (the back
     * stack entry), as the graph's other screens build theirs.
     */
    @Composable
    inline fun <reified VM : ViewModel> stepViewModel(): VM {
        // The `!!` throws when no store owner is provided in the composition, so this must be
        // called under a navigation destination or activity.
        val owner = LocalViewModelStoreOwner.current!!
        val activity = ActivityLocal.local.current as ComponentActivity
        // The cast throws when the owner does not supply a default factory and extras.
        val defaults = owner as HasDefaultViewModelProviderFactory
        return viewModel(
            owner,
            factory = SessionStore.viewModelFactory(activity, defaults.defaultViewModelProviderFactory),
            extras = defaults.defaultViewModelCreationExtras,
        )
    }

    /** The favourite team step in the lowered form its caller uses (modifier, composer, changed flags). */
    @JvmStatic
    fun favoriteTeam(modifier: Modifier?, composer: Composer, changed: Int) {
        // Calls to `startRestartGroup` and `endRestartGroup` must stay paired around the content.
        val c = composer.startRestartGroup(1_678_911_038)
        callComposable(c) { FavoriteTeamScreen(stepViewModel(), NavControllerLocal.local.current, modifier ?: Modifier) }
        // A null scope means nothing in the group can invalidate it, so no restart is registered.
        // Otherwise recomposition calls this function again with the new composer and the changed
        // flags with their lowest bit set.
        c.endRestartGroup()?.updateScope { next, _ -> favoriteTeam(modifier, next, changed or 1) }
    }

    /**
     * The teams in rows of three (crest and name); a tap selects one, and once one is selected the
     * confirm button stores it. Skip leaves without a choice; both go on to [FollowTeams].
     */
    @Composable
    fun FavoriteTeamScreen(viewModel: FavoriteTeamViewModel, navController: NavController, modifier: Modifier = Modifier) {
        // The `by` delegate recomposes the screen on each new state the flow emits.
        val state by viewModel.stateFlow.collectAsState()
        // Keyed on the view model, so the collection restarts only when the view model changes. It
        // is cancelled when the screen leaves composition.
        LaunchedEffect(viewModel) {
            // `Next` and `Skip` both lead to the same step. Any other event is ignored here.
            viewModel.events.collect { event ->
                if (event == Next || event == Skip) navController.navigate(FollowTeams)
            }
        }
        Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.onboarding_favourite_team_title), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.rwc_onboarding_favourite_subtitle), style = MaterialTheme.typography.bodyMedium)
            // With weight 1 the grid takes the height left over, so the confirm and skip buttons
            // stay at the bottom and the grid scrolls.
            Box(Modifier.weight(1f).fillMaxWidth()) {
                if (state.isLoading) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                } else {
                    Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        // For example, seven teams give rows of 3, 3 and 1.
                        for (row in state.teams.chunked(3)) {
                            Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                                for (team in row) {
                                    TeamCell(team, team.id == state.selectedTeamId, Modifier.weight(1f)) {
                                        viewModel.dispatch(FavoriteTeamEvent.TeamSelected(team.id))
                                    }
                                }
                                // Spacers fill the gaps in a short last row. A row of one team
                                // gets two spacers, so every cell keeps a third of the width.
                                repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
                            }
                        }
                    }
                }
            }
            // A blank id means no team is selected, and then the confirm button is not shown.
            if (state.selectedTeamId.isNotBlank()) {
                Button(onClick = { viewModel.dispatch(FavoriteTeamEvent.ConfirmTeam(state.selectedTeamId)) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.onboarding_favourite_team_confirm))
                }
            }
            TextButton(onClick = { viewModel.dispatch(FavoriteTeamEvent.SkipClick) }, modifier = Modifier.align(Alignment.CenterHorizontally)) {
                Text(stringResource(R.string.rwc_onboarding_skip))
            }
        }
    }

    /** A team's crest over its name, framed when selected. */
    @Composable
    private fun TeamCell(team: TeamUiEntity, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
        // The border comes before the click area and padding in the modifier chain, so the frame
        // encloses the padded cell.
        val frame = if (selected) Modifier.border(BorderStroke(2.dp, MaterialTheme.colorScheme.primary), RoundedCornerShape(8.dp)) else Modifier
        Column(
            modifier.then(frame).clickable(onClick = onClick).padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // There is no content description because the team's name is shown as text below the
            // crest.
            Image(painterResource(team.crestResId), contentDescription = null, modifier = Modifier.size(56.dp))
            Text(team.name, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall)
        }
    }
}
