/*
 * Draws one of two fixed-size team images from a TeamState, chosen by kind when the object is
 * built.
 */
package app.teamselection

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.telvidor.main.R

class TeamContentLambda(val state: TeamState, private val kind: Int): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Kind 0 shows the crest; any other value, not just 1, shows the favourite icon.
        when (kind) {
            0 -> {
                // The selected team's crest resource is shown at 36 dp, with no content
                // description.
                Image(
                    painter = painterResource(state.selectedTeam.crestResId),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                )
            }
            else -> {
                // The icon is on only when favouriteTeam == selectedTeam, so equals decides and
                // not identity; for example, two different teams show the off icon.
                Icon(
                    painter = painterResource(
                        if (state.favouriteTeam == state.selectedTeam) R.drawable.ic_favourite_on
                        else R.drawable.ic_favourite_off
                    ),
                    modifier = Modifier.size(40.dp),
                    contentDescription = null
                )
            }
        }
    }
}
