package com.telvidor.main.play.screens

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.actions.ViewModelEventDispatcher
import app.navigation6.ClickDispatchLambda
import app.navigation6.GameState
import app.result2.NoContent
import auth.recordSignIns
import com.microsoft.identity.client.Prompt
import com.telvidor.main.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import route.PlayArgs

/**
 * The game screen's view model as MainActivity's factory builds it from the route's arguments:
 * the game's address for the current environment, NoContent for an unknown game, and sign-in
 * through the app's B2C authenticator.
 */
@RunWith(RobolectricTestRunner::class)
class GameViewModelTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()


    private fun open(type: String): Pair<MainActivity, GameViewModel> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras)
        extras[DEFAULT_ARGS_KEY] = bundleOf("routeName" to PlayArgs::class.java.name, "type" to type)
        val provider = ViewModelProvider.create(activity.viewModelStore, activity.defaultViewModelProviderFactory, extras)
        return activity to provider[GameViewModel::class]
    }

    @Test
    fun thePredictorOpensOnProductionAndSignInStartsFromIt() {
        val (activity, viewModel) = open("predictor")
        assertEquals(GameState(isLoading = true, error = null, isLoggedInUser = null, gameUrl = "https://games.example/predictor/?webview=true"), viewModel.state)

        val (_, requests) = recordSignIns(activity.application)
        // Actions within 300 ms of the last handled one are dropped.
        Thread.sleep(310)
        // The screen's sign-in button, through the view model's bound dispatch (id 24).
        val dispatch = ViewModelEventDispatcher(1, viewModel, GameViewModel::class.java, "dispatch",
            "dispatch(Ljava/lang/Object;)Lkotlinx/coroutines/Job;", 0, 24)
        ClickDispatchLambda(dispatch, activity, 0).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Prompt.LOGIN, requests.single().prompt)
    }

    @Test
    fun anUnknownGameIsNoContent() {
        val (_, viewModel) = open("darts")
        assertEquals(NoContent, viewModel.state.error)
        assertEquals("", viewModel.state.gameUrl)
    }
}
