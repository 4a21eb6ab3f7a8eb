/*
 * Adds a click handler with the ambient indication only when enabled, and otherwise returns the
 * modifier unchanged.
 */
package app.compose.modifier

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.clickableIf(
    enabled: Boolean,
    onClick: () -> Unit,
): Modifier = composed {
    if (enabled) {
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = LocalIndication.current,
            onClick = { onClick() },
        )
    } else {
        // When disabled, nothing is added: no ripple, no click semantics and no handler.
        this
    }
}
