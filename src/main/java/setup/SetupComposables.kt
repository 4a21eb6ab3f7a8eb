/*
 * Draws the onboarding's sign-up screen as a titled column of four icon tiles and two buttons.
 * Both buttons open the login route with true and clear the onboarding graph from the back stack.
 * The root lambda reads the NavController from NavControllerLocal and hands it to SignUpScreen,
 * which holds no state of its own. The tiles come from a fixed list of drawable and string
 * resource triples.
 */
package setup

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.locals.NavControllerLocal
import app.login.MainRoute as LoginRoute
import com.telvidor.main.R
import onboarding.OnboardingGraph

/**
 * The screen of the graph nested after the onboarding's notifications step ([RootGraph], whose only
 * destination is app.navigation3.Root): the onboarding's closing step, as the older generation's
 * onboarding closes on its sign-up step (com.pl.rwc's OnBoardingSignUpFragment): what an account
 * gives in four tiles, then sign up or log in, both through the login graph (which offers both and
 * its skip), leaving the onboarding.
 */
object SetupComposables {

    /** The destination's body. */
    @JvmField
    val root: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SignUpScreen(NavControllerLocal.local.current)
    }

    /**
     * Each triple is icon, title and description, in the order SignUpScreen destructures them;
     * adding a triple adds a row.
     */
    private val tiles = listOf(
        Triple(R.drawable.ic_sign_up_first_tile, R.string.sign_up_first_tile_title, R.string.sign_up_first_tile_description),
        Triple(R.drawable.ic_sign_up_second_tile, R.string.sign_up_second_tile_title, R.string.sign_up_second_tile_description),
        Triple(R.drawable.ic_sign_up_third_tile, R.string.sign_up_third_tile_title, R.string.sign_up_third_tile_description),
        Triple(R.drawable.ic_sign_up_fourth_tile, R.string.sign_up_fourth_tile_title, R.string.sign_up_fourth_tile_description),
    )

    @Composable
    internal fun SignUpScreen(navController: NavController) {
        // One lambda serves both buttons; inclusive makes popUpTo remove OnboardingGraph itself
        // too, so going back from login does not return to the onboarding.
        val toLogin = { navController.navigate(LoginRoute(true)) { popUpTo(OnboardingGraph) { inclusive = true } } }
        // spacedBy puts the same 12.dp gap between the title, each tile row and both buttons.
        Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.sign_up_title), style = MaterialTheme.typography.headlineMedium)
            for ((icon, title, description) in tiles) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // With a null content description, accessibility services skip the icon; the
                    // title text beside it gives the meaning.
                    Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(40.dp))
                    Column {
                        Text(stringResource(title), style = MaterialTheme.typography.titleSmall)
                        Text(stringResource(description), style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
            // Sign-up and log-in differ only in label and style; both run toLogin.
            Button(onClick = toLogin, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.sign_up_next)) }
            OutlinedButton(onClick = toLogin, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.sign_up_login)) }
        }
    }
}
