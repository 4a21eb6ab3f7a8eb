/*
 * Composable that renders a benefits block built from a NamWidgetEntity whose only setting is
 * benefits-on-display = "3", followed by 36dp of vertical space.
 */
package app.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.actions.MatchStatusActions
import app.drarelin.BenefitsBlock
import app.nam.NamWidgetEntity

object BenefitsItem {
    @Composable
    fun Item() {
        val nam = NamWidgetEntity(
            "",
            "",
            mapOf("benefits-on-display" to "3")
        )
        MatchStatusActions.Content(BenefitsBlock(nam))
        Spacer(Modifier
            .height(36.dp))
    }
}
