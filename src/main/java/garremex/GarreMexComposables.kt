package garremex

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.actions.ViewModelEventDispatcher
import app.dispatch4.GarreMexEvent
import app.dispatch4.GarreMexScreen
import app.dispatch4.OnBackClicked
import app.locals.ActivityLocal
import app.locals.NavControllerLocal
import app.match.MatchCentreTabs
import com.telvidor.main.match_centre.screens.GarreMexViewModel
import session.SessionStore

/**
 * The match-centre graph's screen ([MainRoute], the graph's only destination).
 */
object GarreMexComposables {

    /**
     * The destination's body: the route's match (its fields are the view model's saved state),
     * with the view model built by the activity's factory, as the host's other screens' are. Back
     * leaves the screen on the host's controller.
     */
    @JvmField
    val garreMex: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val activity = ActivityLocal.local.current as ComponentActivity
        val viewModel: GarreMexViewModel = viewModel(
            entry,
            factory = SessionStore.viewModelFactory(activity, entry.defaultViewModelProviderFactory),
            extras = entry.defaultViewModelCreationExtras,
        )
        val navController = NavControllerLocal.local.current
        GarreMexScreen(viewModel) { navController.navigateUp() }
    }

    /**
     * The match centre: the header and score block (app.dispatch4's GarreMexScreen) on the view
     * model's state, over the match's tabs (app/match's MatchCentreTabs); the score block collapses
     * as the tabs' pages scroll. The view model hands the
     * screen's events back as callbacks: [OnBackClicked] runs [onNavigateUp].
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun GarreMexScreen(viewModel: GarreMexViewModel, onNavigateUp: () -> Unit) {
        val state by viewModel.stateFlow.collectAsState()
        LaunchedEffect(viewModel) {
            viewModel.events.collect { event -> if (event is OnBackClicked) onNavigateUp() }
        }
        val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
        val expanded = remember(scrollBehavior) { derivedStateOf { scrollBehavior.state.collapsedFraction < 0.5f } }
        val onAction = remember(viewModel) {
            ViewModelEventDispatcher(
                1, viewModel, GarreMexViewModel::class.java, "dispatch",
                "dispatch(L${GarreMexEvent::class.java.name.replace('.', '/')};)Lkotlinx/coroutines/Job;", 0, 17,
            )
        }
        Column(Modifier.fillMaxSize().nestedScroll(scrollBehavior.nestedScrollConnection)) {
            GarreMexScreen(state, onAction, 200.dp, scrollBehavior, expanded, scrollBehavior.state, 16f)
            MatchCentreTabs(viewModel.matchId, Modifier.fillMaxWidth().weight(1f))
        }
    }
}
